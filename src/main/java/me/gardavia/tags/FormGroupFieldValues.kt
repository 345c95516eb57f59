/*
 * Resolves prefill tag labels for a form group by passing the group, the JSON, kindId and the
 * requested field names to GarvaVioMapper.extractValues.
 */
package me.gardavia.tags

import me.gardavia.prefill.PrefillTagResolver
import me.gardavia.smartfields.GarvaVioMapper
import ru.tinkoff.core.smartfields.FormGroup

class FormGroupFieldValues(
        private val garvaVioConverter: GarvaVioMapper,
        private val garvaVioJson: String,
        private val kindId: String,
        private val formGroup: FormGroup
) : PrefillTagResolver {

    /**
     * The map comes straight from the mapper; nothing is filtered here.
     */
    override fun resolveLabels(fields: List<String>): Map<String, String> {
        return garvaVioConverter.extractValues(formGroup, garvaVioJson, kindId, fields)
    }
}
