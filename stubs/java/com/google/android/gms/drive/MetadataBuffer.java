// Stand-in for Play services Drive (com.google.android.gms.drive, a Google service, not here): a listing of a folder.
package com.google.android.gms.drive;

import java.util.Collections;
import java.util.Iterator;

public class MetadataBuffer implements Iterable<Metadata> {
    @Override
    public Iterator<Metadata> iterator() {
        return Collections.emptyIterator();
    }

    public void release() {
    }
}
