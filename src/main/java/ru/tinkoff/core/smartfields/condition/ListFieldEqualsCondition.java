/*
 * Checks that a single-choice list field, located and validated by the base class, currently holds
 * the item whose id equals the expected id. Multichoice fields are rejected with a
 * ClassCastException that points to the contains condition. Instances are built by the
 * constructors, from JSON through the inherited fillWith, or from a Parcel through CREATOR.
 */
package ru.tinkoff.core.smartfields.condition;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.MultichoiceListSmartField;
import ru.tinkoff.core.smartfields.lists.ListItem;

public class ListFieldEqualsCondition extends ListSmartCondition {
    public ListFieldEqualsCondition() {
    }

    @Override
    protected boolean checkConditionOnTarget(SmartField<?> targetField) {
        // This check must come before the cast below, because a multichoice value is a collection
        // of items rather than a single ListItem.
        if (targetField instanceof MultichoiceListSmartField) {
            throw new ClassCastException("Unsupported SmartField type: MultichoiceListSmartField. " +
                    "equal condition not support multiChoice field. Use \"contains\" instead");
        }
        ListItem item = (ListItem) targetField.getValue();
        return item != null && correctValueId != null && correctValueId.equals(item.getId());
    }

    public ListFieldEqualsCondition(String correctValueId, String targetFieldKey) {
        super(correctValueId, targetFieldKey);
    }

    public ListFieldEqualsCondition(boolean negated, String correctValueId, String targetFieldKey) {
        super(negated, correctValueId, targetFieldKey);
    }

    public ListFieldEqualsCondition(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ListFieldEqualsCondition> CREATOR = new Parcelable.Creator<ListFieldEqualsCondition>() {
        @Override
        public ListFieldEqualsCondition createFromParcel(Parcel source) {
            return new ListFieldEqualsCondition(source);
        }

        @Override
        public ListFieldEqualsCondition[] newArray(int size) {
            return new ListFieldEqualsCondition[size];
        }
    };
}
