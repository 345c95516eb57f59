/*
 * Names five screen modes; the values carry no data or behaviour.
 */
package me.gardavia.screens.main.mode

enum class ScreenMode {
    EMPTY, TOP, ALL, WIZARD, IMPORT
}
