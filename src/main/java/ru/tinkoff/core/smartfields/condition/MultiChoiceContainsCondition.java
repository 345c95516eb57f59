/*
 * Checks whether any selected item of a multichoice list field has the expected id. The base class
 * finds the target field and calls checkConditionOnTarget only when the expected id is non-null.
 * That is why containsMatchingItem can call equals on matchingId without a null check.
 * Single-choice fields are rejected with a ClassCastException that points to the equals condition.
 */
package ru.tinkoff.core.smartfields.condition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.MultichoiceListSmartField;
import ru.tinkoff.core.smartfields.lists.ListItem;

public class MultiChoiceContainsCondition extends ListSmartCondition {
    public MultiChoiceContainsCondition() {
    }

    /**
     * The scan stops at the first match, and a null collection or a null entry counts as no match.
     * For example, with values [A, B] and id B, the loop returns true on the second item.
     */
    private boolean containsMatchingItem(Collection<ListItem> values, String matchingId) {
        if (values == null) {
            return false;
        }
        for (ListItem item : values) {
            if (item != null && matchingId.equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean checkConditionOnTarget(SmartField<?> targetField) {
        if (!(targetField instanceof MultichoiceListSmartField)) {
            throw new ClassCastException(String.format("Unsupported SmartField type: %s. " +
                    "\"contains\" condition not support singleChoice field. Use \"equals\" instead", targetField.getClass()));
        }
        final MultichoiceListSmartField multiChoiceTargetField = (MultichoiceListSmartField) targetField;
        return containsMatchingItem(multiChoiceTargetField.getValue(), correctValueId);
    }

    public MultiChoiceContainsCondition(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<MultiChoiceContainsCondition> CREATOR = new Parcelable.Creator<MultiChoiceContainsCondition>() {
        @Override
        public MultiChoiceContainsCondition createFromParcel(Parcel source) {
            return new MultiChoiceContainsCondition(source);
        }

        @Override
        public MultiChoiceContainsCondition[] newArray(int size) {
            return new MultiChoiceContainsCondition[size];
        }
    };
}
