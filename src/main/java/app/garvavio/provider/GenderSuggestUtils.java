/*
 * Spreads a chosen name suggestion's gender to other name fields by setting it on each field whose
 * suggest provider is a PopularNameSuggestProvider, so later name queries send it.
 */
package app.garvavio.provider;

import java.util.List;

import ru.tinkoff.core.smartfields.SmartField;

public class GenderSuggestUtils {

    public static void applyGenderFrom(Object value, List<SmartField<?>> fieldList) {
        if (value != null && fieldList != null) {
            // Other suggestion types carry no gender and leave the providers unchanged.
            if (value instanceof PopularNameSuggestProvider.GenderedNameSuggest) {
                applyGenderToProviders(((PopularNameSuggestProvider.GenderedNameSuggest)value).getGender(), fieldList);
            }
        }
    }

    public static void applyGenderToProviders(String gender, List<SmartField<?>> fieldList) {
        // A null gender is ignored and the earlier one stays; the list must not contain null
        // fields.
        if (gender != null && fieldList != null) {
            for (SmartField<?> field : fieldList) {
                if (field.getSuggestProvider() != null) {
                    if (field.getSuggestProvider() instanceof PopularNameSuggestProvider) {
                        ((PopularNameSuggestProvider)field.getSuggestProvider()).setDesiredGender(gender);
                    }
                }
            }
        }
    }

}
