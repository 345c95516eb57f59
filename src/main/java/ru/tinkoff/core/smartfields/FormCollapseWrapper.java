/*
 * Wraps a full form in a smaller form that holds only the parent's fields whose parameter keys are
 * listed as always visible, and switches between the two. setCollapsed releases every field view,
 * then reparents the base form and its collapsed fields under the wrapper, or back to where they
 * were. getForm then returns whichever form matches the current state. The same field objects are
 * shared by both forms rather than copied.
 */
package ru.tinkoff.core.smartfields;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashSet;

public class FormCollapseWrapper extends Form {
    private final Form baseForm;
    private final HashSet<String> alwaysVisibleFields;

    private boolean collapsed;

    /**
     * A null key list gives an empty set, so the wrapper starts with no fields. The context,
     * supplements and click listener are copied from the parent before any fields are added.
     */
    public FormCollapseWrapper(Form parent, String... alwaysVisibleKeys) {
        super(parent.getSmartFieldFactory());
        baseForm = parent;
        alwaysVisibleFields = new HashSet<>();
        if (alwaysVisibleKeys != null) {
            alwaysVisibleFields.addAll(Arrays.asList(alwaysVisibleKeys));
        }

        setContext(parent.getContext());
        applySupplements(parent.getFieldSupplements());
        setClickListener(parent.getClickListener());

        for (SmartField field : parent.getBaseFields()) {
            if (alwaysVisibleFields.contains(field.getParameterKey())) {
                addField(field);
            }
        }
    }

    public Form getForm() {
        // When collapsed, returns the wrapper with its subset of fields; otherwise returns the
        // original form.
        return collapsed ? this : baseForm;
    }

    @Override
    public void releaseViews() {
        for (SmartField field : baseForm.getBaseFields()) {
            field.releaseView();
        }
    }

    public void setCollapsed(boolean collapsed) {
        // Repeating the current state returns early, so views are not released and parents are not
        // reset.
        if (this.collapsed == collapsed) {
            return;
        }

        this.collapsed = collapsed;
        releaseViews();
        baseForm.setParent(collapsed ? this : null);

        // Collapsing makes the wrapper each field's parent; expanding restores the base form as
        // parent.
        for (SmartField field : baseForm.collapsedFieldsIterable()) {
            field.setParent(collapsed ? this : baseForm);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Extra state is written after the superclass state, and the Parcel constructor below must
        // read it back in the same order: base form, key set, then the collapsed flag as 1 or 0.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(baseForm, 0);
        dest.writeSerializable(alwaysVisibleFields);
        dest.writeInt(collapsed ? 1 : 0);
    }

    protected FormCollapseWrapper(Parcel in) {
        super(in);
        baseForm = in.readParcelable(Form.class.getClassLoader());
        //noinspection unchecked
        alwaysVisibleFields = (HashSet<String>) in.readSerializable();
        collapsed = in.readInt() == 1;
    }

    public static final Parcelable.Creator<Form> CREATOR = new Parcelable.Creator<Form>() {
        @Override
        public FormCollapseWrapper createFromParcel(Parcel source) {
            return new FormCollapseWrapper(source);
        }

        @Override
        public FormCollapseWrapper[] newArray(int size) {
            return new FormCollapseWrapper[size];
        }
    };
}
