/*
 * Builds forms and groups that share one SmartFieldFactory and one set of FieldSupplements, and
 * lays out a form's base fields as views in a ViewGroup. createForm and createFormGroup both go
 * through initForm, which gives each new form the supplements, the context and whatever presence
 * settings the inflater holds at that moment. Field creation and class registration go straight to
 * the wrapped factory, the same instance the created forms are constructed with.
 */
package ru.tinkoff.core.smartfields;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FormInflater implements ISmartFieldFactory {
    private final SmartFieldFactory factory;
    private final FieldSupplements supplements;


    /* --------------------------- */
    /* ------------ Presences -- */
    /* --------------------------- */

    private FieldsPresence fieldsPresenceExpanded;
    /**
     * Both presences stay null until set, and initForm skips a null presence, so the form's own
     * setting is left untouched.
     */
    private FieldsPresence fieldsPresenceCollapsed;

    /* --------------------------- */
    /* --------------- Statics -- */
    /* --------------------------- */

    public static void setupFormOnViewGroup(Form form, ViewGroup viewGroup) {
        // Existing children are removed first, so calling this again rebuilds the layout instead
        // of appending to it. Views are added in getBaseFields order, and each field with a
        // clickable view sends its clicks to the form.
        viewGroup.removeAllViews();

        List<SmartField<?>> baseFields = form.getBaseFields();
        for (SmartField<?> smartField : baseFields) {
            View shortView = smartField.createShortView(form.getContext(), viewGroup);

            View clickableView = smartField.getClickableView();
            if (clickableView != null) {
                clickableView.setOnClickListener(form);
            }

            viewGroup.addView(shortView);
        }
    }

    /* --------------------------- */
    /* ---------------- Ctors -- */
    /* --------------------------- */

    public FormInflater(FieldSupplements supplements) {
        this(new SmartFieldFactory(), supplements);
    }

    public FormInflater(SmartFieldFactory factory,
                        FieldSupplements supplements) {
        // Supplements are stored without a null check. Only the factory is required, and a null
        // one throws NullPointerException.
        this.supplements = supplements;

        if (factory == null) {
            throw new NullPointerException("Factory cannot be null");
        }

        this.factory = factory;
    }


    /* --------------------------- */
    /* --------------- Overrides -- */
    /* --------------------------- */

    protected Form createForm(final Context context) {
        return initForm(context, new Form(factory));
    }

    protected FormGroup createFormGroup(final Context context) {
        return initForm(context, new FormGroup(factory));
    }

    @Override
    public SmartField createSmartField(final String tag) {
        return factory.createSmartField(tag);
    }

    protected SmartFieldFactory getFactory() {
        return factory;
    }


    /* ---------------------------------------- */
    /* ------------------------ Getters, setters -- */
    /* ---------------------------------------- */

    public FieldSupplements getSupplements() {
        return supplements;
    }

    /**
     * Supplements and context are applied before the presences. Presences are read from the
     * inflater at call time, so a later setter call does not reach forms created earlier.
     */
    protected <F extends Form> F initForm(final Context context, F form) {
        form.applySupplements(supplements);
        form.setContext(context);
        if (fieldsPresenceExpanded != null) form.setFieldsPresenceExpanded(fieldsPresenceExpanded);
        if (fieldsPresenceCollapsed != null) form.setFieldsPresenceCollapsed(fieldsPresenceCollapsed);

        return form;
    }

    /* --------------------------- */
    /* ---------- Customization -- */
    /* --------------------------- */

    @Override
    public void registerSmartFieldClass(Class<? extends SmartField<?>> clazz) {
        factory.registerSmartFieldClass(clazz);
    }

    /**
     * Method can be called only before whole process of field inflation
     *
     * @param fieldsPresenceExpanded Data to be given to inflated forms
     */
    public void setFieldsPresenceExpanded(FieldsPresence fieldsPresenceExpanded) {
        this.fieldsPresenceExpanded = fieldsPresenceExpanded;
    }

    /**
     * Method can be called only before whole process of field inflation
     *
     * @param fieldsPresenceCollapsed Data to be given to inflated forms
     */
    public void setFieldsPresenceCollapsed(FieldsPresence fieldsPresenceCollapsed) {
        this.fieldsPresenceCollapsed = fieldsPresenceCollapsed;
    }
}
