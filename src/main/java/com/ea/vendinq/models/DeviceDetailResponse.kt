/*
 * Gson maps a device-detail reply onto this class: the shared base response, one device and its
 * product list.
 */
package com.ea.vendinq.models

import com.google.gson.annotations.SerializedName

data class DeviceDetailResponse(
    @SerializedName("BaseResponse") val baseResponse: BaseResponse,
    @SerializedName("Device") val device: DeviceList,
    @SerializedName("Products") val products: List<Product>
)
