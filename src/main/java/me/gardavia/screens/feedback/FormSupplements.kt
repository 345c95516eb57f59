/*
 * Gives the feedback LayoutFormInflater an ApiFieldSupplements built from the application context
 * and an API configurator, keeping a reference to its provider.
 */
package me.gardavia.screens.feedback

import android.content.Context
import ru.tinkoff.core.smartfields.api.ApiFieldSupplements
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator

class FormSupplements(private val formInflaterProvider: FormInflaterProvider,
                      context: Context,
                      configurator: SmartFieldsApiConfigurator) : ApiFieldSupplements(context, configurator)
