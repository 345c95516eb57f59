/*
 * Form field that stands in for another field, found by targetKey, and opens that target through
 * the form's click listener when clicked. It shows as a button when the target's input-service
 * info has shouldStart false, and as an empty short view otherwise. refreshState recomputes this
 * on attach and before each short-view update. targetKey is both this field's value and its string
 * form.
 */
package ru.tinkoff.tcscore.smartfields.api.fields;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.input.InputServiceInfo;
import me.gardavia.R;

public class InputServiceSmartField extends SmartField {
    /**
     * This is the label in button mode; a null or empty title falls back to the base title.
     */
    private String buttonTitle;
    /**
     * It stays unchanged when no input-service info is found for the target.
     */
    private boolean buttonMode;
    private String targetKey;

    @Override
    public void clear() {
    }

    /**
     * Without a view there is no context to resolve the colour, so the base usual colour is used.
     */
    private int getButtonColor() {
        View view = getView();

        if (view != null) {
            return ContextCompat.getColor(view.getContext(), R.color.tisdk_input_button_text_color);
        } else {
            return super.getUsualTitleColor();
        }
    }

    /**
     * The target's service id is looked up in the form's input-service map; a null field or a null
     * id gives null.
     */
    private InputServiceInfo getInputServiceInfo(SmartField<?> field) {
        if (field != null) {
            String id = field.getInfo().getInputServiceId();
            if (id != null) {
                return (InputServiceInfo) getForm().getInputServiceInfoMap().get(id);
            }
        }

        return null;
    }

    @Override
    public Object getParameterValue() {
        return null;
    }

    private SmartField<?> getTargetField() {
        if (!isAttachedToForm()) {
            return null;
        }

        return getForm().findFieldById(0, targetKey);
    }

    @Override
    protected int getInvalidTitleColor() {
        // In button mode the invalid and usual colours are both the button colour, so the button
        // keeps one colour.
        if (buttonMode) {
            return getButtonColor();
        } else {
            return super.getInvalidTitleColor();
        }
    }

    @Override
    protected int getShortViewLayoutResource() {
        return buttonMode ? R.layout.tisdk_smart_field_input_button : R.layout.core_smart_field_short_empty;
    }

    @Override
    public String getTargetFieldKey() {
        return targetKey;
    }

    @Override
    public CharSequence getTitle() {
        if (buttonMode) {
            // toString returns the title as plain text, without any spans.
            CharSequence titleValue = TextUtils.isEmpty(buttonTitle)? super.getTitle() : buttonTitle;
            return titleValue.toString();
        } else {
            return super.getTitle();
        }
    }

    @Override
    public String getValue() {
        return targetKey;
    }

    @Override
    protected int getUsualTitleColor() {
        if (buttonMode) {
            return getButtonColor();
        } else {
            return super.getUsualTitleColor();
        }
    }

    @Override
    public boolean isRedirectToTargetField() {
        return true;
    }

    @Override
    public boolean isShortViewEnabled() {
        return true;
    }

    @Override
    public void onAttachToForm(Context context) {
        super.onAttachToForm(context);
        // Button mode can only be worked out once the form, and through it the target field, can
        // be reached.
        refreshState();
    }

    protected void onNewValue(String newValue) {
        targetKey = newValue;
    }

    @Override
    protected void onNewValue(Object value) {
        // Values must be strings; any other type throws ClassCastException.
        onNewValue((String) value);
    }

    // Temporarily makes the target field visible and editable to open it.
    @Override
    public boolean onShortViewClicked() {
        super.onShortViewClicked();

        SmartField<?> targetField = getTargetField();

        if (targetField == null) {
            return false;
        }

        targetField.resetValidationState();

        InputServiceInfo inputServiceInfo = getInputServiceInfo(targetField);

        if (inputServiceInfo != null) {
            // With shouldStart true, the next refreshState turns button mode off.
            inputServiceInfo.setShouldStart(true);
        }

        boolean isTargetVisible = targetField.isVisible();
        boolean isTargetEditable = targetField.isEditable();

        // The target is forced to be visible and editable only around the click-listener call, and
        // its saved flags are put back afterwards.
        targetField.setVisible(true);
        targetField.setEditable(true);

        Form form = getForm();
        int expandedIndex = form.expandedIndexOf(targetField);

        form.getClickListener().onSmartFieldClicked(expandedIndex, targetField);

        targetField.setVisible(isTargetVisible);
        targetField.setEditable(isTargetEditable);

        return true;
    }

    @Override
    public String prepareStringValue() {
        return targetKey;
    }

    private void refreshState() {
        SmartField<?> field = getTargetField();

        InputServiceInfo info = getInputServiceInfo(field);
        if (info != null) {
            buttonMode = !info.isShouldStart();
        }
    }

    @Override
    protected String readValueFromParcel(Parcel in) {
        // Reads in the order that writeValueToParcel writes: the title first, then the key, which
        // is returned as the value.
        buttonTitle = in.readString();
        return in.readString();
    }

    public void setButtonTitle(String title) {
        buttonTitle = title;
    }

    @Override
    protected boolean shouldRecreateShortView(Object value) {
        return shouldRecreateShortView((String) value);
    }

    protected boolean shouldRecreateShortView(String targetKey) {
        return true;
    }

    public String stringToValueInstanceString(String valueStr) {
        return valueStr;
    }

    @Override
    public Object stringToValueInstance(String valueStr) {
        // The hook's result is discarded, and the input string itself becomes the value.
        stringToValueInstanceString(valueStr);
        return valueStr;
    }

    @Override
    public void updateShortView(boolean invalid) {
        // State is refreshed first so that the update uses the current mode for its layout and
        // colours.
        refreshState();
        super.updateShortView(invalid);
    }

    @Override
    protected void writeValueToParcel(Parcel out) {
        out.writeString(buttonTitle);
        out.writeString(targetKey);
    }
}
