package ru.tinkoff.core.smartfields;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import ru.tinkoff.core.smartfields.action.SmartAction;
import ru.tinkoff.core.smartfields.action.SmartActionHolder;
import ru.tinkoff.core.smartfields.expander.FieldExpander;
import ru.tinkoff.core.smartfields.format.SmartFieldFormatter;
import ru.tinkoff.core.smartfields.model.FieldInfo;
import ru.tinkoff.core.smartfields.model.ValidationResult;
import ru.tinkoff.core.smartfields.suggest.ISuggestsHolder;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;
import ru.tinkoff.core.smartfields.validators.SmartValidator;

import me.gardavia.R;

/**
 * A field of a {@link Form}: it holds a value of type T, its validators and actions, and builds
 * two views of it - the short one shown in the form's list and the full (expanded) one used to
 * edit it. A field may be a composition of inner fields; its string value then joins theirs.
 * <p>
 * Subclasses keep the value themselves: {@link #getValue()}, {@link #onNewValue(Object)},
 * {@link #stringToValueInstance(String)}, {@link #prepareStringValue()} and the two parcel hooks
 * {@link #writeValueToParcel(Parcel)} / {@link #readValueFromParcel(Parcel)}.
 */
public abstract class SmartField<T> implements Parcelable, SuggestProvider.SuggestAdapterCallback {

    public static final String ACTION_VALUE_CHANGED = "value-changed";
    public static final String ACTION_SUGGEST_PICKED = "suggest-picked";

    private static final String DEFAULT_JOINER = " ";

    private FieldInfo info = new FieldInfo();
    private String uuid = UUID.randomUUID().toString();
    private String parameterKey;
    private String tag;
    private CharSequence title;
    private String expandedTitle;
    private String description;
    private String placeholder;
    private String joiner = DEFAULT_JOINER;

    private boolean visible = true;
    private boolean editable = true;
    private boolean meaningful = true;
    private boolean splitParameterValues;
    private boolean shortValueMultiline;
    private boolean scrollOnSuggest;
    private boolean valueSuggested;
    /**
     * Set when the value was changed in this field since it was last merged or restored, so that
     * {@link #mergeWith(SmartField)} knows the other copy has a value to hand over.
     */
    private boolean deliverValue;
    private int fillBySuggestStrategy;
    private ValueExtractor valueExtractor;

    private final List<SmartField<?>> innerFields = new ArrayList<>();
    private final Set<SmartValidator> validators = new LinkedHashSet<>();
    private final SmartActionHolder actionHolder = new SmartActionHolder();
    private final Map<String, Object> additionalInfo = new HashMap<>();
    private ValidationResult validationResult = ValidationResult.valid();

    /* Not parcelled: the owner, the supplements taken from it and the views. */
    private Form form;
    private SmartField<?> parentField;
    private SmartFieldManager manager;
    private SmartFieldFormatter formatter;
    private SuggestProvider suggestProvider;
    private FieldExpander fieldExpander;
    private boolean expanded;
    private boolean expandedInteractionEnabled = true;

    private View view;
    private TextView titleView;
    private TextView shortValueView;
    private TextView errorView;
    private EditText editField;
    protected SmartFieldFullViewDelegate viewDelegate;

    protected SmartField() {
    }

    /* --------------------------- */
    /* ----------------- Value -- */
    /* --------------------------- */

    public abstract T getValue();

    /**
     * Stores the new value in the subclass's own state; views are refreshed by the caller.
     */
    protected abstract void onNewValue(T value);

    /**
     * Parses the text form of a value, as {@link #prepareStringValue()} writes it.
     */
    public abstract T stringToValueInstance(String string);

    /**
     * The value as text, as the short view shows it and {@link #stringToValueInstance(String)}
     * reads it back.
     */
    public abstract String prepareStringValue();

    protected abstract void writeValueToParcel(Parcel dest);

    protected abstract T readValueFromParcel(Parcel source);

    /**
     * The value as it is sent in a request. Subclasses convert it (a list item to its value, a
     * date to epoch milliseconds...).
     */
    public Object getParameterValue() {
        return getValue();
    }

    /**
     * A composed field collects the joined text of its inner fields; any other field its
     * parameter value.
     */
    public Object getCollectedParameterValue() {
        if (valueExtractor != null) {
            return valueExtractor.extract(this);
        }
        return hasChildren() ? getStringValue() : getParameterValue();
    }

    public ValueExtractor getValueExtractor() {
        return valueExtractor;
    }

    /**
     * Makes the collected parameter value what the extractor takes from the field.
     */
    public void setValueExtractor(ValueExtractor valueExtractor) {
        this.valueExtractor = valueExtractor;
    }

    /**
     * Text of the value. A composed field joins the non-empty texts of its visible inner fields with
     * the joiner, e.g. "Ivanov Ivan" for two inner fields and joiner " " (hidden ones hold ids and
     * codes that no user reads).
     */
    public String getStringValue() {
        if (!hasChildren()) {
            return prepareStringValue();
        }
        final StringBuilder builder = new StringBuilder();
        for (SmartField<?> inner : innerFields) {
            if (!inner.visible) continue;
            final String innerValue = inner.getStringValue();
            if (TextUtils.isEmpty(innerValue)) continue;
            if (builder.length() > 0) builder.append(joiner);
            builder.append(innerValue);
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    public void updateValue(T value) {
        updateValue(value, false);
    }

    /**
     * Sets a new value and refreshes the short view.
     *
     * @param silent true keeps the change to itself: neither the actions nor the form hear of it.
     */
    public void updateValue(T value, boolean silent) {
        // Asked before the value changes, because subclasses compare the new value with the one
        // they still hold.
        final boolean recreateShortView = view != null && !expanded && shouldRecreateShortView(value);
        takeValue(value);
        valueSuggested = false;
        deliverValue = true;
        if (!silent) {
            onValueChanged();
        }
        if (view != null && !expanded) {
            if (recreateShortView) {
                recreateShortView();
            } else {
                displayShortValue();
            }
        }
    }

    public void updateValueFromString(String string) {
        updateValueFromString(string, false);
    }

    public void updateValueFromString(String string, boolean silent) {
        updateValue(string == null ? null : stringToValueInstance(string), silent);
    }

    /**
     * Empties the value (and the values of the inner fields).
     */
    public void clear() {
        for (SmartField<?> inner : innerFields) {
            inner.clear();
        }
        updateValue(null, false);
    }

    /**
     * Tells the actions bound to "value-changed", the parent field and the form that the value
     * changed.
     */
    public void onValueChanged() {
        deliverValue = true;
        actionHolder.performActions(ACTION_VALUE_CHANGED, this, null);
        if (parentField != null) {
            parentField.onValueChanged();
        }
        if (form != null) {
            form.onFieldValueChanged(this);
        }
    }

    /**
     * Takes the value (and state) of another copy of this field, as it comes back from the
     * expanded screen. The listener of the form hears of every field whose text differs.
     *
     * @return true when the value was taken
     */
    public boolean mergeWith(SmartField<T> receivedField) {
        if (receivedField == null) return false;
        reportChangesIfAny(receivedField);
        visible = receivedField.visible;
        editable = receivedField.editable;
        meaningful = receivedField.meaningful;
        title = receivedField.title;
        expandedTitle = receivedField.expandedTitle;
        description = receivedField.description;
        info = receivedField.info;
        validationResult = receivedField.validationResult;
        valueSuggested = receivedField.valueSuggested;
        additionalInfo.clear();
        additionalInfo.putAll(receivedField.additionalInfo);
        final boolean wasEmpty = TextUtils.isEmpty(getStringValue());
        mergeInnerFields(receivedField);
        if (!hasChildren()) {
            updateValue(receivedField.getValue(), true);
        } else if (view != null && !expanded) {
            // a composed field shows its inner fields' texts, which the merge has just changed
            if (wasEmpty != TextUtils.isEmpty(getStringValue())) {
                recreateShortView();
            } else {
                displayShortValue();
            }
        }
        deliverValue = false;
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void mergeInnerFields(SmartField<T> receivedField) {
        final int count = Math.min(innerFields.size(), receivedField.innerFields.size());
        for (int i = 0; i < count; i++) {
            ((SmartField) innerFields.get(i)).mergeWith((SmartField) receivedField.innerFields.get(i));
        }
    }

    /**
     * Tells the form's merge listener when the other copy's text differs from this one's.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void reportChangesIfAny(SmartField<T> receivedField) {
        if (form == null || form.getMergeListener() == null || receivedField == null) return;
        if (!TextUtils.equals(getStringValue(), receivedField.getStringValue())) {
            form.getMergeListener().onFieldsMerged((SmartField) receivedField, (SmartField) this);
        }
    }

    /**
     * The value as text for saving; {@link #deserializeAndApplyValue(String)} reads it back.
     */
    public String serializeValueToString() {
        return prepareStringValue();
    }

    public void deserializeAndApplyValue(String stringValue) {
        updateValueFromString(stringValue, true);
    }

    public boolean isDeliverValue() {
        return deliverValue;
    }

    public boolean isValueSuggested() {
        return valueSuggested;
    }

    /* --------------------------- */
    /* ----------- Inner fields -- */
    /* --------------------------- */

    public void addField(SmartField<?> field) {
        field.parentField = this;
        field.form = form;
        innerFields.add(field);
    }

    public List<SmartField<?>> getInnerFields() {
        return innerFields;
    }

    public boolean hasChildren() {
        return !innerFields.isEmpty();
    }

    public SmartField<?> getParentField() {
        return parentField;
    }

    /**
     * This field or one of its inner fields (searched in depth) whose uuid or parameter key is
     * the given one, as {@link Form#findFieldById(int, String)} finds fields.
     */
    public SmartField<?> findFieldById(int id, String key) {
        if (key == null) return null;
        if (key.equals(uuid) || key.equals(parameterKey)) return this;
        for (SmartField<?> inner : innerFields) {
            final SmartField<?> found = inner.findFieldById(id, key);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The field's id of the given kind: 1 is its uuid, any other kind its parameter key.
     */
    public String getId(int kind) {
        return kind == 1 ? uuid : parameterKey;
    }

    public boolean isSplittingParameterValues() {
        return splitParameterValues;
    }

    /**
     * The same as {@link #isSplittingParameterValues()}, under the name Kotlin callers use.
     */
    public boolean isSplitParameterValues() {
        return splitParameterValues;
    }

    public void setSplitParameterValues(boolean splitParameterValues) {
        this.splitParameterValues = splitParameterValues;
    }

    public String getJoiner() {
        return joiner;
    }

    public void setJoiner(String joiner) {
        this.joiner = joiner;
    }

    /**
     * Hook for a composed field: one of its inner fields took a suggestion.
     */
    public void onChildFieldSuggestPicked(SmartField<?> field, Object suggest) {
    }

    /* --------------------------- */
    /* ------------- Validation -- */
    /* --------------------------- */

    public void addValidator(SmartValidator validator) {
        validators.add(validator);
    }

    public Set<SmartValidator> getValidators() {
        return validators;
    }

    /**
     * Whether the value needs validating at all: an optional field without a value is valid.
     */
    protected boolean checkValidationNecessityByValue() {
        return info.isRequiredField() || getValue() != null;
    }

    /**
     * The field's own rule, before its validators: a required field needs a value.
     */
    protected ValidationResult onValidate() {
        return ValidationResult.valid(!info.isRequiredField() || getValue() != null);
    }

    private ValidationResult computeValidationResult() {
        if (!visible || !meaningful || !checkValidationNecessityByValue()) {
            return ValidationResult.valid();
        }
        final ValidationResult own = onValidate();
        if (own != null && !own.isFieldValid()) {
            return own;
        }
        for (SmartField<?> inner : innerFields) {
            final ValidationResult innerResult = inner.obtainValidationResult(false);
            if (!innerResult.isFieldValid()) {
                return innerResult;
            }
        }
        // The first failing validator gives the message.
        for (SmartValidator validator : validators) {
            if (!validator.validate(this)) {
                return ValidationResult.invalid(validator.getErrorMessage());
            }
        }
        return ValidationResult.valid();
    }

    /**
     * @param visible true keeps the result as the field's state and shows its error
     */
    public ValidationResult obtainValidationResult(boolean visible) {
        final ValidationResult result = computeValidationResult();
        if (visible) {
            validationResult = result;
            showErrorIfAny();
        }
        return result;
    }

    public boolean validate() {
        return obtainValidationResult(true).isFieldValid();
    }

    public boolean validateWithoutState() {
        return obtainValidationResult(false).isFieldValid();
    }

    public ValidationResult getValidationResult() {
        return validationResult;
    }

    public void resetValidationState() {
        validationResult = ValidationResult.valid();
        showErrorIfAny();
    }

    public void setErrorView(TextView errorView) {
        this.errorView = errorView;
    }

    /**
     * Shows the message of a failed validation under the full view's value, hides it otherwise.
     */
    protected void showErrorIfAny() {
        if (errorView == null) return;
        if (!validationResult.isFieldValid() && !TextUtils.isEmpty(validationResult.getErrorMessage())) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(validationResult.getErrorMessage());
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /* --------------------------- */
    /* ---------------- Actions -- */
    /* --------------------------- */

    /**
     * @param key when the action runs: "value-changed" or "suggest-picked"
     */
    public void addAction(SmartAction action, String key) {
        actionHolder.addAction(key, action);
    }

    public SmartActionHolder getActionHolder() {
        return actionHolder;
    }

    public Object getAdditionalInfo(String key) {
        return additionalInfo.get(key);
    }

    public void putAdditionalInfo(String key, Object value) {
        additionalInfo.put(key, value);
    }

    public void clearAdditionalInfo() {
        additionalInfo.clear();
    }

    /* --------------------------- */
    /* -------------- Suggests -- */
    /* --------------------------- */

    public SuggestProvider getSuggestProvider() {
        return suggestProvider;
    }

    public void setSuggestProvider(SuggestProvider suggestProvider) {
        this.suggestProvider = suggestProvider;
    }

    /**
     * A suggestion was picked in the suggest list: the field takes it, the "suggest-picked"
     * actions run, the parent hears of it, and the screen moves on when the field asks so.
     */
    @Override
    public void suggestPicked(Object suggest) {
        onSuggestPicked(suggest);
        valueSuggested = true;
        actionHolder.performActions(ACTION_SUGGEST_PICKED, this, null);
        if (parentField != null) {
            parentField.onChildFieldSuggestPicked(this, suggest);
        }
        if (scrollOnSuggest && isManagerAttached()) {
            manager.scrollDownwards();
        }
    }

    /**
     * Hook: take the picked suggestion as the value.
     */
    public void onSuggestPicked(Object suggest) {
    }

    @Override
    public void onSuggestReady(Object result) {
    }

    /**
     * The suggest list of the full view, when the provider made one.
     */
    @Override
    public ISuggestsHolder getSuggestsHolder() {
        if (view == null) return null;
        final View list = view.findViewById(R.id.list);
        if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() instanceof ISuggestsHolder) {
            return (ISuggestsHolder) ((RecyclerView) list).getAdapter();
        }
        return null;
    }

    public int getFillBySuggestStrategy() {
        return fillBySuggestStrategy;
    }

    public void setFillBySuggestStrategy(int fillBySuggestStrategy) {
        this.fillBySuggestStrategy = fillBySuggestStrategy;
    }

    public void setScrollOnSuggest(boolean scrollOnSuggest) {
        this.scrollOnSuggest = scrollOnSuggest;
    }

    /* --------------------------- */
    /* ------------------ Form -- */
    /* --------------------------- */

    /**
     * The root form the field belongs to (the outermost of nested forms), or null.
     */
    public Form getForm() {
        return form == null ? null : form.getRootForm();
    }

    /**
     * The form that holds the field itself (a nested form, unlike {@link #getForm()}).
     */
    public Form getParent() {
        return form;
    }

    public boolean isAttachedToForm() {
        return form != null;
    }

    /**
     * Moves the field (and its inner fields) to another owning form.
     */
    public void setParent(Form form) {
        this.form = form;
        for (SmartField<?> inner : innerFields) {
            inner.setParent(form);
        }
    }

    /**
     * Called when the form gets its context: the field picks its formatter, suggest provider and
     * expander from the form's supplements by the names in its info.
     */
    public void onAttachToForm(Context context) {
        final FieldSupplements supplements = form != null ? form.getFieldSupplements() : null;
        if (supplements != null) {
            if (info.getFormatterName() != null) {
                setFormatter(supplements.getFormatter(info.getFormatterName()));
            }
            if (info.getSuggestsProviderName() != null) {
                setSuggestProvider(supplements.getSuggestProvider(info.getSuggestsProviderName()));
            }
            fieldExpander = supplements.getFieldExpander(info.getFieldExpanderName());
        }
        for (SmartField<?> inner : innerFields) {
            inner.onAttachToForm(context);
        }
    }

    public SmartFieldManager getManager() {
        return manager;
    }

    public void setManager(SmartFieldManager manager) {
        this.manager = manager;
    }

    public boolean isManagerAttached() {
        return manager != null;
    }

    public FieldSupplements getFieldSupplements() {
        return form != null ? form.getFieldSupplements() : null;
    }

    public SmartFieldFormatter getFormatter() {
        return formatter;
    }

    /**
     * A field with its own mask formats with its own formatter, on the named one's slots parser: the supplements hold
     * one formatter a name, shared by every field of that format (the plate, VIN and number of one form), so a mask set
     * on it held for the field attached last.
     */
    protected void setFormatter(SmartFieldFormatter formatter) {
        this.formatter = formatter != null && info.getMaskDescriptor().isValid()
                ? new SmartFieldFormatter(formatter.getSlotsParser(), info.getMaskDescriptor()) : formatter;
    }

    public FieldExpander getFieldExpander() {
        return fieldExpander;
    }

    /* --------------------------- */
    /* --------- Lifecycle hooks -- */
    /* --------------------------- */

    /**
     * Hook: load what the field shows besides its value (a lookup by the value, say).
     */
    public void onLoadAdditionalInfo() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /* --------------------------- */
    /* ------------ Short view -- */
    /* --------------------------- */

    public View createShortView(Context context, ViewGroup parent) {
        expanded = false;
        view = onCreateShortView(context, parent);
        displayShortValue();
        return view;
    }

    protected int getShortViewLayoutResource() {
        return TextUtils.isEmpty(getStringValue()) ?
                R.layout.core_smart_field_short_empty :
                R.layout.core_smart_field_short_filled;
    }

    protected View onCreateShortView(Context context, ViewParent parent) {
        final View shortView = LayoutInflater.from(context)
                .inflate(getShortViewLayoutResource(), (ViewGroup) parent, false);
        titleView = shortView.findViewById(R.id.title);
        shortValueView = shortView.findViewById(R.id.value);
        return shortView;
    }

    /**
     * Whether the short view must be built anew for the new value (its layout depends on it).
     */
    protected boolean shouldRecreateShortView(T newValue) {
        return TextUtils.isEmpty(getStringValue()) != (newValue == null);
    }

    private void recreateShortView() {
        final ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup) || form == null || form.getContext() == null) {
            displayShortValue();
            return;
        }
        final ViewGroup group = (ViewGroup) parent;
        final int index = group.indexOfChild(view);
        final View old = view;
        final View clickable = getClickableView();
        final boolean clickableByForm = clickable != null && clickable.hasOnClickListeners();
        onReleaseView();
        view = onCreateShortView(form.getContext(), group);
        group.removeView(old);
        group.addView(view, index);
        if (clickableByForm && getClickableView() != null) {
            getClickableView().setOnClickListener(getForm());
        }
        displayShortValue();
    }

    private void displayShortValue() {
        onDisplayShortValue(!validationResult.isFieldValid());
    }

    /**
     * Shows the title and the value in the short view.
     *
     * @param isFocused true while the field is marked (its validation failed)
     */
    protected void onDisplayShortValue(boolean isFocused) {
        if (view == null) return;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (titleView != null) {
            titleView.setText(title);
            updateTitleTextColor(validationResult.isFieldValid(), titleView);
            if (form != null) {
                form.onShortTitleViewUpdate(this, titleView);
            }
        }
        if (shortValueView != null) {
            final String stringValue = getStringValue();
            shortValueView.setText(TextUtils.isEmpty(stringValue) ? placeholder : stringValue);
            shortValueView.setSingleLine(!shortValueMultiline);
        }
    }

    /**
     * Refreshes the short view, marking the title when the value is invalid.
     */
    public void updateShortView(boolean invalid) {
        if (view == null || expanded) return;
        onDisplayShortValue(invalid);
        if (titleView != null) {
            updateTitleTextColor(!invalid || validateWithoutState(), titleView);
        }
    }

    protected void updateTitleTextColor(boolean valid, TextView titleView) {
        titleView.setTextColor(valid ? getUsualTitleColor() : getInvalidTitleColor());
    }

    protected int getUsualTitleColor() {
        return ContextCompat.getColor(titleView != null ? titleView.getContext() : form.getContext(),
                R.color.core_title_text_color);
    }

    protected int getInvalidTitleColor() {
        return ContextCompat.getColor(titleView != null ? titleView.getContext() : form.getContext(),
                R.color.core_invalid_title_text_color);
    }

    /**
     * Copies a failed validation's message into the short view's title.
     */
    protected void showShortViewErrorIfAny(ValidationResult result) {
        if (titleView == null) return;
        if (!result.isFieldValid() && !TextUtils.isEmpty(result.getErrorMessage())) {
            titleView.setText(result.getErrorMessage());
            titleView.setTextColor(getInvalidTitleColor());
        } else {
            titleView.setText(title);
        }
    }

    public View getClickableView() {
        return onGetClickableView();
    }

    protected View onGetClickableView() {
        return view;
    }

    /**
     * Called by the form when the short view is clicked.
     *
     * @return true when the field handled the click itself and the form must not expand it
     */
    public boolean onShortViewClicked() {
        return false;
    }

    /**
     * Asked by the expanded screen before it leaves the field: true while an operation of the field's own still
     * runs; the screen then moves on once the field reports it through {@link Form#onFieldOperationComplete}.
     */
    public boolean performOperation() {
        return false;
    }

    /**
     * The key of the field a click on this one leads to, for fields that only stand for another.
     */
    public String getTargetFieldKey() {
        return null;
    }

    public boolean isRedirectToTargetField() {
        return false;
    }

    public boolean isShortViewEnabled() {
        return visible;
    }

    public boolean isShortValueMultiline() {
        return shortValueMultiline;
    }

    public void setShortValueMultiline(boolean shortValueMultiline) {
        this.shortValueMultiline = shortValueMultiline;
    }

    /* --------------------------- */
    /* ------------- Full view -- */
    /* --------------------------- */

    /**
     * A delegate that builds the full view instead of {@link #onCreateFullView(Context, ViewParent)},
     * or null.
     */
    protected SmartFieldFullViewDelegate createViewDelegate() {
        return null;
    }

    public View createFullView(Context context, ViewParent parent) {
        expanded = true;
        if (viewDelegate == null) {
            viewDelegate = createViewDelegate();
        }
        view = viewDelegate != null ?
                viewDelegate.createFullView(context, parent) :
                onCreateFullView(context, parent);
        return view;
    }

    /**
     * Called before a full view is built: the suggest provider delivers to this field from now
     * on.
     */
    protected void onBeforeViewCreated() {
        if (suggestProvider != null) {
            suggestProvider.registerCallback(uuid, this);
        }
    }

    protected boolean hasEditField() {
        return false;
    }

    protected int getExpandedValueMaxLines() {
        return 1;
    }

    /**
     * Text typed into the full view's edit field.
     */
    protected void onValueTextEdited(CharSequence editedText) {
    }

    /**
     * The field takes text typed (or formatted) in its full view, and the change is announced.
     */
    public void notifyValueTextEdited(CharSequence editedText) {
        onValueTextEdited(editedText);
        onValueChanged();
    }

    /**
     * Whether the formatter shows the whole mask while the value is still short.
     */
    protected boolean shouldFillWithMask() {
        return false;
    }

    /**
     * The text of a smart hint, as the field formats it.
     */
    protected String formatSmartHintText(String text) {
        return text;
    }

    protected View onCreateFullView(Context context, ViewParent parent) {
        onBeforeViewCreated();
        final View fullView = LayoutInflater.from(context)
                .inflate(R.layout.core_smart_field_full, (ViewGroup) parent, false);
        final TextView titleText = fullView.findViewById(R.id.title);
        titleText.setText(getExpandedTitle());
        final TextView hint = fullView.findViewById(R.id.hint);
        if (hint != null) {
            hint.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
            hint.setText(description);
        }
        setErrorView((TextView) fullView.findViewById(R.id.error));
        final TextView value = fullView.findViewById(R.id.value);
        if (hasEditField() && value instanceof EditText) {
            editField = (EditText) value;
            if (info.getInputType() != 0) {
                editField.setInputType(info.getInputType());
            }
            editField.setMaxLines(getExpandedValueMaxLines());
            editField.setHint(placeholder);
            editField.setEnabled(editable && expandedInteractionEnabled);
            applyInputFilters(editField);
            editField.setText(getStringValue());
            if (formatter != null) {
                formatter.setFillWithMask(shouldFillWithMask());
                formatter.smartFieldInstall(editField);
            }
            editField.addTextChangedListener(new EditedTextWatcher(this));
        } else if (value != null) {
            value.setText(getStringValue());
        }
        final View list = fullView.findViewById(R.id.list);
        if (suggestProvider != null && list instanceof RecyclerView) {
            final RecyclerView suggests = (RecyclerView) list;
            suggests.setLayoutManager(new LinearLayoutManager(context));
            suggests.setAdapter((RecyclerView.Adapter<?>) suggestProvider.createAdapter(context, this));
        }
        showErrorIfAny();
        return fullView;
    }

    private void applyInputFilters(EditText editText) {
        final FieldSupplements supplements = getFieldSupplements();
        if (supplements == null || info.getInputFilterNames().isEmpty()) return;
        final List<InputFilter> filters = new ArrayList<>();
        for (String name : info.getInputFilterNames()) {
            final InputFilter filter = supplements.getInputFilters(name);
            if (filter != null) filters.add(filter);
        }
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    public EditText getEditField() {
        return editField;
    }

    public View getView() {
        return view;
    }

    /**
     * Called when the full view of the field is taken off the expanded screen, before it is released.
     */
    public void onHideExpanded() {
    }

    /**
     * Drops the current view (short or full).
     */
    public void releaseView() {
        if (view == null) return;
        if (viewDelegate != null && expanded) {
            viewDelegate.releaseFullView(form, view);
        }
        onReleaseView();
        view = null;
    }

    protected void onReleaseView() {
        if (suggestProvider != null) {
            suggestProvider.removeCallback(uuid);
        }
        titleView = null;
        shortValueView = null;
        errorView = null;
        editField = null;
    }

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
        if (editField != null) {
            editField.setEnabled(editable && enabled);
        }
    }

    /* --------------------------- */
    /* ------------ Properties -- */
    /* --------------------------- */

    public FieldInfo getInfo() {
        return info;
    }

    public String getUuid() {
        return uuid;
    }

    public String getParameterKey() {
        return parameterKey;
    }

    public void setParameterKey(String parameterKey) {
        this.parameterKey = parameterKey;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null && !expanded) {
            titleView.setText(title);
        }
    }

    /**
     * The title of the full view; the short title when none was set.
     */
    public CharSequence getExpandedTitle() {
        return expandedTitle != null ? expandedTitle : title;
    }

    public void setExpandedTitle(String expandedTitle) {
        this.expandedTitle = expandedTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The same as {@link #isVisible()}; Kotlin callers use both property names.
     */
    public boolean getVisible() {
        return visible;
    }

    /**
     * Showing or hiding a field changes how many fields the expanded screen pages through, so
     * the form hears of it.
     */
    public void setVisible(boolean visible) {
        if (this.visible == visible) return;
        final Form root = getForm();
        final int lastCount = root != null ? root.getExpandedFieldsCount() : 0;
        this.visible = visible;
        if (view != null && !expanded) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (root != null) {
            root.onFieldExpandabilityChanges(this, lastCount, visible);
        }
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * The same as {@link #isEditable()}; Kotlin callers use both property names.
     */
    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        if (this.editable == editable) return;
        final Form root = getForm();
        final int lastCount = root != null ? root.getExpandedFieldsCount() : 0;
        this.editable = editable;
        if (root != null) {
            root.onFieldExpandabilityChanges(this, lastCount, editable);
        }
    }

    /**
     * A field that is not meaningful is kept out of validation and of the collected parameters.
     */
    public boolean isMeaningful() {
        return meaningful;
    }

    /**
     * The same as {@link #isMeaningful()}; Kotlin callers use both property names.
     */
    public boolean getMeaningful() {
        return meaningful;
    }

    public void setMeaningful(boolean meaningful) {
        this.meaningful = meaningful;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + parameterKey + "=" + getStringValue() + "}";
    }

    /* --------------------------- */
    /* ------------ Parcelable -- */
    /* --------------------------- */

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The class name goes first, so that {@link #CREATOR} can make the right subclass.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        writeToParcel(dest);
    }

    /**
     * Writes the field's state; subclasses append theirs after calling super, and read it back
     * in the same order in {@link #fillByParcel(Parcel)}. The value comes last of the base state.
     */
    public void writeToParcel(Parcel dest) {
        dest.writeString(uuid);
        dest.writeString(parameterKey);
        dest.writeString(tag);
        TextUtils.writeToParcel(title, dest, 0);
        dest.writeString(expandedTitle);
        dest.writeString(description);
        dest.writeString(placeholder);
        dest.writeString(joiner);
        dest.writeBooleanArray(new boolean[]{visible, editable, meaningful, splitParameterValues,
                shortValueMultiline, scrollOnSuggest, valueSuggested, deliverValue});
        dest.writeInt(fillBySuggestStrategy);
        dest.writeSerializable(valueExtractor);
        dest.writeParcelable(info, 0);
        dest.writeParcelable(validationResult, 0);
        dest.writeList(new ArrayList<>(validators));
        actionHolder.writeToParcel(dest);
        dest.writeInt(innerFields.size());
        for (SmartField<?> inner : innerFields) {
            dest.writeParcelable(inner, 0);
        }
        writeValueToParcel(dest);
    }

    public void fillByParcel(Parcel in) {
        uuid = in.readString();
        parameterKey = in.readString();
        tag = in.readString();
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        expandedTitle = in.readString();
        description = in.readString();
        placeholder = in.readString();
        joiner = in.readString();
        final boolean[] flags = new boolean[8];
        in.readBooleanArray(flags);
        visible = flags[0];
        editable = flags[1];
        meaningful = flags[2];
        splitParameterValues = flags[3];
        shortValueMultiline = flags[4];
        scrollOnSuggest = flags[5];
        valueSuggested = flags[6];
        deliverValue = flags[7];
        fillBySuggestStrategy = in.readInt();
        valueExtractor = (ValueExtractor) in.readSerializable();
        info = in.readParcelable(FieldInfo.class.getClassLoader());
        validationResult = in.readParcelable(ValidationResult.class.getClassLoader());
        final List<SmartValidator> readValidators = new ArrayList<>();
        in.readList(readValidators, SmartValidator.class.getClassLoader());
        validators.clear();
        validators.addAll(readValidators);
        actionHolder.fillByParcel(in);
        innerFields.clear();
        final int innerCount = in.readInt();
        for (int i = 0; i < innerCount; i++) {
            final SmartField<?> inner = in.readParcelable(SmartField.class.getClassLoader());
            inner.parentField = this;
            innerFields.add(inner);
        }
        // A field with inner fields holds its value in them, read above: handing it on again would set them anew, as
        // an edit does, with their actions run on a field no form holds yet.
        final T value = readValueFromParcel(in);
        if (innerFields.isEmpty()) {
            takeValue(value);
        }
    }

    /**
     * Hands the value to the subclass with the full view's delegate already made: fields tell their delegate of every
     * new value (PreqCheckboxSmartField), also of one set before any full view (a parcelled copy, a restored form).
     */
    private void takeValue(T value) {
        if (viewDelegate == null) {
            viewDelegate = createViewDelegate();
        }
        onNewValue(value);
    }

    /**
     * Makes the subclass named in the parcel through its no-argument constructor and fills it.
     */
    public static final Parcelable.Creator<SmartField<?>> CREATOR = new Parcelable.Creator<SmartField<?>>() {
        @Override
        public SmartField<?> createFromParcel(Parcel source) {
            final String className = source.readString();
            final SmartField<?> field;
            try {
                field = (SmartField<?>) Class.forName(className, true, SmartField.class.getClassLoader()).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Unable to instantiate smart field " + className, e);
            }
            field.fillByParcel(source);
            return field;
        }

        @Override
        public SmartField<?>[] newArray(int size) {
            return new SmartField<?>[size];
        }
    };

    /**
     * Hands the text typed into the edit field to the field; weak enough to drop with the view.
     */
    private static class EditedTextWatcher implements TextWatcher {
        private final SmartField<?> field;

        EditedTextWatcher(SmartField<?> field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (field.editField == null) return;
            field.notifyValueTextEdited(s);
        }
    }
}
