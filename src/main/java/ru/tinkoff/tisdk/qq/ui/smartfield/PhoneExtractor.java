/*
 * Produces a phone field's value by reading the string parameter of a PreqStringSmartField and
 * deleting every plus sign from it.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.ValueExtractor;
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField;

public class PhoneExtractor implements ValueExtractor {

    private static final String PLUS_CHAR = "+";

    @Override
    public Object extract(SmartField<?> field) {
        String value = (String) ((PreqStringSmartField) field).getParameterValue();
        // Every plus is removed, not just a leading one, so "+7 900" becomes "7 900"; a null value
        // passes through unchanged.
        return value != null ? value.replace(PLUS_CHAR, "") : value;
    }

}
