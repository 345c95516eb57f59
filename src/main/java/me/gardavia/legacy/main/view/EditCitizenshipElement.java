/*
 * Shows the selected citizenship as text and lets the user change it through a single-choice
 * dialog listing every country name from the app-wide country list. The selection is held as an
 * integer country code, and the shown and returned names are looked up from that code each time. A
 * tap on the element and the next-button flow open the same dialog, and both picking an entry and
 * cancelling report completion to the next-button binder.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import me.gardavia.R;
import me.gardavia.StyleResources;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.data.constant.Countries;
import me.gardavia.legacy.main.ui.binding.ClickBinder;
import me.gardavia.legacy.main.ui.binding.NextButtonBinder;
import me.gardavia.legacy.main.util.view.AttributeReader;
import me.gardavia.legacy.main.util.view.TextSetter;

public class EditCitizenshipElement extends LinearLayout implements TextSetter.NextButtonAware {

    /**
     * Loaded once in the constructor; its order must match countries.getByIndex, because a dialog
     * position is turned back into a country through that index.
     */
    private ArrayList<String> countryNames;
    /**
     * Null means no citizenship chosen; this code drives getCitizenship and the preselected dialog
     * row.
     */
    private Integer citizenshipCode;
    @InjectView(R.id.value)
    TextView mValueView;
    private NextButtonBinder nextButtonBinder;

    public EditCitizenshipElement(Context context) {
        this(context, null);
    }

    public EditCitizenshipElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.edit_clickable_element, this);
        // Injection must follow inflate so that the value view exists to be bound.
        ButterKnife.inject(this);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleResources.Styleable.EditDocumentElement);
            try {
                // The attribute at index 1 of the EditDocumentElement styleable becomes the hint
                // of the value view; recycle runs in finally even if reading throws.
                String title = AttributeReader.getString(context, a, 1);
                mValueView.setHint(title);
            } finally {
                a.recycle();
            }
        }

        countryNames = App.getInstance().countries.getAllCountryNames();

        // Both binders get the same listener, so the dialog opens from a tap on the element and
        // from the next-button path alike.
        nextButtonBinder = new NextButtonBinder(this, clickListener);
        new ClickBinder(this, clickListener);
    }

    @Override
    public void setOnButtonNextClickListener(TextSetter.NextButtonListener listener) {
        nextButtonBinder.setOnButtonNextClickListener(listener);
    }

    public String getLabel() {
        return TextSetter.getHintString(mValueView);
    }

    public void setCitizenship(Integer citizenshipCode) {
        this.citizenshipCode = citizenshipCode;
        if (citizenshipCode == null) {
            mValueView.setText("");
        } else {
            mValueView.setText(App.getInstance().countries.getByCode(citizenshipCode).getRussianName());
        }
    }

    public Integer getCitizenshipCode() {
        return citizenshipCode;
    }

    public String getCitizenship() {
        return citizenshipCode == null
                ? null : App.getInstance().countries.getByCode(citizenshipCode).getRussianName();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TextSetter.hideKeyboard(getContext(), EditCitizenshipElement.this);

            new MaterialDialog.Builder(getContext())
                    .a(R.string.dialog_citizen_choice_title)
                    .a(countryNames.toArray(new String[countryNames.size()]))
                    .a(getCheckedItemIndex(), new MaterialDialog.g_2() {
                        @Override
                        public boolean a(MaterialDialog dialog, int position) {
                            // Maps the tapped position to a country and stores its code, e.g.
                            // position 0 stores the code of countries.getByIndex(0), and
                            // setCitizenship refreshes the text.
                            setCitizenship(App.getInstance().countries.getByIndex(position).getCode());
                            dialog.dismiss();
                            nextButtonBinder.onEditFinished();
                            return true;
                        }
                    })
                    .a(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Cancelling still ends the edit, so the next-button chain proceeds
                            // without a new choice.
                            nextButtonBinder.onEditFinished();
                        }
                    })
                    .g();
        }
    };

    /**
     * Gives the dialog row to preselect by finding the current code's position in the country
     * list.
     */
    private int getCheckedItemIndex() {
        Countries countryStorageManager = App.getInstance().countries;
        // 144 is the country code preselected when no citizenship is set
        return citizenshipCode == null
                ? countryStorageManager.indexOf(144) : countryStorageManager.indexOf(citizenshipCode.intValue());
    }
}
