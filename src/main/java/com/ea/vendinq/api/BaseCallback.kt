/*
 * A Retrofit callback base that sends each HTTP outcome to a hook subclasses can override; every
 * hook does nothing by default. The loading view is hidden after every response or failure. When
 * the request fails at the transport level and the device has no network, it also shows an alert
 * that cannot be dismissed by cancelling.
 */
package com.ea.vendinq.api

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.ea.vendinq.R
import com.ea.vendinq.helper.Helper
import com.ea.vendinq.ui.custom.alert.EAAlert
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class BaseCallback<T>(var activity: Activity) : Callback<T> {

    /**
     * The alert is built once for each callback and reused.
     */
    var eaAlert: EAAlert = EAAlert(activity)

    init {
        eaAlert.apply {
            setCancelable(false)
            setMessage(R.string.please_check_your_internet_connection)
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (response.code()) {
            401 -> onUnauthorized()
            // Only codes 200 to 203 count as success; a success with a null body calls no hook.
            200, 201, 202, 203 -> response.body()?.let(::onSuccess)

            else -> onFailed(Throwable("Default ${response.code()} ${response.message()}"))
        }

        Helper.shared.hideLoadingView()
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onFailed(t);
        Helper.shared.hideLoadingView()

        if (!NetworkManager(activity).isConnected()) {
            // The activity must be a FragmentActivity, or this cast throws.
            eaAlert.show((activity as FragmentActivity).supportFragmentManager, null)
        }
    }

    open fun onSuccess(responseBody: T) {

    }

    open fun onFailed(throwable: Throwable) {

    }

    open fun onUnauthorized() {

    }
}
