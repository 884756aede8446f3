/*
 * Maps MQTT display states to color resource ids; On and Progress share one.
 */
package com.ea.vendinq.enums

import com.ea.vendinq.R

enum class MqttColor(val color: Int) {
    None(R.color.eaColor), Progress(R.color.appColor), On(R.color.appColor), Off(R.color.offColor),
    Green(R.color.green), Red(R.color.red)
}
