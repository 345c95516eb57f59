package ru.tinkoff.core.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceUtils {

    /**
     * The device's ANDROID_ID; empty when the system has none.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
