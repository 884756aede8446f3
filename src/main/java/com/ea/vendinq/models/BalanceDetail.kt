/*
 * Holds one wallet's balance with its display title and colors, read by Gson from capitalized JSON
 * keys and Serializable for Java serialization.
 */
package com.ea.vendinq.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BalanceDetail(
    @SerializedName("WalletGuid")
    val walletGuid: String,
    @SerializedName("Balance")
    val balance: Double,
    @SerializedName("Title")
    val title: String,
    @SerializedName("BackgroundColor")
    val backgroundColor: String,
    @SerializedName("TitleColor")
    val titleColor: String
) : Serializable
