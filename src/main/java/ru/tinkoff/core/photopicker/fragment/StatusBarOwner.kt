/*
 * Reports whether the activity should show the status bar.
 */
package ru.tinkoff.core.photopicker.fragment

interface StatusBarOwner {
  fun isStatusBarVisible(): Boolean
}
