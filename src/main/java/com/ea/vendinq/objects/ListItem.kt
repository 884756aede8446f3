/*
 * Pairs an Int title with an optional intent and an optional menu action.
 */
package com.ea.vendinq.objects

import android.content.Intent
import com.ea.vendinq.enums.MenuItemAction

data class ListItem (
    val title: Int,
    val intent: Intent? = null,
    val menuItemAction: MenuItemAction? = null
)
