/*
 * Holds a nullable Boolean chosen either in the expanded view, through separate yes/no buttons
 * built by ViewDelegate, or in the short view, through a CheckBox. Both inputs call
 * updateValue(value, false). The stored value lands in boolValue through onNewValue, which also
 * re-syncs the yes/no buttons' selection while they exist. Validation passes when correctValue is
 * null; otherwise boolValue must equal it. The value is saved as a string ("true"/"false") and as
 * a Serializable in a Parcel.
 */
package ru.tinkoff.core.smartfields.fields;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import ru.tinkoff.core.smartfields.Form;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFullViewDelegate;
import ru.tinkoff.core.smartfields.model.ValidationResult;

/**
 * Поле, в котором выбор значения осуществляется только в expand-режиме, нажатием на кнопку да/нет
 * <br/> В short-режиме отображает значение в виде CheckBox, который может изменить только пользователь
 *
 */
public class BooleanSmartField extends SmartField<Boolean> {
    /**
     * External listener, called by OnCheckedListener only after the field's own value has been
     * updated from the checkbox.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Current value; null means nothing chosen yet. It is assigned only in onNewValue.
     */
    private Boolean boolValue;
    /**
     * Expected answer for validation; null turns the equality check off.
     */
    private Boolean correctValue;

    /**
     * Refreshed from the current view in onDisplayShortValue, because the view may have been
     * recreated since onCreateShortView.
     */
    private CheckBox checkbox;

    /**
     * Builds the expanded yes/no view. Subclasses supply the current value, a creation hook and
     * click handling. The button references are non-null only between createFullView and
     * releaseFullView.
     */
    public abstract static class ViewDelegate implements SmartFieldFullViewDelegate {
        final SmartField<?> smartField;
        private View buttonYes;
        private View buttonNo;

        /**
         * Метод должен вернуть актуальное значение {@link Boolean}, которое сейчас лежит в поле.
         *
         * @return актуальное значение {@link Boolean}, которое сейчас лежит в поле.
         */
        public abstract Boolean getBooleanValue();

        /**
         * Метод будет вызван при инициализации view делегата
         */
        public abstract void doOnCreate();

        /**
         * Метод будет вызван при нажатии на одну из кнопок да/нет
         */
        public abstract void buttonClicked(boolean isPositive);

        public ViewDelegate(SmartField<?> smartField) {
            this.smartField = smartField;
        }

        @Override
        public View createFullView(Context context, ViewParent parent) {
            // The hook runs before inflation, so the field can prepare state before
            // getBooleanValue is read below.
            doOnCreate();

            // The parent must be a ViewGroup (or null) for this cast. Passing false lets the
            // caller decide where the view is attached.
            final View result = LayoutInflater.from(context).inflate(R.layout.core_smart_field_full_boolean,
                                                                     (ViewGroup) parent,
                                                                     false);
            final TextView title = (TextView) result.findViewById(R.id.title);
            title.setText(smartField.getExpandedTitle());
            // Lets links inside the expanded title respond to taps.
            title.setMovementMethod(LinkMovementMethod.getInstance());

            final TextView hint = (TextView) result.findViewById(R.id.hint);
            hint.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The hint is shown only for a non-empty description; otherwise it is GONE and takes
            // no space.
            if (!TextUtils.isEmpty(smartField.getDescription())) {
                hint.setVisibility(View.VISIBLE);
                hint.setText(smartField.getDescription());
            } else {
                hint.setVisibility(View.GONE);
            }
            // A single listener serves both buttons and tells them apart by identity with
            // buttonYes, read at click time. After recording the answer it asks the manager to
            // scroll down.
            View.OnClickListener listener = v -> {
                buttonClicked(v == buttonYes);
                smartField.getManager().scrollDownwards();
            };
            buttonNo = result.findViewById(R.id.button_negative);
            buttonNo.setOnClickListener(listener);
            buttonYes = result.findViewById(R.id.button_positive);
            buttonYes.setOnClickListener(listener);
            Boolean value = getBooleanValue();
            // A null value leaves both buttons unselected. For true, yes is selected and no is
            // not, and the reverse for false.
            if (value != null) {
                buttonYes.setSelected(value);
                buttonNo.setSelected(!value);
            }

            return result;
        }

        @Override
        public void releaseFullView(Form form, View view) {
            // Drops the listeners and references, so syncViewsState does nothing until the view is
            // created again.
            if (buttonYes != null) {
                buttonYes.setOnClickListener(null);
                buttonYes = null;
            }
            if (buttonNo != null) {
                buttonNo.setOnClickListener(null);
                buttonNo = null;
            }
        }

        /**
         * Called from onNewValue. It does nothing while no expanded view exists, and a null value
         * leaves the previous selection in place.
         */
        public void syncViewsState() {
            if (buttonYes != null && buttonNo != null) {
                Boolean value = getBooleanValue();
                if (value != null) {
                    buttonYes.setSelected(value);
                    buttonNo.setSelected(!value);
                }
            }
        }
    }

    public Boolean getCorrectValue() {
        return correctValue;
    }

    @Override
    protected SmartFieldFullViewDelegate createViewDelegate() {
        // Connects the delegate to this field: it reads boolValue directly and routes button
        // clicks through updateValue.
        return new ViewDelegate(this) {
            @Override
            public Boolean getBooleanValue() {
                return boolValue;
            }

            @Override
            public void doOnCreate() {
                onBeforeViewCreated();
            }

            @Override
            public void buttonClicked(boolean isPositive) {
            	updateValue(isPositive, false);
            }
        };
    }

    @Override
    protected View onCreateShortView(Context context, ViewParent parent) {
        View view = super.onCreateShortView(context, parent);

        checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        // The listener holds the field only weakly; see OnCheckedListener.
        checkbox.setOnCheckedChangeListener(new OnCheckedListener(this));

        return view;
    }

    @Override
    protected void onDisplayShortValue(boolean isFocused) {
        super.onDisplayShortValue(isFocused);

        checkbox = (CheckBox) getView().findViewById(R.id.checkbox);
        // The listener is detached before setChecked, so showing the stored value does not feed
        // back into updateValue or the external listener.
        checkbox.setOnCheckedChangeListener(null);

        // With a null value the checkbox keeps whatever checked state it had.
        if (boolValue != null) {
            checkbox.setChecked(boolValue);
        }

        checkbox.setOnCheckedChangeListener(new OnCheckedListener(this));
    }

    @Override
    public Boolean getValue() {
        return boolValue;
    }

    @Override
    protected ValidationResult onValidate() {
        if (correctValue != null) {
            return ValidationResult.valid(correctValue.equals(boolValue));
        }

        return ValidationResult.valid();
    }

    @Override
    public String prepareStringValue() {
        // Null stays null; otherwise this gives "true" or "false", which stringToValueInstance
        // reads back.
        return boolValue == null ? null : boolValue.toString();
    }

    @Override
    public Boolean stringToValueInstance(String stringValue) {
        // Matching ignores case, so "TRUE" gives true. Null or any other text, such as "1", gives
        // null.
        if ("true".equalsIgnoreCase(stringValue)) {
            return true;
        } else if ("false".equalsIgnoreCase(stringValue)) {
        	return false;
		} else return null;
    }

    @Override
    protected void onNewValue(Boolean value) {
        boolValue = value;
        // The instanceof test is also false when no delegate exists yet.
        if (viewDelegate instanceof ViewDelegate) {
            ((ViewDelegate) viewDelegate).syncViewsState();
        }
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setCorrectValue(Boolean mCorrectValue) {
        this.correctValue = mCorrectValue;
    }

    @Override
    protected int getShortViewLayoutResource() {
        return R.layout.core_smart_field_short_boolean;
    }

    @Override
    protected boolean shouldRecreateShortView(Boolean obj) {
        // The short view is never rebuilt for a new value; onDisplayShortValue updates the
        // checkbox in place.
        return false;
    }

    @Override
    protected void writeValueToParcel(Parcel dest) {
        // Written as a Serializable so a null value survives; readValueFromParcel casts it back.
        dest.writeSerializable(boolValue);
    }

    @Override
    protected Boolean readValueFromParcel(Parcel source) {
        return (Boolean) source.readSerializable();
    }

    @Override
    public Object getParameterValue() {
        return getValue();
    }

    /**
     * A weak reference keeps the checkbox from holding the field alive. Once the field is
     * collected, checkbox changes are ignored.
     */
    private static class OnCheckedListener implements CompoundButton.OnCheckedChangeListener {
        private final WeakReference<BooleanSmartField> weakSmartField;

        private OnCheckedListener(BooleanSmartField smartField) {
            this.weakSmartField = new WeakReference<>(smartField);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final BooleanSmartField smartField = weakSmartField.get();

            if (smartField != null) {
                smartField.updateValue(isChecked, false);

                if (smartField.checkedChangeListener != null) {
                    smartField.checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        }
    }
}
