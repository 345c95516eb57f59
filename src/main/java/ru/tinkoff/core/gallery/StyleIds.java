/*
 * Holds one style identifier, 0x7f0e0001, as a compile-time int constant.
 */
package ru.tinkoff.core.gallery;

public final class StyleIds {

    public static final int gallery_full_screen_dialog = 0x7f0e0001;
}
