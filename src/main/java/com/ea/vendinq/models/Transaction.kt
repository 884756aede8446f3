/*
 * Holds one wallet transaction read by Gson, kept Serializable for passing whole instances along.
 */
package com.ea.vendinq.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Transaction(
    @SerializedName("WalletGuid") val walletGuid: String,
    @SerializedName("WalletTitle") val walletTitle: String,
    @SerializedName("DeviceName") val deviceName: String?,
    @SerializedName("Amount") val amount: Double,
    @SerializedName("CreatedAt") val createdAt: String
) : Serializable
