/*
 * Holds the string keys and integer codes that activities share, so a value saved into or read
 * from a bundle or intent always uses the same key. It also holds a reusable empty string array
 * and the codes that choose a transition animation.
 */
package me.gardavia.legacy.main.data.constant;

public class ActivityConstants {
    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private ActivityConstants() {
    }

    public static final String STATE_DOCUMENT = "gardavia.stateDocument";
    public static final String STATE_DOCUMENT_PHOTO_FILE = "gardavia.stateDocumentPhoto";

    /**
     * A single shared zero-length array, so callers need not create a new empty array each time.
     */
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    public static final String EXTRA_DOCUMENT_ID = "gardavia.documentId";
    public static final String EXTRA_DOCUMENT_NAME = "gardavia.documentName";
    public static final String EXTRA_DOCUMENT_TYPE = "gardavia.documentType";
    public static final String EXTRA_DOCUMENT = "gardavia.document";
    public static final String EXTRA_DOCUMENT_HAS_SCANS = "gardavia.document.hasScans";
    public static final String EXTRA_ANIM_SET_ENTER = "anim_set_enter";
    public static final String EXTRA_ANIM_SET_EXIT = "anim_set_exit";

    public static final String EXTRA_COUNTRY_INDEX = "gardavia:countryIndex";
    public static final String EXTRA_SHOW_TYPE = "gardavia:showType";

    /**
     * These four codes are consecutive, 0 to 3, so each animation choice is a distinct int.
     */
    public static final int ANIMATIONS_SLIDE_FROM_LEFT = 0;
    public static final int ANIMATIONS_SLIDE_FROM_RIGHT = 1;
    public static final int ANIMATIONS_SLIDE_FROM_BOTTOM = 2;
    public static final int ANIMATIONS_NONE = 3;
}
