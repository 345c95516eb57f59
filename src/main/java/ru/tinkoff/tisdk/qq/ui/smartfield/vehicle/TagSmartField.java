/*
 * A string smart field whose edit text shows entered values as tags through a TagFormatter. The
 * formatter is styled and attached to the edit field when the full view is built. Its tag list is
 * written to a Parcel after the parent's state and read back in the same order. Tags are also
 * copied from another instance of this class during a merge. Filtering that the base class would
 * start on its own is suppressed, and filtering runs only when an update completes, on the current
 * edit text.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield.vehicle;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import java.util.List;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField;
import me.gardavia.R;
import ru.tinkoff.tisdk.qq.ui.carreference.TagFormatter;

public class TagSmartField extends PreqStringSmartField implements TagFormatter.Listener {

    /**
     * Holds the tag list and lives as long as the field, so tags set by fillByParcel or mergeWith
     * before the view exists are kept in it.
     */
    private final TagFormatter tagFormatter = new TagFormatter();

    public TagSmartField() {
    }

    /**
     * Reaches the base filtering directly, because this class's own performFiltering override does
     * nothing.
     */
    private void filter(String term) {
        super.performFiltering(term);
    }

    @Override
    public View createFullView(Context context, ViewParent parent) {
        final ViewGroup fullview = (ViewGroup) super.createFullView(context, parent);

        // When the base view has no edit field, styling and installation are skipped and the
        // formatter stays unattached.
        if (getEditField() != null) {
            tagFormatter.setTagsBackground(fullview.getResources().getDrawable(R.drawable.shape_tag_bg));
            tagFormatter.setTagsTextColor(ContextCompat.getColorStateList(context, R.color.selector_tag_text));
            tagFormatter.setTagsPaddingLeft(fullview.getResources().getDimensionPixelSize(R.dimen.tisdk_vehicle_tag_padding_side));
            tagFormatter.setTagsPaddingRight(fullview.getResources().getDimensionPixelSize(R.dimen.tisdk_vehicle_tag_padding_side));
            tagFormatter.setTagsPaddingTop(fullview.getResources().getDimensionPixelSize(R.dimen.tisdk_vehicle_tag_padding_top));
            tagFormatter.setTagsPaddingBottom(fullview.getResources().getDimensionPixelSize(R.dimen.tisdk_vehicle_tag_padding_bot));
            tagFormatter.setListener(this);
            tagFormatter.setTagsClickable(true);
            tagFormatter.installOn(getEditField());
        }

        return fullview;
    }

    @Override
    public void fillByParcel(Parcel parcel) {
        super.fillByParcel(parcel);
        // The list must be read after the parent's data, matching the order in which writeToParcel
        // writes it.
        setTags((List<String>) parcel.readArrayList(getClass().getClassLoader()));
    }

    List<String> getTags() {
        return tagFormatter.getTags();
    }

    @Override
    public boolean mergeWith(SmartField<String> from) {
        if (from instanceof TagSmartField) {
            TagSmartField simpleFrom = (TagSmartField) from;
            // Tags are copied only when the source field delivers its value; the base merge still
            // runs either way and its result is returned.
            if (simpleFrom.isDeliverValue()) {
                setTags(simpleFrom.getTags());
            }
        }
        return super.mergeWith(from);
    }

    @Override
    public void onHideExpanded() {
        super.onHideExpanded();
        // The tags are rebuilt each time the expanded view closes, after the base class has
        // handled hiding.
        tagFormatter.rebuildTags();
    }

    @Override
    protected void performFiltering(String term) {
    }

    @Override
    public void onUpdateCompleted() {

        if (getEditField() != null) {
            String enteredText = getEditField().getText().toString();

            // Reports the raw edit text as the edited value before filtering on that same text.
            notifyValueTextEdited(enteredText);
            filter(enteredText);
        }
    }

    @Override
    public void onTagSelected(int i) {
    }

    @Override
    public void onTagsRemoved(List<String> removedTags) {
    }

    void setTags(List<String> tags) {
        tagFormatter.setTags(tags);
    }

    @Override
    public void writeToParcel(Parcel parcel) {
        super.writeToParcel(parcel);
        parcel.writeList(getTags());
    }
}
