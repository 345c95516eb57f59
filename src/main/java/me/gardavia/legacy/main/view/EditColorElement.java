/*
 * Provides a row that shows a chosen colour's name next to a swatch and opens a list dialog of
 * colour items when tapped. Subclasses supply the entries with setItems and a dialog title with
 * setPickerTitle, then drive the selection by index. The index is kept even when it is out of
 * range, and such an index clears the row. Picking an entry or cancelling the dialog tells the
 * next-button binder the edit is done.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.binding.ClickBinder;
import me.gardavia.legacy.main.ui.binding.NextButtonBinder;
import me.gardavia.legacy.main.ui.controls.BorderedColorView;
import me.gardavia.legacy.main.util.view.TextSetter;

public class EditColorElement extends LinearLayout implements TextSetter.NextButtonAware {

    @InjectView(R.id.value)
    TextView mValueView;

    @InjectView(R.id.color)
    BorderedColorView mColorView;

    private NextButtonBinder nextButtonBinder;
    private ColorAdapter adapter;
    private String pickerTitle;
    private ColorItem selectedItem;
    /**
     * -1 means nothing selected; subclasses read this value back through getSelectedIndex.
     */
    private int selectedIndex = -1;

    public EditColorElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        inflate(context, R.layout.edit_color_element, this);
        ButterKnife.inject(this);
        // Created here so subclass constructors, which run after this one, can call setItems.
        adapter = new ColorAdapter(context);
        nextButtonBinder = new NextButtonBinder(this, clickListener);
        new ClickBinder(this, clickListener);
    }

    public void setItems(List<ColorItem> items) {
        // Replaces all entries; the current selectedIndex is not reapplied, so the row keeps
        // showing whatever was set before.
        adapter.clear();
        adapter.addAll(items);
    }

    public void setSelectedIndex(int index) {
        // Stored before the range check, e.g. setSelectedIndex(5) with three items keeps 5 while
        // the text is cleared and the swatch hidden.
        selectedIndex = index;
        if (0 <= index && index < adapter.getCount()) {
            setSelectedItem(adapter.getItem(index));
        } else {
            mValueView.setText(null);
            mColorView.setVisibility(GONE);
        }
    }

    public void setSelectedItem(ColorItem item) {
        // Updates the row only; selectedIndex is left unchanged, so calling this directly does not
        // affect getSelectedIndex.
        selectedItem = item;
        mValueView.setText(item.name);
        mColorView.setColor(item.color);
        mColorView.setVisibility(VISIBLE);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void setOnButtonNextClickListener(TextSetter.NextButtonListener listener) {
        nextButtonBinder.setOnButtonNextClickListener(listener);
    }


    public void setPickerTitle(String pickerTitle) {
        this.pickerTitle = pickerTitle;
    }

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            TextSetter.hideKeyboard(getContext(), EditColorElement.this);
            // Uses the same adapter that setItems filled, so dialog position i goes straight to
            // setSelectedIndex as list index i.
            new MaterialDialog.Builder(getContext())
                    .a(adapter, new MaterialDialog.e_2() {
                        @Override
                        public void a(MaterialDialog materialDialog, int i) {
                            materialDialog.dismiss();
                            setSelectedIndex(i);
                            nextButtonBinder.onEditFinished();
                        }
                    })
                    .a(pickerTitle)
                    .a(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            nextButtonBinder.onEditFinished();
                        }
                    })
                    .g();
        }
    };

    /**
     * Caches a row's two child lookups so a recycled row view skips findViewById.
     */
    private static final class ColorRowHolder {
        TextView titleView;
        BorderedColorView colorView;

        ColorRowHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.text);
            colorView = (BorderedColorView) view.findViewById(R.id.color_view);
        }
    }

    /**
     * Name and colour are package-private fields, read directly by the adapter and by
     * setSelectedItem.
     */
    public static final class ColorItem {
        String name;
        int color;

        public ColorItem(String name, int color) {
            this.name = name;
            this.color = color;
        }
    }

    private final class ColorAdapter extends ArrayAdapter<ColorItem> {
        private LayoutInflater inflater;

        public ColorAdapter(Context context) {
            super(context, R.layout.row_select_color);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Only a fresh row is inflated and tagged with its holder; a reused convertView
            // already carries one, which the cast below relies on.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_select_color, parent, false);
                convertView.setTag(new ColorRowHolder(convertView));
            }

            ColorRowHolder holder = (ColorRowHolder) convertView.getTag();
            ColorItem item = getItem(position);

            holder.titleView.setText(item.name);
            holder.colorView.setColor(item.color);

            return convertView;
        }
    }
}
