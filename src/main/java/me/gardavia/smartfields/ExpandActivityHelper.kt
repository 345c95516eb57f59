/*
 * Static helpers for the expand activity: they read its country extra, build a scan connector
 * factory bound to the activity, and wrap a processor and country into a SmartSuggestUseCase.
 */
package me.gardavia.smartfields

import ru.tinkoff.core.smartfields.input.InputServiceConnectorFactory
import me.gardavia.c.garvavio.GarvaVioProcessor
import me.gardavia.c.garvavio.SmartSuggestUseCase

object ExpandActivityHelper {
    @JvmStatic
    fun getCountry(activity: SmartFieldExpandActivity): String {
        // Falls back to "ru" when the intent carries no such extra.
        return activity.intent.getStringExtra("country_document_expanded") ?: "ru"
    }

    @JvmStatic
    fun createConnectorFactory(activity: SmartFieldExpandActivity): InputServiceConnectorFactory {
        return ScanConnectorFactory(activity)
    }

    @JvmStatic
    fun createSuggest(suggestInteractor: GarvaVioProcessor, country: String): SmartSuggestUseCase {
        return SmartSuggestUseCase(
            suggestInteractor,
            country
        )
    }
}
