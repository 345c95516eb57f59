/*
 * Expand screen for the account editor; after the base handling, expanding the "website" field
 * calls e(...) and c(...) on the form's "url" field with true when the value equals the "Other"
 * service name, and false for any other value.
 */
package me.gardavia.ui.activity.smarteditor.countries.common.account;

import me.gardavia.legacy.main.data.international.Login;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartFieldExpandActivity;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.n;

public class SmartFieldAccountExpandActivity extends SmartFieldExpandActivity {

    @Override
    public final void a(Form form, n<?> expandedSmartField) {
        super.a(form, expandedSmartField);
        String fieldID = expandedSmartField.a(0);
        if (fieldID.equals("website")) {
            n<?> neighbourUrlField = form.a(0, "url");
            // If the form has no "url" field, nothing is changed.
            if (neighbourUrlField != null) {
                // Compares the value with the name of WebServiceType.Other, not with its ordinal.
                if (expandedSmartField.p().equals(Login.WebService.WebServiceType.Other.getName())) {
                    neighbourUrlField.e(true);
                    neighbourUrlField.c(true);
                } else {
                    neighbourUrlField.e(false);
                    neighbourUrlField.c(false);
                }
            }
        }
    }
}
