/*
 * Holds one product as Gson reads it; Serializable lets it be passed whole through Java
 * serialization.
 */
package com.ea.vendinq.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Product(
    @SerializedName("Id") val id: Int,
    @SerializedName("ProductTypeId") val productTypeId: Int,
    @SerializedName("Price") val price: Double,
    @SerializedName("Title") val title: String,
    @SerializedName("BackgroundColor") val backgroundColor: String,
    @SerializedName("TitleColor") val titleColor: String
) : Serializable
