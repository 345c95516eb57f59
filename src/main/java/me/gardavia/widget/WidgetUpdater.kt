/*
 * Tells the popular-documents widget to refresh by broadcasting the app-widget update action. The
 * broadcast carries the ids of all currently placed instances of that widget.
 */
package me.gardavia.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import logging.core.Logger
import me.gardavia.screens.widget.PopularDocsWidget

class WidgetUpdater(
        private val context: Context
) {
    fun sendUpdateBroadcast() {
        val componentName = ComponentName(context, PopularDocsWidget::class.java)
        val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)
        val updateIntent = Intent().apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // The ids go under a custom extra key, not AppWidgetManager.EXTRA_APPWIDGET_IDS, so
            // the receiver must read this key.
            putExtra("PopularDocsWidget.Ids", widgetIds)
        }
        context.sendBroadcast(updateIntent)
        Logger.log("Widget update sent")
    }
}
