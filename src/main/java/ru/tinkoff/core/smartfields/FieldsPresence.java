/*
 * Decides whether a SmartField counts as present in a form. The collapsed strategy keeps every
 * visible field, while the expanded one keeps only fields that are both visible and editable, and
 * both answer false for null. Neither carries state, so they write nothing to a Parcel. Their
 * creators build a new instance, which is a different object from the shared EXPANDED and
 * COLLAPSED constants.
 */
package ru.tinkoff.core.smartfields;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class FieldsPresence implements Parcelable {
    static final FieldsPresence EXPANDED = new ExpandedFieldPresence();
    static final FieldsPresence COLLAPSED = new CollapsedFieldPresence();

    public abstract boolean resolve(SmartField<?> smartField);

    /**
     * Does nothing by default; subclasses can override it to act on each field they are given.
     */
    public void onIterateInForm(SmartField<?> field) {

    }

    public static class CollapsedFieldPresence extends FieldsPresence {
        public static final Parcelable.Creator<CollapsedFieldPresence> CREATOR = new Parcelable.Creator<CollapsedFieldPresence>() {
            public CollapsedFieldPresence createFromParcel(Parcel source) {
                return new CollapsedFieldPresence();
            }

            public CollapsedFieldPresence[] newArray(int size) {
                return new CollapsedFieldPresence[size];
            }
        };

        /**
         * A visible but read-only field still counts here, unlike in ExpandedFieldPresence.
         */
        public boolean resolve(SmartField<?> smartField) {
            return smartField != null && smartField.isVisible();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    public static class ExpandedFieldPresence extends FieldsPresence {
        public static final Parcelable.Creator<ExpandedFieldPresence> CREATOR = new Parcelable.Creator<ExpandedFieldPresence>() {
            public ExpandedFieldPresence createFromParcel(Parcel source) {
                return new ExpandedFieldPresence();
            }

            public ExpandedFieldPresence[] newArray(int size) {
                return new ExpandedFieldPresence[size];
            }
        };

        public boolean resolve(SmartField<?> smartField) {
            return smartField != null && smartField.isVisible() && smartField.isEditable();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
