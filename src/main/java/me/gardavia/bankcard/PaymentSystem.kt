/*
 * Maps a card number to a payment system and gives each system a card-number input mask. detect
 * checks a prefix pattern first and then the leading digit. Masks are built on first use: most
 * systems parse their underscore pattern, and two get a hand-built twenty-slot layout.
 */
package me.gardavia.bankcard

import me.gardavia.R
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot
import ru.tinkoff.core.smartfields.format.DecoratingUnderscoresParser
import ru.tinkoff.decoro.MaskImpl

enum class PaymentSystem(val title: String? = null, val logoRes: Int?, private val numberMask: String = "____ ____ ____ ____") {
    DEFAULT(null, null),
    MIR("\u041c\u0418\u0420", R.drawable.ic_payment_system_mir),
    MASTERCARD("Master", R.drawable.ic_payment_system_mc),
    VISA("Visa", R.drawable.ic_payment_system_visa),
    MAESTRO("Maestro", R.drawable.ic_payment_system_maestro, "________ ________");

    /**
     * Built on first access and then kept for that constant.
     */
    val decoroMask: MaskImpl by lazy { createMask() }

    private fun createMask(): MaskImpl {
        val slots = if (this != MIR && this != MAESTRO) {
            slotsParser.parseSlots(numberMask)
        } else {
            // Twenty slots with a hardcoded space at position 8
            Array(20) { index ->
                if (index == 8) {
                    PredefinedSlots.hardcodedSlot(' ').apply { withTags(Slot.TAG_DECORATION) }
                } else {
                    // Digit slots after index 16 carry an extra tag.
                    PredefinedSlots.digit().apply { if (index > 16) withTags(987423) }
                }
            }
        }

        // A terminated mask takes no input past its last slot; empty slots show '0'.
        return MaskImpl.createTerminated(slots).apply { placeholder = '0' }
    }

    companion object {
        private val slotsParser = DecoratingUnderscoresParser()
        /**
         * Matches numbers starting 2200 through 2204.
         */
        private val cardNumberRegex = "^220[0-4].*".toRegex()

        /**
         * Example: "2201…" matches the pattern and gives MIR; "2300…" does not, so its leading '2'
         * gives MASTERCARD; "123" is shorter than four and gives DEFAULT.
         */
        fun detect(cardNumber: String) = when {
            cardNumber.length < 4 -> DEFAULT
            cardNumberRegex.matches(cardNumber) -> MIR
            else -> when (cardNumber[0]) {
                '2', '5' -> MASTERCARD
                '4' -> VISA
                '3' -> DEFAULT
                '6' -> MAESTRO
                else -> DEFAULT
            }
        }
    }
}
