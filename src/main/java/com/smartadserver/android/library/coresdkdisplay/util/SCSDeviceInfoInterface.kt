package com.smartadserver.android.library.coresdkdisplay.util

/**
 * Interface for retrieving information about the device.
 */
internal interface SCSDeviceInfoInterface {

    /**
     * Gets the version number of the Android device OS.
     */
    val version: String

    /**
     * Gets the model name of the Android device.
     */
    val modelName: String

    /**
     * Gets the short code for the default locale language of the Android device.
     */
    val localeLanguage: String

    /**
     * Gets the type of the device.
     */
    val deviceType: SCSDeviceInfo.DeviceType
}
