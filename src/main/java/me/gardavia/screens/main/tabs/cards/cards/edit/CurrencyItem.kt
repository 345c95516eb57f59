/*
 * Pairs a currency with a mutable checked flag for a selectable list row.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import me.gardavia.currency.Currency

data class CurrencyItem(
    val currency: Currency,
    var isChecked: Boolean
)
