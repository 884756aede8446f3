/*
 * Exposes a fixed home text as read-only LiveData, keeping the mutable holder private to the
 * ViewModel.
 */
package com.ea.vendinq.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text
}
