/*
 * Maps a folder's child metadata to their titles in the same order, for GoogleDriveStorage.list.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive

import com.google.android.gms.drive.Metadata

internal object ChildNamesMapper : Function1<List<Metadata>, List<String>> {
    override fun invoke(children: List<Metadata>): List<String> {
        return children.map { it.title }
    }
}
