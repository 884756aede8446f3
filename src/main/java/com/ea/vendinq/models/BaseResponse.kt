/*
 * Status block that Gson reads for each API reply shown here: a success flag, a numeric code, a
 * message and a string parameter.
 */
package com.ea.vendinq.models

import com.google.gson.annotations.SerializedName

data class BaseResponse(
    @SerializedName("Success")
    val success: Boolean,
    @SerializedName("ResponseCode")
    val responseCode: Int,
    @SerializedName("ResponseMessage")
    val responseMessage: String,
    @SerializedName("Param")
    val param: String
)
