/*
 * Holds a serialized form state string with an array of step numbers, and carries both through
 * Java serialization or an Android Parcel. Steps can also be given and read back as a
 * comma-separated string.
 */
package ru.tinkoff.core.smartfields;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * This object consists of data used for restoring form instanceState.
 */
public class SavedFormState implements Serializable, Parcelable{

    private final String formState;

    private final int[] stepsState;

    public SavedFormState(String formState, int[] stepsState) {
        this.formState = formState;
        this.stepsState = stepsState;
    }

    /**
     * Used when the steps are given as a comma-separated string.
     * @param formState Serialized form state.
     * @param stepsState Comma-separated string of the steps.
     */
    public SavedFormState(String formState, String stepsState) {
        this.formState = formState;
        this.stepsState = stringToIntArray(stepsState);
    }

    private static int[] stringToIntArray(String steps) {
        // Null or empty input gives null. "3,1,4" gives [3, 1, 4], but any piece that is not an
        // integer, such as the empty piece in "3,,4", turns the whole result into null. Trailing
        // commas add no pieces, because split drops trailing empty strings.
        if (TextUtils.isEmpty(steps)) return null;

        String[] stepsArray = steps.split(",");
        int[] stepsIntArray = new int[stepsArray.length];

        for (int i = 0; i < stepsArray.length; i++) {
            try {
                stepsIntArray[i] = Integer.parseInt(stepsArray[i]);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        return stepsIntArray;
    }

    private static String intArrayToString(int[] steps) {
        if (steps == null || steps.length == 0) return null;

        StringBuilder builder = new StringBuilder();

        for (int step : steps) {
            builder.append(step);
            builder.append(",");
        }

        // Removes the comma appended after the last step, so [4, 7] becomes "4,7". The early
        // return guarantees at least one step, so a comma is always there to remove.
        builder.setLength(builder.length() - 1);

        return builder.toString();
    }

    public String getFormState() {
        return formState;
    }

    public int[] getStepsState() {
        return stepsState;
    }

    public String getStepsStateString() {
        return intArrayToString(stepsState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(formState);
        // A null steps array survives the round trip, because createIntArray returns null for what
        // writeIntArray writes for null. The Parcel constructor reads the values in this same
        // order.
        dest.writeIntArray(stepsState);
    }

    protected SavedFormState(Parcel in) {
        formState = in.readString();
        stepsState = in.createIntArray();
    }

    public static final Parcelable.Creator<SavedFormState> CREATOR = new Parcelable.Creator<SavedFormState>() {
        @Override
        public SavedFormState createFromParcel(Parcel source) {
            return new SavedFormState(source);
        }

        @Override
        public SavedFormState[] newArray(int size) {
            return new SavedFormState[size];
        }
    };
}
