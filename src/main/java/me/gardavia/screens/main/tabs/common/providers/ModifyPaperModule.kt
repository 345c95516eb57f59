/*
 * Supplies dependencies for ModifyPaperActivity as static factory methods. The form is read from
 * the activity's intent, the suggestion use case is built from that form's country, and no input
 * connector is supplied.
 */
package me.gardavia.screens.main.tabs.common.providers

import me.gardavia.model.DocumentForm
import me.gardavia.c.garvavio.GarvaVioProcessor
import me.gardavia.c.garvavio.SmartSuggestUseCase
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity
import ru.tinkoff.core.smartfields.input.InputServiceConnectorFactory

object ModifyPaperModule {

    @JvmStatic
    fun provideForm(activity: ModifyPaperActivity): DocumentForm {
        // A missing extra throws IllegalStateException, so the activity must always be started
        // with a form.
        return activity.intent.getParcelableExtra<DocumentForm>("me.gardavia.arg.FORM")
                ?: throw IllegalStateException("You should provide Form")
    }

    @JvmStatic
    fun provideSuggestPresenter(
            suggestInteractor: GarvaVioProcessor,
            form: DocumentForm
    ): SmartSuggestUseCase {
        return SmartSuggestUseCase(suggestInteractor, form.country)
    }

    @JvmStatic
    fun provideInputConnector(): InputServiceConnectorFactory? {
        // Always returns null.
        return null
    }
}
