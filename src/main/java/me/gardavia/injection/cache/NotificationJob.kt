/*
 * Describes one scheduled reminder for a paper that can be passed between Android components as a
 * Parcelable. Each instance gets a freshly generated uid unless one is given.
 */
package me.gardavia.injection.cache

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import me.gardavia.helpers.UidGenerator

@SuppressLint("ParcelCreator")
@Parcelize
data class NotificationJob(val uid: String = UidGenerator.generate(),
                           val title: String,
                           val message: String,
                           val paperUid: String,
                           val fireTime: Long,
                           val systemNotificationId: Int) : Parcelable {
    companion object
}
