/*
 * Gives app-wide values through one shared instance: it turns server response codes into localized
 * messages, builds the MQTT topic for a device and picks a store link by whether Google Play
 * services are usable.
 */
package com.ea.vendinq.helper

import android.content.Context
import com.ea.vendinq.R
import com.ea.vendinq.enums.DeviceType
import com.ea.vendinq.enums.Mqtt
import com.ea.vendinq.models.DeviceList
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class Constants{

    companion object {
        val shared = Constants()
    }

    val vendinQGuid = "a90a00b0-2738-4339-9c91-5345c1b18892"

    /**
     * Unlisted codes come back as the number itself, so 2000 gives "2000"; only 1012 passes param
     * into its string.
     */
    fun getErrorMessage(context: Context, responseCode: Int, param: String? = null): String {
        return when(responseCode){
            0 -> context.getString(R.string.r0000)
            1000 -> context.getString(R.string.r1000)
            1001 -> context.getString(R.string.r1001)
            1002 -> context.getString(R.string.r1002)
            1003 -> context.getString(R.string.r1003)
            1004 -> context.getString(R.string.r1004)
            1005 -> context.getString(R.string.r1005)
            1006 -> context.getString(R.string.r1006)
            1007 -> context.getString(R.string.r1007)
            1008 -> context.getString(R.string.r1008)
            1009 -> context.getString(R.string.r1009)
            1010 -> context.getString(R.string.r1010)
            1011 -> context.getString(R.string.r1011)
            1012 -> context.getString(R.string.r1012, param)
            1013 -> context.getString(R.string.r1013)
            else -> responseCode.toString()
        }
    }

    /**
     * Mqtt.Topic.value is a format string that takes the device type first and then deviceKey.
     */
    fun getTopicFromDevice(device: DeviceList): String {
        // The type slot always gets the Vendinq type, whatever device is passed; only the device
        // key varies.
        return String.format(Mqtt.Topic.value, DeviceType.Vendinq.deviceType, device.deviceKey)
    }

    fun getStoreUrl(context: Context): String {
        // Any result other than SUCCESS, such as services missing, outdated or disabled, leads to
        // the second link.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
            return "https://play.google.com/store/apps/details?id=com.ea.vendinq"
        else
            return "https://appgallery.huawei.com/#/app/C102621423"
    }
}
