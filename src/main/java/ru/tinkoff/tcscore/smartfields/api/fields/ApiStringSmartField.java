/*
 * String field that runs the usual handling of a suggestion picked in an inner field and then
 * passes the picked value and the inner fields to GenderSuggestUtils.applyGenderToProviders. On
 * stop it passes null after the base stop logic.
 */
package ru.tinkoff.tcscore.smartfields.api.fields;

import app.garvavio.provider.GenderSuggestUtils;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.StringSmartField;

public class ApiStringSmartField extends StringSmartField {
    @Override
    public void onChildFieldSuggestPicked(SmartField<?> field, Object value) {
        super.onChildFieldSuggestPicked(field, value);
        GenderSuggestUtils.applyGenderToProviders(value, getInnerFields());
    }

    @Override
    public void onStop() {
        super.onStop();
        GenderSuggestUtils.applyGenderToProviders(null, getInnerFields());
    }
}
