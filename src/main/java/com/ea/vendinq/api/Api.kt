/*
 * Declares the Retrofit backend endpoints. Each one is a form-encoded POST whose parameters go in
 * the request body as named fields. Each method returns an unexecuted Call, which the caller runs,
 * for example with a BaseCallback. Paths are relative to the Retrofit instance's base URL.
 */
package com.ea.vendinq.api

import com.ea.vendinq.models.BalanceResponse
import com.ea.vendinq.models.BaseResponse
import com.ea.vendinq.models.DepositResponse
import com.ea.vendinq.models.DeviceDetailResponse
import com.ea.vendinq.models.LoginResponse
import com.ea.vendinq.models.TransactionResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Api {

    // POST
    @FormUrlEncoded
    @POST("auth/login/")
    fun login(
        @Field("phone") phone: String,
    ): Call<LoginResponse>

    /**
     * Sends both the user id and the phone number.
     */
    @FormUrlEncoded
    @POST("auth/delete/")
    fun delete(
        @Field("userId") userId: String,
        @Field("phone") phone: String,
    ): Call<BaseResponse>

    @FormUrlEncoded
    @POST("device/getDetail/")
    fun getDeviceDetail(
        @Field("qr") qr: String,
    ): Call<DeviceDetailResponse>

    @FormUrlEncoded
    @POST("balance/get/")
    fun getBalance(
        @Field("userId") userId: String,
    ): Call<BalanceResponse>

    @FormUrlEncoded
    @POST("transactions/latest/")
    fun getLatest(
        @Field("userId") userId: String,
    ): Call<TransactionResponse>

    /**
     * The page number goes in the form body; deposits and withdraws both return
     * TransactionResponse.
     */
    @FormUrlEncoded
    @POST("transactions/deposit/")
    fun getDeposits(
        @Field("userId") userId: String,
        @Field("page") page: Int,
    ): Call<TransactionResponse>

    @FormUrlEncoded
    @POST("transactions/withdraw/")
    fun getWithdraws(
        @Field("userId") userId: String,
        @Field("page") page: Int,
    ): Call<TransactionResponse>

    /**
     * The amount, the price and all the card fields are sent as strings in the same form body.
     */
    @FormUrlEncoded
    @POST("balance/deposit/")
    fun deposit(
        @Field("userId") userId: String,
        @Field("amount") amount: String,
        @Field("price") price: String,
        @Field("nameSurname") nameSurname: String,
        @Field("cardNo") cardNo: String,
        @Field("month") month: String,
        @Field("year") year: String,
        @Field("cvc") cvc: String,
    ): Call<DepositResponse>
}
