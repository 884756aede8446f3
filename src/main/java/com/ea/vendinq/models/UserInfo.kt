/*
 * Holds the user's details from a login reply; every field is nullable, so any may be absent.
 */
package com.ea.vendinq.models

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("UserId") val userId: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Surname") val surname: String?
)
