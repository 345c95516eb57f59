/*
 * Runs one-off data migrations. Each is guarded by a preference flag that defaults to true and is
 * cleared once the work finishes, so it runs until it completes once. migrateImageOrientations
 * reads a stored map of orientations and passes its keys as blob owners. It then stores a copy of
 * each loaded blob whose uid has an entry in the map. migrateUseCount hands the paper repository
 * to the widget presenter's syncFinanceEntities.
 */
package me.gardavia.core

import me.gardavia.orders.Preferences
import me.gardavia.widget.WidgetPresenter
import me.gardavia.blobsync.PaperBlobsModel
import me.gardavia.papers.dao.PapersRepository

class DataMigrator(
    private val papersModel: PapersRepository,
    private val blobsModel: PaperBlobsModel,
    private val widgetInteractor: WidgetPresenter,
    private val preferences: Preferences
) {

    fun migrateImageOrientations() {
        if (preferences.getBoolean("key_migrate_image_orientation_need", true)) {
            val orientations =
                preferences.getObject("key_image_orientations", OrientationMapType()) ?: HashMap()
            val owners = orientations.keys.toTypedArray()
            blobsModel.getBlobsByOwners(*owners).forEach { localBlob ->
                val newOrientation = orientations[localBlob.uid]
                if (newOrientation != null) {
                    val updatedBlob = localBlob.copy(orientation = newOrientation)
                    blobsModel.storeBlob(updatedBlob)
                }
            }
            // If anything above throws, this line is never reached, so the flag stays true and the
            // migration runs again on the next call.
            preferences.putBoolean("key_migrate_image_orientation_need", false)
        }
    }

    fun migrateUseCount() {
        if (preferences.getBoolean("migrate_usecount_need", true)) {
            widgetInteractor.syncFinanceEntities(papersModel)
            preferences.putBoolean("migrate_usecount_need", false)
        }
    }
}
