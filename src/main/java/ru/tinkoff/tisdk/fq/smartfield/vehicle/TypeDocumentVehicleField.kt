/*
 * Offers a two-entry choice of vehicle document, STS then PTS, where only the STS entry's enabled
 * state changes: each toggle rebuilds the whole list through the parent setItems, since this
 * class's own setItems override throws. The current selection is read by comparing the selected
 * item's id with the STS and PTS ids, and yields a short title or a VehicleDocument.TypeDocument.
 * selectDocument goes the other way, finding the item with the matching id and selecting it.
 */
package ru.tinkoff.tisdk.fq.smartfield.vehicle

import ru.tinkoff.core.smartfields.fields.SimpleListSmartField
import ru.tinkoff.core.smartfields.lists.ListItem
import ru.tinkoff.core.smartfields.lists.ListItemBuilder
import ru.tinkoff.tisdk.vehicle.VehicleDocument

class TypeDocumentVehicleField : SimpleListSmartField() {
    init {
        // A new field starts with the STS entry present but disabled.
        disableSts()
    }

    private fun getPtsItem(): ListItem {
        return ListItemBuilder()
            .setId(PTS_ID)
            .setValue(PTS_PARAM_VALUE)
            .setTitle(PTS_TITLE)
            .build()
    }

    private fun getStsItem(enabled: Boolean): ListItem {
        return ListItemBuilder()
            .setId(STS_ID)
            .setValue(STS_PARAM_VALUE)
            .setTitle(STS_TITLE)
            .setEnable(enabled)
            .build()
    }

    fun activateSts() {
        val items = ArrayList<ListItem>()
        items.add(getStsItem(true))
        items.add(getPtsItem())
        super.setItems(items)
    }

    fun disableSts() {
        val items = ArrayList<ListItem>()
        items.add(getStsItem(false))
        items.add(getPtsItem())
        super.setItems(items)
    }

    fun getDocumentShortTitle(): String {
        return when {
            isPtsSelected() -> PTS_TITLE_SHORT
            isStsSelected() -> STS_TITLE_SHORT
            else -> ""
        }
    }

    fun getTypeDocument(): VehicleDocument.TypeDocument? {
        // With nothing selected the type is null; any selection other than PTS is reported as STS,
        // since the list only ever holds those two items.
        if (selectedItem == null) return null
        return if (isPtsSelected()) {
            VehicleDocument.TypeDocument.PTS
        } else {
            VehicleDocument.TypeDocument.STS
        }
    }

    fun isPtsSelected(): Boolean {
        return PTS_ID == selectedItem?.id
    }

    fun isStsSelected(): Boolean {
        return STS_ID == selectedItem?.id
    }

    fun selectDocument(document: VehicleDocument.TypeDocument) {
        val targetId = if (document == VehicleDocument.TypeDocument.STS) STS_ID else PTS_ID
        // The search covers the current list, so the STS item is found whether or not it is
        // enabled; if no item matches, updateValue is not called and the selection stays as it
        // was.
        val targetItem = items.find { it.id == targetId }
        if (targetItem != null) {
            updateValue(targetItem, true)
        }
    }

    // The item list is fixed; use activateSts() / disableSts() instead.
    override fun setItems(items: MutableList<out ListItem>) {
        throw UnsupportedOperationException()
    }

    companion object {
        const val PTS_ID = "0"
        private const val PTS_PARAM_VALUE = "0"
        private const val PTS_TITLE = "Паспорт ТС"
        private const val PTS_TITLE_SHORT = "ПТС"

        const val STS_ID = "1"
        private const val STS_PARAM_VALUE = "1"
        private const val STS_TITLE = "Свидетельство о регистрации ТС"
        private const val STS_TITLE_SHORT = "СТС"
    }
}
