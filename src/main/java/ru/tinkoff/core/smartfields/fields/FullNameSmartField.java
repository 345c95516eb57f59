/*
 * Groups three string fields, for last, first and middle name, into one composite field whose
 * FullName value is built from them on demand. getField reads the inherited inner-field list by
 * position 0, 1 and 2, so the constructor's add order must match the index constants. Values pass
 * down to each inner field through onNewValue and come back up through getFullName.
 * stringToValueInstance splits joined text in last, first, middle order. The composite writes
 * nothing of its own to a Parcel, and its state is carried by the inner fields.
 */
package ru.tinkoff.core.smartfields.fields;

import android.content.Context;
import android.os.Parcel;
import android.text.InputType;
import android.text.TextUtils;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.model.FullName;
import ru.tinkoff.core.smartfields.model.ValidationResult;

public class FullNameSmartField extends SmartField<FullName> {

    /**
     * Positions in the inner-field list, matching the order in which the constructor adds the
     * fields.
     */
    protected static final int LAST_NAME_INDEX = 0;
    protected static final int FIRST_NAME_INDEX = 1;
    protected static final int MIDDLE_NAME_INDEX = 2;

    /**
     * Parameter keys of the three inner fields.
     */
    private static final String NAME_PART_FIRST_KEY = "FullNameSmartField_first";
    private static final String NAME_PART_LAST_KEY = "FullNameSmartField_last";
    private static final String NAME_PART_MIDDLE_KEY = "FullNameSmartField_middle";

    public FullNameSmartField(){
        // add LAST_NAME_INDEX to index 0
        addInnerField(new StringSmartField(), NAME_PART_LAST_KEY);
        // add FIRST_NAME_INDEX to 1
        addInnerField(new StringSmartField(), NAME_PART_FIRST_KEY);
        // add MIDDLE_NAME_INDEX to 2
        addInnerField(new StringSmartField(), NAME_PART_MIDDLE_KEY);
    }

    /**
     * Every name part gets text input that capitalizes each word.
     */
    private void addInnerField(SmartField field, String parameterKey) {
        field.setParameterKey(parameterKey);
        field.getInfo().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        addField(field);
    }

    @Override
    public void fillByParcel(Parcel parcel) {
        // clear the inner fields before they are read from the parcel
        getInnerFields().clear();
        // The constructor has already added three inner fields; they are removed so that the list
        // getField indexes holds only what is read from the parcel.
        super.fillByParcel(parcel);
    }

    private FullName getFullName(){
        // FullName takes first, middle, last, which differs from the index order.
        return new FullName(
                getField(FIRST_NAME_INDEX).getValue(),
                getField(MIDDLE_NAME_INDEX).getValue(),
                getField(LAST_NAME_INDEX).getValue()
        );
    }

    protected StringSmartField getField(int index){
        // The cast expects a StringSmartField at that position; a shorter list throws
        // IndexOutOfBoundsException.
        return (StringSmartField) getInnerFields().get(index);
    }

    public StringSmartField getFirstNameField(){
        return getField(FIRST_NAME_INDEX);
    }

    public StringSmartField getLastNameField(){
        return getField(LAST_NAME_INDEX);
    }

    public StringSmartField getMiddleNameField(){
        return getField(MIDDLE_NAME_INDEX);
    }

    @Override
    public Object getParameterValue() {
        FullName value = getValue();
        // Joined with getJoiner, the same joiner stringToValueInstance splits on.
        return value == null ? null : value.toFioString(getJoiner());
    }

    @Override
    public String getStringValue() {
        // Always derived from the inner fields rather than from stored text.
        return prepareStringValue();
    }

    @Override
    public void onAttachToForm(Context context) {
        super.onAttachToForm(context);

        // Default titles fill only empty ones, so titles set by the caller are kept.
        if(TextUtils.isEmpty(getLastNameField().getTitle())){
            getLastNameField().setTitle(context.getString(R.string.core_last_name_title));
        }

        if(TextUtils.isEmpty(getFirstNameField().getTitle())){
            getFirstNameField().setTitle(context.getString(R.string.core_first_name_title));
        }

        if(TextUtils.isEmpty(getMiddleNameField().getTitle())){
            getMiddleNameField().setTitle(context.getString(R.string.core_middle_name_title));
        }
    }

    @Override
    protected ValidationResult onValidate() {
        // With all parts empty, only the optional flag decides; otherwise each inner field must
        // validate, and the first failure ends the loop.
        final String value = getFullName().toFioString();

        if(TextUtils.isEmpty(value)){
            return ValidationResult.valid(!getInfo().isRequiredField());
        }

        for (SmartField<?> innerField : getInnerFields()) {
            if (!innerField.validate()) {
                return ValidationResult.invalid();
            }
        }
        return ValidationResult.valid();
    }

    @Override
    protected FullName readValueFromParcel(Parcel parcel) {
        // Returns no value, because the inner fields hold the name.
        return null;
    }

    @Override
    protected void writeValueToParcel(Parcel parcel) {
    }

    @Override
    public String prepareStringValue() {
        final FullName fullName = getValue();
        return fullName == null ? null : fullName.toString();
    }

    @Override
    public FullName getValue() {
        // стоит ли оставить ленивую логику, когда при запросе мы просто передаем строковое значение
        // или будет безопасней проверять на null и просто возвращать null любое из строковых значений
        final FullName fullName = getFullName();
        // Null when every part is null, so an untouched field reads as empty.
        return fullName.fieldsAreNull() ? null : fullName;
    }

    @Override
    protected void onNewValue(FullName fullName) {
        // Null clears all three parts; otherwise each part gets its value, with false passed for
        // suppressing notification.
        if(fullName == null){
            for(SmartField<?> inner : getInnerFields()){
                inner.updateValue(null, false);
            }
        } else{
            getField(FIRST_NAME_INDEX).updateValue(fullName.firstName, false);
            getField(MIDDLE_NAME_INDEX).updateValue(fullName.middleName, false);
            getField(LAST_NAME_INDEX).updateValue(fullName.lastName, false);
        }
    }

    @Override
    public FullName stringToValueInstance(String stringValueNotNull) {

        if (TextUtils.isEmpty(stringValueNotNull)){
            return null;
        }

        final FullName fullName = new FullName();

        // the joiner is quoted so that it is matched literally
        final String wellEscaped = "\\Q" + getJoiner() + "\\E";
        // The limit of 3 keeps extra pieces in the middle name: "A B C D" with a space joiner
        // gives last "A", first "B", middle "C D"; only the outer spaces are trimmed.
        final String[] splitted = stringValueNotNull.trim().split(wellEscaped, 3);
        // Always true after split, so whitespace-only text yields an empty last name.
        if (splitted.length > 0) {
            fullName.lastName = splitted[LAST_NAME_INDEX];
        }

        if (splitted.length > 1) {
            fullName.firstName = splitted[FIRST_NAME_INDEX];
        }

        if (splitted.length > 2) {
            fullName.middleName = splitted[MIDDLE_NAME_INDEX];
        }

        return fullName;
    }
}
