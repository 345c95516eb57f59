/*
 * Builds and manages a yes/no field's full view. createFullView inflates the layout, fills in the
 * title and the optional hint, wires both buttons to the click listener and marks the selected
 * button from the field value. syncViewsState reapplies that selection later, but only while the
 * buttons are held. releaseFullView detaches the listeners and drops the button references, so a
 * sync after release does nothing. Field data is read through BooleanSmartFieldInfo on each use
 * rather than copied.
 */
package ru.tinkoff.core.smartfields;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import me.gardavia.R;

public class DefaultBooleanSmartFieldFullViewDelegate implements BooleanSmartFieldFullViewDelegate {
    /**
     * Both buttons are set in createFullView and cleared in releaseFullView, so they are null
     * outside that span.
     */
    private View buttonNo;
    private View buttonYes;
    private final OnButtonClickListener clickListener;
    private final BooleanSmartFieldInfo smartFieldInfo;

    public interface BooleanSmartFieldInfo {
        CharSequence getFieldDescription();

        CharSequence getFieldTitle();

        Boolean getFieldValue();
    }

    public interface OnButtonClickListener {
        void onNegativeButtonClicked();

        void onPositiveButtonClicked();
    }

    public DefaultBooleanSmartFieldFullViewDelegate(OnButtonClickListener clickListener, BooleanSmartFieldInfo smartFieldInfo) {
        this.clickListener = clickListener;
        this.smartFieldInfo = smartFieldInfo;
    }

    private void updateButtonsState() {
        // For example, true selects yes and deselects no. A null value means no answer yet, so
        // neither button's selection is touched and the previous state stays.
        Boolean value = this.smartFieldInfo.getFieldValue();
        if (value != null) {
            this.buttonYes.setSelected(value.booleanValue());
            this.buttonNo.setSelected(!value.booleanValue());
        }
    }

    @Override
    public View createFullView(Context context, ViewParent parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.core_smart_field_full_boolean, (ViewGroup) parent, false);
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(this.smartFieldInfo.getFieldTitle());
        // The link movement method lets clickable spans in the title respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView hintView = (TextView) view.findViewById(R.id.hint);
        // The scrolling movement method lets a long hint scroll inside its own view.
        hintView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The hint shows only when there is description text.
        if (!TextUtils.isEmpty(this.smartFieldInfo.getFieldDescription())) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(this.smartFieldInfo.getFieldDescription());
        } else {
            hintView.setVisibility(View.GONE);
        }
        this.buttonNo = view.findViewById(R.id.button_negative);
        this.buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultBooleanSmartFieldFullViewDelegate.this.clickListener.onNegativeButtonClicked();
            }
        });
        this.buttonYes = view.findViewById(R.id.button_positive);
        this.buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultBooleanSmartFieldFullViewDelegate.this.clickListener.onPositiveButtonClicked();
            }
        });
        // This runs after both buttons are found, because updateButtonsState dereferences both of
        // them.
        updateButtonsState();
        return view;
    }

    @Override
    public void releaseFullView(Form form, View view) {
        // The null checks let release run twice, or before createFullView, without failing.
        View yesButton = this.buttonYes;
        if (yesButton != null) {
            yesButton.setOnClickListener(null);
            this.buttonYes = null;
        }
        View noButton = this.buttonNo;
        if (noButton != null) {
            noButton.setOnClickListener(null);
            this.buttonNo = null;
        }
    }

    @Override
    public void syncViewsState() {
        // Syncing is skipped when no view is attached, because updateButtonsState would otherwise
        // throw on the null buttons.
        if (this.buttonYes == null || this.buttonNo == null) {
            return;
        }
        updateButtonsState();
    }
}
