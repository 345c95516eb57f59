/*
 * Shared identifiers, a sentinel for values that have not been set, and named results for
 * comparisons.
 */
package me.gardavia.legacy.main.data.constant;

public class AppConstants {
    public static final String DEFAULT_USER_ID = "00000000-0000-0000-0000-000000000000";
    public static final String DEFAULT_FOLDER_ID = "11111111-1111-1111-1111-111111111111";

    public static final int NOT_SET = -1;

    /**
     * These follow the sign convention of a comparator: negative, positive or zero.
     */
    public static final int LEFT_IS_SMALLER = -1;
    public static final int LEFT_IS_GREATER = 1;
    public static final int EQUAL = 0;
}
