/*
 * Presents a yes/no choice as a list field backed by items whose ids are "1" and "0". The expanded
 * view is handled by a boolean delegate that reads its title, description and yes/no state from
 * this field and reports button presses back; each press selects the matching item and scrolls the
 * manager down. The short view keeps one fixed empty layout and rewrites its title with the
 * selected item's title, switching to a selected colour once a choice exists.
 */
package ru.tinkoff.core.smartfields.api.fields;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.tinkoff.core.smartfields.BooleanSmartFieldFullViewDelegate;
import ru.tinkoff.core.smartfields.DefaultBooleanSmartFieldFullViewDelegate;
import ru.tinkoff.core.smartfields.SmartFieldFullViewDelegate;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.fields.SimpleListSmartField;
import ru.tinkoff.core.smartfields.lists.ListItem;

public class PreqCheckboxSmartField extends SimpleListSmartField {

    /**
     * Item ids that mark the negative and positive choices in the item list.
     */
    public static final String STRING_FALSE = "0";
    public static final String STRING_TRUE = "1";

    @Override
    protected SmartFieldFullViewDelegate createViewDelegate() {
        return new DefaultBooleanSmartFieldFullViewDelegate(getButtonClickListener(),
                getBooleanSmartFieldInfo());
    }

    @Override
    protected boolean shouldRecreateShortView(final ListItem value) {
        return false;
    }

    @Override
    protected int getShortViewLayoutResource() {
        return R.layout.core_smart_field_short_empty;
    }

    @Override
    public CharSequence getExpandedTitle() {
        // The expanded title is parsed as HTML, so markup in the configured title is rendered as
        // formatting.
        return Html.fromHtml(super.getExpandedTitle().toString());
    }

    @Override
    protected void onDisplayShortValue(boolean valueCorrect) {
        final TextView tvTitle = (TextView) getView().findViewById(R.id.title);
        if (tvTitle != null) {
            final ListItem value = getValue();
            // Falls back to the field title when nothing is selected.
            tvTitle.setText(value != null ? value.getTitle() : super.getTitle());
            updateTitleTextColor(valueCorrect, tvTitle);
        }
    }

    @Override
    protected int getUsualTitleColor() {
        // Any selection, yes or no, uses the selected colour.
        if (getValue() != null) {
            return ContextCompat.getColor(getView().getContext(), R.color.core_preq_checkbox_short_title_selected);
        } else {
            return super.getUsualTitleColor();
        }
    }

    @Override
    protected void onNewValue(ListItem value) {
        // After the base class stores the value, the delegate refreshes its buttons, so a value
        // set from outside also shows in the expanded view.
        super.onNewValue(value);
        ((BooleanSmartFieldFullViewDelegate) viewDelegate).syncViewsState();
    }

    private DefaultBooleanSmartFieldFullViewDelegate.OnButtonClickListener getButtonClickListener() {
        return new DefaultBooleanSmartFieldFullViewDelegate.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClicked() {
                // Clicks are ignored while expanded interaction is disabled; if no item has the
                // positive id, null is passed as the new value.
                if (isExpandedInteractionEnabled()) {
                    updateValue(getPositiveItem(), false);
                    getManager().scrollDownwards();
                }
            }

            @Override
            public void onNegativeButtonClicked() {
                if (isExpandedInteractionEnabled()) {
                    updateValue(getNegativeItem(), false);
                    getManager().scrollDownwards();
                }
            }
        };
    }

    @Nullable
    private ListItem getPositiveItem() {
        // Returns the first item whose id is "1", or null when the list has none.
        for (ListItem item : getItems()) {
            if (STRING_TRUE.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    private ListItem getNegativeItem() {
        for (ListItem item : getItems()) {
            if (STRING_FALSE.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    private DefaultBooleanSmartFieldFullViewDelegate.BooleanSmartFieldInfo getBooleanSmartFieldInfo() {
        return new DefaultBooleanSmartFieldFullViewDelegate.BooleanSmartFieldInfo() {
            @Override
            public CharSequence getFieldTitle() {
                return getExpandedTitle();
            }

            @Override
            public CharSequence getFieldDescription() {
                return getDescription();
            }

            @Override
            public Boolean getFieldValue() {
                final ListItem value = getValue();
                // Null means no choice yet; otherwise the result is true only for the positive id,
                // so any other id reads as false.
                if (value == null) {
                    return null;
                }
                return STRING_TRUE.equals(value.getId());
            }
        };
    }
}
