/*
 * Gson fills this from a login reply: the base response plus the user's info.
 */
package com.ea.vendinq.models

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("BaseResponse") val baseResponse: BaseResponse,
    @SerializedName("UserInfo") val userInfo: UserInfo
)
