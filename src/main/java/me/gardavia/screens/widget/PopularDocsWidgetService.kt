/*
 * Gives each widget list a PopularDocsViewFactory capped by the intent's WIDGET_COUNT_ITEMS extra,
 * or 4 when that extra is missing.
 */
package me.gardavia.screens.widget

import android.content.Intent
import android.widget.RemoteViewsService

class PopularDocsWidgetService : RemoteViewsService() {
  companion object {
    private const val DEFAULT_COUNT = 4
  }

  override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
    PopularDocsViewFactory(
      applicationContext,
      intent.getIntExtra("WIDGET_COUNT_ITEMS", DEFAULT_COUNT))
}
