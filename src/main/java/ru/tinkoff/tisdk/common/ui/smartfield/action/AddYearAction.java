/*
 * The action targets one date field key given at construction. It supplies its own value provider
 * so that date targets receive the source date shifted by one year, and other targets fall back to
 * the parent provider's value. apply writes only to date fields.
 */
package ru.tinkoff.tisdk.common.ui.smartfield.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.action.SmartAction;
import ru.tinkoff.core.smartfields.fields.DateSmartField;
import ru.tinkoff.tisdk.utils.DateUtils;

/**
 * Sets each target date field to the date of the field it runs from plus one year.
 */
public class AddYearAction extends SmartAction {

    public AddYearAction(final String fieldKey) {
        final ArrayList<String> keys = new ArrayList<>();
        keys.add(fieldKey);
        setTargetFieldKeys(keys);
    }

    @Override
    protected void apply(SmartField<?> field, Object value) {
        if (field instanceof DateSmartField) {
            ((DateSmartField) field).updateValue((Date) value);
        }
    }

    @Override
    protected void onPerform(SmartField<?> from, ValueProvider valueProvider) {
        super.onPerform(from, new ValueProvider() {
            @Override
            public Object getTargetValue(String sourceKey, String targetKey, SmartField<?> targetField) {
                if (targetField instanceof DateSmartField) {
                    // The source field must be a DateSmartField, or this cast throws; for example,
                    // a source date one year earlier gives the target that date plus one year.
                    return DateUtils.addYears(((DateSmartField) from).getValue(), 1);
                } else {
                    return super.getTargetValue(sourceKey, targetKey, targetField);
                }
            }
        });
    }

    public static final Parcelable.Creator<AddYearAction> CREATOR = new Parcelable.Creator<AddYearAction>() {
        @Override
        public AddYearAction createFromParcel(Parcel source) {
            return new AddYearAction(source);
        }

        @Override
        public AddYearAction[] newArray(int size) {
            return new AddYearAction[size];
        }
    };

    /**
     * No state beyond the parent's is parcelled.
     */
    protected AddYearAction(Parcel in) {
        super(in);
    }
}
