/*
 * Full-name field whose three inner fields take suggestions from providers named popularLastNames,
 * popularFirstNames and popularMiddleNames. When a suggestion is picked in a child field,
 * GenderSuggestUtils receives the picked value and the inner fields. On stop it is called with
 * null.
 */
package ru.tinkoff.tcscore.smartfields.api.fields;

import app.garvavio.provider.GenderSuggestUtils;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.FullNameSmartField;

public class ApiFullNameSmartField extends FullNameSmartField {
    public ApiFullNameSmartField() {
        getField(0).getInfo().setSuggestsProviderName("popularLastNames");
        getField(1).getInfo().setSuggestsProviderName("popularFirstNames");
        getField(2).getInfo().setSuggestsProviderName("popularMiddleNames");
    }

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
