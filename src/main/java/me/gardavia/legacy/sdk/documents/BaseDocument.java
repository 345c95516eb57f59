package me.gardavia.legacy.sdk.documents;

/**
 * Abstract base document class.
 *
 */
@SuppressWarnings("unused")
public abstract class BaseDocument {

    private int type;

    public BaseDocument(int type) {
        this.type = type;
    }

    /**
     * Return type of the document, one of the constants in {@link DocumentTypes}.
     * @return Type of the document.
     */
    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match is required, so a subclass never equals its parent or a sibling type.
        if (o == null || getClass() != o.getClass()) return false;
        BaseDocument document = (BaseDocument) o;
        // Only the type takes part. Subclasses that don't override equals compare equal whenever
        // their class matches, whatever their fields.
        return this.type == document.type;
    }

    @Override
    public int hashCode() {
        // Matches equals, which uses only type.
        return type;
    }

    @Override
    public String toString() {
        return "BaseDocument{" +
                "type=" + type +
                '}';
    }
}
