/*
 * Room row for service_keys: its primary-key id is linked to one service id.
 */
package me.gardavia.repository.local.db.services

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "service_keys")
class ServiceKey(

    @PrimaryKey
    val accountId: String,

    val serviceId: String

) {
    companion object
}
