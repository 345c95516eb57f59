/*
 * Opens expanded field editing for the passport form, using a field API whose input is a
 * PassportFieldInput. createFieldHandler delegates to createFieldApi, so each call to either
 * method builds a new provider.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.passport.domestic;

import me.gardavia.ui.activity.smarteditor.baselogic.SmartFieldsProviderImpl;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartFieldExpandActivity;

import ru.tinkoff.core.smartfields.SmartFieldHandler;
import ru.tinkoff.core.smartfields.api.SmartFieldApi;
import ru.tinkoff.core.smartfields.input.SmartFieldInput;

public class SmartFieldPassportExpandActivity extends SmartFieldExpandActivity {
    @Override
    public final SmartFieldHandler createFieldHandler() {
        return createFieldApi();
    }

    @Override
    public final SmartFieldApi createFieldApi() {
        // Provider that supplies the passport-specific input
        return new SmartFieldsProviderImpl(this) {
            @Override
            public final SmartFieldInput createInput() {
                // Here this is the anonymous provider, not the activity.
                return new PassportFieldInput(this);
            }
        };
    }
}
