/*
 * Lists device kinds, each mapped to an integer code from 1 to 7.
 */
package com.ea.vendinq.enums

enum class DeviceType(val deviceType: Int) {
    SmartBuildingDoor(1), SmartGardenDoor(2), SmartShutter(3), SmartDeskLamb(4), SmartSingleSwitch(5), SmartDoubleSwitch(6), Vendinq(7)
}
