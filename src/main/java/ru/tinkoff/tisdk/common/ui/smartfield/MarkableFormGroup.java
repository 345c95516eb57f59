/*
 * A form group that remembers the parameter keys of fields marked unsure and colours their short
 * titles with the unsure colour. Marks are added through markFieldUnsure by FillAndMarkAction.
 * They are dropped one by one by clearUnsureFields, all at once when the group expands, or
 * replaced from another group on merge. The keys survive parcelling after the parent state.
 */
package ru.tinkoff.tisdk.common.ui.smartfield;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.FormGroup;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFactory;
import me.gardavia.R;

public class MarkableFormGroup extends FormGroup {

    /**
     * Holds parameter keys in insertion order; markFieldUnsure keeps each key at most once.
     */
    private List<String> unsureFieldsKeys = new LinkedList<>();

    public static final Parcelable.Creator<MarkableFormGroup> CREATOR = new Parcelable.Creator<MarkableFormGroup>() {
        @Override
        public MarkableFormGroup createFromParcel(Parcel source) {
            return new MarkableFormGroup(source);
        }

        @Override
        public MarkableFormGroup[] newArray(int size) {
            return new MarkableFormGroup[size];
        }
    };

    public MarkableFormGroup(SmartFieldFactory factory) {
        super(factory);
    }

    public void clearUnsureFields(Form form) {
        // The iterator's remove is used so entries can be dropped during the walk; keys whose
        // field is not found in the given form stay marked.
        Iterator<String> iter = unsureFieldsKeys.iterator();
        while (iter.hasNext()) {
            final SmartField field = form.findFieldById(0, iter.next());
            if (field != null) {
                iter.remove();
                // The short view is redrawn after the key is gone, so the next title update no
                // longer takes the unsure branch.
                field.updateShortView(true);
            }
        }
    }

    public void markFieldUnsure(String key) {
        if (!unsureFieldsKeys.contains(key)) {
            unsureFieldsKeys.add(key);
        }
    }

    @Override
    public void onShortTitleViewUpdate(SmartField<?> smartField, TextView shortTitleView) {
        super.onShortTitleViewUpdate(smartField, shortTitleView);
        if (unsureFieldsKeys.contains(smartField.getParameterKey())) {
            // The focus request goes to the view's grandparent, so both the parent and the
            // grandparent must exist.
            if (smartField.getView().getParent() != null && smartField.getView().getParent().getParent() != null) {
                smartField.getView().getParent().getParent().requestChildFocus(smartField.getView(), smartField.getView());
            }
            shortTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.tisdk_short_title_unsure));
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        if (expanded) {
            // Expanding the group discards every mark; collapsing keeps them.
            unsureFieldsKeys.clear();
        }
    }

    @Override
    public void updateFormWith(Form form, Form.OnFieldsMergedListener changeListener) {
        if (form instanceof MarkableFormGroup) {
            // The incoming group's marks replace the current ones; any other form type leaves the
            // current marks untouched.
            unsureFieldsKeys.clear();
            unsureFieldsKeys.addAll(((MarkableFormGroup) form).unsureFieldsKeys);
        }
        super.updateFormWith(form, changeListener);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(unsureFieldsKeys);
    }

    public MarkableFormGroup(Parcel in) {
        super(in);
        // The field initializer has already run when this line executes, so the list read here
        // fills the LinkedList. Its order must match writeToParcel, with the parent state first
        // and then the keys.
        in.readStringList(unsureFieldsKeys);
    }

}
