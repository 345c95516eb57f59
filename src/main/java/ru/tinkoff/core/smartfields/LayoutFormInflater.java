/*
 * Turns the SmartFieldView placeholders in a root layout into a Form. Each placeholder's
 * attributes set up a new field from the factory, and the field joins the form. The field's short
 * view then takes the placeholder's slot at the same child index. The form itself listens for
 * clicks on the fields' clickable views, and Builder supplies a default factory when none is set.
 */
package ru.tinkoff.core.smartfields;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import ru.tinkoff.core.smartfields.validators.RegexSmartValidator;
import ru.tinkoff.core.smartfields.view.SmartFieldView;

/**
 * Builds a form from a layout: each {@link SmartFieldView} child of the root layout describes a
 * field (by its XML attributes) and is replaced in place by that field's short view.
 */
public class LayoutFormInflater extends FormInflater {

    public LayoutFormInflater(SmartFieldFactory factory, FieldSupplements supplements) {
        super(factory, supplements);
    }

    public LayoutFormInflater(FieldSupplements supplements) {
        super(supplements);
    }

    /**
     * Clicks on the fields' short views go to the form and from it to the click listener.
     */
    public Form inflateForm(Context context, ViewGroup rootLayout, Form.SmartFieldClickListener clickListener) {
        final Form form = createForm(context);
        form.setClickListener(clickListener);
        // The child count is read on each pass. Each placeholder is swapped one for one, so the
        // count stays the same and i always points at the next child not yet visited.
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            final View child = rootLayout.getChildAt(i);
            if (!(child instanceof SmartFieldView)) continue;
            final SmartFieldView description = (SmartFieldView) child;
            final SmartField<?> field = createField(description);
            form.addField(field);

            final View shortView = field.createShortView(context, rootLayout);
            // The placeholder's XML layout params carry over only when it asks for it; otherwise
            // the short view keeps the params it was inflated with.
            if (description.isUseLayoutParams()) {
                shortView.setLayoutParams(description.getLayoutParams());
            }
            // Removing before adding at the same index keeps the layout order. For example, a
            // placeholder at index 2 of five children leaves the short view at index 2 with still
            // five children.
            rootLayout.removeViewAt(i);
            rootLayout.addView(shortView, i);
            // A field without a clickable view is not wired to the form.
            final View clickable = field.getClickableView();
            if (clickable != null) {
                clickable.setOnClickListener(form);
            }
        }
        return form;
    }

    private SmartField<?> createField(SmartFieldView description) {
        // A field type, when given, wins over the class name string.
        final SmartField<?> field = description.getFieldType() != null ?
                getFactory().createSmartFieldByType(description.getFieldType()) :
                getFactory().createSmartField(description.getFieldClassString());
        field.setParameterKey(description.getFieldParameterKey());
        field.setTitle(description.getTitle());
        // Optional attributes are copied only when set, so a null keeps what the new field or its
        // info already holds. Title, description and the flags are always overwritten.
        if (description.getExpandedTitle() != null) {
            field.setExpandedTitle(description.getExpandedTitle());
        }
        field.setDescription(description.getDescription());
        field.setEditable(description.isFieldEditable());
        field.setShortValueMultiline(description.isShortValueMultiline());
        field.getInfo().setRequiredField(description.isFieldRequired());
        field.getInfo().setInputType(description.getInputType());
        if (description.getFormatterName() != null) {
            field.getInfo().setFormatterName(description.getFormatterName());
        }
        if (description.getFormatterMask() != null) {
            // A valid mask here later makes the field build its own formatter on attachment
            // instead of using the shared named one.
            field.getInfo().getMaskDescriptor().setRawMask(description.getFormatterMask());
        }
        if (description.getFormatterMaskTerminated() != null) {
            field.getInfo().getMaskDescriptor().setTerminated(description.getFormatterMaskTerminated());
        }
        if (description.getSuggestProviderName() != null) {
            field.getInfo().setSuggestsProviderName(description.getSuggestProviderName());
        }
        field.getInfo().setExpandedActivityTitleProviderName(description.getExpandedActivityTitleProviderName());
        // A missing or empty regex adds no validator.
        if (!TextUtils.isEmpty(description.getValidationRegex())) {
            field.addValidator(new RegexSmartValidator(description.getValidationRegex()));
        }
        return field;
    }

    /**
     * A factory left unset is the default one.
     */
    public static class Builder {
        private SmartFieldFactory smartFieldFactory;
        private FieldSupplements supplements;

        public Builder setSmartFieldFactory(SmartFieldFactory smartFieldFactory) {
            this.smartFieldFactory = smartFieldFactory;
            return this;
        }

        public Builder setSupplements(FieldSupplements supplements) {
            this.supplements = supplements;
            return this;
        }

        public LayoutFormInflater build() {
            // Supplements are passed on as set, null included.
            return new LayoutFormInflater(smartFieldFactory != null ? smartFieldFactory : new SmartFieldFactory(), supplements);
        }
    }
}
