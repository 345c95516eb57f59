package me.gardavia.smartfields

import ru.tinkoff.core.smartfields.SmartField

/**
 * Function object returning a field's getMeaningfulField result, null when nothing qualifies.
 */
object MeaningfulFieldMapper : (SmartField<*>) -> SmartField<*>? {
    override fun invoke(field: SmartField<*>) =
        field.getMeaningfulField()
}
