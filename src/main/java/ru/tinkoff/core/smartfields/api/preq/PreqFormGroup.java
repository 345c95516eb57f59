/*
 * Extends FormGroup with one flag byte per parameter key, plus request data, field mappings and
 * plugins. The flags hold a default and a current stepability, an unsure marker and a three-way
 * choice about sending the field in a request. They are set through the public setters and by
 * ChangeStepableAction, and read when input finishes, when short titles are drawn and when request
 * parameters are collected. The input and output signatures map field ids between this group and
 * other forms. All of this state is written to a Parcel after the base state and read back in the
 * same order.
 */
package ru.tinkoff.core.smartfields.api.preq;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.tinkoff.core.smartfields.ExpandedFieldsManager;
import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.FormGroup;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFactory;
import ru.tinkoff.core.smartfields.api.FormUtils;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.input.InputServiceConnector;

@SuppressWarnings("WeakerAccess")
public class PreqFormGroup extends FormGroup {
    /**
     * The two stepability bits are kept apart so that a temporary current value can be restored
     * from the default one.
     */
    private static final byte STATE_DEFAULT_STEPABILITY = 1;
    private static final byte STATE_CURRENT_STEPABILITY = 2;
    private static final byte STATE_UNSURED_VALUE = 4;
    private static final byte STATE_SEND_IN_REQUEST = 8;
    private static final byte STATE_DONT_SEND_IN_REQUEST = 16;
    /**
     * Both request bits together, 24; when neither is set the choice is undecided and the base
     * class decides.
     */
    private static final byte MASK_SEND_IN_REQUEST = (byte) (STATE_SEND_IN_REQUEST | STATE_DONT_SEND_IN_REQUEST);

    /**
     * Equals 3: a field with no stored byte counts as stepable both by default and currently, not
     * unsure, and undecided about sending.
     */
    private static final byte DEFAULT_STATE = STATE_DEFAULT_STEPABILITY | STATE_CURRENT_STEPABILITY;

    private String requestId;
    private boolean shouldVerifyMobile;
    /**
     * Request extras, only exposed through getters and parcelled.
     */
    private final Map<String, String> additionalParamsShort = new ArrayMap<>();
    private final Map<String, String> additionalParamsComplete = new ArrayMap<>();
    /**
     * Maps a field id in another form to a field id in this group; applyInputFields copies values
     * along each entry.
     */
    private final Map<String, String> inputFieldsSignature = new ArrayMap<>();
    private final List<String> shortApplicationFields = new ArrayList<>();
    /**
     * Maps an outgoing parameter key to a field id in this group; obtainOutputFields uses both
     * sides.
     */
    private final Map<String, String> outputFieldsSignature = new ArrayMap<>();
    /**
     * Keyed by parameter key; a key is present only after a modification, a merge or a read from a
     * Parcel.
     */
    private final SimpleArrayMap<String, Byte> fieldStates;
    /**
     * Can be replaced through the setter, which stores the caller's map directly.
     */
    private SimpleArrayMap<String, SmartPlugin> plugins = new SimpleArrayMap<>();

    public PreqFormGroup(SmartFieldFactory fieldFactory) {
        super(fieldFactory);
        fieldStates = new SimpleArrayMap<>();
    }

    private void checkParamKey(String paramKey) {
        if (paramKey == null) {
            throw new NullPointerException("paramKey cannot be null");
        }
    }

    private boolean getState(String uid, byte mask) {
        // True only when every bit of the mask is set; with MASK_SEND_IN_REQUEST both request bits
        // would have to be set.
        return (getStateByte(uid) & mask) == mask;
    }

    private void modifyFieldState(String paramKey, byte mask, boolean value) {
        // A key with no stored byte starts from DEFAULT_STATE, so the first change also stores the
        // default bits; for example, setCurrentStepability(key, false) on a new key stores 3 & ~2
        // = 1.
        Byte state = getStateByte(paramKey);
        Byte newState = value ? (byte) (state | mask) : (byte) (state & ~mask);
        fieldStates.put(paramKey, newState);
    }

    public void addInputSignature(Map<String, String> inputSignature) {
        inputFieldsSignature.putAll(inputSignature);
    }

    public void addOutputFieldSignature(@NonNull Map<String, String> outputFieldIds) {
        outputFieldsSignature.putAll(outputFieldIds);
    }

    /**
     * For each input mapping, copies the source field's string value from the given form into the
     * target field here; a missing field on either side throws NullPointerException, and entries
     * copied before it stay copied.
     */
    public void applyInputFields(@NonNull Form form) {
        String from;
        String to;
        SmartField srcField;
        SmartField dstField;
        for (Map.Entry<String, String> entry : inputFieldsSignature.entrySet()) {
            from = entry.getKey();
            srcField = form.findFieldById(0, from);
            if (srcField == null) {
                throw new NullPointerException("Unable to find source field with id " + from);
            }
            to = entry.getValue();
            dstField = findFieldById(0, to);
            if (dstField == null) {
                throw new NullPointerException("Unable to find target field with id " + to);
            }
            dstField.updateValueFromString(srcField.prepareStringValue());
        }
    }

    public Map<String, String> getAdditionalParamsComplete() {
        return additionalParamsComplete;
    }

    public Map<String, String> getAdditionalParamsShort() {
        return additionalParamsShort;
    }

    public boolean getCurrentStepability(String paramKey) {
        checkParamKey(paramKey);
        return getState(paramKey, STATE_CURRENT_STEPABILITY);
    }

    @SuppressWarnings("WeakerAccess")
    SimpleArrayMap<String, Byte> getFieldStates() {
        return fieldStates;
    }

    public Map<String, String> getInputFieldsSignature() {
        return inputFieldsSignature;
    }

    public Map<String, String> getOutputFieldsSignature() {
        return outputFieldsSignature;
    }

    public SimpleArrayMap<String, SmartPlugin> getPlugins() {
        return plugins;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<String> getShortApplicationFields() {
        return shortApplicationFields;
    }

    Byte getStateByte(String uid) {
        // Null ids are rejected here with IllegalArgumentException, while the public setters
        // reject them earlier with NullPointerException through checkParamKey.
        if (uid == null) {
            throw new IllegalArgumentException("Field uid cannot be null");
        }
        Byte state = fieldStates.get(uid);
        if (state != null) {
            return state;
        }
        // The default is returned but not stored, so reading a state never adds a key.
        return DEFAULT_STATE;
    }

    public void markFieldUnsure(String paramKey) {
        checkParamKey(paramKey);
        modifyFieldState(paramKey, STATE_UNSURED_VALUE, true);
    }

    /**
     * Builds a new Form of copies of the output fields made by FormUtils.copyFields, and gives
     * each copy its signature key as parameter key, so the copies carry the keys the receiver
     * expects while this group's own fields keep theirs. Throws NullPointerException if a mapped
     * id is not found in this group.
     */
    public Form obtainOutputFields() {
        String id;
        SmartField field;
        List<SmartField<?>> outputFields = new ArrayList<>(outputFieldsSignature.size());
        for (Map.Entry<String, String> entry : outputFieldsSignature.entrySet()) {
            id = entry.getValue();
            field = findFieldById(0, id);
            if (field == null) {
                throw new NullPointerException("Unable to find field with id " + id);
            }
            outputFields.add(field);
        }
        SmartFieldFactory factory = getSmartFieldFactory();
        List<SmartField<?>> newFields = FormUtils.copyFields(outputFields, factory);
        Form form = new Form(factory);
        form.addAllFields(newFields);
        for (Map.Entry<String, String> entry : outputFieldsSignature.entrySet()) {
            // Looks up each copy in the new form by the id of its source field.
            form.findFieldById(0, entry.getValue()).setParameterKey(entry.getKey());
        }
        return form;
    }

    @Override
    public void onInputServiceFinished(ExpandedFieldsManager collapser, InputServiceConnector connection) {
        super.onInputServiceFinished(collapser, connection);
        // When input finishes on a field whose current stepability is off, that flag is reset to
        // the field's default and the collapser is called with actionDownwards(false), so a
        // turned-off stepability lasts for one input only.
        int current = collapser.getCurrentFieldIndex();
        SmartField field = getExpandedFieldAt(current);
        // No expanded field at the current index means there is nothing to check.
        if (field == null) {
            return;
        }
        if (!getState(field.getParameterKey(), STATE_CURRENT_STEPABILITY)) {
            restoreStepability(field.getParameterKey());
            collapser.actionDownwards(false);
        }
    }

    @Override
    public void onShortTitleViewUpdate(SmartField<?> field, TextView view) {
        super.onShortTitleViewUpdate(field, view);
        // Unsure fields get a separate short-title colour; setExpanded(true) clears this flag for
        // every stored field.
        if (getState(field.getParameterKey(), STATE_UNSURED_VALUE)) {
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.core_preq_short_title_unsure));
        }
    }

    @Override
    protected void proceedFieldParameter(Form.IPredicate predicate, Map<String, Object> parameters, SmartField<?> smartField) {
        // true collects the field directly, and null hands the field to the base class rules.
        Boolean sendInRequest = shouldSendInRequest(smartField.getParameterKey());
        if (Boolean.TRUE.equals(sendInRequest)) {
            collectFieldParameter(predicate, parameters, smartField);
        } else if (sendInRequest == null) {
            super.proceedFieldParameter(predicate, parameters, smartField);
        }
        // if value of sendInRequest returned false then field shouldn't be added into request
    }

    public void restoreStepability(String paramKey) {
        checkParamKey(paramKey);
        // Copies the default bit into the current bit; for example, state 1 (default on, current
        // off) becomes 3.
        modifyFieldState(paramKey, STATE_CURRENT_STEPABILITY, getState(paramKey, STATE_DEFAULT_STEPABILITY));
    }

    public void setCurrentStepability(String paramKey, boolean current) {
        checkParamKey(paramKey);
        modifyFieldState(paramKey, STATE_CURRENT_STEPABILITY, current);
    }

    public void setDontSendInRequest(String paramKey) {
        checkParamKey(paramKey);
        // Clears both request bits, so shouldSendInRequest returns null and proceedFieldParameter
        // defers to the base class; the field is not marked as excluded.
        modifyFieldState(paramKey, MASK_SEND_IN_REQUEST, false);
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        // Expanding clears the unsure bit on every stored state; keys that are not stored have no
        // unsure bit to clear.
        if (expanded) {
            byte state;
            for (int i = 0; i < fieldStates.size(); i++) {
                state = fieldStates.valueAt(i);
                state &= ~STATE_UNSURED_VALUE;
                fieldStates.setValueAt(i, state);
            }
        }
    }

    public void setPlugins(SimpleArrayMap<String, SmartPlugin> plugins) {
        this.plugins = plugins;
    }

    public void setRequestId(String id) {
        requestId = id;
    }

    public void setSendInRequest(String paramKey, boolean sendInRequest) {
        checkParamKey(paramKey);
        // Clearing both bits first leaves exactly one of them set afterwards; for example, a
        // stored 8 followed by false becomes 16, not 24.
        setDontSendInRequest(paramKey);
        modifyFieldState(paramKey, sendInRequest ? STATE_SEND_IN_REQUEST : STATE_DONT_SEND_IN_REQUEST, true);
    }

    public void setShouldVerifyMobile(boolean shouldVerifyMobile) {
        this.shouldVerifyMobile = shouldVerifyMobile;
    }

    public void setStepability(String paramKey, boolean defaultStepability, boolean currentStepability) {
        checkParamKey(paramKey);
        // Sets the two stepability bits independently of each other.
        modifyFieldState(paramKey, STATE_DEFAULT_STEPABILITY, defaultStepability);
        modifyFieldState(paramKey, STATE_CURRENT_STEPABILITY, currentStepability);
    }

    public Boolean shouldSendInRequest(String paramKey) {
        checkParamKey(paramKey);
        Byte state = getStateByte(paramKey);
        // Null when neither request bit is set; otherwise true only if the send bit is set.
        if ((state & MASK_SEND_IN_REQUEST) == 0) {
            return null;
        }
        return (state & STATE_SEND_IN_REQUEST) == STATE_SEND_IN_REQUEST;
    }

    public boolean shouldVerifyMobile() {
        return shouldVerifyMobile;
    }

    @Override
    public void updateFormWith(Form form, Form.OnFieldsMergedListener listener) {
        // Merging from another PreqFormGroup replaces all field states and the request id before
        // the base merge; the other maps, the plugins and the mobile flag are not taken over.
        if (form instanceof PreqFormGroup) {
            PreqFormGroup newGroup = (PreqFormGroup) form;
            fieldStates.clear();
            fieldStates.putAll(newGroup.fieldStates);
            requestId = newGroup.requestId;
        }
        super.updateFormWith(form, listener);
    }

    @SuppressWarnings({"Convert2streamapi", "Convert2Lambda"})
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly: base state, request id, mobile
        // flag byte, four maps, the list, then a count with key and byte pairs for states, then a
        // count with key and plugin pairs.
        super.writeToParcel(dest, flags);
        dest.writeString(requestId);
        dest.writeByte(this.shouldVerifyMobile ? (byte) 1 : (byte) 0);
        dest.writeMap(additionalParamsShort);
        dest.writeMap(additionalParamsComplete);
        dest.writeMap(inputFieldsSignature);
        dest.writeMap(outputFieldsSignature);
        dest.writeList(shortApplicationFields);

        dest.writeInt(fieldStates.size());
        for (int i = 0; i < fieldStates.size(); i++) {
            dest.writeString(fieldStates.keyAt(i));
            dest.writeByte(fieldStates.valueAt(i));
        }
        dest.writeInt(plugins.size());

        for (int i = 0; i < plugins.size(); i++) {
            dest.writeString(plugins.keyAt(i));
            // Each plugin writes its own fields, which fillByParcel reads back into a new
            // SmartPlugin.
            plugins.valueAt(i).writeToParcel(dest);
        }
    }

    @SuppressWarnings("Convert2streamapi")
    protected PreqFormGroup(Parcel in) {
        super(in);
        requestId = in.readString();
        // Only byte 1 restores true, matching the 1 or 0 that is written.
        this.shouldVerifyMobile = in.readByte() == 1;
        // Maps and the list are filled into the final collections that already exist, with
        // String's class loader passed for their values.
        in.readMap(additionalParamsShort, String.class.getClassLoader());
        in.readMap(additionalParamsComplete, String.class.getClassLoader());
        in.readMap(inputFieldsSignature, String.class.getClassLoader());
        in.readMap(outputFieldsSignature, String.class.getClassLoader());
        in.readList(shortApplicationFields, String.class.getClassLoader());

        final int fieldStatesSize = in.readInt();
        // fieldStates is final and has no initializer, so this constructor and the public one must
        // each assign it.
        fieldStates = new SimpleArrayMap<>(fieldStatesSize);
        for (int i = 0; i < fieldStatesSize; i++) {
            fieldStates.put(in.readString(), in.readByte());
        }

        final int pluginsSize = in.readInt();
        plugins = new SimpleArrayMap<>(pluginsSize);

        String key;
        SmartPlugin plugin;
        for (int i = 0; i < pluginsSize; i++) {
            key = in.readString();
            plugin = new SmartPlugin();
            plugin.fillByParcel(in);
            plugins.put(key, plugin);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PreqFormGroup> CREATOR = new Parcelable.Creator<PreqFormGroup>() {
        @Override
        public PreqFormGroup createFromParcel(Parcel source) {
            return new PreqFormGroup(source);
        }

        @Override
        public PreqFormGroup[] newArray(int size) {
            return new PreqFormGroup[size];
        }
    };
}
