/*
 * Extends the string field with a suggest flow that carries extra key-value data. Picking a
 * suggest, filtering and merging all write into one map of additional info, which callers read by
 * key and which is kept across parcelling. An optional joiner is appended to a picked suggest
 * value, and trimming is turned off while a joiner is set so that trailing text survives. When a
 * mask is configured the parameter value is sent unmasked unless masked sending is enabled, and a
 * field with no parameter key of its own derives one from its inner fields.
 */
package ru.tinkoff.core.smartfields.api.fields;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ru.tinkoff.core.smartfields.format.SmartFieldFormatter;
import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskDescriptor;
import ru.tinkoff.decoro.MaskFactoryImpl;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.api.model.PreqSuggestItem;
import ru.tinkoff.core.smartfields.api.suggest.preq.PreqSuggestProvider;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;
import ru.tinkoff.core.smartfields.fields.StringSmartField;
import ru.tinkoff.core.smartfields.suggest.StringSuggest;

public class PreqStringSmartField extends StringSmartField {

    /**
     * Holds data from the last picked suggest and the last filter text; cleared when a new suggest
     * is picked, on merge, and by clearAdditionalInfo only after the text was edited by hand.
     */
    private final Map<String, Object> additionalSuggestInfo = new HashMap<>();
    private SuggestInfo suggestInfo;
    private String suggestJoiner;
    private boolean sendingMaskedValue;
    /**
     * Set when typed text differs from the stored value, so the next clearAdditionalInfo actually
     * clears.
     */
    private boolean valueTextEdited = false;

    @Override
    protected boolean checkNeedToTrimValue() {
        // Trimming is off while a joiner is set, otherwise the joiner appended to a picked suggest
        // could be stripped again.
        return suggestJoiner == null;
    }

    public boolean isSendingMaskedValue() {
        return sendingMaskedValue;
    }

    public void setSendingMaskedValue(boolean sendingMaskedValue) {
        this.sendingMaskedValue = sendingMaskedValue;
    }

    public void setSuggestInfo(SuggestInfo suggestInfo) {
        this.suggestInfo = suggestInfo;
    }

    @Nullable
    public SuggestInfo getSuggestInfo() {
        return suggestInfo;
    }

    @Override
    public void putAdditionalInfo(String key, Object value) {
        additionalSuggestInfo.put(key, value);
    }

    @Override
    public void clearAdditionalInfo() {
        // Suggest data is dropped only once the text has diverged from the stored value; the flag
        // is reset so repeated calls do nothing.
        if (valueTextEdited) {
            additionalSuggestInfo.clear();
            valueTextEdited = false;
        }
    }

    @Override
    public Object getAdditionalInfo(String key) {
        return additionalSuggestInfo.get(key);
    }

    @Override
    public boolean mergeWith(SmartField<String> newSmartField) {
        boolean result = super.mergeWith(newSmartField);
        if (newSmartField instanceof PreqStringSmartField) {
            PreqStringSmartField newPreqStringSmartField = (PreqStringSmartField) newSmartField;

            // Replaces rather than merges the extra data, copying the other field's map entries
            // and suggest settings after the base merge.
            additionalSuggestInfo.clear();
            additionalSuggestInfo.putAll(newPreqStringSmartField.getAdditionalSuggestInfo());
            suggestInfo = newPreqStringSmartField.suggestInfo;
            sendingMaskedValue = newPreqStringSmartField.sendingMaskedValue;
            suggestJoiner = newPreqStringSmartField.suggestJoiner;
        }
        return result;
    }

    @Override
    public void onSuggestPicked(Object o) {
        // Earlier suggest data is discarded before data from this pick is collected.
        additionalSuggestInfo.clear();
        StringSuggest joinedSuggest = null;
        String originalValue = null;
        if (o instanceof StringSuggest) {
            StringSuggest suggest = (StringSuggest) o;
            // The joiner is appended to the suggest object itself so the base class receives the
            // joined text; for example "Main St" with joiner " " is handed on as "Main St " and
            // restored after the base call, leaving the suggest object unchanged.
            if (suggestJoiner != null && suggest.getValue() != null) {
                joinedSuggest = suggest;
                originalValue = suggest.getValue();
                suggest.setValue(originalValue + suggestJoiner);
            }
        }
        if (o instanceof PreqSuggestItem) {
            final PreqSuggestItem suggest = (PreqSuggestItem) o;
            final Map<String, String> additionalInfo = suggest.getAdditionalInfo();
            // Suggest items of this type add their own extra data to the map.
            additionalSuggestInfo.putAll(additionalInfo);
        }
        super.onSuggestPicked(o);
        if (joinedSuggest != null) {
            joinedSuggest.setValue(originalValue);
        }
    }

    @Override
    protected void onValueTextEdited(@Nullable CharSequence rawValue) {
        // True when the typed text equals the stored value, or both are null, meaning nothing
        // really changed.
        final boolean shouldUpdateValue = rawValue == null ? getValue() == null : rawValue
                .toString().equals(getValue());

        // Unless strategy 1 is active the value follows the text; under strategy 1, which the
        // deprecated setter uses for fill-by-suggest-only, text that differs from the value clears
        // it, so only a picked suggest sets it.
        if (getFillBySuggestStrategy() != 1) {
            setValue(rawValue);
        } else if (!shouldUpdateValue){
            setValue(null);
        }

        if (rawValue != null) {
            performFiltering(rawValue.toString());
        }

        // Only a real change marks the text as edited.
        if (rawValue != null && !shouldUpdateValue) {
            valueTextEdited = true;
        }
    }

    @Override
    protected void performFiltering(String filterString) {
        if (getSuggestProvider() instanceof PreqSuggestProvider && suggestInfo != null) {
            // The filter text is stored under this field's parameter key before the provider is
            // queried, so it travels with the rest of the extra data.
            additionalSuggestInfo.put(getParameterKey(), filterString);
            ((PreqSuggestProvider) getSuggestProvider()).filter(filterString, this, suggestInfo);
        } else {
            super.performFiltering(filterString);
        }
    }

    @Deprecated
    public void setFillBySuggestOnly(boolean fillBySuggestOnly) {
        // True maps to strategy 1 and false to strategy 0.
        setFillBySuggestStrategy(fillBySuggestOnly ? 1 : 0);
    }

    @Nullable
    @Override
    public Object getParameterValue() {
        String rawValue = getValue();
        MaskDescriptor fieldFormat = getInfo().getMaskDescriptor();
        SmartFieldFormatter formatter = getFormatter();

        // Unmasking needs a value, a formatter, a valid mask and masked sending off; the value is
        // fed through a mask built from the field's descriptor and its unformatted text is
        // returned, with empty text turned into null.
        if (rawValue != null && formatter != null && fieldFormat.isValid() && !isSendingMaskedValue()) {
            Mask mask = new MaskFactoryImpl(formatter.getSlotsParser(), fieldFormat).createMask();
            mask.insertFront(rawValue);
            rawValue = mask.toUnformattedString();
            if(TextUtils.isEmpty(rawValue)){
                rawValue = null;
            }
        }
        return rawValue;
    }

    /**
     * Set join string appended to a picked suggest value.
     *
     * @param suggestJoiner string to join (e.g. " ")
     */
    public void setSuggestJoiner(String suggestJoiner) {
        this.suggestJoiner = suggestJoiner;
    }

    /**
     * Get additional info collected from picked suggests and filter input.
     *
     * @return {@link Map}
     */
    public Map<String, Object> getAdditionalSuggestInfo() {
        return additionalSuggestInfo;
    }

    @Override
    public void fillByParcel(@NonNull Parcel in) {
        super.fillByParcel(in);
        // Reads in the order writeToParcel writes: extra data map, suggest info, masked flag as a
        // byte, then the joiner.
        in.readMap(additionalSuggestInfo, getClass().getClassLoader());
        suggestInfo = in.readParcelable(SuggestInfo.class.getClassLoader());
        sendingMaskedValue = in.readByte() == 1;
        suggestJoiner = in.readString();
    }

    @Nullable
    @Override
    public String getParameterKey() {
        String innerParameterKey = super.getParameterKey();

        // With no key of its own, the inner fields' keys are sorted and concatenated so the result
        // does not depend on field order; for example inner keys "city" and "area" give
        // "areacity".
        if(innerParameterKey == null && getInnerFields().size() > 0){
            String[] parameterKeys = new String[getInnerFields().size()];
            for(int i=0; i < getInnerFields().size(); i++){
                parameterKeys[i] = getInnerFields().get(i).getParameterKey();
            }
            //sort to have fixed order
            Arrays.sort(parameterKeys);
            CharSequence generatedParameterKey = TextUtils.concat(parameterKeys);
            if(generatedParameterKey == null){
                return null;
            }
            return generatedParameterKey.toString();
        }else {
            return innerParameterKey;
        }
    }

    @Override
    public void writeToParcel(Parcel dest) {
        super.writeToParcel(dest);
        dest.writeMap(additionalSuggestInfo);
        dest.writeParcelable(suggestInfo, 0);
        // The flag is stored as byte 1 or 0, matching the comparison with 1 in fillByParcel.
        dest.writeByte(sendingMaskedValue ? (byte) 1 : (byte) 0);
        dest.writeString(suggestJoiner);
    }
}
