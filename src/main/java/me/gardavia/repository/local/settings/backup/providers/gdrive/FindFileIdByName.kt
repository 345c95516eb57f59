/*
 * Returns the Drive id of the first child whose title equals the name, folders included. With
 * queryFolder's newest-first order, that is the newest entry. Otherwise it throws
 * FileNotFoundException with the name.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive

import com.google.android.gms.drive.DriveId
import com.google.android.gms.drive.Metadata
import java.io.FileNotFoundException

internal class FindFileIdByName(private val fileName: String) :
    Function1<List<Metadata>, DriveId> {

    override fun invoke(children: List<Metadata>): DriveId {
        return (children.firstOrNull { it.title == fileName }
            ?: throw FileNotFoundException(fileName)).driveId
    }
}
