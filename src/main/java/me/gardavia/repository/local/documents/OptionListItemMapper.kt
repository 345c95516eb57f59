/*
 * Turns a FieldOption into a ListItem with the same id, title and value; OptionsMultiField and
 * RelatedOptionsField use it when reading selections.
 */
package me.gardavia.repository.local.documents

import ru.tinkoff.core.smartfields.lists.ListItem
import ru.tinkoff.core.smartfields.lists.ListItemBuilder

object OptionListItemMapper : (FieldOption) -> ListItem {
	override fun invoke(option: FieldOption): ListItem {
		return ListItemBuilder()
			.setId(option.id)
			.setTitle(option.title)
			.setValue(option.value)
			.build()
	}
}
