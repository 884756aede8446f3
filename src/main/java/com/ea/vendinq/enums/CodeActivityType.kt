/*
 * Declares two plain constants, Login and DeleteAccount, carrying no values.
 */
package com.ea.vendinq.enums

enum class CodeActivityType {
    Login, DeleteAccount
}
