package me.gardavia.screens.common.items

import me.gardavia.core.model.Form

/**
 * Wraps a Form so FormDelegate can match it by type.
 */
data class FormItem(
    val form: Form
) : ListItem
