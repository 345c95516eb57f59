/*
 * Millisecond conversion factors.
 */
package me.gardavia.legacy.main.data.constant;

public class TimeConstants {
    public static final int MILLISECONDS_IN_SECOND = 1000;
    /**
     * 60 seconds of 1000 milliseconds each.
     */
    public static final int MILLISECONDS_IN_MINUTE = 60000;
}
