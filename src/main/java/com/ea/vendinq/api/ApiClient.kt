package com.ea.vendinq.api

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit for the whole app. The base URL is the "vendinq.api" setting (a system property),
 * by default the backend stand-in on this machine. Callbacks run on the main thread.
 */
class ApiClient {

    companion object {
        val shared = ApiClient()
    }

    val client: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("vendinq.api", "http://127.0.0.1:8080/"))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(Handler(Looper.getMainLooper())::post)
        .build()
}
