/*
 * A fill action that, after filling a field, may mark it unsure on its MarkableFormGroup. The
 * value provider given to onPerform is held only while the parent class performs the fill, so
 * apply can pass it to the scanning handler. The field is marked only when the handler returns
 * true and the field's form is a MarkableFormGroup. The mark keys are parcelled after the parent
 * state.
 */
package ru.tinkoff.tisdk.common.ui.smartfield.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.action.FillSmartAction;
import ru.tinkoff.core.smartfields.action.SmartAction;
import ru.tinkoff.tisdk.common.ServiceLocator;
import ru.tinkoff.tisdk.common.ui.smartfield.MarkableFormGroup;
import ru.tinkoff.tisdk.scan.ScanningHandler;

public class FillAndMarkAction extends FillSmartAction {

    private SmartAction.ValueProvider scanProvider;
    private List<String> markTargetValueKeys;

    public FillAndMarkAction() {}

    @Override
    protected void apply(SmartField<?> field, Object value) {
        // The value is always written first; marking only adds a flag to a field that is already
        // filled.
        super.apply(field, value);
        final ScanningHandler scanningHandler = ServiceLocator.Companion.instance().getScanFactory().scanningHandler();
        // Outside an onPerform call scanProvider is null, so apply then fills without marking.
        if (scanProvider != null && scanningHandler != null) {
            if (scanningHandler.handle(scanProvider, markTargetValueKeys, getTargetValueKey(), field.getParameterKey())) {
                if (field.getForm() instanceof MarkableFormGroup) {
                    ((MarkableFormGroup) field.getForm()).markFieldUnsure(field.getParameterKey());
                }
            }
        }
    }

    @Override
    protected void onPerform(SmartField<?> from, ValueProvider valueProvider) {
        // scanProvider is set before and cleared after the parent call, so every apply reached
        // through this perform sees the current provider.
        scanProvider = valueProvider;
        super.onPerform(from, valueProvider);
        scanProvider = null;
    }

    public void setMarkTargetValueKeys(List<String> markTargetValueKeys) {
        this.markTargetValueKeys = markTargetValueKeys;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(markTargetValueKeys);
    }

    public static final Parcelable.Creator<FillAndMarkAction> CREATOR = new Parcelable.Creator<FillAndMarkAction>() {
        @Override
        public FillAndMarkAction createFromParcel(Parcel source) {
            return new FillAndMarkAction(source);
        }

        @Override
        public FillAndMarkAction[] newArray(int size) {
            return new FillAndMarkAction[size];
        }
    };

    /**
     * Restores the super state, then markTargetValueKeys.
     */
    FillAndMarkAction(Parcel in) {
        super(in);
        // createStringArrayList returns null when a null list was written, so unset mark keys stay
        // null after restoring.
        markTargetValueKeys = in.createStringArrayList();
    }
}
