/*
 * Field that stands in for another field, named by its value targetFieldKey, and launches that
 * target's input service. refreshState looks up the service info registered under the target's
 * input service id. It shows this field as a button while that service is not marked to start, and
 * it runs on attach and before each merge. A click marks the service to start, briefly makes the
 * target visible and editable, reports a click on it to the form's listener, then restores both
 * flags. The button title, key and button flag round-trip through the parcel.
 */
package ru.tinkoff.core.smartfields.api.fields;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartField;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.input.InputServiceInfo;

public class InputServiceSmartField extends SmartField<String>
{
    private String targetFieldKey;

    private boolean showAsButton;

    private String buttonTitle;

    /**
     * Looked up in the form's map by the target's input service id; null when there is no target
     * or no id.
     */
    private InputServiceInfo getInputServiceInfo(SmartField<?> targetField)
    {
        if (targetField != null)
        {
            String inputServiceId = targetField.getInfo().getInputServiceId();
            if (inputServiceId != null)
            {
                return (InputServiceInfo) getForm().getInputServiceInfoMap().get(inputServiceId);
            }
        }
        return null;
    }

    private SmartField<?> getTargetField()
    {
        if (!isAttachedToForm())
        {
            return null;
        }
        // Null while detached, so refreshState and clicks then do nothing.
        return getForm().findFieldById(0, targetFieldKey);
    }

    protected int getButtonColor()
    {
        View view = getView();
        if (view != null)
        {
            // The button color comes from a resource when a view exists; without a view, the base
            // usual title color is used.
            return ContextCompat.getColor(view.getContext(), R.color.core_boolean_button_selected);
        }
        else
        {
            return super.getUsualTitleColor();
        }
    }

    @Override
    protected int getInvalidTitleColor()
    {
        // In button mode an invalid state keeps the button color instead of the invalid color.
        if (showAsButton)
        {
            return getButtonColor();
        }
        return super.getInvalidTitleColor();
    }

    @Override
    protected int getShortViewLayoutResource()
    {
        return showAsButton ? R.layout.core_smart_field_input_button : R.layout.core_smart_field_short_empty;
    }

    @Override
    public String getTargetFieldKey()
    {
        return targetFieldKey;
    }

    @Override
    public CharSequence getTitle()
    {
        if (showAsButton)
        {
            // Button mode shows buttonTitle unless it is null or empty, in which case the base
            // title is shown.
            return (TextUtils.isEmpty(buttonTitle) ? super.getTitle() : buttonTitle).toString();
        }
        return super.getTitle();
    }

    @Override
    protected int getUsualTitleColor()
    {
        if (showAsButton)
        {
            return getButtonColor();
        }
        else
        {
            return super.getUsualTitleColor();
        }
    }

    @Override
    public boolean mergeWith(SmartField<String> otherValue)
    {
        // Refreshes first, so the button flag reflects the service state at merge time.
        refreshState();
        return super.mergeWith(otherValue);
    }

    @Override
    public void onAttachToForm(Context context)
    {
        super.onAttachToForm(context);
        refreshState();
    }

    @Override
    public boolean onShortViewClicked()
    {
        super.onShortViewClicked();
        SmartField<?> targetField = getTargetField();
        if (targetField != null)
        {
            targetField.resetValidationState();
            // A target without a registered input service has no service to start.
            InputServiceInfo inputServiceInfo = getInputServiceInfo(targetField);
            if (inputServiceInfo != null)
            {
                inputServiceInfo.setShouldStart(true);
            }
            // The original flags are saved so that forcing both to true for the click handler can
            // be undone; a hidden, read-only target stays that way afterwards.
            boolean wasHidden = !targetField.isVisible();
            boolean wasNonEditable = !targetField.isEditable();
            targetField.setVisible(true);
            targetField.setEditable(true);
            Form form = getForm();
            // The listener receives the target's index among the expanded form's fields.
            int position = form.expandedIndexOf(targetField);
            form.getClickListener().onSmartFieldClicked(position, targetField);
            targetField.setVisible(!wasHidden);
            targetField.setEditable(!wasNonEditable);
            return true;
        }
        return false;
    }

    @Override
    public String prepareStringValue()
    {
        return targetFieldKey;
    }

    public void refreshState()
    {
        InputServiceInfo inputServiceInfo = getInputServiceInfo(getTargetField());
        if (inputServiceInfo != null)
        {
            // For example, shouldStart false shows a button; after a click sets it to true, the
            // next refresh turns button mode off. With no service info, the flag is left as it
            // was.
            showAsButton = !inputServiceInfo.isShouldStart();
        }
    }

    public void setButtonTitle(String title)
    {
        buttonTitle = title;
    }

    @Override
    protected boolean shouldRecreateShortView(String newValue)
    {
        // Always rebuilds, since the layout depends on showAsButton.
        return true;
    }

    @Override
    public String stringToValueInstance(String value)
    {
        return value;
    }

    @Override
    protected void writeValueToParcel(Parcel dest)
    {
        // Written as title, key, then flag as 1 or 0; readValueFromParcel reads them in this
        // order.
        dest.writeString(buttonTitle);
        dest.writeString(targetFieldKey);
        dest.writeInt(showAsButton ? 1 : 0);
    }

    @Override
    public void clear()
    {
    }

    @Override
    public Object getParameterValue()
    {
        // Contributes no request parameter.
        return null;
    }

    @Override
    public String getValue()
    {
        return targetFieldKey;
    }

    @Override
    public boolean isRedirectToTargetField()
    {
        return true;
    }

    @Override
    public boolean isShortViewEnabled()
    {
        return true;
    }

    @Override
    protected void onNewValue(String newValue)
    {
        targetFieldKey = newValue;
    }

    @Override
    protected String readValueFromParcel(Parcel source)
    {
        buttonTitle = source.readString();
        targetFieldKey = source.readString();
        showAsButton = source.readInt() == 1;
        return targetFieldKey;
    }
}
