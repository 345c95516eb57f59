/*
 * Provider for the list widget that rebuilds each instance's RemoteViews. It derives a row count
 * from the widget's maximum height in 80dp steps and passes four items per row to
 * PopularDocsWidgetService through the adapter intent. It also picks the empty view by auth state
 * and sets the click template, then notifies the list data as changed before pushing the views.
 * Besides onUpdate and size changes, every broadcast reaching onReceive refreshes all instances.
 */
package me.gardavia.screens.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import me.gardavia.App
import me.gardavia.R
import me.gardavia.domain.auth.AuthStateResolver
import me.gardavia.screens.start.splash.SplashActivity

class PopularDocsWidget : AppWidgetProvider() {
  companion object {
    private const val COLUMN_SIZE_DP = 80
  }

  override fun onAppWidgetOptionsChanged(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    newOptions: Bundle,
  ) {
    super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

    // Example: a maximum height of 250dp gives 250 / 80 = 3 rows and a 12-item limit.
    val maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
    updateWidget(
      context,
      appWidgetManager,
      appWidgetId,
      maxHeight / COLUMN_SIZE_DP
    )
  }

  override fun onReceive(context: Context, intent: Intent) {
    // super dispatches update broadcasts to onUpdate, so those instances are refreshed twice.
    super.onReceive(context, intent)

    val thisWidget = ComponentName(context, PopularDocsWidget::class.java)

    val manager = AppWidgetManager.getInstance(context)
    val allWidgetIds = manager.getAppWidgetIds(thisWidget)

    for (appWidgetId in allWidgetIds) {
      updateWidget(context, manager, appWidgetId)
    }
  }

  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    super.onUpdate(context, appWidgetManager, appWidgetIds)

    for (appWidgetId in appWidgetIds) {
      updateWidget(context, appWidgetManager, appWidgetId)
    }
  }

  /**
   * When the stored options lack the height, getInt returns 0, so rows is 0.
   */
  private fun updateWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int,
                           rows: Int = manager.getAppWidgetOptions(appWidgetId)
                             .getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) / COLUMN_SIZE_DP,
  ) {
    // max(rows, 1) guarantees at least 4 items, even for rows 0.
    val intent = buildServiceIntent(context, appWidgetId, Math.max(rows, 1) * 4)

    val views = RemoteViews(context.packageName, R.layout.widget_popular_docs)
    views.setRemoteAdapter(R.id.lvList, intent)

    if (isAuthorized(context)) {
      views.setEmptyView(R.id.lvList, R.id.lvListEmpty)
      views.setViewVisibility(R.id.lvListNotAuth, View.GONE)

      val url = Uri.Builder()
        .scheme("vkarmaneapp")
        .authority("documents")
        .appendPath("choose_kind")
        .build()
      // Using appWidgetId as the request code keeps each instance's PendingIntent separate under
      // FLAG_UPDATE_CURRENT.
      val pendingIntent = PendingIntent.getActivity(
        context,
        appWidgetId,
        Intent(Intent.ACTION_VIEW, url),
        PendingIntent.FLAG_UPDATE_CURRENT
      )
      views.setOnClickPendingIntent(R.id.widgetFirstDoc, pendingIntent)
    } else {
      views.setEmptyView(R.id.lvList, R.id.lvListNotAuth)
      views.setViewVisibility(R.id.lvListEmpty, View.GONE)
    }

    // Устанавливаем шаблон интента для элементов списка
    views.setPendingIntentTemplate(
      R.id.lvList,
      PendingIntent.getActivity(
        context,
        appWidgetId,
        Intent(context, SplashActivity::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT
      )
    )

    // This makes the factory rerun onDataSetChanged and reload its items.
    manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lvList)
    manager.updateAppWidget(appWidgetId, views)
  }

  private fun buildServiceIntent(context: Context, appWidgetId: Int, limit: Int) =
    Intent(context, PopularDocsWidgetService::class.java).apply {
      putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
      putExtra("WIDGET_COUNT_ITEMS", limit)
      // Intent equality ignores extras, so storing the intent's own URI as data makes intents
      // differ per widget id and limit, and the service builds a separate factory for each.
      data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
    }

  private fun isAuthorized(context: Context): Boolean =
    App.get(context).component.authStateResolver().resolveState() == AuthStateResolver.AuthState.AuthorizedState

}
