/*
 * String field with extra suggest handling. It keeps a map of additional info taken from picked
 * suggestions and typed text, can append a joiner to picked suggestion values, and sends filtering
 * to a GarvavioPreqSuggestProvider when a SuggestInfo2 is set. When sent as a parameter its value
 * loses its mask unless sendingMaskedValue is set. Without its own key it uses the sorted, joined
 * keys of its inner fields. mergeWith copies the extra state, and the parcel methods write and
 * read it in the same order.
 */
package ru.tinkoff.tcscore.smartfields.api.fields;

import android.os.Parcel;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import address.suggest.GarvavioPreqSuggestProvider;
import app.shared.forms.smart.api.provider.preq.info.SuggestInfo2;
import app.garvavio.suggest.AdditionalInfoSuggest;
import app.shared.mask.Mask;
import app.shared.mask.MaskDescriptor;
import app.shared.mask.MaskFactory;
import app.shared.mask.format.MaskFormatter;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.StringSmartField;
import ru.tinkoff.core.smartfields.suggest.StringSuggest;

public class PreqStringSmartField extends StringSmartField {
    /**
     * When true, getParameterValue returns the value with its mask still in place.
     */
    private boolean sendingMaskedValue;
    /**
     * While a joiner is set, checkNeedToTrimValue returns false, so a value that ends in the
     * joiner is not trimmed.
     */
    private String suggestJoiner;
    /**
     * This map is filled from a picked suggestion's additional info, and by performFiltering with
     * the typed text under this field's parameter key. It is cleared on each pick.
     */
    private final Map<String, Object> additionalSuggestInfo = new HashMap<>();
    private SuggestInfo2 suggestInfo;

    @Override
    protected boolean checkNeedToTrimValue() {
        return this.suggestJoiner == null;
    }

    @Override
    public void fillByParcel(Parcel in) {
        super.fillByParcel(in);
        // Reads in the order that writeToParcel writes: the map, the suggest info, the masked flag
        // as a byte, then the joiner.
        in.readMap(this.additionalSuggestInfo, this.getClass().getClassLoader());
        this.suggestInfo = (SuggestInfo2)in.readParcelable(SuggestInfo2.class.getClassLoader());
        this.sendingMaskedValue = in.readByte() == 1;
        this.suggestJoiner = in.readString();
    }

    @Override
    public Object getAdditionalInfo(String key) {
        return this.additionalSuggestInfo.get(key);
    }

    public Map<String, Object> getAdditionalSuggestInfo() {
        return this.additionalSuggestInfo;
    }

    // Without an own key, the sorted keys of the inner fields are joined.
    @Override
    public String getParameterKey() {
        String key = super.getParameterKey();
        // e.g. inner keys "b" and "a" give "ab". With a single inner field, concat returns that
        // key itself, which may be null, hence the null check below.
        if (key == null && this.getInnerFields().size() > 0) {
            String[] arrayOfFieldsKeys = new String[this.getInnerFields().size()];

            for(int index = 0; index < this.getInnerFields().size(); ++index) {
                SmartField field = (SmartField)this.getInnerFields().get(index);
                arrayOfFieldsKeys[index] = field.getParameterKey();
            }

            Arrays.sort(arrayOfFieldsKeys);
            CharSequence joinedKey = TextUtils.concat(arrayOfFieldsKeys);
            if (joinedKey != null) {
                key = joinedKey.toString();
            } else {
                key = null;
            }
        }

        return key;
    }

    // Strips the mask from the value unless the masked value should be sent.
    @Override
    public Object getParameterValue() {
        String stringValue = this.getValue();
        MaskDescriptor maskDescriptor = this.getInfo().getMaskDescriptor();
        MaskFormatter absoluteFormatter = this.getFormatter();
        // A fresh mask is built from the formatter's slot parser and a descriptor made from the
        // field's descriptor. The value is inserted into it and read back as unmasked text.
        if (stringValue != null && absoluteFormatter != null && maskDescriptor.isValid() && !this.sendingMaskedValue) {
            MaskFactory unmaskedDesc = new MaskFactory(absoluteFormatter.getSlotsParser(), new MaskDescriptor(maskDescriptor));
            Mask mask = unmaskedDesc.createMask();
            mask.insert(stringValue);
            stringValue = mask.toUnmaskedString();
            // An empty unmasked result is sent as null rather than as an empty string.
            if (TextUtils.isEmpty(stringValue)) {
                stringValue = null;
            }
        }

        return stringValue;
    }

    public SuggestInfo2 getSuggestInfo() {
        return this.suggestInfo;
    }

    public boolean isSendingMaskedValue() {
        return this.sendingMaskedValue;
    }

    @Override
    public boolean mergeWith(SmartField<String> originField) {
        boolean merged = super.mergeWith(originField);
        if (originField instanceof PreqStringSmartField) {
            PreqStringSmartField stringField = (PreqStringSmartField)originField;
            // After the base merge, the origin's extra suggest state replaces this field's state;
            // the returned flag comes from the base alone.
            this.additionalSuggestInfo.clear();
            this.additionalSuggestInfo.putAll(stringField.getAdditionalSuggestInfo());
            this.suggestInfo = stringField.suggestInfo;
            this.sendingMaskedValue = stringField.sendingMaskedValue;
            this.suggestJoiner = stringField.suggestJoiner;
        }

        return merged;
    }

    @Override
    public void onSuggestPicked(Object suggest) {
        // Info from the previous pick and from filtering is cleared first, so it never mixes with
        // the new suggestion's info.
        this.additionalSuggestInfo.clear();
        if (suggest instanceof StringSuggest) {
            StringSuggest stringSuggest = (StringSuggest)suggest;
            if (this.suggestJoiner != null && stringSuggest.getValue() != null) {
                // The joiner is appended on the suggestion object itself; e.g. "abc" with joiner "
                // " becomes "abc ".
                String value = stringSuggest.getValue() + this.suggestJoiner;
                stringSuggest.setValue(value);
            }
        }

        if (suggest instanceof AdditionalInfoSuggest) {
            Map<String, String> additionalInfo = ((AdditionalInfoSuggest)suggest).getAdditionalInfo();
            this.additionalSuggestInfo.putAll(additionalInfo);
        }

        // The base runs last, so it receives the joined value.
        super.onSuggestPicked(suggest);
    }

    @Override
    protected void onValueTextEdited(CharSequence newText) {
        // True when the text equals the current value, with null matching null.
        boolean suggestValueEquals = newText == null ? this.getValue() == null : newText.toString().equals(this.getValue());
        // Strategy 1 is what setFillBySuggestOnly(true) sets. Under it typed text is never stored,
        // and an edit that no longer matches the value clears the value, so only a picked
        // suggestion sets it.
        if (this.getFillBySuggestStrategy() != 1) {
            this.setValue(newText);
        } else if (!suggestValueEquals) {
            this.setValue(null);
        }

        // Filtering runs on every non-null edit, whatever the strategy.
        if (newText != null) {
            this.performFiltering(newText.toString());
        }

    }

    @Override
    protected void performFiltering(String constraint) {
        // The typed text is stored under this field's parameter key before the provider filters
        // with it and the suggest info.
        if (this.getSuggestProvider() instanceof GarvavioPreqSuggestProvider && this.suggestInfo != null) {
            this.additionalSuggestInfo.put(this.getParameterKey(), constraint);
            ((GarvavioPreqSuggestProvider)this.getSuggestProvider()).filter(constraint, this, this.suggestInfo);
        } else {
            super.performFiltering(constraint);
        }

    }

    @Override
    public void putAdditionalInfo(String key, Object value) {
        this.additionalSuggestInfo.put(key, value);
    }

    @Deprecated
    public void setFillBySuggestOnly(boolean fillBySuggestOnly) {
        // true maps to strategy 1 and false to strategy 0.
        this.setFillBySuggestStrategy(fillBySuggestOnly ? 1 : 0);
    }

    public void setSendingMaskedValue(boolean sendingMaskedValue) {
        this.sendingMaskedValue = sendingMaskedValue;
    }

    public void setSuggestInfo(SuggestInfo2 suggestInfo) {
        this.suggestInfo = suggestInfo;
    }

    public void setSuggestJoiner(String suggestJoiner) {
        this.suggestJoiner = suggestJoiner;
    }

    @Override
    public void writeToParcel(Parcel out) {
        super.writeToParcel(out);
        // The order must match fillByParcel; the flag is written as a byte, 1 for true.
        out.writeMap(this.additionalSuggestInfo);
        out.writeParcelable(this.suggestInfo, 0);
        out.writeByte((byte)(this.sendingMaskedValue ? 1 : 0));
        out.writeString(this.suggestJoiner);
    }
}
