/*
 * Text field whose value is either its own stored string or, when it has inner fields, the text
 * those fields report. Incoming values pass through updateValue, which formats them with the
 * configured mask. onNewValue then either splits the text across the inner fields or stores it,
 * and finally shows the result in the value view. getParameterValue runs the mask the other way to
 * remove the formatting. Text edits store the raw text and start suggestion filtering, and a
 * picked suggestion comes back in through updateValue.
 */
package ru.tinkoff.core.smartfields.fields;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskDescriptor;
import ru.tinkoff.decoro.MaskFactoryImpl;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartField;

/**
 * Поле строкового типа, отображающее обычное значение
 * <p/>
 */
public class StringSmartField extends SmartField<String> {

    public static final String TAG = "StringSmartField";
    private String value;
    private TextView valueView;

    public StringSmartField() {
        super();
    }

    @Override
    public Object getParameterValue() {
        final MaskDescriptor maskDescriptor = getInfo().getMaskDescriptor();
        // Merge value with mask
        if (!TextUtils.isEmpty(value) && getFormatter() != null && maskDescriptor.isValid()) {
            // Putting the stored text into a new mask and reading it back unformatted removes the
            // characters the mask added.
            Mask mask =
                    new MaskFactoryImpl(getFormatter().getSlotsParser(), maskDescriptor).createMask();
            mask.insertFront(value);
            return mask.toUnformattedString();
        }
        // With empty text, no formatter or an invalid mask, the plain getValue result is returned.
        return getValue();
    }

    protected TextView getValueView() {
        return valueView;
    }

    @Override
    protected View onCreateFullView(Context context, ViewParent parent) {
        View rootView = super.onCreateFullView(context, parent);
        // valueView stays null until this runs, and updateValueView checks for that.
        valueView = rootView.findViewById(R.id.value);
        return rootView;
    }

    @Override
    protected void onReleaseView() {
        super.onReleaseView();
        valueView = null;
    }

    @Override
    public void onSuggestPicked(Object suggestion) {
        super.onSuggestPicked(suggestion);
        if (suggestion != null) {
            updateValue(suggestion.toString(), false);
        }
    }

    @Override
    protected void onValueTextEdited(CharSequence charSequence) {
        // The edited text is stored without going through updateValue, so no mask is applied here.
        // Filtering uses that raw stored text, not the getValue result.
        setValue(charSequence);
        performFiltering(value);
    }

    protected void performFiltering(String queryText) {
        if (getSuggestProvider() != null) {
            getSuggestProvider().filter(queryText, getUuid());
        }
    }

    @Override
    public String prepareStringValue() {
        return getValue();
    }

    protected void setValue(CharSequence charSequence) {
        value = charSequence != null ? charSequence.toString() : null;
    }

    protected void updateValueView(String newValue) {
        if (valueView != null) {
            valueView.setText(newValue);

            if (valueView instanceof EditText) {
                EditText editText = (EditText) valueView;
                // Moves the cursor to the end after the text is replaced.
                editText.setSelection(valueView.length());
            }
        }
    }

    @Override
    protected void writeValueToParcel(Parcel dest) {
        dest.writeString(value);
    }

    @Override
    public String getValue() {
        // Inner fields take priority over the stored string. Empty text becomes null, and the
        // value is trimmed only when a subclass makes checkNeedToTrimValue return true.
        String result = hasChildren() ? getStringValue() : value;
        return result == null || result.length() == 0 ? null : checkNeedToTrimValue() ? result.trim() : result;
    }

    @Override
    protected void onNewValue(String value) {
        if (hasChildren()) {
            // With joiner "-", the value "a-b" gives "a" to the first inner field and "b" to the
            // second, and any further inner fields are cleared with null.
            String[] values = value != null ?
                    TextUtils.split(value, getJoiner()) : new String[0];
            for (int i = 0; i < getInnerFields().size(); i++) {
                getInnerFields().get(i).updateValueFromString(i < values.length ? values[i] : null, false);
            }
        } else {
            this.setValue(value);
        }
        // Shows whatever getValue now reports, so the inner-field case is shown as well.
        updateValueView(getValue());
    }

    @Override
    protected String readValueFromParcel(Parcel source) {
        return source.readString();
    }

    @Override
    public void updateValue(final String value, final boolean fromUser) {
        String newValue = value;
        final MaskDescriptor maskDescriptor = getInfo().getMaskDescriptor();
        // Apply the mask to the value when both are present
        if (!TextUtils.isEmpty(newValue) && getFormatter() != null && maskDescriptor.isValid()) {
            Mask mask =
                    new MaskFactoryImpl(getFormatter().getSlotsParser(), maskDescriptor).createMask();
            mask.insertFront(newValue);
            // The formatted text is what gets stored, and getParameterValue later removes the
            // formatting again.
            newValue = mask.toString();
        }
        super.updateValue(newValue, fromUser);
    }

    protected boolean checkNeedToTrimValue() {
        return false;
    }

    @Override
    protected int getExpandedValueMaxLines() {
        return 5;
    }

    @Override
    protected boolean hasEditField() {
        return true;
    }

    @Override
    public String stringToValueInstance(String string) {
        return string;
    }
}
