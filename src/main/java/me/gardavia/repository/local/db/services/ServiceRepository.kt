package me.gardavia.repository.local.db.services

import io.reactivex.Maybe
import me.gardavia.accounts.Service2
import me.gardavia.repository.local.db.StorageManager

class ServiceRepository(private val dbHolder: StorageManager) {

    /**
     * Resolved through the holder on every access rather than kept in a field.
     */
    private val dao get() = dbHolder.database.serviceDao()

    fun clear() {
        dao.clearAll()
    }

    fun observeServices(accountUid: String): Maybe<List<Service2>> {
        return dao.observeServices(accountUid)
    }

    fun saveServices(services: List<Service2>) {
        dao.insertServices(services)
    }

    fun getServices(): List<Service2> {
        return dao.getServices()
    }

    fun deletePaper(paperId: String) = dao.deletePapers(paperId)

    fun observePapersByCategory(category: String) = dao.observePapersByCategory(category)

    fun bindService(paperId: String, service: Service2) = dao.bindService(paperId, service)

    /**
     * All three of name, background color and category must match; null when no stored service
     * does.
     */
    fun findService(service: Service2): Service2? =
        dao.findService(
            name = service.name,
            color = service.bgColor,
            category = service.category
        )

    /**
     * Returns remain exactly as passed in, not a row read back after the merge.
     */
    fun mergeServices(remain: Service2, delete: Service2): Service2 =
        dao.mergeServices(
            serviceToRemain = remain,
            serviceToDelete = delete
        ).let { remain }
}
