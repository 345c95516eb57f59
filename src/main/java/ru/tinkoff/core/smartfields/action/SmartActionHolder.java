package ru.tinkoff.core.smartfields.action;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * The actions of a field (or an input service), grouped by the event that runs them
 * ("value-changed", "suggest-picked", ...), in the order they were added.
 */
public class SmartActionHolder {

    private final LinkedHashMap<String, List<SmartAction>> actions = new LinkedHashMap<>();

    public void addAction(String key, SmartAction action) {
        List<SmartAction> list = actions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            actions.put(key, list);
        }
        list.add(action);
    }

    public List<SmartAction> getActions(String key) {
        final List<SmartAction> list = actions.get(key);
        return list != null ? list : new ArrayList<SmartAction>();
    }

    public boolean isEmpty() {
        return actions.isEmpty();
    }

    public void performActions(String key, SmartField<?> field, SmartAction.ValueProvider valueProvider) {
        final List<SmartAction> list = actions.get(key);
        if (list == null) return;
        // A copy: an action may add actions to the field it runs on.
        for (SmartAction action : new ArrayList<>(list)) {
            action.performOnField(field, valueProvider);
        }
    }

    public void performAllActions(SmartField<?> field, SmartAction.ValueProvider valueProvider) {
        for (String key : new ArrayList<>(actions.keySet())) {
            performActions(key, field, valueProvider);
        }
    }

    /**
     * fillByParcel reads in this order: the count of keys, then each key with its actions.
     */
    public void writeToParcel(Parcel dest) {
        dest.writeInt(actions.size());
        for (Map.Entry<String, List<SmartAction>> entry : actions.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeInt(entry.getValue().size());
            for (SmartAction action : entry.getValue()) {
                dest.writeParcelable(action, 0);
            }
        }
    }

    public void fillByParcel(Parcel in) {
        actions.clear();
        final int keys = in.readInt();
        for (int i = 0; i < keys; i++) {
            final String key = in.readString();
            final int count = in.readInt();
            for (int j = 0; j < count; j++) {
                addAction(key, (SmartAction) in.readParcelable(SmartAction.class.getClassLoader()));
            }
        }
    }

    @Override
    public String toString() {
        return "SmartActionHolder" + actions;
    }
}
