package me.gardavia.repository.local.settings.backup.providers.gdrive

import com.google.android.gms.drive.Metadata

// Orders entries by creation date, newest first.
class DateComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        // Arguments are swapped for descending order, so a null createdDate sorts last.
        return compareValues((p1 as Metadata).createdDate, (p0 as Metadata).createdDate)
    }
}
