/*
 * Bank-code (BIK) field whose value is a FullBankInfo, either picked from the "banks" suggestion
 * provider or typed as digits. Typed text lives in searchString, and bankInfo holds a full record
 * only while its code matches that text. getValue falls back to a code-only FullBankInfo when the
 * text is all digits. onLoadAdditionalInfo fetches the full record on a background thread and
 * posts it to a Handler, which applies it only if the code still matches the current text. A full
 * record switches the short view to a layout showing the bank name and the masked correspondent
 * account.
 */
package ru.tinkoff.core.smartfields.api.fields;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.InputType;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import app.log.Logger;
import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.api.ApiFieldSupplements;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.api.api.RequestExecutor;
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;
import ru.tinkoff.core.smartfields.api.model.FullBankInfo;
import ru.tinkoff.core.smartfields.model.ValidationResult;

public class BikSmartField extends SmartField<FullBankInfo>
{
    private static final String TAG = "BikSmartField";
    private static final String REQUEST_BANK_INFO = "bank_info";
    private static final String REQUEST_PARAM_BIK = "bik";
    /**
     * Message code for fetched bank info; handleMessage does not branch on it.
     */
    private static final int BANK_INO_RECEIVED = 0;

    /**
     * True only for a non-empty run of digits: null and empty give false, "044525" gives true, and
     * "04-45" gives false.
     */
    private static boolean isDigitsOnly(final CharSequence value)
    {
        if (value != null && value.length() != 0)
        {
            for (int i = 0; i < value.length(); i++)
            {
                if (!Character.isDigit(value.charAt(i)))
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Holds the field weakly, so a reply still pending does not keep a discarded field alive.
     */
    private static class BankInfoHandler extends Handler
    {
        private final WeakReference<BikSmartField> weakSmartField;

        private BankInfoHandler(BikSmartField smartField)
        {
            this.weakSmartField = new WeakReference<>(smartField);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            final BikSmartField field = this.weakSmartField.get();
            // Drops the reply if the field is gone or the text has changed since the request; for
            // example, a reply for "044525225" is ignored once the text reads "04452522".
            if (null != field && null != msg.obj && field.searchString != null
                    && field.searchString.equals(msg.getData().getString(REQUEST_PARAM_BIK)))
            {
                field.updateValue((FullBankInfo) msg.obj, !field.getForm().isExpanded());
            }
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the field, so
     * replies run there and that thread must have a looper.
     */
    private final Handler handler = new BankInfoHandler(this);

    private final Gson gson = new Gson();

    /**
     * Текущее значение, полученное от пользователя (без лишнего форматирования). Используется при сохранении
     */
    private String searchString;
    /**
     * Полные данные банка, если они известны
     */
    private FullBankInfo bankInfo;

    /**
     * Поле для редактирования БИК (в полном виде)
     */
    private EditText valueView;

    public BikSmartField()
    {
        getInfo().setInputType(InputType.TYPE_CLASS_TEXT);
        // onValueTextEdited filters this provider with the typed text.
        getInfo().setSuggestsProviderName("banks");
    }

    @Override
    public Object getParameterValue()
    {
        FullBankInfo currentValue = getValue();
        // Only the code is sent as the request parameter, or null when there is no value.
        return currentValue == null ? null : currentValue.getBankIdentificationCode();
    }

    @Override
    protected int getShortViewLayoutResource()
    {
        // Only a full record gets the bank layout; a code-only value uses the default short view.
        if (bankInfo == null || !bankInfo.isFull())
        {
            return super.getShortViewLayoutResource();
        }
        return R.layout.core_field_bik;
    }

    @Override
    public void onAttachToForm(Context context)
    {
        super.onAttachToForm(context);
        // Attaching starts a fetch, so a code set before attach or restored from a parcel gets its
        // bank details.
        onLoadAdditionalInfo();
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected View onCreateFullView(Context context, ViewParent parent)
    {
        View view = super.onCreateFullView(context, parent);
        // Kept so that onNewValue can mirror new values into the editor.
        valueView = (EditText) view.findViewById(R.id.value);
        return view;
    }

    @Override
    protected void onDisplayShortValue(boolean isNeedCheckValidation)
    {
        super.onDisplayShortValue(isNeedCheckValidation);
        // These ids exist only in the bank layout, which getShortViewLayoutResource picks under
        // the same isFull condition.
        if (bankInfo != null && bankInfo.isFull())
        {
            ((TextView) getView().findViewById(R.id.valueBankTitle)).setText(bankInfo.getName());
            ((TextView) getView().findViewById(R.id.valueCorrespondentAccount))
                    .setText(maskAccountNumber(bankInfo.getCorrespondentAccount()));

        }
    }

    private String maskAccountNumber(String accountNumber)
    {
        // A terminated mask is built from the account-mask resource on each call; insertFront
        // fills its digit slots with the account number, and the mask's string form is what gets
        // shown.
        final Mask accountMask = MaskImpl.createTerminated(new UnderscoreDigitSlotsParser()
                .parseSlots(getView().getContext().getString(R.string.core_mask_account)));
        accountMask.insertFront(accountNumber);
        return accountMask.toString();
    }

    @Override
    protected View onGetClickableView()
    {
        // Prefers the layoutBik child as the clickable area and falls back to the default when
        // there is no view or no such child.
        View view = null;
        if (getView() != null)
        {
            view = getView().findViewById(R.id.layoutBik);
        }
        if (view == null)
        {
            view = super.onGetClickableView();
        }
        return view;
    }

    @Override
    public void onLoadAdditionalInfo()
    {
        super.onLoadAdditionalInfo();
        // Empty or non-digit text is never looked up.
        if (!isDigitsOnly(searchString))
        {
            return;
        }
        // Skips the request when a full record for this exact code is already held.
        if (bankInfo != null && bankInfo.isFull() && searchString.equals(bankInfo.getBankIdentificationCode()))
        {
            return;
        }
        // Throws if the form's supplements are not API supplements; null supplements give null
        // here, and no request is made.
        final SmartFieldsApiConfigurator apiConfigurator = ApiFieldsHelper.getApiConfigurator(getForm());
        if (apiConfigurator == null)
        {
            return;
        }
        // The code is captured now, so both the request and the handler's match check use the text
        // as it was at request time, even if typing continues.
        final String bik = searchString;
        new Thread(() -> {
            final RequestExecutor requestExecutor
                    = ((ApiFieldSupplements) getForm().getFieldSupplements()).getRequestExecutor();
            // Builds the base URL plus the "bank_info" path, with ?bik=<code> and any extra
            // parameters the configurator supplies for this request type.
            Uri.Builder url = apiConfigurator
                    .getApiBaseUrl()
                    .buildUpon()
                    .appendPath(REQUEST_BANK_INFO)
                    .appendQueryParameter(REQUEST_PARAM_BIK, bik);

            final Map<String, String> params = apiConfigurator.getRequestParameters(REQUEST_BANK_INFO);
            if (params != null)
            {
                for (String paramKey : params.keySet())
                {
                    url.appendQueryParameter(paramKey, params.get(paramKey));
                }
            }
            try
            {
                final String response = requestExecutor.get(url.build(), null);
                // The record is read from the "payload" member; a missing payload yields null, so
                // nothing is posted.
                final JsonObject rootJsonObject = gson.fromJson(response, JsonObject.class);
                final JsonElement bankInfoJson = rootJsonObject.get("payload");
                final FullBankInfo updatedBankInfo = gson.fromJson(bankInfoJson, FullBankInfo.class);
                if (updatedBankInfo != null)
                {
                    // The record travels as msg.obj and the requested code travels in the data
                    // bundle, for the handler's match check.
                    final Message message = handler.obtainMessage(BANK_INO_RECEIVED, updatedBankInfo);
                    message.getData().putString(REQUEST_PARAM_BIK, bik);
                    message.sendToTarget();
                }
            }
            catch (IOException | RuntimeException e)
            {
                Logger.error(TAG, "Cannot download popular names", e);
            }
        }).start();
    }

    @Override
    protected void onReleaseView()
    {
        // Cleared before the base releases the view, so onNewValue stops writing into it.
        valueView = null;
        super.onReleaseView();
    }

    @Override
    public void onSuggestPicked(Object suggestValue)
    {
        super.onSuggestPicked(suggestValue);
        // Only FullBankInfo suggestions are accepted; any other type throws.
        if (suggestValue instanceof FullBankInfo)
        {
            updateValue((FullBankInfo) suggestValue, false);
        }
        else
        {
            throw new IllegalArgumentException("Unknown suggest type: " + suggestValue);
        }
    }

    @Override
    protected ValidationResult onValidate()
    {
        // Valid when a value exists or the field is optional; any all-digit text counts as a
        // value.
        return ValidationResult.valid(getValue() != null || !getInfo().isRequiredField());
    }

    @Override
    protected void onValueTextEdited(CharSequence newText)
    {
        // On each edit: store the raw text, drop the record if its code no longer matches, and
        // refilter suggestions by text and field uuid.
        searchString = newText.toString();
        if (bankInfo == null || !searchString.equals(bankInfo.getBankIdentificationCode()))
        {
            bankInfo = null;
        }
        getSuggestProvider().filter(searchString, getUuid());
    }

    @Override
    public String prepareStringValue()
    {
        // Saves the record's code if one is known, otherwise the text if it is all digits,
        // otherwise null.
        return (bankInfo != null)
                ? bankInfo.getBankIdentificationCode()
                : (isDigitsOnly(searchString) ? searchString : null);
    }

    @Override
    protected void writeValueToParcel(Parcel parcel)
    {
        // Written as text first, then record; readValueFromParcel reads them in the same order.
        parcel.writeString(searchString);
        parcel.writeParcelable(bankInfo, 0);
    }

    @Override
    public FullBankInfo getValue()
    {
        // With no record, text "123" gives FullBankInfo("123") and text "12a" gives null.
        if (bankInfo != null)
        {
            return bankInfo;
        }
        if (isDigitsOnly(searchString))
        {
            return new FullBankInfo(searchString);
        }
        return null;
    }

    @Override
    protected void onNewValue(FullBankInfo newValue)
    {
        if (newValue != null)
        {
            searchString = newValue.getBankIdentificationCode();
            // A code-only value sets the text but leaves bankInfo null, so the bank layout is
            // shown only for full records.
            bankInfo = newValue.isFull() ? newValue : null;
        }
        else
        {
            searchString = null;
            bankInfo = null;
        }
        if (valueView != null)
        {
            // Mirrors the value into the editor and puts the cursor at the end.
            String textToShow = (bankInfo != null) ? bankInfo.getBankIdentificationCode() : searchString;
            valueView.setText(textToShow);
            if (textToShow != null)
            {
                valueView.setSelection(textToShow.length());
            }
        }
        // Fetches details only when the field is attached and the form is not expanded.
        if (isAttachedToForm() && !getForm().isExpanded())
        {
            onLoadAdditionalInfo();
        }
    }

    @Override
    protected FullBankInfo readValueFromParcel(Parcel parcel)
    {
        searchString = parcel.readString();
        bankInfo = (FullBankInfo) parcel.readParcelable(FullBankInfo.class.getClassLoader());
        return getValue();
    }

    @Override
    protected boolean shouldRecreateShortView(FullBankInfo newValue)
    {
        // Returns false only when the new value equals the current full record and is itself
        // code-only, so an equal bare code keeps the bank layout in place.
        FullBankInfo currentValue = getValue();
        return newValue == null
                || currentValue == null
                || !currentValue.equals(newValue)
                || !currentValue.isFull()
                || newValue.isFull();
    }

    @Override
    public FullBankInfo stringToValueInstance(String value)
    {
        // Digit strings become code-only records; anything else, including null or empty, becomes
        // null.
        return isDigitsOnly(value) ? new FullBankInfo(value) : null;
    }

    @Override
    protected boolean hasEditField()
    {
        return true;
    }
}
