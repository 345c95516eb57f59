/*
 * The action sets expanded titles on neighbour fields, taken from a map keyed by target field key.
 * Its target keys are the map's keys at construction time. It runs only when the parent class's
 * conditions hold for the owner field. The map is parcelled after the parent state and read back
 * into a HashMap.
 */
package ru.tinkoff.tisdk.common.ui.smartfield.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.action.SmartAction;

public class ChangeFieldExpandedTitleAction extends SmartAction {

    private Map<String, String> titlesMap;

    public ChangeFieldExpandedTitleAction(final Map<String, String> titlesMap) {
        final ArrayList<String> keys = new ArrayList<>();
        // The keys are copied, so later additions to the map do not become targets, although the
        // map itself is kept and read when the action runs.
        keys.addAll(titlesMap.keySet());
        setTargetFieldKeys(keys);
        this.titlesMap = titlesMap;
    }

    @Override
    public void performOnField(SmartField<?> field, ValueProvider valueProvider) {
        if (areConditionsCorrect(field)) {
            for (String targetFiledKey : getTargetFieldKeys()) {
                final String title = titlesMap.get(targetFiledKey);
                // A key whose title is null is skipped.
                if (title != null) {
                    // The neighbour lookup is not null-checked, so each target key must resolve to
                    // a field next to the owner.
                    final SmartField<?> targetField = findNeighbourField(field, targetFiledKey);
                    targetField.setExpandedTitle(title);
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeMap(this.titlesMap);
    }

    protected ChangeFieldExpandedTitleAction(Parcel in) {
        super(in);
        this.titlesMap = new HashMap<String, String>();
        // The restored map is always a HashMap, whatever map type was passed in originally.
        in.readMap(this.titlesMap, HashMap.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChangeFieldExpandedTitleAction> CREATOR = new Parcelable.Creator<ChangeFieldExpandedTitleAction>() {
        @Override
        public ChangeFieldExpandedTitleAction createFromParcel(Parcel source) {
            return new ChangeFieldExpandedTitleAction(source);
        }

        @Override
        public ChangeFieldExpandedTitleAction[] newArray(int size) {
            return new ChangeFieldExpandedTitleAction[size];
        }
    };
}
