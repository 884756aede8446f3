/*
 * Gson reads the JSON key TransactionList into transactions, alongside the shared base response.
 */
package com.ea.vendinq.models

import com.google.gson.annotations.SerializedName

data class TransactionResponse(
    @SerializedName("BaseResponse") val baseResponse: BaseResponse,
    @SerializedName("TransactionList") val transactions: List<Transaction>
)
