package me.gardavia.screens.main.tabs.more.settings.providers

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Модель для ошибки
 */
@Parcelize
data class ErrorData(
        val messageId: Int,
        val showSettingsAction: Boolean
) : Parcelable
