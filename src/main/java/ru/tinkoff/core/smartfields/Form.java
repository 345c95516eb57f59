package ru.tinkoff.core.smartfields;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ru.tinkoff.core.smartfields.data.AscIntRange;
import ru.tinkoff.core.smartfields.data.IntRange;
import ru.tinkoff.core.smartfields.input.InputServiceConnector;
import ru.tinkoff.core.smartfields.input.InputServiceInfo;
import ru.tinkoff.core.smartfields.input.InputServiceManager;

/**
 * An ordered set of smart fields. The form validates them, collects their parameters, finds them
 * by key, serializes them (Parcel, bytes or Base64 text) and tells its listeners when a field's
 * value or the number of expandable fields changes. Clicks on the fields' short views come to the
 * form, which hands them to its click listener together with the field's expanded index.
 * <p>
 * Forms nest (see {@link FormGroup}): a field's {@link SmartField#getForm()} is the root form, and
 * a nested form takes its context and supplements from its parent when it has none of its own.
 */
public class Form implements Parcelable, View.OnClickListener {

    /**
     * Hears clicks on the short views.
     */
    public interface SmartFieldClickListener {
        /**
         * @param position the field's index among the expanded fields of its form
         */
        void onSmartFieldClicked(int position, SmartField<?> smartField);
    }

    /**
     * Hears what happens to the fields while the form is shown expanded.
     */
    public interface FormUpdateListener {
        void onFieldCompletedOperation(Form form, SmartField<?> field, boolean result);

        void onFieldError(Form form, SmartField<?> field, String errorMessage, Exception e);

        void onFieldsCountChanged(Form form, int newCount, boolean appended);

        void onFieldValueChanged(Form form, SmartField<?> field);
    }

    /**
     * Hears each field whose value differs when another copy of the form is merged in.
     */
    public interface OnFieldsMergedListener {
        void onFieldsMerged(SmartField src, SmartField dst);
    }

    /**
     * Chooses the fields whose parameters are collected.
     */
    public interface IPredicate {
        boolean apply(SmartField<?> field);
    }

    private final SmartFieldFactory smartFieldFactory;
    private final List<SmartField<?>> fields = new ArrayList<>();
    private final HashMap<String, InputServiceInfo> inputServiceInfoMap = new HashMap<>();
    private String uuid = UUID.randomUUID().toString();
    private String title;
    private String tag;
    private boolean expanded;
    private FieldsPresence fieldsPresenceExpanded = FieldsPresence.EXPANDED;
    private FieldsPresence fieldsPresenceCollapsed = FieldsPresence.COLLAPSED;

    /* Not parcelled. */
    private Form parent;
    private Context context;
    private FieldSupplements fieldSupplements;
    private SmartFieldClickListener clickListener;
    private FormUpdateListener updateListener;
    private OnFieldsMergedListener mergeListener;
    private InputServiceManager inputServiceManager;
    private boolean expandedInteractionEnabled = true;

    public Form(SmartFieldFactory smartFieldFactory) {
        this.smartFieldFactory = smartFieldFactory;
    }

    /* --------------------------- */
    /* ------------ Hierarchy -- */
    /* --------------------------- */

    public Form getParent() {
        return parent;
    }

    public void setParent(Form parent) {
        this.parent = parent;
    }

    /**
     * The outermost form this one belongs to.
     */
    public Form getRootForm() {
        return parent == null ? this : parent.getRootForm();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Form findFormByUuid(String uuid) {
        return TextUtils.equals(this.uuid, uuid) ? this : null;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /* --------------------------- */
    /* ------- Context, supplements -- */
    /* --------------------------- */

    public Context getContext() {
        return context != null || parent == null ? context : parent.getContext();
    }

    /**
     * Attaches every field to the context.
     */
    public void setContext(Context context) {
        this.context = context;
        if (context != null) {
            dispatchOnAttachToForm(context);
        }
    }

    protected void dispatchOnAttachToForm(Context context) {
        for (SmartField<?> field : fields) {
            field.onAttachToForm(context);
        }
    }

    public FieldSupplements getFieldSupplements() {
        return fieldSupplements != null || parent == null ? fieldSupplements : parent.getFieldSupplements();
    }

    /**
     * The fields take their formatters, suggest providers and expanders anew from these
     * supplements when the form already has a context.
     */
    public void applySupplements(FieldSupplements supplements) {
        this.fieldSupplements = supplements;
        final Context current = getContext();
        if (current != null) {
            dispatchOnAttachToForm(current);
        }
    }

    public void setFieldSupplements(FieldSupplements supplements) {
        applySupplements(supplements);
    }

    public SmartFieldFactory getSmartFieldFactory() {
        return smartFieldFactory;
    }

    /* --------------------------- */
    /* --------------- Fields -- */
    /* --------------------------- */

    public void addField(SmartField<?> field) {
        field.setParent(this);
        fields.add(field);
        final Context current = getContext();
        if (current != null) {
            field.onAttachToForm(current);
        }
    }

    public void addAllFields(Collection<? extends SmartField> fields) {
        for (SmartField<?> field : fields) {
            addField(field);
        }
    }

    /**
     * The form's own fields, in the order they were added.
     */
    public List<SmartField<?>> getBaseFields() {
        return fields;
    }

    public Iterable<SmartField<?>> baseFieldsIterable() {
        return getBaseFields();
    }

    /**
     * The fields the collapsed (short) list shows.
     */
    public Iterable<SmartField<?>> collapsedFieldsIterable() {
        final List<SmartField<?>> result = new ArrayList<>();
        for (SmartField<?> field : getBaseFields()) {
            fieldsPresenceCollapsed.onIterateInForm(field);
            if (fieldsPresenceCollapsed.resolve(field)) {
                result.add(field);
            }
        }
        return result;
    }

    /**
     * The fields the expanded screen pages through, in order. A composed field that is not
     * meaningful itself (a container grouping fields in one row) is paged through its inner
     * fields.
     */
    protected List<SmartField<?>> getExpandedFields() {
        final List<SmartField<?>> result = new ArrayList<>();
        for (SmartField<?> field : getBaseFields()) {
            collectExpandedFields(field, result);
        }
        return result;
    }

    private void collectExpandedFields(SmartField<?> field, List<SmartField<?>> result) {
        if (field.hasChildren() && !field.isMeaningful()) {
            for (SmartField<?> inner : field.getInnerFields()) {
                collectExpandedFields(inner, result);
            }
            return;
        }
        fieldsPresenceExpanded.onIterateInForm(field);
        if (fieldsPresenceExpanded.resolve(field)) {
            result.add(field);
        }
    }

    public int getExpandedFieldsCount() {
        return getExpandedFields().size();
    }

    /**
     * Null for an index outside the expanded fields.
     */
    public SmartField<?> getExpandedFieldAt(int index) {
        final List<SmartField<?>> expandedFields = getExpandedFields();
        return index >= 0 && index < expandedFields.size() ? expandedFields.get(index) : null;
    }

    /**
     * -1 when the field is not among the expanded fields.
     */
    public int expandedIndexOf(SmartField<?> field) {
        return getExpandedFields().indexOf(field);
    }

    /**
     * The indices the expanded screen pages through: all expanded fields.
     */
    public IntRange getExpandedFieldsRange() {
        return new AscIntRange(0, getExpandedFieldsCount());
    }

    /**
     * Whether the field is one of this form's fields or an inner field of one of them.
     */
    public boolean containsField(SmartField<?> field) {
        for (SmartField<?> own = field; own != null; own = own.getParentField()) {
            if (fields.contains(own)) return true;
        }
        return false;
    }

    public boolean containsVisibleFields() {
        for (SmartField<?> field : getBaseFields()) {
            if (field.isVisible()) return true;
        }
        return false;
    }

    /**
     * The expanded field after the given one, or null after the last.
     */
    public SmartField<?> getNextTo(SmartField<?> field) {
        final int index = expandedIndexOf(field);
        return index < 0 ? null : getExpandedFieldAt(index + 1);
    }

    public SmartField<?> getPreviousTo(SmartField<?> field) {
        final int index = expandedIndexOf(field);
        return index <= 0 ? null : getExpandedFieldAt(index - 1);
    }

    public SmartField<?> getFirstSmartField() {
        return getExpandedFieldAt(0);
    }

    public SmartField<?> getLastSmartField() {
        return getExpandedFieldAt(getExpandedFieldsCount() - 1);
    }

    /**
     * Finds a field (inner fields of composed fields included) whose uuid or parameter key is
     * the given one.
     *
     * @param id not used to tell fields apart; callers pass 0 or 1
     */
    public SmartField<?> findFieldById(int id, String uuid) {
        if (uuid == null) return null;
        for (SmartField<?> field : fields) {
            final SmartField<?> found = findIn(field, uuid);
            if (found != null) return found;
        }
        return null;
    }

    private static SmartField<?> findIn(SmartField<?> field, String key) {
        if (key.equals(field.getUuid()) || key.equals(field.getParameterKey())) {
            return field;
        }
        for (SmartField<?> inner : field.getInnerFields()) {
            final SmartField<?> found = findIn(inner, key);
            if (found != null) return found;
        }
        return null;
    }

    public SmartField<?> findFieldByKey(String key) {
        return findFieldById(0, key);
    }

    @SuppressWarnings("unchecked")
    public <F extends SmartField<?>> F getFieldById(String key) {
        return (F) findFieldById(0, key);
    }

    @SuppressWarnings("unchecked")
    public SmartField<String> getStringFieldById(String key) {
        return (SmartField<String>) findFieldById(0, key);
    }

    /**
     * Empties every field.
     */
    public void clear() {
        for (SmartField<?> field : getBaseFields()) {
            field.clear();
        }
    }

    public void releaseViews() {
        for (SmartField<?> field : getBaseFields()) {
            field.releaseView();
        }
    }

    public FieldsPresence getFieldsPresenceExpanded() {
        return fieldsPresenceExpanded;
    }

    public FieldsPresence getFieldsPresenceCollapsed() {
        return fieldsPresenceCollapsed;
    }

    public void setFieldsPresenceExpanded(FieldsPresence presence) {
        this.fieldsPresenceExpanded = presence;
    }

    public void setFieldsPresenceCollapsed(FieldsPresence presence) {
        this.fieldsPresenceCollapsed = presence;
    }

    /* --------------------------- */
    /* ----------- Validation -- */
    /* --------------------------- */

    /**
     * True when every field is valid; no state changes.
     */
    public boolean isFormValid() {
        for (SmartField<?> field : getBaseFields()) {
            if (!field.validateWithoutState()) return false;
        }
        return true;
    }

    /**
     * Validates every field, keeps the results as their state and marks the invalid ones in the
     * short views.
     */
    public void validateAndUpdateView() {
        for (SmartField<?> field : getBaseFields()) {
            final boolean valid = field.validate();
            field.updateShortView(!valid);
        }
    }

    /* --------------------------- */
    /* ----------- Parameters -- */
    /* --------------------------- */

    /**
     * The parameter values of the meaningful fields the predicate accepts, by parameter key; a
     * field without a value is left out. A composed field that splits its parameters gives one
     * entry per inner field.
     */
    public Map<String, Object> collectParameters(IPredicate predicate) {
        final Map<String, Object> parameters = new HashMap<>();
        for (SmartField<?> field : getBaseFields()) {
            proceedFieldParameter(predicate, parameters, field);
        }
        return parameters;
    }

    /**
     * Decides whether a field goes into the parameters; subclasses may keep fields out or force
     * them in.
     */
    protected void proceedFieldParameter(IPredicate predicate, Map<String, Object> parameters, SmartField<?> smartField) {
        if (smartField.isMeaningful()) {
            collectFieldParameter(predicate, parameters, smartField);
        }
    }

    protected void collectFieldParameter(IPredicate predicate, Map<String, Object> parameters, SmartField<?> smartField) {
        if (predicate != null && !predicate.apply(smartField)) return;
        if (smartField.hasChildren() && smartField.isSplittingParameterValues()) {
            for (SmartField<?> inner : smartField.getInnerFields()) {
                collectFieldParameter(predicate, parameters, inner);
            }
        } else if (smartField.getParameterKey() != null) {
            final Object value = smartField.getCollectedParameterValue();
            if (value != null) {
                parameters.put(smartField.getParameterKey(), value);
            }
        }
    }

    /* --------------------------- */
    /* ------------ Listeners -- */
    /* --------------------------- */

    public SmartFieldClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(SmartFieldClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public FormUpdateListener getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(FormUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    OnFieldsMergedListener getMergeListener() {
        return mergeListener;
    }

    /**
     * A click on a field's short view: unless the field handles it itself, the click listener
     * gets the field and its expanded index.
     */
    @Override
    public void onClick(View v) {
        for (SmartField<?> field : getBaseFields()) {
            if (field.getClickableView() == v) {
                if (field.isShortViewEnabled() && !field.onShortViewClicked() && clickListener != null) {
                    clickListener.onSmartFieldClicked(getRootForm().expandedIndexOf(field), field);
                }
                return;
            }
        }
    }

    /**
     * Called by a field whose value changed; the root form's update listener hears of it.
     */
    void onFieldValueChanged(SmartField<?> field) {
        if (parent != null) {
            parent.onFieldValueChanged(field);
        } else if (updateListener != null) {
            updateListener.onFieldValueChanged(this, field);
        }
    }

    /**
     * A field finished an operation of its own (a lookup, a service): the root form's update
     * listener hears of it.
     */
    public void onFieldOperationComplete(SmartField<?> field, boolean result) {
        final Form root = getRootForm();
        if (root.updateListener != null) {
            root.updateListener.onFieldCompletedOperation(root, field, result);
        }
    }

    /**
     * A field's operation failed: the root form's update listener hears of it.
     */
    public void onFieldError(SmartField<?> field, String errorMessage, Exception e) {
        final Form root = getRootForm();
        if (root.updateListener != null) {
            root.updateListener.onFieldError(root, field, errorMessage, e);
        }
    }

    /**
     * Called by a field that was shown, hidden, enabled or disabled, with the count of expanded
     * fields before the change.
     */
    void onFieldExpandabilityChanges(SmartField<?> field, int lastVisibleFieldsCount, boolean increasing) {
        notifyOfFiledsCountChanged(lastVisibleFieldsCount, increasing);
    }

    protected void notifyOfFiledsCountChanged(int lastVisibleFieldsCount, boolean increasing) {
        final int count = getExpandedFieldsCount();
        if (updateListener != null && count != lastVisibleFieldsCount) {
            updateListener.onFieldsCountChanged(this, count, increasing);
        }
    }

    /**
     * Lets the form style a field's short title (a subclass may recolour it).
     */
    public void onShortTitleViewUpdate(SmartField<?> field, TextView view) {
        if (parent != null) {
            parent.onShortTitleViewUpdate(field, view);
        }
    }

    /* --------------------------- */
    /* ------------ Expanded -- */
    /* --------------------------- */

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpandedInteractionEnabled() {
        return expandedInteractionEnabled;
    }

    public void setExpandedInteractionEnabled(boolean enabled) {
        this.expandedInteractionEnabled = enabled;
        for (SmartField<?> field : getBaseFields()) {
            field.setExpandedInteractionEnabled(enabled);
        }
    }

    /* --------------------------- */
    /* -------- Input services -- */
    /* --------------------------- */

    public Map<String, InputServiceInfo> getInputServiceInfoMap() {
        return inputServiceInfoMap;
    }

    public void setInputServiceManager(InputServiceManager inputServiceManager) {
        this.inputServiceManager = inputServiceManager;
    }

    public InputServiceManager getInputServiceManager() {
        return inputServiceManager;
    }

    /**
     * Arms or disarms the input service whose info has the given uuid.
     */
    public void setInputConnectorShouldStart(String serviceUuid, boolean shouldStart) {
        for (InputServiceInfo info : inputServiceInfoMap.values()) {
            if (TextUtils.equals(info.getUuid(), serviceUuid)) {
                info.setShouldStart(shouldStart);
            }
        }
    }

    /**
     * Takes the armed state of the other form's input services.
     */
    protected void mergeInputConnectorsInfo(Form form) {
        for (Map.Entry<String, InputServiceInfo> entry : form.inputServiceInfoMap.entrySet()) {
            final InputServiceInfo mine = inputServiceInfoMap.get(entry.getKey());
            if (mine != null) {
                mine.setShouldStart(entry.getValue().isShouldStart());
            } else {
                inputServiceInfoMap.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * An input service finished and filled the fields it serves: they show their new values.
     */
    public void onInputServiceFinished(ExpandedFieldsManager manager, InputServiceConnector connector) {
    }

    /* --------------------------- */
    /* ------------- Merging -- */
    /* --------------------------- */

    public void updateFormWith(Form form) {
        updateFormWith(form, null);
    }

    /**
     * Takes the values of another copy of this form (as the expanded screen returns it). Fields
     * are paired by position; the listener hears of every field whose value differs.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void updateFormWith(Form form, OnFieldsMergedListener listener) {
        if (form == null) {
            throw new IllegalArgumentException();
        }
        mergeInputConnectorsInfo(form);
        mergeListener = listener;
        try {
            final List<SmartField<?>> received = form.fields;
            final int count = Math.min(fields.size(), received.size());
            for (int i = 0; i < count; i++) {
                ((SmartField) fields.get(i)).mergeWith((SmartField) received.get(i));
            }
        } finally {
            mergeListener = null;
        }
    }

    public boolean updateFormWith(String stringRepresentation) {
        return new StringFormParcelSerializer(this).updateFormWith(stringRepresentation);
    }

    public String writeToString() {
        return new StringFormParcelSerializer(this).write();
    }

    public ByteFormSerializer.ByteArray getBytes() {
        return new ByteFormSerializer(this).write();
    }

    public boolean updateFormWithBytes(ByteFormSerializer.ByteArray bytes) {
        return new ByteFormSerializer(this).updateFormWith(bytes);
    }

    /* --------------------------- */
    /* ------------ Parcelable -- */
    /* --------------------------- */

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(smartFieldFactory, flags);
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(tag);
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeParcelable(fieldsPresenceExpanded, flags);
        dest.writeParcelable(fieldsPresenceCollapsed, flags);
        dest.writeInt(inputServiceInfoMap.size());
        for (Map.Entry<String, InputServiceInfo> entry : inputServiceInfoMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeInt(fields.size());
        for (SmartField<?> field : fields) {
            dest.writeParcelable(field, flags);
        }
    }

    protected Form(Parcel in) {
        smartFieldFactory = in.readParcelable(SmartFieldFactory.class.getClassLoader());
        uuid = in.readString();
        title = in.readString();
        tag = in.readString();
        expanded = in.readByte() == 1;
        fieldsPresenceExpanded = in.readParcelable(FieldsPresence.class.getClassLoader());
        fieldsPresenceCollapsed = in.readParcelable(FieldsPresence.class.getClassLoader());
        final int servicesCount = in.readInt();
        for (int i = 0; i < servicesCount; i++) {
            final String key = in.readString();
            inputServiceInfoMap.put(key, (InputServiceInfo) in.readParcelable(InputServiceInfo.class.getClassLoader()));
        }
        final int fieldsCount = in.readInt();
        for (int i = 0; i < fieldsCount; i++) {
            final SmartField<?> field = in.readParcelable(SmartField.class.getClassLoader());
            field.setParent(this);
            fields.add(field);
        }
    }

    public static final Parcelable.Creator<Form> CREATOR = new Parcelable.Creator<Form>() {
        @Override
        public Form createFromParcel(Parcel source) {
            return new Form(source);
        }

        @Override
        public Form[] newArray(int size) {
            return new Form[size];
        }
    };
}
