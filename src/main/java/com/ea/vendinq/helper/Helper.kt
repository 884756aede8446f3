/*
 * Bundles UI and storage utilities behind one shared instance. It keeps at most one loading dialog
 * and wraps a single SharedPreferences file, named after the app_name string, with typed getters
 * and setters. Restarting with a message first stores the message and its type in that file, then
 * relaunches the launcher activity from a timer thread after 300 ms.
 */
package com.ea.vendinq.helper

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ea.vendinq.R
import com.ea.vendinq.ui.custom.alert.EAAlert
import java.io.IOException
import java.util.Timer
import kotlin.concurrent.schedule

class Helper {

    companion object {
        val shared = Helper()
    }

    /**
     * Holds only the latest loading dialog. Showing another dismisses the one held before, so
     * hideLoadingView leaves none behind.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Device and app details held in memory for the process; nothing here assigns them, so they
     * stay empty until set elsewhere.
     */
    var deviceType: String = ""
    var deviceUuid: String = ""
    var deviceName: String = ""
    var deviceModel: String = ""
    var deviceVersion: String = ""
    var appVersion: String = ""
    var userAgent: String = ""
    var ipAddress: String = ""

    fun showLoadingView(context: Context) {
        alertDialog?.dismiss()
        val view = LayoutInflater.from(context).inflate(R.layout.alert_loading, null)
        val builder = AlertDialog.Builder(context).setView(view)
        // Back press or an outside tap can't close it; only hideLoadingView or the next
        // showLoadingView does.
        builder.setCancelable(false)
        alertDialog = builder.show()
        // A transparent window background leaves only the inflated layout visible.
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun hideLoadingView() {
        alertDialog?.dismiss()
    }

    fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view only lends its window token, and flag 0 hides the keyboard however it was
        // opened.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun restartApp(context: Context) {
        val packageManager: PackageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        if (intent != null) {
            val componentName = intent.component
            // This intent carries the new-task and clear-task flags, so it works from any context
            // and drops the old back stack; with no launch intent nothing happens.
            val mainIntent = Intent.makeRestartActivityTask(componentName)
            context.startActivity(mainIntent)
        }
    }

    fun restartApp(context: Context, message: String, messageType: EAAlert.MessageType) {
        // Saved under fixed keys before the restart so they outlive it.
        setPreferences(context, "refreshAppMessage", message)
        setPreferences(context, "messageType", messageType.value)
        val timer = Timer("restartApp", false)
        // Runs on the timer's own non-daemon thread; cancelling after the restart lets that thread
        // end.
        timer.schedule(300) {
            restartApp(context)
            timer.cancel()
        }
    }


    fun convertDpToPixels(context: Context, dp: Float): Float {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        // For example, 16 dp at density 2.0 gives 32 px; the pixel version below divides instead.
        return dp * metrics.density
    }

    fun convertPixelsToDp(context: Context, pixels: Float): Float {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        return pixels / metrics.density
    }

    fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        return try {
            // use closes the reader even if reading fails; the whole file is read into one string.
            context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (ioException: IOException) {
            // A missing or unreadable asset yields null instead of an exception.
            ioException.printStackTrace()
            null
        }
    }

    fun removePreferences(context: Context, key: String) {
        val sharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.remove(key)
        // commit writes at once, unlike apply in the setters, so the key is gone from disk when
        // this returns.
        editor.commit()
    }

    fun setPreferences(context: Context, key: String, value: String) {
        val sharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply()
    }

    fun setPreferences(context: Context, key: String, value: Int) {
        val sharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun setPreferences(context: Context, key: String, value: Boolean) {
        val sharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getPreferences(context: Context, key: String): String? {
        val sharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        // Returns null when the key is absent; the Int and Boolean getters return defValue
        // instead.
        return sharedPreferences.getString(key, null)
    }

    fun getPreferences(context: Context, key: String, defValue: Int): Int {
        val sharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        return sharedPreferences.getInt(key, defValue)
    }

    fun getPreferences(context: Context, key: String, defValue: Boolean): Boolean {
        val sharedPreferences =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(key, defValue)
    }
}
