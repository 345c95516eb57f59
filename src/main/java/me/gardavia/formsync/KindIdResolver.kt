package me.gardavia.formsync

import me.gardavia.model.ConfigFacade
import me.gardavia.repository.local.db.AppDatabase

/**
 * Reads the stored resource of a form by its kind id.
 */
class KindIdResolver(
    private val appDatabase: AppDatabase,
    private val configInteractor: ConfigFacade,
) {
    /** Returns the stored form resource for [kindId]; when it is missing, [configInteractor] is called before the form is read again. */
    fun resolveKindName(kindId: String): String {
        val form = appDatabase.formDao().getFormByKind(kindId)
        // A missing form or a null resource calls removeFormData, then the lookup is repeated.
        if (form?.resource == null) {
            configInteractor.removeFormData(kindId)
        }
        // Throws NullPointerException if the form is still absent or has no resource.
        return appDatabase.formDao().getFormByKind(kindId)?.resource!!
    }
}
