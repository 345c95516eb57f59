/*
 * Integer field edited with a seek bar. The bar's progress starts at 0 and maps to field values
 * using minValue as the offset and sliderStep as the stride. The full view binds a title, a value
 * label and the bar; initCurrentState then positions the bar from the current or default value.
 * Every progress change goes through updateValue into onNewValue, which stores currentValue and
 * refreshes the label. Units text comes from a plurals resource, a plain string or a string
 * resource, in that priority; it is appended when the value is shown and removed when text is
 * parsed. Configuration and value are parcelled in a fixed order that readValueFromParcel mirrors.
 */
package ru.tinkoff.core.smartfields.fields;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartField;

/**
 * Поле величин с функцией выбора дискретного значения с помощью ползунка
 * <p/>
 * Минимальное значение может быть любым int'ом
 * Шаг ползунка (slider step) должен быть неотрицательный. (0 - ставится в значение по умолчанию 1)
 */
public class SliderSmartField extends SmartField<Integer> {

    private SeekBar seekBar;
    private TextView seekBarValue;

    private String unitsTitle;
    private int unitsTitlePluralsId;
    private int unitsTitleId;

    private Integer defaultValue;
    /**
     * Offset of the value range; setMinValue turns null into 0.
     */
    private Integer minValue = 0;
    /**
     * Upper bound as a field value, turned into the bar's maximum through calculateProgressValue.
     */
    private Integer maxValue;
    /**
     * Distance between selectable values. The initializer and setSliderStep keep it at 1 or more,
     * so calculateProgressValue never divides by zero.
     */
    private Integer sliderStep = 1;
    /**
     * Value shown on screen and returned by getValue; written by onNewValue and setCurrentValue.
     */
    private Integer currentValue;

    public SliderSmartField() {
        super();
    }

    /**
     * With step 5 and minimum 10, progress 3 gives 3 * 5 + 10 = 25.
     */
    private int calculateFieldValue(int progress) {
        return progress * sliderStep + minValue;
    }

    /**
     * Reverse of calculateFieldValue using integer division. With minimum 10 and step 5, the value
     * 27 gives (27 - 10) / 5 = 3, which maps back to 25, so a value between steps snaps down.
     */
    private int calculateProgressValue(int fieldValue) {
        return (fieldValue - minValue) / sliderStep;
    }

    private Drawable createSeekBarThumb(Context context, int color) {
        ShapeDrawable dr = new ShapeDrawable(new OvalShape());
        // The thumb is a filled circle whose size comes from a dimension resource, in the same
        // color as the track.
        int size = context.getResources().getDimensionPixelSize(R.dimen.core_slider_seek_bar_thumb_size);
        dr.setIntrinsicHeight(size);
        dr.setIntrinsicWidth(size);
        dr.getPaint().setColor(color);
        return dr;
    }

    /**
     * A minimum value is applied through initMinSliderValue instead of setProgress. A freshly
     * inflated bar is already at progress 0, and the listener fires only when progress actually
     * changes, so the value would otherwise never be pushed.
     */
    private void initCurrentState() {
        if (currentValue != null) {
            if (!currentValue.equals(minValue)) {
                seekBar.setProgress(calculateProgressValue(currentValue));
            } else {
                initMinSliderValue();
            }
        } else if (defaultValue != null && !defaultValue.equals(minValue)) {
            // Moving the bar to a non-minimum default makes the listener store that default
            // through updateValue.
            seekBar.setProgress(calculateProgressValue(defaultValue));
        } else {
            initMinSliderValue();
        }
    }

    private void initMinSliderValue() {
        setCurrentValue(minValue);
        // Uses the same path as a bar change, so onNewValue also updates the label.
        updateValue(currentValue, false);
    }

    private void initSeekBar(Context context, View rootView) {
        seekBar = rootView.findViewById(R.id.seek_bar);

        int color = ContextCompat.getColor(context, R.color.core_slider_seek_bar_color);
        // MULTIPLY tints the existing progress drawable instead of replacing it.
        seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        seekBar.setThumb(createSeekBarThumb(context, color));

        // The bar's range runs from 0 to the progress of maxValue. For example, minimum 10, step 5
        // and maximum 50 give a bar maximum of 8.
        seekBar.setMax(calculateProgressValue(maxValue));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change is passed on with fromUser false, whether it came from a
                // drag or from setProgress.
                updateValue(calculateFieldValue(progress), false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initSeekBarValueContainer(View rootView) {
        seekBarValue = rootView.findViewById(R.id.seek_bar_value);
    }

    private void initTitle(View rootView) {
        TextView title = rootView.findViewById(R.id.title);
        title.setText(getExpandedTitle());
        // LinkMovementMethod makes links inside the expanded title clickable.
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
        return super.getShortViewLayoutResource();
    }

    public Integer getSliderStep() {
        return sliderStep;
    }

    public String getUnitsTitle() {
        // The plural form depends on the current value, so 1 and 5 can give different unit words.
        if (unitsTitlePluralsId != 0) {
            return getForm().getContext().getResources().getQuantityString(unitsTitlePluralsId, getValue());
        } else if (!TextUtils.isEmpty(unitsTitle)) {
            return unitsTitle;
        } else if (unitsTitleId != 0) {
            return getForm().getContext().getResources().getString(unitsTitleId);
        }
        return null;
    }

    @Override
    protected View onCreateFullView(Context context, ViewParent parent) {
        // Order matters. The label and the bar's listener must be set up before initCurrentState
        // moves the bar, because the updates it triggers write to the label.
        onBeforeViewCreated();
        View root = LayoutInflater.from(context).inflate(R.layout.core_smart_field_full_slider, (ViewGroup) parent, false);
        initTitle(root);
        initSeekBarValueContainer(root);
        initSeekBar(context, root);
        initCurrentState();
        return root;
    }

    @Override
    protected void onReleaseView() {
        super.onReleaseView();
        // After release, onNewValue finds no label and only stores the value.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }

        if (seekBarValue != null) {
            seekBarValue = null;
        }
    }

    @Override
    public String prepareStringValue() {
        // A missing value gives an empty string, not null.
        if (currentValue == null) {
            return "";
        }

        String result = String.valueOf(currentValue);

        String currentUnitsTitle = getUnitsTitle();
        if (!TextUtils.isEmpty(currentUnitsTitle)) {
            // Units are appended with no separator, so 25 with units "kg" gives "25kg".
            result = result + currentUnitsTitle;
        }
        return result;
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
        if (minValue != null) {
            this.minValue = minValue;
        } else {
            this.minValue = 0;
        }
    }

    /**
     * Позволяет задать идентификатор строкового ресурса, описывающий строку с учетом множест-венности
     */
    public void setPluralsUnitsTitle(int unitsTitlePuralers) {
        this.unitsTitlePluralsId = unitsTitlePuralers;
    }

    /**
     * Позволяет задать идентификатор строкового ресурса, информирующей покользователю единицупоказываемого значения. Обязательно должен быть строкового типа
     */
    public void setResUnitsTitle(int unitsTitleId) {
        this.unitsTitleId = unitsTitleId;
    }

    /**
     * Позволяет указать минимальный шаг ползунка. Минимальное значение - 1
     */
    public void setSliderStep(Integer sliderStep) {
        // Null, zero or negative input falls back to 1.
        if (sliderStep != null && sliderStep > 0) {
            this.sliderStep = sliderStep;
        } else {
            this.sliderStep = 1;
        }
    }

    /**
     * Задает значение единицы измерения значения в поле для отображения пользователю
     */
    public void setUnitsTitle(String unitsTitle) {
        this.unitsTitle = unitsTitle;
    }

    @Override
    protected void writeValueToParcel(Parcel dest) {
        // The write order must match readValueFromParcel exactly. The default and the value can be
        // null, so they use writeSerializable; the rest are written as ints.
        dest.writeSerializable(defaultValue);
        dest.writeInt(minValue);
        dest.writeInt(maxValue);
        dest.writeInt(sliderStep);
        dest.writeInt(unitsTitlePluralsId);
        dest.writeString(unitsTitle);
        dest.writeInt(unitsTitleId);
        dest.writeSerializable(getValue());
    }

    @Override
    public Integer getValue() {
        return currentValue;
    }

    @Override
    protected void onNewValue(Integer value) {
        this.currentValue = value;
        if (seekBarValue != null) {
            seekBarValue.setText(prepareStringValue());
        }
    }

    @Override
    protected Integer readValueFromParcel(Parcel source) {
        // Reads in the same order as writeValueToParcel. Going through the setters applies the
        // minimum and step normalization again.
        setDefaultValue((Integer) source.readSerializable());
        setMinValue(source.readInt());
        setMaxValue(source.readInt());
        setSliderStep(source.readInt());
        setPluralsUnitsTitle(source.readInt());
        setUnitsTitle(source.readString());
        setResUnitsTitle(source.readInt());
        return (Integer) source.readSerializable();
    }

    @Override
    public Integer stringToValueInstance(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        } else {
            if (unitsTitlePluralsId != 0) {
                // The plural form depends on the parsed number, so only the leading integer is kept.
                int end = string.startsWith("-") ? 1 : 0;
                // Scans digits after an optional leading minus sign. For "-3 units" the scan stops
                // at the space and "-3" is parsed.
                while (end < string.length() && Character.isDigit(string.charAt(end))) {
                    end++;
                }
                return Integer.parseInt(string.substring(0, end));
            }
            // Without plurals, the units text is removed wherever it appears before parsing, so
            // "25kg" with units "kg" gives 25. Any other leftover text makes Integer.parseInt
            // throw NumberFormatException.
            final String valueTtlle = getUnitsTitle();
            if (!TextUtils.isEmpty(valueTtlle)) {
                string = string.replace(valueTtlle, "");
            }
            return Integer.parseInt(string);
        }
    }
}
