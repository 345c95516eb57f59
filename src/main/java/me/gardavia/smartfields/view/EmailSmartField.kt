package me.gardavia.smartfields.view

import android.text.InputType
import ru.tinkoff.core.smartfields.fields.StringSmartField

/**
 * A text field for an e-mail address: the keyboard offers the address characters.
 */
class EmailSmartField : StringSmartField() {
    init {
        info.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
}
