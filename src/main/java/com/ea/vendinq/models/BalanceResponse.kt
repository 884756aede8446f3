/*
 * Balance reply read by Gson: a shared status block plus the list of wallet balances.
 */
package com.ea.vendinq.models

import com.google.gson.annotations.SerializedName

data class BalanceResponse(
    @SerializedName("BaseResponse")
    val baseResponse: BaseResponse,
    @SerializedName("BalanceList")
    val balances: List<BalanceDetail>
)
