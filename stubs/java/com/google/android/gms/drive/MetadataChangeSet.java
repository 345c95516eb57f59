// Stand-in for Play services Drive (com.google.android.gms.drive, a Google service, not here): changes to a file's metadata.
package com.google.android.gms.drive;

import java.util.Date;

public final class MetadataChangeSet {
    private MetadataChangeSet() {
    }

    public static class Builder {
        public Builder setTitle(String title) {
            return this;
        }

        public Builder setMimeType(String mimeType) {
            return this;
        }

        public Builder setLastViewedByMeDate(Date date) {
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet();
        }
    }
}
