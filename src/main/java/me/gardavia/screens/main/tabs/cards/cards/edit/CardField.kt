/*
 * Describes each step of the bank-card edit form as a sealed hierarchy. Every subclass fixes its
 * title, input mask, keyboard type, visibility, length limit and form position, and knows which
 * EditableBankCard property it reads and writes. Callers read a field's current text with
 * readValue and write edited text back with applyValue, which mutates the card passed in and
 * returns that same object. The mutable value, isDirty, mask and config hold per-instance editing
 * state. Because the hierarchy is sealed, callers can match the subclasses exhaustively.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.text.InputType
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.helpers.ViewUtils
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.core.smartfields.format.DecoratingUnderscoresParser

/**
 * index gives the form position, 0 through 5 across the six subclasses; maxLength is null where no
 * limit is set; config starts as EditEvent.SavedEvent for every new field.
 */
sealed class CardField(
        val titleRes: Int,
        val hint: String,
        var mask: MaskImpl,
        val inputType: Int,
        val isVisible: Boolean,
        val maxLength: Int? = null,
        val isRequired: Boolean = false,
        val isEnabled: Boolean = false,
        var value: String? = null,
        var isDirty: Boolean = false,
        val index: Int,
        var config: EditEvent = EditEvent.SavedEvent
) {
    /**
     * One DecoratingUnderscoresParser is shared by every field that builds its mask from an
     * underscore pattern: expiry, PIN and CVV.
     */
    private companion object {
        val parser = DecoratingUnderscoresParser()
    }

    /**
     * Returns the card's current value for this field; resourceManager is accepted, but none of
     * the subclasses here use it.
     */
    abstract fun readValue(card: EditableBankCard, resourceManager: ResourceManager): String
    /**
     * Writes value into the card in place and returns the same instance, so callers may reassign
     * the result without a copy being made.
     */
    abstract fun applyValue(card: EditableBankCard, value: String): EditableBankCard

    /**
     * Free-text card name, optional, capped at 80 characters; the mask is a single open slot that
     * does not terminate, so only maxLength bounds the length.
     */
    class NameField(hint: String) : CardField(
            titleRes = R.string.card_name_title,
            hint = hint,
            mask = MaskImpl.createNonTerminated(arrayOf(PredefinedSlots.any())),
            inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
            isVisible = true,
            maxLength = 80,
            isRequired = false,
            isEnabled = true,
            index = 0
    ) {
        /**
         * A null name reads as an empty string, while the other fields return their property
         * directly.
         */
        override fun readValue(card: EditableBankCard, resourceManager: ResourceManager) = card.name.orEmpty()
        override fun applyValue(card: EditableBankCard, value: String): EditableBankCard {
            card.name = value
            return card
        }
    }

    /**
     * The mask passed in is the object stored, after its placeholder is set to '0', so the caller's
     * instance is the one this field uses.
     */
    class NumberField(mask: MaskImpl, hint: String) : CardField(
            titleRes = R.string.card_number_title,
            hint = hint,
            inputType = InputType.TYPE_CLASS_PHONE,
            mask = mask.apply { placeholder = '0' },
            isVisible = true,
            isRequired = true,
            isEnabled = true,
            index = 1
    ) {
        override fun readValue(card: EditableBankCard, resourceManager: ResourceManager) = card.number
        override fun applyValue(card: EditableBankCard, value: String): EditableBankCard {
            card.number = value
            return card
        }
    }

    /**
     * Expiry date in a fixed __/__ mask, built with showAlways true and '0' as the placeholder.
     */
    class ExpiryField(hint: String) : CardField(
            titleRes = R.string.card_exp_date_title,
            hint = hint,
            mask = ViewUtils.createMask(parser, "__/__", showAlways = true, placeholder = '0'),
            inputType = InputType.TYPE_CLASS_PHONE,
            isVisible = true,
            isRequired = true,
            isEnabled = true,
            index = 2
    ) {
        override fun readValue(card: EditableBankCard, resourceManager: ResourceManager) = card.validThru
        override fun applyValue(card: EditableBankCard, value: String): EditableBankCard {
            card.validThru = value
            return card
        }
    }

    /**
     * Cardholder name, required and capped at 80 characters, with the keyboard flag set to
     * capitalise every character.
     */
    class HolderField(hint: String) : CardField(
            titleRes = R.string.card_holder_title,
            hint = hint,
            mask = MaskImpl.createNonTerminated(arrayOf(PredefinedSlots.any())),
            inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
            isVisible = true,
            maxLength = 80,
            isRequired = true,
            isEnabled = true,
            index = 3
    ) {
        override fun readValue(card: EditableBankCard, resourceManager: ResourceManager) = card.holderName
        override fun applyValue(card: EditableBankCard, value: String): EditableBankCard {
            card.holderName = value
            return card
        }
    }

    /**
     * PIN step with a four-slot underscore mask built with showAlways false; isVisible is false,
     * and maxLength is 12.
     */
    class PinField(hint: String) : CardField(
            titleRes = R.string.card_pin_title,
            hint = hint,
            mask = ViewUtils.createMask(parser, "____", showAlways = false, placeholder = '0'),
            inputType = InputType.TYPE_CLASS_PHONE,
            isVisible = false,
            maxLength = 12,
            isRequired = true,
            isEnabled = true,
            index = 4
    ) {
        override fun readValue(card: EditableBankCard, resourceManager: ResourceManager) = card.pin
        override fun applyValue(card: EditableBankCard, value: String): EditableBankCard {
            card.pin = value
            return card
        }
    }

    /**
     * CVV step with a three-slot mask; it is required, yet isVisible and isEnabled are both false,
     * making it the only subclass created disabled.
     */
    class CvvField(hint: String) : CardField(
            titleRes = R.string.card_cvv_title,
            hint = hint,
            mask = ViewUtils.createMask(parser, "___", showAlways = true, placeholder = '0'),
            inputType = InputType.TYPE_CLASS_PHONE,
            isVisible = false,
            isRequired = true,
            isEnabled = false,
            index = 5
    ) {
        override fun readValue(card: EditableBankCard, resourceManager: ResourceManager) = card.cvv
        override fun applyValue(card: EditableBankCard, value: String): EditableBankCard {
            card.cvv = value
            return card
        }
    }
}
