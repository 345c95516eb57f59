/*
 * Refuses every drag request, so touches on the app bar itself never drag it.
 */
package me.gardavia.screens.main.tabs.documents.show

import com.google.android.material.appbar.AppBarLayout

class AppBarBehavior internal constructor() : AppBarLayout.Behavior.DragCallback() {
  override fun canDrag(appBarLayout: AppBarLayout): Boolean {
    return false
  }
}
