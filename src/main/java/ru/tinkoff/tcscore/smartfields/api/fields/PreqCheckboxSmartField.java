/*
 * List field shown as a two-button choice. Its expanded view is a
 * DefaultBooleanSmartFieldFullViewDelegate built with a PreqCheckboxClickListener and a
 * PreqCheckboxInfo, both bound to this field. Items with ids "1" and "0" serve as the positive and
 * negative choices. The short view shows the selected item's title, or the field title when
 * nothing is picked, and switches to a selected colour once a value is set.
 */
package ru.tinkoff.tcscore.smartfields.api.fields;

import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.tinkoff.core.smartfields.BooleanSmartFieldFullViewDelegate;
import ru.tinkoff.core.smartfields.DefaultBooleanSmartFieldFullViewDelegate;
import ru.tinkoff.core.smartfields.SmartFieldFullViewDelegate;
import ru.tinkoff.core.smartfields.fields.SimpleListSmartField;
import ru.tinkoff.core.smartfields.lists.ListItem;
import me.gardavia.R;

public class PreqCheckboxSmartField extends SimpleListSmartField {
    @Override
    public CharSequence getExpandedTitle() {
        CharSequence txt = super.getExpandedTitle();
        // The expanded title is parsed as HTML, so any markup in it renders as styled text.
        return Html.fromHtml(txt.toString());
    }

    @Override
    protected SmartFieldFullViewDelegate createViewDelegate() {
        return new DefaultBooleanSmartFieldFullViewDelegate(this.getButtonClickListener(), this.getBooleanSmartFieldInfo());
    }

    private DefaultBooleanSmartFieldFullViewDelegate.BooleanSmartFieldInfo getBooleanSmartFieldInfo() {
        return new PreqCheckboxInfo(this);
    }

    private DefaultBooleanSmartFieldFullViewDelegate.OnButtonClickListener getButtonClickListener() {
        return new PreqCheckboxClickListener(this);
    }

    /**
     * A linear search that returns null when no item has the id "0".
     */
    final ListItem getNegativeItem() {
        for(ListItem item : getItems()) {
            if("0".equals(item.getId())) return item;
        }
        return null;
    }

    final ListItem getPositiveItem() {
        for(ListItem item : getItems()) {
            if("1".equals(item.getId())) return item;
        }
        return null;
    }

    @Override
    protected boolean shouldRecreateShortView(ListItem value) {
        // This returns false for every value, so changes of value do not ask for a new short view.
        return false;
    }

    @Override
    protected int getShortViewLayoutResource() {
        return R.layout.core_smart_field_short_empty;
    }

    @Override
    protected void onDisplayShortValue(boolean invalid) {
        // getView is dereferenced directly, so this needs the view to exist; a layout without
        // R.id.title is skipped.
        TextView shortTitle = (TextView)this.getView().findViewById(R.id.title);
        if (shortTitle != null) {
            ListItem selectedItem = this.getValue();
            CharSequence txt = selectedItem != null ? selectedItem.getTitle() : super.getTitle();
            shortTitle.setText(txt);
            this.updateTitleTextColor(invalid, shortTitle);
        }

    }

    @Override
    protected void onNewValue(ListItem value) {
        // After the base stores the value, the delegate's syncViewsState is called so the expanded
        // view follows the new value.
        super.onNewValue(value);
        ((BooleanSmartFieldFullViewDelegate)this.viewDelegate).syncViewsState();
    }

    @Override
    protected int getUsualTitleColor() {
        // Any selected item gives the short title the selected colour; this also needs the view to
        // exist.
        if (getValue() != null) {
            return ContextCompat.getColor(this.getView().getContext(), R.color.tisdk_checkbox_short_title_selected);
        } else {
            return super.getUsualTitleColor();
        }
    }
}
