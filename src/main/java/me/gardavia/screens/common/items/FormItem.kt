package me.gardavia.screens.common.items

import me.gardavia.model.Form2

/**
 * Wraps a Form2 so FormDelegate can match it by type.
 */
data class FormItem(
    val form: Form2
) : ListItem
