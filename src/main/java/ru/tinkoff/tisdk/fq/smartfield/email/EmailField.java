/*
 * Caps the length of an e-mail text box: after the parent builds the view, a 144-character length
 * filter is added on top of whatever input filters the edit box already has.
 */
package ru.tinkoff.tisdk.fq.smartfield.email;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField;

public class EmailField extends PreqStringSmartField {

    private static final int EMAIL_MAX_LENGTH = 144;

    @Override
    public View createFullView(Context context, ViewParent parentView) {
        View view = super.createFullView(context, parentView);
        final EditText editField = getEditField();
        // When there is no edit field, the view is returned with no length limit.
        if (editField != null) { //ограничение на максимально возможную длину email
            InputFilter[] filters = editField.getFilters();
            int sourceCount = filters.length;
            // The old filters are copied and the length filter goes last. For example, two
            // existing filters give a three-slot array with the limit at index 2, so earlier
            // filters keep working.
            InputFilter[] newFilters = new InputFilter[sourceCount + 1];
            System.arraycopy(filters, 0, newFilters, 0, sourceCount);
            newFilters[sourceCount] = new InputFilter.LengthFilter(EMAIL_MAX_LENGTH);
            editField.setFilters(newFilters);
        }
        return view;
    }

}
