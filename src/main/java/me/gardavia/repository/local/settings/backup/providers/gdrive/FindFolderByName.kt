/*
 * Matches only children flagged as folders and returns the first one as a DriveFolder. With
 * queryFolder's newest-first order, duplicate names resolve to the newest folder. Otherwise it
 * throws FileNotFoundException with the name.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive

import com.google.android.gms.drive.DriveFolder
import com.google.android.gms.drive.Metadata
import java.io.FileNotFoundException

internal class FindFolderByName(private val folderName: String) :
    Function1<List<Metadata>, DriveFolder> {

    override fun invoke(children: List<Metadata>): DriveFolder {
        return (children.firstOrNull {
            it.title == folderName && it.isFolder
        } ?: throw FileNotFoundException(folderName)).driveId.asDriveFolder()
    }
}
