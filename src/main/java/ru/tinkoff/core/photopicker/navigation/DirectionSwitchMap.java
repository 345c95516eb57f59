/*
 * Maps each swipe direction's enum ordinal to a fixed case number from 1 to 4, so a switch can
 * branch on stable numbers rather than on the ordinals themselves.
 */
package ru.tinkoff.core.photopicker.navigation;

import ru.tinkoff.core.photopicker.gallerypager.imageviewer.DirectionDetector;

/** Maps each direction to its case index for switch statements. */
public final class DirectionSwitchMap {
    /**
     * Sized from the enum itself, so any constant not assigned below keeps the default 0.
     */
    public static final int[] DIRECTION_SWITCH_MAP = new int[DirectionDetector.SwipeDirection.values().length];

    static {
        DIRECTION_SWITCH_MAP[DirectionDetector.SwipeDirection.UP.ordinal()] = 1;
        DIRECTION_SWITCH_MAP[DirectionDetector.SwipeDirection.DOWN.ordinal()] = 2;
        DIRECTION_SWITCH_MAP[DirectionDetector.SwipeDirection.LEFT.ordinal()] = 3;
        DIRECTION_SWITCH_MAP[DirectionDetector.SwipeDirection.RIGHT.ordinal()] = 4;
    }
}
