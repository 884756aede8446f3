/*
 * Holds a user's details and keeps a logged-in copy both in memory and as Gson JSON in preferences
 * under the key "user".
 */
package com.ea.vendinq.objects

import android.content.Context
import com.ea.vendinq.helper.Helper
import com.google.gson.Gson

data class User (
    var userId: String? = null,
    var phoneNumber: String? = null,
    var name: String? = null,
    var surname: String? = null
) {
    var isLoggedIn = false

    /**
     * Assigning this also sets isLoggedIn, which becomes true exactly when the new value is
     * non-null.
     */
    var user: User? = null
        set(value) {
            field = value
            isLoggedIn = field != null
        }

    companion object {
        val shared = User()
    }

    fun storeAsAuthenticatedUser(context: Context) {
        this.user = this
        val json = Gson().toJson(user)
        Helper.shared.setPreferences(context, "user", json)
    }

    fun removeAuthenticatedUser(context: Context) {
        this.user = null
        Helper.shared.removePreferences(context, "user")
    }

    fun authenticatedUser(context: Context): User? {

        // When nothing is held in memory, this parses the stored JSON instead, but it does not
        // assign user, so isLoggedIn is left unchanged.
        return this.user ?: run {
            Gson().fromJson(
                Helper.shared.getPreferences(context, "user"),
                User::class.java
            )
        }
    }
}
