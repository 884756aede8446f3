/*
 * Holds one device record read by Gson; implementing Serializable lets whole instances go through
 * Java serialization.
 */
package com.ea.vendinq.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeviceList(
    @SerializedName("DeviceId") val deviceId: Int,
    @SerializedName("DeviceKey") val deviceKey: String,
    @SerializedName("WalletGuid") val walletGuid: String,
    @SerializedName("DeviceName") val deviceName: String,
    @SerializedName("IsActive") val isActive: Boolean
) : Serializable
