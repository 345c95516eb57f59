/*
 * Builds a Form from an existing collection of fields and fills the given panel with one short
 * view per field, in the collection's iteration order. The panel is emptied first. The form comes
 * from the inherited createForm(context) and gets the click listener before any field is added.
 */
package ru.tinkoff.core.smartfields;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public class SimpleFormInflater extends FormInflater {

    public SimpleFormInflater(final SmartFieldFactory smartFieldFactory, final FieldSupplements fieldSupplements) {
        super(smartFieldFactory, fieldSupplements);
    }

    public SimpleFormInflater(final FieldSupplements fieldSupplements) {
        super(fieldSupplements);
    }

    public Form createForm(final Context context, final Collection<SmartField> fields, final Form.SmartFieldClickListener clickListener,
            final ViewGroup panel) {
        panel.removeAllViewsInLayout();

        final Form form = createForm(context);
        form.setClickListener(clickListener);
        for (SmartField field : fields) {
            form.addField(field);

            final View fieldView = field.createShortView(context, panel);
            panel.addView(fieldView);
            // Views forward clicks to the form only when a listener was given. Passing the form to
            // setOnClickListener requires Form to be a View.OnClickListener.
            if (clickListener != null) {
                fieldView.setOnClickListener(form);
            }
        }
        return form;
    }


}
