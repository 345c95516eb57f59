/*
 * Forwards service, key and paper operations to ServiceDao, adding only the lookup of a stored
 * service by the name, bgColor and category of a given one.
 */
package me.gardavia.repository.local.db.services

import io.reactivex.Maybe
import me.gardavia.accounts.Service
import me.gardavia.repository.local.db.StorageManager

class ServiceRepository(private val dbHolder: StorageManager) {

    /**
     * A getter, not a stored field: the DAO is taken from whatever database the holder returns on
     * each call.
     */
    private val dao get() = dbHolder.database.serviceDao()

    fun clear() {
        dao.clearAll()
    }

    fun observeServices(accountUid: String): Maybe<List<Service>> {
        return dao.observeServices(accountUid)
    }

    fun saveServices(services: List<Service>) {
        dao.insertServices(services)
    }

    fun getServices(): List<Service> {
        return dao.getServices()
    }

    fun deletePaper(paperId: String) = dao.deletePapers(paperId)

    fun observePapersByCategory(category: String) = dao.observePapersByCategory(category)

    fun bindService(paperId: String, service: Service) = dao.bindService(paperId, service)

    /**
     * The id of the given service is not part of the match, so another row may be returned.
     */
    fun findService(service: Service): Service? =
        dao.findService(
            name = service.name,
            color = service.bgColor,
            category = service.category
        )

    fun mergeServices(remain: Service, delete: Service): Service =
        dao.mergeServices(
            serviceToRemain = remain,
            serviceToDelete = delete
        ).let { remain }
}
