/*
 * Stateless extension helpers that format and parse time, phone, price and cent values, convert
 * colors between ints and six-digit hex, and tint views from MqttColor.
 */
package com.ea.vendinq.extensions

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton

import androidx.core.content.ContextCompat

import com.ea.vendinq.R
import com.ea.vendinq.enums.MqttColor

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * Minutes and seconds are each taken modulo 60, so hours drop out: 3,725,000 ms gives "02:05".
 */
fun Long.formatAsTime(): String {
    return String.format(
        "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(this) % TimeUnit.HOURS.toMinutes(1),
        TimeUnit.MILLISECONDS.toSeconds(this) % TimeUnit.MINUTES.toSeconds(1)
    )
}

fun String.getValueOfPhoneNumber(): String {
    return this.replace("-", "").replace("(", "").replace(")", "").replace(" ", "")
}

fun String.getValueOfPhoneNumberWithoutPlusSign(): String {
    return this.getValueOfPhoneNumber().replace("+", "")
}

fun String.getValueOfPrice(): String {
    return this.replace(",", "").replace(".", "")
}

fun Double.formatAsPrice(): String {
    var formatted = DecimalFormat("###,###,##0.00").format(this)

    // Swap grouping and decimal separators when the decimal separator is '.'
    if (formatted[formatted.length - 3] == '.') {
        // The pattern always gives two fraction digits, so index length-3 is the decimal
        // separator; 1234.5 becomes "1,234.50", then "1.234,50".
        formatted = formatted.map {
            if (it == ',') '.'
            else if (it == '.') ','
            else it
        }.joinToString("")
    }

    return formatted
}

/**
 * toHexString drops leading zeros, so a zero alpha yields six or fewer digits; 0xFF112233 gives
 * "112233".
 */
fun Int.getHexColor(): String {
    return Integer.toHexString(this).removeAlpha()
}

/**
 * Any length other than eight or six falls back to white "FFFFFF".
 */
fun String.removeAlpha(): String {
    if (length == 8) {
        return substring(2)
    } else if (length == 6) {
        return this
    }

    return "FFFFFF"
}

fun ImageView.setEnabledWithColor(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    this.alpha = if (isEnabled) 1.0f else 0.23f
}

/**
 * The view is disabled only for Progress; the tint is resolved against this view's context.
 */
fun ImageView.setMqttColor(color: MqttColor) {
    this.isEnabled = color != MqttColor.Progress
    this.setColorFilter(ContextCompat.getColor(this.context, color.color))
}

/**
 * Only Red and Green change the background; other colors leave it unchanged.
 */
fun View.setMqttColor(color: MqttColor) {
    if (color == MqttColor.Red) {
        this.background = ContextCompat.getDrawable(this.context, R.drawable.view_circle_red)
    } else if (color == MqttColor.Green) {
        this.background = ContextCompat.getDrawable(this.context, R.drawable.view_circle_green)
    }
}

/**
 * The result is in minor units: "12.50" gives 1250.0; non-numeric text throws
 * NumberFormatException.
 */
fun String.priceToDouble(): Double {
    return this.replace(Regex("[,.]"), "").toDouble()
}

/**
 * Eight-digit values above 7FFFFFFF, such as "FF112233", exceed Int and throw
 * NumberFormatException.
 */
fun String.toIntColor(): Int {
    return this.toInt(16)
}

fun String.millisecondToSecond(): String {
    return (this.toInt() / 1000).toString()
}

fun String.secondToMillisecond(): String {
    return (this.toInt() * 1000).toString()
}

/**
 * Alpha is always forced to FF, so "80112233" parses as "#FF112233".
 */
fun String.getHexColor(): Int {
    return Color.parseColor("#FF${this.removeAlpha()}")
}

fun String.containsArrayOf(keywords: List<String>): Boolean {
    for (keyword in keywords) {
        if (this.contains(keyword)) {
            return true
        }
    }

    return false
}

/**
 * Both states get one color, so checking never changes the tint; SRC_IN uses BlendMode from API
 * 29, PorterDuff below.
 */
fun RadioButton.setCircleColor(color: Int) {
    val colorStateList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked), // unchecked
            intArrayOf(android.R.attr.state_checked)   // checked
        ),
        intArrayOf(
            color, // unchecked color
            color  // checked color
        )
    )
    buttonTintList = colorStateList
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        buttonTintBlendMode = BlendMode.SRC_IN
    } else {
        buttonTintMode = PorterDuff.Mode.SRC_IN
    }
    invalidate()
}

fun Double.centToDollar(): Double {
    return this / 100
}

fun Double.dollarToCent(): Double {
    return this * 100
}

fun String.centToDollar(): String {
    return this.toDoubleOrNull()!!.centToDollar().toString()
}

fun String.dollarToCent(): String {
    return this.toDoubleOrNull()!!.dollarToCent().toString()
}
