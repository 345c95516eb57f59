/*
 * Composes several forms into one: a group keeps an ordered list of inner forms, plain forms or
 * nested groups, and answers field queries by walking that list and delegating to each child.
 * Field indexes, counts and next/previous navigation are computed over the visible inner forms
 * only, with each child's expanded field count serving as an offset into the group-wide index
 * space. A nested group is skipped while its visible flag is false, and any other inner form is
 * always included. Attachment, presence settings and merging still reach every inner form, and the
 * whole tree, with focus and visibility, round-trips through a Parcel.
 */
package ru.tinkoff.core.smartfields;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.tinkoff.core.smartfields.data.AscIntRange;
import ru.tinkoff.core.smartfields.data.IntRange;

public class FormGroup extends Form {
    /**
     * Children are kept in insertion order; addForm sets each child's parent to this group and
     * removeForm clears it. focusedFormIndex and updateFormWith use positions in this full list,
     * hidden groups included.
     */
    private final List<Form> innerForms = new ArrayList<>();
    /**
     * Read by the parent group's getVisibleInnerForms rather than by this group's own queries, so
     * a hidden group drops out of its parent's field lookups and counts.
     */
    private boolean visible = true;

    /**
     * Any negative value means no focused child, and getExpandedFieldsRange then falls back to the
     * base range.
     */
    private int focusedFormIndex = NO_FOCUS;
    private static final int NO_FOCUS = -1;


    /* --------------------------- */
    /* ------------------ Ctors -- */
    /* --------------------------- */

    public FormGroup(SmartFieldFactory factory) {
        super(factory);
    }


    /* --------------------------- */
    /* --------------- Override -- */
    /* --------------------------- */

    @Override
    protected void dispatchOnAttachToForm(Context context) {
        // Forwards attachment to every child, hidden ones included, without calling the base
        // implementation.
        for (Form form : innerForms) {
            form.dispatchOnAttachToForm(context);
        }
    }

    @Override
    void onFieldExpandabilityChanges(SmartField<?> field, int lastVisibleFieldsCount, boolean increasing) {
        // Only the first child that reports the field gets the change. The group then notifies at
        // its own level with the same count and direction, even when no child matched.
        for (Form innerForm : innerForms) {
            if (innerForm.containsField(field)) {
                //dispatch changes only to affected subform
                innerForm.onFieldExpandabilityChanges(field,
                        lastVisibleFieldsCount,
                        increasing);
                break;
            }
        }

        notifyOfFiledsCountChanged(lastVisibleFieldsCount, increasing);
    }

    @Override
    public Form findFormByUuid(String uuid) {
        // this is our uuid
        final Form welcome = super.findFormByUuid(uuid);
        if (welcome != null) return welcome;

        // look for uuid in inner forms
        for (Form innerForm : innerForms) {
            // Depth-first search: the first child whose subtree matches wins, so with duplicate
            // uuids the earlier child is returned. Hidden groups are searched too.
            final Form result = innerForm.findFormByUuid(uuid);
            if (result != null) return result;
        }

        return null;
    }


    @Override
    public List<SmartField<?>> getBaseFields() {
        List<SmartField<?>> fields = new ArrayList<>();

        // Concatenates the children's base fields in list order; a hidden nested group contributes
        // nothing.
        for (Form form : getVisibleInnerForms()) {
            fields.addAll(form.getBaseFields());
        }

        return fields;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public SmartField<?> getExpandedFieldAt(final int index) {
        // prevFields is the running total of fields up to and including the current child. With
        // visible children holding 2 and 3 fields, index 3 passes the first child (total 2), stops
        // at the second (total 5), and asks it for local index 3 - (5 - 3) = 1. An index past the
        // total gives null.
        int prevFields = 0;
        for (Form innerForm : getVisibleInnerForms()) {
            int lastFields = innerForm.getExpandedFieldsCount();
            prevFields += lastFields;

            if (prevFields > index) return innerForm.getExpandedFieldAt(index - (prevFields - lastFields));
        }

        return null;
    }

    @Override
    public IntRange getExpandedFieldsRange() {
        // The focused child is looked up in the full list, and its range is placed within the
        // group's expanded index space.
        if (this.focusedFormIndex < 0) {
            return super.getExpandedFieldsRange();
        } else {
            final Form form = innerForms.get(this.focusedFormIndex);
            // The group-wide start is the index of the focused child's first expanded field. If
            // earlier visible children hold 2 fields and the focused one holds 3, the range is
            // built from 2 and 5.
            final int lowerIndex = expandedIndexOf(form.getExpandedFieldAt(0));
            return new AscIntRange(lowerIndex, lowerIndex + form.getExpandedFieldsCount());
        }
    }

    @Override
    public int getExpandedFieldsCount() {
        int num = 0;
        for (Form innerForm : getVisibleInnerForms()) {
            num += innerForm.getExpandedFieldsCount();
        }
        return num;
    }


    @Override
    public boolean containsField(SmartField<?> field) {
        for (Form form : getVisibleInnerForms()) {
            if (form.containsField(field)) return true;
        }

        return false;
    }


    @Override
    public int expandedIndexOf(SmartField<?> field) {
        // index accumulates the field counts of the children before the one holding the field.
        // With children of 2 and 3 fields, the second field of the second child gives 2 + 1 = 3.
        int index = 0;
        for (Form form : getVisibleInnerForms()) {
            if (form.containsField(field)) {
                int subFormIndex = form.expandedIndexOf(field);

                // A -1 from the child is passed through as is and is not offset.
                return subFormIndex != -1 ?
                        index + subFormIndex :
                        -1;
            }

            index += form.getExpandedFieldsCount();
        }

        return -1;
    }

    @Override
    public SmartField<?> findFieldById(final int id, final String uuid) {
        // The base lookup runs first. Children are searched in order only when it finds nothing,
        // and hidden groups are skipped.
        SmartField<?> result = super.findFieldById(id, uuid);

        if (result == null) {
            for (Form form : getVisibleInnerForms()) {
                SmartField<?> nextField = form.findFieldById(id, uuid);
                if (nextField != null) {
                    result = nextField;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public SmartField<?> getNextTo(SmartField<?> field) {
        final List<Form> forms = getVisibleInnerForms();

        // Set once the containing child has no field after the given one. The next visible child's
        // first field is then returned as is, even if it is null, without looking further.
        boolean isNextForm = false;
        for (int i = 0; i < forms.size(); i++) {
            Form form = forms.get(i);

            if (isNextForm) {
                return form.getFirstSmartField(); //do not check containance
            }

            if (form.containsField(field)) {
                SmartField<?> nextField = form.getNextTo(field);
                if (nextField != null) {
                    return nextField;
                } else {
                    isNextForm = true;
                }
            }
        }

        return null;
    }

    @Override
    public SmartField<?> getPreviousTo(SmartField<?> field) {
        final List<Form> forms = getVisibleInnerForms();

        boolean isPrevForm = false;
        for (int i = forms.size() - 1; i >= 0; i--) {
            final Form form = forms.get(i);

            // Mirrors getNextTo from the end of the list: the preceding visible child's last field
            // is returned when the containing child has nothing before the given field.
            if (isPrevForm) {
                return form.getLastSmartField(); //do not check containance
            }

            if (form.containsField(field)) {
                SmartField<?> nextField = form.getPreviousTo(field);
                if (nextField != null) {
                    return nextField;
                } else {
                    isPrevForm = true;
                }
            }
        }

        return null;
    }

    @Override
    public SmartField<?> getFirstSmartField() {
        List<Form> visibleForms = getVisibleInnerForms();
        if (visibleForms.isEmpty()) return null;

        // Children whose first field is null are skipped, so the first field found in list order
        // is returned.
        for (int i = 0; i < visibleForms.size(); i++) {
            final SmartField<?> smartField = visibleForms.get(i).getFirstSmartField();
            if (smartField != null) return smartField;
        }

        return null;
    }


    @Override
    public SmartField<?> getLastSmartField() {
        List<Form> visibleForms = getVisibleInnerForms();
        if (visibleForms.isEmpty()) return null;

        for (int i = visibleForms.size() - 1; i >= 0; i--) {
            final SmartField<?> smartField = visibleForms.get(i).getLastSmartField();
            if (smartField != null) return smartField;
        }

        return null;
    }

    @Override
    public void updateFormWith(Form form) {
        updateFormWith(form, null);
    }


    @Override
    public void updateFormWith(Form form, OnFieldsMergedListener listener) {
        // Merging needs another group with the same number of children. A null or non-group form
        // throws IllegalArgumentException, and a different child count throws
        // IllegalStateException.
        if (form == null || !(form instanceof FormGroup)) {
            throw new IllegalArgumentException();
        }

        final FormGroup group = (FormGroup) form;

        if (innerForms.size() != group.innerForms.size()) {
            throw new IllegalStateException();
        }

        // Connector info is merged at group level first. Then children are merged pairwise by
        // position, and each pair gets the same listener.
        mergeInputConnectorsInfo(form);

        for (int i = 0; i < innerForms.size(); i++) {
            innerForms.get(i).updateFormWith(group.innerForms.get(i), listener);
        }
    }

    @Override
    public void setFieldsPresenceCollapsed(FieldsPresence presence) {
        // The same presence object goes to the group itself and to every child, hidden ones
        // included.
        super.setFieldsPresenceCollapsed(presence);

        for (Form inner : innerForms) {
            inner.setFieldsPresenceCollapsed(presence);
        }
    }

    @Override
    public void setFieldsPresenceExpanded(FieldsPresence presence) {
        super.setFieldsPresenceExpanded(presence);

        for (Form inner : innerForms) {
            inner.setFieldsPresenceExpanded(presence);
        }
    }


    /* --------------------------- */
    /* ----------- Inner forms -- */
    /* --------------------------- */

    public void addAllForms(Collection<Form> forms) {
        for (Form form : forms) {
            addForm(form);
        }
    }

    public void addForm(Form form) {
        // The parent link is set before the child joins the list. A form added twice appears
        // twice.
        form.setParent(this);
        innerForms.add(form);
    }

    public void removeForm(Form form) {
        // The parent is cleared only when the form was in the list, so removing an unknown form
        // does nothing.
        if (!innerForms.remove(form)) return;
        form.setParent(null);
    }

    public int getFocusedFormIndex() {
        return focusedFormIndex;
    }

    public void setFocusedFormIndex(int focusedFormIndex) {
        this.focusedFormIndex = focusedFormIndex;
    }

    public List<Form> getVisibleInnerForms() {
        // A new list is built on every call, so callers may change it without touching innerForms.
        final List<Form> visible = new ArrayList<>(innerForms.size());

        for (int i = 0; i < innerForms.size(); i++) {
            final Form inner = innerForms.get(i);

            // Any inner form that is not a group always counts as visible, while a nested group
            // counts only while its own visible flag is set.
            if (!(inner instanceof FormGroup) || ((FormGroup) inner).visible) {
                visible.add(inner);
            }
        }

        return visible;
    }


    /* ---------------------------------- */
    /* ------------------ Inner "Group" -- */
    /* ---------------------------------- */

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /* ---------------------------------- */
    /* ------------------------ Parcelable -- */
    /* ---------------------------------- */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the base state, then the focus index, the visible flag as one byte, the
        // child count and each child. The Parcel constructor reads them back in this same order.
        super.writeToParcel(dest, flags);

        dest.writeInt(focusedFormIndex);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeInt(innerForms.size());
        for (Form form : innerForms) {
            dest.writeParcelable(form, flags);
        }
    }

    public static final Parcelable.Creator<FormGroup> CREATOR = new Parcelable.Creator<FormGroup>() {
        @Override
        public FormGroup createFromParcel(Parcel source) {
            return new FormGroup(source);
        }

        @Override
        public FormGroup[] newArray(int size) {
            return new FormGroup[size];
        }
    };

    protected FormGroup(Parcel in) {
        super(in);

        // The visible flag comes back true only for the byte 1 that writeToParcel writes for true.
        this.focusedFormIndex = in.readInt();
        this.visible = in.readByte() == 1;

        int innerCount = in.readInt();
        for (int i = 0; i < innerCount; i++) {
            // Each child is restored through addForm, so its parent link points to this new group.
            addForm((Form) in.readParcelable(FormGroup.class.getClassLoader()));
        }
    }
}
