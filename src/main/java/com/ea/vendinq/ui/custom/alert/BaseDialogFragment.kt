package com.ea.vendinq.ui.custom.alert

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs; T is the concrete dialog type.
 */
abstract class BaseDialogFragment<T> : DialogFragment()
