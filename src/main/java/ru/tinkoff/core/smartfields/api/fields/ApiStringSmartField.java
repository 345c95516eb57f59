/*
 * String field that, after the default handling, hands each picked child suggestion to the
 * popular-names helper to sync gender across its inner fields. On stop it resets that gender by
 * passing null.
 */
package ru.tinkoff.core.smartfields.api.fields;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.api.suggest.PopularNamesSuggestHelper;
import ru.tinkoff.core.smartfields.fields.StringSmartField;

public class ApiStringSmartField extends StringSmartField
{
    @Override
    public void onChildFieldSuggestPicked(SmartField<?> field, Object suggest)
    {
        super.onChildFieldSuggestPicked(field, suggest);
        PopularNamesSuggestHelper.syncSuggestedGenders(suggest, getInnerFields());
    }

    @Override
    public void onStop()
    {
        super.onStop();
        PopularNamesSuggestHelper.updateGender(null, getInnerFields());
    }
}
