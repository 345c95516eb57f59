/*
 * Carries a field's required flag, input type, supplement names, filter names and mask across a
 * Parcel. writeToParcel and the Parcel constructor walk the fields in the same order, so a new
 * field has to be added to both at the same step. The mask is always present: every constructor
 * starts from a fresh MaskDescriptor, and setMaskDescriptor swaps null for an empty one.
 */
package ru.tinkoff.core.smartfields.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.decoro.MaskDescriptor;

/**
 * Names and flags that describe how a field is typed, formatted and suggested: the supplements a
 * field picks from FieldSupplements are looked up by the names kept here.
 */
public class FieldInfo implements Parcelable {

    private boolean requiredField;
    private int inputType;
    private String formatterName;
    private String suggestsProviderName;
    private String inputServiceId;
    private String fieldExpanderName;
    private String expandedActivityTitleProviderName;
    /**
     * The list is final and changed in place: getInputFilterNames returns this same list, so a
     * caller that adds to it changes the field's filters, and the Parcel constructor fills it
     * rather than replacing it.
     */
    private final ArrayList<String> inputFilterNames = new ArrayList<>();
    /**
     * Never null: fields change the mask in place (setRawMask, setTerminated).
     */
    private MaskDescriptor maskDescriptor = new MaskDescriptor();

    public FieldInfo() {
    }

    public boolean isRequiredField() {
        return requiredField;
    }

    /**
     * The same as {@link #isRequiredField()}, under the name Kotlin callers read it by.
     */
    public boolean getRequiredField() {
        return requiredField;
    }

    public void setRequiredField(boolean requiredField) {
        this.requiredField = requiredField;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getFormatterName() {
        return formatterName;
    }

    public void setFormatterName(String formatterName) {
        this.formatterName = formatterName;
    }

    public String getSuggestsProviderName() {
        return suggestsProviderName;
    }

    public void setSuggestsProviderName(String suggestsProviderName) {
        this.suggestsProviderName = suggestsProviderName;
    }

    public String getInputServiceId() {
        return inputServiceId;
    }

    public void setInputServiceId(String inputServiceId) {
        this.inputServiceId = inputServiceId;
    }

    public String getFieldExpanderName() {
        return fieldExpanderName;
    }

    public void setFieldExpanderName(String fieldExpanderName) {
        this.fieldExpanderName = fieldExpanderName;
    }

    public String getExpandedActivityTitleProviderName() {
        return expandedActivityTitleProviderName;
    }

    public void setExpandedActivityTitleProviderName(String expandedActivityTitleProviderName) {
        this.expandedActivityTitleProviderName = expandedActivityTitleProviderName;
    }

    public List<String> getInputFilterNames() {
        return inputFilterNames;
    }

    public void addInputFilterName(String filterName) {
        inputFilterNames.add(filterName);
    }

    public MaskDescriptor getMaskDescriptor() {
        return maskDescriptor;
    }

    public void setMaskDescriptor(MaskDescriptor maskDescriptor) {
        // Null becomes a new empty mask, which keeps the rule that writeToParcel can call
        // getRawMask and the flag getters without a null check.
        this.maskDescriptor = maskDescriptor != null ? maskDescriptor : new MaskDescriptor();
    }

    @Override
    public int describeContents() {
        // Only primitives, strings and a string list are written, with no file descriptors, so
        // there are no content flags to report.
        return 0;
    }

    /**
     * The mask travels as its raw text and flags; a mask built from slots keeps only its flags.
     * The read order in the Parcel constructor must match.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes as one byte, 1 for true and 0 for false, and the reader treats only 1
        // as true.
        dest.writeByte((byte) (requiredField ? 1 : 0));
        dest.writeInt(inputType);
        dest.writeString(formatterName);
        dest.writeString(suggestsProviderName);
        dest.writeString(inputServiceId);
        dest.writeString(fieldExpanderName);
        dest.writeString(expandedActivityTitleProviderName);
        // The filter names travel as one list, and the Parcel constructor reads them back into the
        // final list that the field initializer has already created.
        dest.writeStringList(inputFilterNames);
        dest.writeString(maskDescriptor.getRawMask());
        dest.writeByte((byte) (maskDescriptor.isTerminated() ? 1 : 0));
        dest.writeByte((byte) (maskDescriptor.isHideHardcodedHead() ? 1 : 0));
    }

    protected FieldInfo(Parcel in) {
        // Each read mirrors the write at the same step: a byte for requiredField, an int for
        // inputType, then the five names in the order they were written.
        requiredField = in.readByte() == 1;
        inputType = in.readInt();
        formatterName = in.readString();
        suggestsProviderName = in.readString();
        inputServiceId = in.readString();
        fieldExpanderName = in.readString();
        expandedActivityTitleProviderName = in.readString();
        in.readStringList(inputFilterNames);
        String rawMask = in.readString();
        // A null raw text leaves the fresh mask's raw text unset, but the two flag bytes are still
        // read next, so the reads stay in step with the writes.
        if (rawMask != null) {
            maskDescriptor.setRawMask(rawMask);
        }
        maskDescriptor.setTerminated(in.readByte() == 1);
        maskDescriptor.setHideHardcodedHead(in.readByte() == 1);
    }

    /**
     * Android looks up this static CREATOR to rebuild a FieldInfo from a Parcel, and it goes
     * through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<FieldInfo> CREATOR = new Parcelable.Creator<FieldInfo>() {
        @Override
        public FieldInfo createFromParcel(Parcel source) {
            return new FieldInfo(source);
        }

        @Override
        public FieldInfo[] newArray(int size) {
            return new FieldInfo[size];
        }
    };
}
