/*
 * Room row holding one form per kindId; updatedAt is -1 unless given.
 */
package me.gardavia.forms.store

import androidx.room.Entity

@Entity(
    tableName = "forms",
    primaryKeys = ["kindId"]
)
data class FormEntity(
    val kindId: String,
    val resource: String,
    val hash: String,
    val updatedAt: Long = -1
) {
    companion object
}
