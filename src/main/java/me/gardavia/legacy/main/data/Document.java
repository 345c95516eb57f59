/*
 * Base document record with a name, attached scans, a position index, timestamp, folder and temp
 * flag. Equality and hashing combine StorableObject's checks with name, scans and type only.
 * Documents that differ just in index, timestamp, folder or isTemp therefore compare equal.
 */
package me.gardavia.legacy.main.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Document extends StorableObject implements Serializable {

    public String name;
    /**
     * Final reference: the list can be changed but not replaced, and equals compares it element by
     * element.
     */
    public final ArrayList<StorableObject> scans = new ArrayList<>();
    /**
     * Position set by Data.setDocuments; left out of equals and hashCode.
     */
    private int mIndex;
    public long timestamp;
    public String folder;
    public boolean isTemp;
    protected int type;

    public Document() {}

    public Document(int type) {
        this.type = type;
    }

    public Document(String documentId, int type) {
        super(documentId);
        this.type = type;
    }

    public int getType() {

        return type;
    }

    /**
     * Returns this, so naming can be chained onto construction.
     */
    public Document withName(String name) {
        this.name = name;
        return this;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("id = [").append(getUid()).
                append("]; type = [").append(getType()).
                append("]; temp = [").append(isTemp).
                append("]");
        return sb.toString();
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + scans.hashCode();
        result = prime * result + type;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!super.equals(obj)) return false;
        if (getClass() != obj.getClass()) return false;
        Document other = (Document) obj;
        // A null name equals only another null name.
        if (name == null) {
            if (other.name != null) return false;
        } else if (!name.equals(other.name)) return false;
        if (!scans.equals(other.scans)) return false;
        if (type != other.type) return false;
        return true;
    }
}
