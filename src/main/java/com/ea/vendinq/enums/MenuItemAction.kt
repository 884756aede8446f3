/*
 * Two menu actions as plain constants with no associated values or codes.
 */
package com.ea.vendinq.enums

enum class MenuItemAction {
    DeleteMyAccount, Logout
}
