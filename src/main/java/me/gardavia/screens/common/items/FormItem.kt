package me.gardavia.screens.common.items

import me.gardavia.model.DocumentForm

/**
 * Wraps a DocumentForm so FormDelegate can match it by type.
 */
data class FormItem(
    val form: DocumentForm
) : ListItem
