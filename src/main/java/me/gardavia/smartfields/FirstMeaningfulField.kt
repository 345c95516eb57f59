package me.gardavia.smartfields

import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.SmartField

/**
 * Function object returning the form's first meaningful base field; `first` throws
 * NoSuchElementException when none qualifies.
 */
object FirstMeaningfulField : (Form) -> SmartField<*> {
    override fun invoke(form: Form): SmartField<*> {
        return form.baseFields.first {
            it.isMeaningful
        }
    }
}
