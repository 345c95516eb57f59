/*
 * Keeps name suggestions consistent in gender. When a picked suggest is a NameSuggest, its gender
 * is pushed to every listed field whose provider is a PopularNamesSuggestProvider, so their later
 * queries send that gender.
 */
package ru.tinkoff.core.smartfields.api.suggest;

import java.util.List;

import ru.tinkoff.core.smartfields.SmartField;

public class PopularNamesSuggestHelper {

    public static void syncSuggestedGenders(Object suggest, List<SmartField<?>> fields) {
        if (suggest != null && fields != null && suggest instanceof PopularNamesSuggestProvider.NameSuggest) {
            String gender = ((PopularNamesSuggestProvider.NameSuggest) suggest).getGender();
            updateGender(gender, fields);
        }
    }

    public static void updateGender(String gender, List<SmartField<?>> fields) {
        // A null gender changes nothing, so those fields keep their previous preference.
        if (gender != null && fields != null) {
            for (SmartField<?> field : fields) {
                if (field.getSuggestProvider() != null
                        && field.getSuggestProvider() instanceof PopularNamesSuggestProvider) {
                    ((PopularNamesSuggestProvider) field.getSuggestProvider()).setDesiredGender(gender);
                }
            }
        }
    }
}
