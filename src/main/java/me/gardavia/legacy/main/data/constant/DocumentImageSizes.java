/*
 * Fixed ImageSize values for document images, grouped by country prefix.
 */
package me.gardavia.legacy.main.data.constant;

import me.gardavia.legacy.main.util.ImageSize;

public class DocumentImageSizes {
    /**
     * The new and the plain Russian driving licences share the same two values, so changing one
     * leaves the other as it is.
     */
    public static final ImageSize RU_DRIVING_LICENSE_NEW_SIZE = new ImageSize(192, 254);
    public static final ImageSize RU_DRIVING_LICENSE_SIZE = new ImageSize(192, 254);
    public static final ImageSize RU_DRIVING_LICENSE_OLD_SIZE = new ImageSize(64, 85);
    public static final ImageSize RU_PASSPORT_SIZE = new ImageSize(198, 266);
    public static final ImageSize RU_FOREIGN_PASSPORT_SIZE = new ImageSize(200, 266);
    public static final ImageSize RU_MEDICAL_INSURANCE_POLICY_NEW_CARD_SIZE = new ImageSize(192, 256);
    public static final ImageSize RU_MILITARY_ID_SIZE = new ImageSize(180, 238);

    public static final ImageSize UA_PASSPORT_SIZE = new ImageSize(246, 328);
    public static final ImageSize UA_DRIVING_LICENSE_SIZE = new ImageSize(222, 272);
}
