/*
 * Shows each suggested address in the suggestion list by its address text, with a null address
 * shown as empty.
 */
package ru.tinkoff.tisdk.input.city

import ru.tinkoff.tisdk.address.Address
import ru.tinkoff.tisdk.input.SuggestAdapter

class AddressSuggestAdapter(onClickListener: (Address) -> Unit) :
    SuggestAdapter<Address>(onClickListener) {

    override fun getTitle(item: Address) = item.address.orEmpty()
}
