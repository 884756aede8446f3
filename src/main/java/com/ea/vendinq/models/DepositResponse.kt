/*
 * Deposit reply read by Gson, holding the shared status block and a URL.
 */
package com.ea.vendinq.models

import com.google.gson.annotations.SerializedName

data class DepositResponse(
    @SerializedName("BaseResponse")
    val baseResponse: BaseResponse,
    @SerializedName("Url")
    val url: String
)
