/*
 * Records a layout token for each field, keyed by the field's UUID, and then adds the field or row
 * of fields to a form. InsuranceFormInflater later looks these tokens up by UUID when it places
 * field views, so the tokens must be recorded before the form is attached.
 */
package ru.tinkoff.tisdk.common.ui.smartfield;

import java.util.List;
import java.util.Map;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken;

public class GarvaVioUtils {

    public static void addRowToForm(final Form form, final Map<String, LayoutToken> tokenMap, final List<SmartField<?>> row, final boolean forceNewLine) {
        injectLayoutParams(forceNewLine, row, tokenMap);
        // The raw List cast lets the wildcard-typed row be passed to addAllFields.
        form.addAllFields((List) row);
    }

    private static void injectLayoutParams(boolean firstInForm, List<SmartField<?>> row, Map<String, LayoutToken> tokenMap) {
        // Only index 0 starts a new line, and firstInForm reaches only the first field because it
        // is reset after the first pass. With true and three fields the tokens are (new line,
        // first), (same line, not first), (same line, not first). A field whose UUID is already in
        // the map gets its token replaced.
        for (int i = 0; i < row.size(); i++) {
            final SmartField<?> smartField = row.get(i);
            LayoutToken layoutToken = new LayoutToken();
            layoutToken.onNewLine = i == 0;
            layoutToken.firstInForm = firstInForm;
            tokenMap.put(smartField.getUuid(), layoutToken);
            firstInForm = false;
        }
    }

    public static void addRowToForm(final Form form, final Map<String, LayoutToken> tokenMap, final SmartField field, final boolean layoutBreak) {
        injectLayoutParams(layoutBreak, field, tokenMap);
        form.addField(field);
    }

    private static void injectLayoutParams(boolean firstInForm, SmartField<?> field, Map<String, LayoutToken> tokenMap) {
        LayoutToken layoutToken = new LayoutToken();
        // A lone field always starts its own line, and the flag passed in only sets firstInForm.
        layoutToken.onNewLine = true;
        layoutToken.firstInForm = firstInForm;
        tokenMap.put(field.getUuid(), layoutToken);
    }

}
