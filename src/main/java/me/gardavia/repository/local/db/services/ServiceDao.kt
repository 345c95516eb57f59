/*
 * Room data access for three tables: services, service_keys, which links an id to one service, and
 * papers. Room generates the abstract queries. The open @Transaction methods combine these queries
 * so that a group of key and service changes commits or rolls back as one, with keys moved before
 * a service is removed.
 */
package me.gardavia.repository.local.db.services

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Maybe
import me.gardavia.accounts.Service
import me.gardavia.domain.papers.Paper

@Dao
abstract class ServiceDao {

    @Query("DELETE FROM services")
    abstract fun deleteAllServices()

    @Query("DELETE FROM service_keys")
    abstract fun deleteAllKeys()

    @Transaction
    open fun clearAll() {
        // Keys are deleted first, then services; the transaction makes both deletes happen
        // together or not at all.
        deleteAllKeys()
        deleteAllServices()
    }

    @Query(value = """SELECT * FROM papers WHERE category = :category""")
    abstract fun observePapersByCategory(category: String): Maybe<List<Paper>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertServices(services: List<Service>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertService(service: Service): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertServiceKey(serviceKey: ServiceKey): Long

    @Query(value = "SELECT * FROM services WHERE id IN (SELECT serviceId FROM service_keys WHERE accountId = :accountUid)")
    abstract fun observeServices(accountUid: String): Maybe<List<Service>>

    /**
     * accountId is the primary key of service_keys, so this yields at most one row, or null.
     */
    @Query(value = "SELECT * FROM service_keys WHERE accountId = :accountId")
    abstract fun findServiceKey(accountId: String): ServiceKey?

    @Query(value = "SELECT * FROM services")
    abstract fun getServices(): List<Service>

    @Query("DELETE FROM papers WHERE uid in (:paperIds)")
    abstract fun deletePapers(vararg paperIds: String)

    // Stores the service; an existing key of the paper moves every key of its old service to this one
    @Transaction
    open fun bindService(paperId: String, service: Service) {
        // With keys P→S1 and Q→S1, binding S2 to P leaves P→S2 and Q→S2, while the S1 row stays in
        // services.
        insertService(service)
        // updateServiceId returns Unit, which is not null, so the elvis branch inserts a new key,
        // with the paper id as accountId, only when no key exists.
        findServiceKey(paperId)?.let { key ->
            updateServiceId(oldServiceId = key.serviceId, newServiceId = service.id)
        } ?: insertServiceKey(ServiceKey(paperId, service.id))
    }


    @Delete
    abstract fun deleteService(service: Service)

    @Query("UPDATE service_keys SET serviceId = :newServiceId WHERE serviceId = :oldServiceId")
    abstract fun updateServiceId(oldServiceId: String, newServiceId: String)

    @Query(
        """SELECT * FROM services WHERE name = :name AND category = :category AND bgColor = :color"""
    )
    abstract fun findService(name: String, color: String, category: String): Service?

    @Transaction
    open fun mergeServices(serviceToRemain: Service, serviceToDelete: Service): Service {
        // Keys are repointed before the delete, so no key is left naming the removed id; the kept
        // service is returned as given.
        updateServiceId(oldServiceId = serviceToDelete.id, newServiceId = serviceToRemain.id)
        deleteService(serviceToDelete)
        return serviceToRemain
    }
}
