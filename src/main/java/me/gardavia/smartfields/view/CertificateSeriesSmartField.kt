package me.gardavia.smartfields.view

import android.text.InputType
import ru.tinkoff.core.smartfields.fields.StringSmartField

/**
 * The series of a birth certificate (Roman numerals and two letters, as "IV-АБ"): typed in
 * capitals.
 */
class CertificateSeriesSmartField : StringSmartField() {
    init {
        info.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
    }
}
