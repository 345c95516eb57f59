/*
 * Integer field edited with plus and minus buttons that move currentValue by one, between minValue
 * and maxValue. The full view binds a title, the value label and the two buttons. initCurrentState
 * then sets currentValue from the existing value, the default or the minimum, in that order. Each
 * click changes currentValue directly and then passes it through updateValue, so onNewValue stores
 * it again and refreshes the label. Bounds, default and value are parcelled in an order that
 * readValueFromParcel mirrors.
 */
package ru.tinkoff.core.smartfields.fields;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.TextView;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartField;

/**
 * Поле величин с функцией выбора дискретного значения с помощью степпера (кнопки + и -)
 */
public class StepperSmartField extends SmartField<Integer> {

    private ImageButton incrementButton;
    private ImageButton decrementButton;
    private TextView stepperValue;

    private Integer defaultValue;
    private Integer minValue;
    private Integer maxValue;
    private Integer currentValue;

    public StepperSmartField() {
        super();
    }

    private void initControls(View rootView) {
        stepperValue = rootView.findViewById(R.id.stepper_value);

        incrementButton = rootView.findViewById(R.id.increment_button);
        incrementButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At the maximum the value stays the same, but updateValue still runs and the
                // label is rewritten.
                if (currentValue < maxValue) {
                    currentValue++;
                }
                updateValue(currentValue, false);
            }
        });

        decrementButton = rootView.findViewById(R.id.decrement_button);
        decrementButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The minimum works as a floor: clicks there leave the value unchanged.
                if (currentValue > minValue) {
                    currentValue--;
                }
                updateValue(currentValue, false);
            }
        });
    }

    private void initCurrentState() {
        // This local variable hides the field of the same name; only the later branches write
        // this.currentValue.
        final Integer currentValue = getValue();
        if (currentValue != null) {
            stepperValue.setText(String.valueOf(currentValue));
        } else if (defaultValue != null) {
            // The default and the minimum are stored directly and only shown in the label, without
            // going through updateValue.
            this.currentValue = defaultValue;
            stepperValue.setText(String.valueOf(this.currentValue));
        } else {
            this.currentValue = minValue;
            stepperValue.setText(String.valueOf(this.currentValue));
        }
    }

    private void initTitle(View rootView) {
        TextView title = rootView.findViewById(R.id.title);
        title.setText(getExpandedTitle());
        title.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public Integer getCurrentValue() {
        return currentValue;
    }

    public Integer getDefaultValue() {
        return defaultValue;
    }

    public Integer getMaxValue() {
        return maxValue;
    }

    public Integer getMinValue() {
        return minValue;
    }

    @Override
    public Object getParameterValue() {
        return getValue();
    }

    @Override
    protected int getShortViewLayoutResource() {
        return R.layout.core_smart_field_short_stepper;
    }

    @Override
    protected View onCreateFullView(Context context, ViewParent parent) {
        // The controls are bound before initCurrentState, which writes to the value label.
        onBeforeViewCreated();
        View root = LayoutInflater.from(context).inflate(R.layout.core_smart_field_full_stepper, (ViewGroup) parent, false);
        initTitle(root);
        initControls(root);
        initCurrentState();
        return root;
    }

    @Override
    protected void onReleaseView() {
        super.onReleaseView();
        // Listeners are removed and references dropped. After that, onNewValue skips the label and
        // only stores the value.
        if (incrementButton != null) {
            incrementButton.setOnClickListener(null);
            incrementButton = null;
        }
        if (decrementButton != null) {
            decrementButton.setOnClickListener(null);
            decrementButton = null;
        }
        if (stepperValue != null) {
            stepperValue = null;
        }
    }

    @Override
    public String prepareStringValue() {
        // A missing value gives an empty string; otherwise the plain number is shown, with no
        // units.
        return getValue() == null ? "" : String.valueOf(getValue());
    }

    public void setCurrentValue(Integer currentValue) {
        this.currentValue = currentValue;
    }

    public void setDefaultValue(Integer defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
    }

    @Override
    protected void writeValueToParcel(Parcel dest) {
        // the default value is optional, so it may be null
        dest.writeSerializable(defaultValue);
        // Both bounds are written as ints right after the default, in the order
        // readValueFromParcel reads them.
        dest.writeInt(minValue);
        dest.writeInt(maxValue);
        dest.writeSerializable(getValue());
    }

    @Override
    public Integer getValue() {
        return currentValue;
    }

    @Override
    protected void onNewValue(Integer value) {
        this.currentValue = value;
        if (stepperValue != null) {
            stepperValue.setText(String.valueOf(getValue()));
        }
    }

    @Override
    protected Integer readValueFromParcel(Parcel source) {
        setDefaultValue((Integer) source.readSerializable());
        setMinValue(source.readInt());
        setMaxValue(source.readInt());
        return (Integer) source.readSerializable();
    }

    @Override
    public Integer stringToValueInstance(String string) {
        // Empty or null text means no value. Anything else must be a plain integer such as "-4".
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return Integer.valueOf(string);
    }
}
