/*
 * Builds a ListItem from a FieldOption, passing its id, title and value to the builder unchanged,
 * wherever a (FieldOption) -> ListItem function is expected.
 */
package me.gardavia.repository.local.documents

import ru.tinkoff.core.smartfields.lists.ListItem
import ru.tinkoff.core.smartfields.lists.ListItemBuilder

object OptionListItemMapperAlt : (FieldOption) -> ListItem {
	override fun invoke(option: FieldOption): ListItem {
		return ListItemBuilder()
			.setId(option.id)
			.setTitle(option.title)
			.setValue(option.value)
			.build()
	}
}
