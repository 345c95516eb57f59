/*
 * Counts actions registered per pair of keys, an outer target key and an inner element id, and
 * writes those counts to and from a Parcel. registerReportAction creates or increments a counter,
 * getActionCount reads it back as 0 when absent, and the copy constructor makes a deep copy so the
 * two reports count independently. The Parcel format is the outer size, then for each outer key
 * its name, inner size and name–count pairs, and fillByParcel must read exactly what writeToParcel
 * wrote. ReportMap is a separate parcelable map from a key to a set of target strings.
 */
package ru.tinkoff.core.smartfields.model;

import android.os.Parcel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ru.tinkoff.core.smartfields.IParcelable;

/**
 *         Отчет о действиях, зарегистрированных для полей на экране.
 */
public class EditReport implements IParcelable, Cloneable{
    
    /*
    * ключ внешней мапы - первый аргумент registerReportAction, значением является мапа ключ-значение
    * ключ внутренней мапы - второй аргумент, значением является число зарегистрированных действий
    * */

    /**
     * Зарезервированное слово value changed
     */
    public static final String VALUE_CHANGED = "EditReport:valueChanged";

    /**
     * Each inner map is keyed by the same string stored in its ActionCount's target, so a lookup
     * key and the stored target agree.
     */
    private HashMap<String, Map<String, ActionCount>> actions;

    public EditReport() {
        clear();
    }

    public void clear() {
        actions = new HashMap<>();
    }

    @Override
    public void fillByParcel(Parcel parcel) {
        // Adds to the current map rather than replacing it: keys read here overwrite matching
        // outer keys, and other existing entries stay.
        int actionsSize = parcel.readInt();
        if (actionsSize == 0) {
            return;
        }

        for (int i = 0; i < actionsSize; i++) {
            String key = parcel.readString();
            int mapSize = parcel.readInt();
            // An outer key that was written with an empty inner map is not restored, so such a key
            // disappears after a round trip; getActionCount still gives 0 for it.
            if (mapSize == 0) {
                continue;
            }

            Map<String, ActionCount> internalMap = new HashMap<>();
            for (int j = 0; j < mapSize; j++) {
                String internalKey = parcel.readString();
                ActionCount count = new ActionCount(internalKey);
                // Overwrites the initial 1 set by the ActionCount constructor with the stored
                // count.
                count.count = parcel.readInt();
                internalMap.put(count.target, count);
            }
            actions.put(key, internalMap);
        }
    }

    public int getActionCount(String actionTarget, String actionElementId) {
        Map<String, ActionCount> myMap = actions.get(actionTarget);
        if (myMap == null) {
            return 0;
        }
        ActionCount count = myMap.get(actionElementId);
        if (count == null) {
            return 0;
        }
        return count.count;
    }

    /**
     * The first call for a pair stores a counter already at 1 and later calls increment it; for
     * example, three calls with ("form", "save") make getActionCount("form", "save") return 3.
     */
    public void registerReportAction(String actionTarget, String actionElementId) {
        Map<String, ActionCount> myMap = actions.get(actionTarget);
        if (myMap == null) {
            ActionCount count = new ActionCount(actionElementId);
            HashMap<String, ActionCount> ref = new HashMap<>();
            ref.put(count.target, count);
            actions.put(actionTarget, ref);
        } else {
            ActionCount count = myMap.get(actionElementId);
            if (count == null) {
                ActionCount newCount = new ActionCount(actionElementId);
                myMap.put(newCount.target, newCount);
            } else {
                count.count++;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel) {
        // The size is written even when zero because the reader always takes this leading count
        // first to know how many entries follow.
        parcel.writeInt(actions.size());
        if (actions.size() == 0) {
            return;
        }

        for (Map.Entry<String, Map<String, ActionCount>> entry : actions.entrySet()) {
            parcel.writeString(entry.getKey());
            Map<String, ActionCount> map = entry.getValue();
            parcel.writeInt(map.size());

            if (map.size() == 0) {
                continue;
            }

            for (ActionCount count : map.values()) {
                parcel.writeString(count.target);
                parcel.writeInt(count.count);
            }
        }
    }

    public EditReport(EditReport src) {
        // клонируется внешняя мапа вместе с вложенными мапами и счетчиками
        actions = new HashMap<>();
        for (Map.Entry<String, Map<String, ActionCount>> entry : src.actions.entrySet()) {
            Map<String, ActionCount> internalMap = new HashMap<>();
            for (ActionCount count : entry.getValue().values()) {
                // New ActionCount objects keep the copy's counters independent of the source; the
                // count is copied over the constructor's initial 1.
                ActionCount copy = new ActionCount(count.target);
                copy.count = count.count;
                internalMap.put(copy.target, copy);
            }
            actions.put(entry.getKey(), internalMap);
        }
    }

    /**
     * Maps a key to a set of target strings with its own parcel format: size, then each key
     * followed by its set size and members. Unlike EditReport.fillByParcel, reading keeps keys
     * whose set is empty.
     */
    public static class ReportMap extends HashMap<String, Set<String>> implements IParcelable {

        @Override
        public void fillByParcel(Parcel parcel) {
            int size = parcel.readInt();
            if (size == 0) return;

            for (int i = 0; i < size; i++) {
                final String key = parcel.readString();
                Set<String> targets = new HashSet<String>();
                put(key, targets);

                final int targetsSize = parcel.readInt();
                if (targetsSize == 0) continue;

                for (int j=0;j< targetsSize;j++){
                    targets.add(parcel.readString());
                }
            }
        }

        /**
         * Creates the set on first use; adding a target already present changes nothing, since the
         * set holds each target once.
         */
        public void registerTarget(String valueChanged, String target) {
            Set<String> targets = get(valueChanged);
            if (targets==null){
                targets = new HashSet<String>();
                put(valueChanged,targets);
            }

            targets.add(target);
        }

        @Override
        public void writeToParcel(Parcel parcel) {
            final int size = size();
            parcel.writeInt(size);
            if (size == 0) return;

            for(Entry<String,Set<String>> entry : entrySet()){
                parcel.writeString(entry.getKey());
                final Set<String> value = entry.getValue();
                final int valueSize = value.size();
                parcel.writeInt(valueSize);
                if(valueSize==0) continue;

                for(String string : value){
                    parcel.writeString(string);
                }
            }
        }
    }

    /**
     * Mutable counter for one inner key; it starts at 1 because it is created only when an action
     * is registered or restored.
     */
    private static class ActionCount implements Cloneable {
        final String target;
        int count;

        public ActionCount(String target) {
            this.target = target;
            count = 1;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            super.clone();
            // Returns a new ActionCount carrying the same target and count.
            ActionCount copy = new ActionCount(target);
            copy.count = count;
            return copy;
        }
    }
}
