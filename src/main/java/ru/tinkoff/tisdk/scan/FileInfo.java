/*
 * An immutable pair of a file id and its extension. Construction rejects a blank extension through
 * Preconditions.checkArgument, while any id value is accepted.
 */
package ru.tinkoff.tisdk.scan;

import ru.tinkoff.tisdk.utils.Preconditions;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class FileInfo {
    private final long Id;
    private final String Extension;

    public FileInfo(long Id, String Extension) {
        this.Id = Id;

        Preconditions.checkArgument(StringUtilsKt.isNotBlank(Extension));
        this.Extension = Extension;
    }

    public String getExtension() {
        return Extension;
    }

    public long getId() {
        return Id;
    }

    @Override
    public String toString() {
        // For id 7 and extension jpg, this gives FileInfo{Id=7, Extension='jpg'}.
        return "FileInfo{" +
                "Id=" + Id +
                ", Extension='" + Extension + '\'' +
                '}';
    }
}
