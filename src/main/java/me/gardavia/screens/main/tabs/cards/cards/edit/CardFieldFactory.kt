/*
 * Builds CardField instances by form position and moves between them. createField maps indexes 0
 * to 5 onto the six subclasses with localized hints. previousField and nextField step one position
 * back or forward by building a fresh field. Because each step creates a new object, per-field
 * state such as value or isDirty is not carried across steps.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.screens.main.tabs.cards.cards.edit.CardField.CvvField
import me.gardavia.screens.main.tabs.cards.cards.edit.CardField.ExpiryField
import me.gardavia.screens.main.tabs.cards.cards.edit.CardField.HolderField
import me.gardavia.screens.main.tabs.cards.cards.edit.CardField.NameField
import me.gardavia.screens.main.tabs.cards.cards.edit.CardField.NumberField
import me.gardavia.screens.main.tabs.cards.cards.edit.CardField.PinField
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots

class CardFieldFactory(private val resources: ResourceManager) {
    /**
     * Throws IllegalArgumentException for any index outside 0..5.
     */
    fun createField(index: Int, card: EditableBankCard?): CardField =
            when (index) {
                0 -> NameField(nameFieldHint(card))
                // The number mask comes from the card's payment system when both the card and its
                // paymentSystem are non-null; otherwise a standard card-number mask is used.
                1 -> NumberField(card?.paymentSystem?.decoroMask ?: MaskImpl(PredefinedSlots.CARD_NUMBER_STANDARD, true), resources.getString(R.string.card_number_hint))
                2 -> ExpiryField(resources.getString(R.string.card_exp_date_hint))
                3 -> HolderField(resources.getString(R.string.card_holder_hint))
                4 -> PinField(resources.getString(R.string.card_pin_hint))
                5 -> CvvField(resources.getString(R.string.card_cvv_hint))
                else -> throw IllegalArgumentException("Unknown card field: $index")
            }

    /**
     * Uses the card's generated title as the hint only when the name is null or blank and that
     * title is non-blank. For example, a blank name with a non-blank title yields the title, while
     * a card that has a name gets the generic hint.
     */
    private fun nameFieldHint(card: EditableBankCard?): String {
        val cardName = card?.name
        val defaultName = card?.getTitle(resources)
        val otherHint = resources.getString(R.string.card_name_hint)
        return if (cardName == null || cardName.isBlank()) {
            if (defaultName == null || defaultName.isBlank()) {
                otherHint
            } else {
                defaultName
            }
        } else {
            otherHint
        }
    }

    /**
     * At the first step this returns the same instance rather than a new one.
     */
    fun previousField(currentStep: CardField, card: EditableBankCard?) =
            when (currentStep) {
                is NameField -> currentStep
                is NumberField -> createField(0, card)
                is ExpiryField -> createField(1, card)
                is HolderField -> createField(2, card)
                is PinField -> createField(3, card)
                is CvvField -> createField(4, card)
            }

    /**
     * At the last step, CVV, this returns the current instance unchanged.
     */
    fun nextField(currentStep: CardField, card: EditableBankCard?) =
            when (currentStep) {
                is NameField -> createField(1, card)
                is NumberField -> createField(2, card)
                is ExpiryField -> createField(3, card)
                is HolderField -> createField(4, card)
                is PinField -> createField(5, card)
                is CvvField -> currentStep
            }
}
