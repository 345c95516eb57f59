package me.gardavia.ui.mask

import n.a.c.a.c_2

/**
 * Changes only how an underscore in a mask is turned into a slot.
 */
class UnderscoreSlotFactory : c_2() {
    // An underscore in the mask accepts any character
    override fun slotFromUnderscoreCharacter(): n.a.c.b.c_2 = n.a.c.b.a_2.a()
}
