/*
 * Full-name field whose inner fields at indexes 0, 1 and 2 take suggestions from the popular
 * last-, first- and middle-name providers. Each suggestion picked in a child is handed to a helper
 * that syncs gender across the inner fields. Stopping the field resets that gender by passing
 * null.
 */
package ru.tinkoff.core.smartfields.api.fields;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.api.suggest.PopularNamesSuggestHelper;
import ru.tinkoff.core.smartfields.fields.FullNameSmartField;

public class ApiFullNameSmartField extends FullNameSmartField
{
    public ApiFullNameSmartField()
    {
        getField(0).getInfo().setSuggestsProviderName("popularLastNames");
        getField(1).getInfo().setSuggestsProviderName("popularFirstNames");
        getField(2).getInfo().setSuggestsProviderName("popularMiddleNames");
    }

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
