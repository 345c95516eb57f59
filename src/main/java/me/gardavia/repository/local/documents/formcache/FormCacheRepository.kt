/*
 * Sends form-cache reads and writes to one of two databases, chosen on every call by the
 * authorized-zone preference. migrateCache moves cached rows from the app database into the
 * holder's database. Scan lists are stored as a string and parsed into LightBlob lists through
 * FormScansMapper.
 */
package me.gardavia.repository.local.documents.formcache

import io.reactivex.Flowable
import me.gardavia.formcache.FormCacheData
import me.gardavia.domain.sync.LightBlob
import me.gardavia.repository.local.db.AppDatabase
import me.gardavia.repository.local.db.DatabaseConverters
import me.gardavia.repository.local.db.StorageManager
import me.gardavia.data.paper.RxPreferencesHolder

class FormCacheRepository(private val appDatabase: AppDatabase,
                          private val dbHolder: StorageManager,
                          private val rxPreferencesFactory: RxPreferencesHolder) {

    internal val scanDao: DatabaseConverters = DatabaseConverters()

    // Uses the holder's database while the authorized-zone preference is set
    private val dao: FormCacheDao
        get() {
            // The preference is read on each access, so a change redirects the very next call.
            val authorized = rxPreferencesFactory.authorizedZonePreference.get()
            return if (authorized) {
                dbHolder.database.formCacheDao()
            } else {
                appDatabase.formCacheDao()
            }
        }

    /**
     * Rows are inserted into the holder's database before the app copy is cleared, so a failed
     * insert leaves the originals in place.
     */
    fun migrateCache() {
        val publicDao = appDatabase.formCacheDao()
        val string = dbHolder.database.formCacheDao()
        val items = publicDao.getAll()
        string.insertAll(items)
        publicDao.clear()
    }

    fun clear() = dao.clear()

    fun save(formCache: FormCacheData) {
        dao.insert(formCache)
    }

    fun observeForms(formKindId: String) = dao.observeForms(formKindId)

    /**
     * Identical consecutive parsed lists are dropped, so subscribers see only changes.
     */
    fun observeScans(formKindId: String, formHash: Int): Flowable<List<LightBlob>> =
            dao.getScans(formKindId, formHash)
                    .map(FormScansMapper(this))
                    .distinctUntilChanged()

    fun deleteScans(formKindId: String, formHash: Int) = dao.delete(formKindId, formHash)

    fun getForm(formKindId: String, formHash: Int) = dao.getForm(formKindId, formHash)

}
