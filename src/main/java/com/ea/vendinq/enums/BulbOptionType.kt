/*
 * Lists bulb options, each tied to an integer code from 0 to 12.
 */
package com.ea.vendinq.enums

enum class BulbOptionType(val bulbOptionType: Int) {
    Brightness(0), StaticColor(1), Sequential(2), SequentialColors(3), SequentialSpeed(4),
    Flow(5), FlowColors(6), FlowSpeed(7), Breath(8), BreathColors(9), BreathSpeed(10),
    Fire(11), Pulse(12)
}
