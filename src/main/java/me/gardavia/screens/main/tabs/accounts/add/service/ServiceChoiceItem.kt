/*
 * One row of the service choice list, where type marks it as a create-custom row, a service item
 * or a category header.
 */
package me.gardavia.screens.main.tabs.accounts.add.service

import me.gardavia.accounts.Service

class ServiceChoiceItem(
    val type: Int,
    val title: String,
    val service: Service? = null,
    var selected: Boolean = false
) {
    companion object {
        const val TYPE_CREATE_CUSTOM_SERVICE = 0
        const val TYPE_ITEM = 1
        const val TYPE_CATEGORY = 2
    }
}
