/*
 * Groups stored objects under a name and annotation with an optional image; documents keeps their
 * order.
 */
package me.gardavia.legacy.main.data;

import java.util.ArrayList;

public class Folder extends StorableObject {

    public String name;
    public String annotation;
    public StorableObject image;

    public final ArrayList<StorableObject> documents = new ArrayList<StorableObject>();

    public Folder() {}

    public Folder(final String uuid) {
        super(uuid);
    }
}
