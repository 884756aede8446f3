/*
 * Holds MQTT connection settings, the topic format and protocol command strings, each read through
 * value. Setter commands end in the same ':' as Separator, while getters and plain commands do
 * not.
 */
package com.ea.vendinq.enums

enum class Mqtt(val value: String) {

    Separator(":"),
    Host("tcp://broker.example:8883"),
    Username("mqtt_user"),
    Password("<MQTT_PASSWORD>"),
    /**
     * Holds two %s slots, so formatting it with fewer arguments throws
     * MissingFormatArgumentException.
     */
    Topic("EA/%s/%s"),

    /**
     * Status payloads are the strings "1" and "0", not numbers, so compare them as text.
     */
    Online("1"), Offline("0"),
    On("on"), Off("off"),

    Connection("c"), Delivered("d"),

    RestartDevice("restartDevice"), CheckForUpdates("checkForUpdates"),
    ResetConfigurations("resetConfigurations"), SetOnOff("setOnOff:"),
    Deposit("deposit"), Withdraw("withdraw"),
    ProductId("productId"), UserId("userId"),
    WalletGuid("walletGuid"),

    // Lamp protocol
    ActiveSwitch("activeSwitch:"),
    SetBrightness("setBrightness:"), GetBrightness("getBrightness"),
    SetColor("setColor:"), GetColor("getColor"), GetCurrentEffect("getCurrentEffect"), SetPairEffect("setPairEffect:"), GetPairEffect("getPairEffect"), SetPairEffectDuration("setPairEffectDuration:"), GetPairEffectDuration("getPairEffectDuration"),
    SetSequentialOnOff("setSequentialOnOff:"), SetSequentialSpeed("setSequentialSpeed:"), GetSequentialSpeed("getSequentialSpeed"),
    SetFlowOnOff("setFlowOnOff:"), SetFlowSpeed("setFlowSpeed:"), GetFlowSpeed("getFlowSpeed"),
    SetBreathOnOff("setBreathOnOff:"), SetBreathSpeed("setBreathSpeed:"), GetBreathSpeed("getBreathSpeed"),
    SetFireOnOff("setFireOnOff:"),
    SetPulseOnOff("setPulseOnOff:"),

}
