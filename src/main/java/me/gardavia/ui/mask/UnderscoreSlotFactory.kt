package me.gardavia.ui.mask

import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser

/**
 * Changes only how an underscore in a mask is turned into a slot.
 */
class UnderscoreSlotFactory : UnderscoreDigitSlotsParser() {
    // An underscore in the mask accepts any character
    override fun slotFromUnderscoreCharacter(): ru.tinkoff.decoro.slots.Slot = ru.tinkoff.decoro.slots.PredefinedSlots.any()
}
