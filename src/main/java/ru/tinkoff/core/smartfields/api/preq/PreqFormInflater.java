/*
 * Turns a JSON form description into a tree of forms and fields, then lays that tree out as views.
 * Inflation runs in a fixed order. Every entry under "smartfields" is parsed into a field and
 * stored by its identifier. Steps, blocks, rows and containers then take those fields out of that
 * map, and each field can be taken only once. Any field left over aborts inflation, and plugins,
 * input services and request parameters are applied to the top group afterwards. The field map,
 * stepability map and send-in-request map are instance state that each inflation resets, so one
 * inflater handles one inflation at a time. createForm fills a layout-token map keyed by field
 * UUID, and attachForm needs that same map to place the views.
 */
package ru.tinkoff.core.smartfields.api.preq;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.FieldsPresence;
import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.FormGroup;
import ru.tinkoff.core.smartfields.FormInflater;
import ru.tinkoff.core.smartfields.FormInflatingException;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldAttrs;
import ru.tinkoff.core.smartfields.action.FillSmartAction;
import ru.tinkoff.core.smartfields.action.SmartAction;
import ru.tinkoff.core.smartfields.action.SmartActionFactory;
import ru.tinkoff.core.smartfields.api.ApiFieldSupplements;
import ru.tinkoff.core.smartfields.api.ApiSmartFieldFactory;
import ru.tinkoff.core.smartfields.api.factory.SmartValidatorJsonFactory;
import ru.tinkoff.core.smartfields.api.fields.InputServiceSmartField;
import ru.tinkoff.core.smartfields.api.fields.MoneyAmountSmartField;
import ru.tinkoff.core.smartfields.api.fields.MoneySliderSmartField;
import ru.tinkoff.core.smartfields.api.fields.PreqCheckboxSmartField;
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField;
import ru.tinkoff.core.smartfields.api.fields.remote.RemoteListSmartField;
import ru.tinkoff.core.smartfields.api.suggest.preq.condition.SuggestConditionsFactory;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;
import ru.tinkoff.tisdk.common.ui.view.DecoratedBrickLayout;
import ru.tinkoff.core.smartfields.fields.DateSmartField;
import ru.tinkoff.core.smartfields.fields.IListSmartField;
import ru.tinkoff.core.smartfields.fields.ImageSmartField;
import ru.tinkoff.core.smartfields.fields.MultichoiceListSmartField;
import ru.tinkoff.core.smartfields.fields.SliderSmartField;
import ru.tinkoff.core.smartfields.fields.StepperSmartField;
import ru.tinkoff.core.smartfields.input.InputServiceInfo;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.lists.ListItemBuilder;
import ru.tinkoff.core.smartfields.model.FieldInfo;
import ru.tinkoff.core.smartfields.utils.JsonUtils;

/**
 * Extends the base inflater with parsing for this JSON schema. The constants below are the keys it
 * reads. Several of them also act as field type names in createField, keyboard or capitalization
 * values in resolveInputType, or fill-strategy names in parseSuggestionFillStrategy.
 */
public class PreqFormInflater extends FormInflater {

    /**
     * Used when a field has no "stepable" key. The same value is recorded for stepability and also
     * sets whether the field is editable.
     */
    public static final boolean FIELD_STEPABLE_BY_DEFAULT = true;

    /**
     * Keys of the two objects that parseAdditionalRequestParams merges into the group's short and
     * complete parameter maps.
     */
    public static final String J_ADDITIONAL_FIELDS_COMPLETED = "additional_fields_completed";
    public static final String J_KEY_ADDITIONAL_FIELDS_SHORT = "additional_fields_short";
    public static final String J_KEY_STEPABLE = "stepable";
    public static final String J_KEY_ROWS = "rows";
    public static final String J_KEY_CONTAINERS = "containers";
    public static final String J_KEY_PLUGINS = "plugins";
    public static final String J_KEY_IDENTIFIER = "identifier";
    public static final String J_KEY_JOINER = "joiner";

    /**
     * Values of "suggestion_fill_strategy"; parseSuggestionFillStrategy maps none, force and
     * if_single to 0, 1 and 2.
     */
    public static final String J_KEY_PICK_FORCE = "pick_force";
    public static final String J_KEY_PICK_IF_SINGLE = "pick_if_single";
    public static final String J_KEY_PICK_NONE = "pick_none";

    public static final String J_KEY_CHECKBOX = "checkbox";

    public static final String J_KEY_INPUT_FIELDS = "input_fields";

    public static final String J_KEY_OUTPUT_FIELDS = "output_fields";

    public static final String J_KEY_REMOTE_INFO = "remote_info";

    public static final String J_KEY_TITLE = "title";
    public static final String J_KEY_VALUE = "value";
    public static final String J_KEY_HINT = "hint";
    public static final String J_KEY_PLACEHOLDER = "placeholder";
    public static final String J_KEY_TYPE = "type";
    public static final String J_KEY_VISIBLE = "visible";
    /**
     * Read into setMeaningful; a field whose value is false is still parsed and placed in the
     * layout.
     */
    public static final String J_KEY_EXISTS_IN_FORM = "exists_in_form";
    public static final String J_KEY_REQUIRED = "required";
    public static final String J_KEY_MIN_ITEMS = "min_items";
    public static final String J_KEY_MAX_ITEMS = "max_items";
    public static final String J_KEY_UPLOAD_PARAMS = "upload_params";
    public static final String J_KEY_SHOW_COUNTER = "show_counter";
    public static final String J_KEY_SHOW_EMPTY_SLOTS = "show_empty_slots";
    public static final String J_KEY_PICTURE = "picture";
    public static final String J_KEY_WORKER_SERVICE = "worker_service";
    public static final String J_KEY_PARAM_VAL = "param_val";
    public static final String J_KEY_MIN_SLIDER_VALUE = "min_slider_value";
    public static final String J_KEY_MAX_SLIDER_VALUE = "max_slider_value";
    public static final String J_KEY_SLIDER_UNITS_TITLE = "slider_units_title";
    public static final String J_KEY_SLIDER_STEP = "slider_step";

    public static final String J_KEY_MIN_VALUE = "min_value";
    public static final String J_KEY_MAX_VALUE = "max_value";
    public static final String J_KEY_DEFAULT_VALUE = "default_value";
    public static final String J_KEY_CURRENCY = "currency";

    public static final String J_KEY_BUTTON_TITLE = "button_title";

    public static final String J_KEY_OPTIONS = "options";
    public static final String J_KEY_INPUT_SERVICE = "input_service";
    public static final String J_KEY_EMAIL = "email";
    public static final String J_KEY_PHONE = "phone";
    public static final String J_KEY_DATE = "date";
    public static final String J_KEY_LIST = "list";
    public static final String J_KEY_REMOTE_OPTIONS = "remote_options";
    public static final String J_KEY_SLIDER = "slider";
    public static final String J_KEY_STEPPER = "stepper";
    /**
     * A type name that createField maps to the multichoice list field.
     */
    public static final String J_KEY_MULTI_OPTIONS = "multi_options";
    public static final String J_KEY_MONEY_SLIDER = "money_slider";

    public static final String J_KEY_SMART_FIELDS = "smartfields";
    public static final String J_KEY_BLOCKS = "blocks";
    public static final String J_KEY_STEPS = "steps";
    public static final String J_KEY_TEXT = "text";
    public static final String J_KEY_NUMBER = "number";
    public static final String J_KEY_MONEY = "money";
    public static final String J_KEY_MASK = "mask";
    public static final String J_KEY_TEXT_FORMATTER = "textFormatter";
    public static final String J_KEY_LINK = "link";
    public static final String J_KEY_URL = "url";
    public static final String J_KEY_EXPANDED_TITLE = "expandedTitle";
    public static final String J_KEY_IS_MULTILINE = "is_multiline";

    public static final String J_KEY_SHORT_APPLICATION_FIELDS = "short_application_fields";
    public static final String J_KEY_VALIDATION = "validation";
    public static final String J_KEY_ID = "id";

    public static final String J_KEY_INPUT_SERVICES = "input_services";
    public static final String J_KEY_SCROLL_ON_SUGGEST = "scroll_on_suggest";
    public static final String J_KEY_SUGGEST_JOINER = "suggest_joiner";
    @Deprecated
    public static final String J_KEY_SHOULD_USE_SUGGESTION = "should_use_suggestion";
    public static final String J_KEY_SUGGESTION_FILL_STRATEGY = "suggestion_fill_strategy";
    public static final String J_KEY_SUGGESTION = "suggestion";
    public static final String J_KEY_PLUGIN_PARAMS = "plugin_params";
    public static final String J_KEY_SHOULD_START = "should_start";
    public static final String J_KEY_ACTIONS = "actions";
    public static final String J_KEY_AUTOCAPITALIZATION = "autocapitalization";
    public static final String J_KEY_SENTENCES = "sentences";
    public static final String J_KEY_WORDS = "words";
    /**
     * Autocapitalization value "all", which gives TYPE_TEXT_FLAG_CAP_CHARACTERS in
     * resolveInputType.
     */
    public static final String J_KEY_ALL_CAPS = "all";

    /**
     * Row-level default for "is_multiline"; parseRow passes the row's value to every container in
     * that row.
     */
    public static final String J_KEY_SHOULD_USE_MASK_IN_REQUEST = "should_use_mask_in_request";
    public static final String J_KEY_KEYBOARD = "keyboard";
    public static final String J_KEY_SHOULD_SEND_IN_REQUEST = "should_send_in_request";
    public static final boolean ROW_MULTILINE_BY_DEFAULT = false;

    /**
     * Listeners notified for every parsed field. A HashSet keeps each equal listener once and has
     * no defined call order between listeners.
     */
    private Set<IInflatingCallbacks> callbacks = new HashSet<>();

    /**
     * Maps a parameter key to its parsed field. parseAllSmartFields fills it, getSmartField drains
     * it, and checkFieldsMap requires it to be empty once all steps are parsed.
     */
    private final SimpleArrayMap<String, SmartField<?>> smartFieldMap = new SimpleArrayMap<>();
    private SmartValidatorJsonFactory validatorFactory;
    /**
     * Not set by the constructor. It must be assigned through setActionFactory before inflating
     * JSON that has "actions", because parseActions and parseInputServices call it without a null
     * check.
     */
    private SmartActionFactory actionFactory;
    /**
     * Field UUID to its "stepable" flag. Only fields from parseField get an entry; composite
     * container fields do not.
     */
    private Map<String, Boolean> stepabilityMap;
    /**
     * Parameter key to the "should_send_in_request" flag. It holds entries only for fields that
     * declare that key.
     */
    private Map<String, Boolean> sendInRequestMap;

    public PreqFormInflater(ApiSmartFieldFactory factory, SmartValidatorJsonFactory validatorFactory,
                            FieldSupplements supplements) {
        super(factory, supplements);
        this.validatorFactory = validatorFactory;
    }

    /**
     * Groups an action into one of two event categories for SmartField.addAction. A
     * FillSmartAction whose source type is "suggest" or "option_info" becomes "suggest-picked";
     * anything else, including a null source type, becomes "value-changed".
     */
    private String getActionType(SmartAction action) {
        String type = action.getSourceType();
        if (action instanceof FillSmartAction && ("suggest".equals(type) || "option_info".equals(type))) {
            return "suggest-picked";
        } else {
            return "value-changed";
        }
    }

    public void addCallbacks(IInflatingCallbacks callbacks) {
        this.callbacks.add(callbacks);
    }

    /**
     * Returns a new factory on every call, one for each field with suggest or remote info.
     * Subclasses can override it to supply other conditions.
     */
    protected SuggestConditionsFactory getSuggestConditionsFactory() {
        return new SuggestConditionsFactory();
    }

    public void removeCallbacks(IInflatingCallbacks callbacks) {
        this.callbacks.remove(callbacks);
    }

    /**
     * Public entry point. It rejects a null context or root, applies the supplements' form theme,
     * builds the tree and attaches the click listener. Only JSONException is wrapped in
     * FormInflatingException. IllegalStateException and IllegalArgumentException thrown for
     * unknown types, missing types or unused fields reach the caller unwrapped.
     */
    public PreqFormGroup createForm(Context context, JSONObject root, Form.SmartFieldClickListener clickListener,
                                    Map<String, LayoutToken> layoutMap) throws FormInflatingException {
        if (context == null || root == null) {
            throw new IllegalArgumentException("Context and root cannot be null");
        }
        // A theme id of 0 means no theme, so the caller's context is used as is; any other id
        // wraps it in a ContextThemeWrapper.
        int themeResId = 0;
        if (getSupplements() != null) {
            themeResId = getSupplements().getFormThemeResId();
        }
        Context inflatingContext;
        if (themeResId == 0) {
            inflatingContext = context;
        } else {
            inflatingContext = new ContextThemeWrapper(context, themeResId);
        }
        try {
            PreqFormGroup form = createFormInner(inflatingContext, root, layoutMap);
            // The listener goes on the top group only. attachForm later walks up from any inner
            // form to find it.
            form.setClickListener(clickListener);
            return form;
        } catch (JSONException e) {
            throw new FormInflatingException(e);
        }
    }

    /**
     * The order is required. Fields must be in smartFieldMap before parseSteps pulls them out, and
     * checkFieldsMap must run after every step has been parsed. Stepability is injected once the
     * whole tree exists, so that iteration reaches every field. The "steps" array is mandatory,
     * and getJSONArray throws if it is missing.
     */
    protected PreqFormGroup createFormInner(Context context, JSONObject root, Map<String, LayoutToken> layoutMap)
            throws JSONException {
        // Fresh maps for each inflation, so flags from an earlier JSON do not leak into this form.
        stepabilityMap = new ArrayMap<>();
        sendInRequestMap = new ArrayMap<>();
        PreqFormGroup form = initForm(context, new PreqFormGroup(getFactory()));
        form.setTag("Top form");
        // Defaults to false when the key is absent.
        form.setShouldVerifyMobile(root.optBoolean("should_verify_mobile", false));

        parseAllSmartFields(root);
        parseAllPlugins(form, root);
        parseSteps(root.getJSONArray(J_KEY_STEPS), form, context, layoutMap);
        checkFieldsMap();
        parseShortApplicationFields(root, form);

        parseInputServices(root.optJSONArray(J_KEY_INPUT_SERVICES), form);
        parseAdditionalRequestParams(root, form);
        parseInputFieldsSignature(root, form);
        parseOutputFields(root, form);
        injectStepabilitySet(form);
        // Applied last, keyed by parameter key, for only the fields that declared
        // "should_send_in_request".
        for (Map.Entry<String, Boolean> entry : sendInRequestMap.entrySet()) {
            form.setSendInRequest(entry.getKey(), entry.getValue());
        }
        return form;
    }

    //making light parsing, without creating views, fake context, etc
    public PreqFormGroup createLightForm(JSONObject root) throws FormInflatingException {
        // Builds only the step, block and field tree. It uses a null context and no layout map, so
        // no layout tokens are created. It skips initForm, plugins, input services, short
        // application fields, request parameters, signatures, and the application of stepability
        // and send-in-request flags. The same unused-field check still applies.
        try {
            PreqFormGroup form = new PreqFormGroup(getFactory());
            stepabilityMap = new ArrayMap<>();
            sendInRequestMap = new ArrayMap<>();
            parseAllSmartFields(root);
            parseSteps(root.getJSONArray(J_KEY_STEPS), form, null, null);
            checkFieldsMap();
            return form;
        } catch (JSONException e) {
            throw new FormInflatingException(e);
        }
    }

    /**
     * Walks a form through its own getFirstSmartField/getNextTo chain rather than
     * baseFieldsIterable. The next element is computed in hasNext, so hasNext must be called
     * before each next, as a for-each loop does. Two next calls in a row return the same field
     * again.
     */
    private static class PossiblyExpandedSmartFieldsIterator implements Iterator<SmartField<?>> {

        private final Form form;
        private SmartField<?> lastReturned;
        private SmartField<?> nextField;

        PossiblyExpandedSmartFieldsIterator(Form form) {
            this.form = form;
        }

        /**
         * Before the first next, lastReturned is null and the walk starts at the first field;
         * after that it asks for the field following the last one returned.
         */
        SmartField<?> getNext() {
            return lastReturned == null
                    ? form.getFirstSmartField()
                    : form.getNextTo(lastReturned);
        }

        @Override public boolean hasNext() {
            // Calling this repeatedly without next gives the same answer, because lastReturned
            // does not change.
            nextField = getNext();
            return nextField != null;
        }

        @Override public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override public SmartField<?> next() {
            if (nextField == null) {
                throw new NoSuchElementException();
            }
            lastReturned = nextField;
            return lastReturned;
        }
    }

    /**
     * Lets a for-each loop use the iterator above. Each loop gets a new iterator that starts from
     * the first field.
     */
    private static class PreqFormExpandedIterable implements Iterable<SmartField<?>> {
        private final Form form;

        private PreqFormExpandedIterable(Form form) {
            this.form = form;
        }

        @Override public Iterator<SmartField<?>> iterator() {

            return new PossiblyExpandedSmartFieldsIterator(form);
        }
    }

    /**
     * Copies each field's recorded stepable flag onto the group, keyed by the field's parameter
     * key and passing the same value for both trailing arguments. Composite container fields have
     * no entry in stepabilityMap, so null is passed for them.
     */
    private void injectStepabilitySet(PreqFormGroup formGroup) {
        if (stepabilityMap == null) {
            return;
        }
        for (SmartField field : new PreqFormExpandedIterable(formGroup)) {
            Boolean stepable = stepabilityMap.get(field.getUuid());
            formGroup.setStepability(field.getParameterKey(), stepable, stepable);
        }
    }

    /**
     * Fails inflation if any parsed field was never referenced by a container. For example,
     * leftover keys "a" and "b" build "a, b, ", and the trailing separator is trimmed to "a, b".
     */
    private void checkFieldsMap() {
        if (!smartFieldMap.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < smartFieldMap.size(); i++) {
                builder.append(smartFieldMap.valueAt(i).getParameterKey());
                builder.append(", ");
            }
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 2);
            }
            throw new IllegalStateException("Some smart fields are not used in containers: " + builder.toString());
        }
    }

    /**
     * Takes the decorated, per-form path only when the form is a FormGroup and the view is a
     * DecoratedBrickLayout; any other pair is laid out flat. Both paths use
     * BrickLayoutParamsProvider.
     */
    public void attachForm(Form form, ViewGroup viewGroup, Map<String, LayoutToken> layoutMap) {
        LayoutParamsProvider provider = new BrickLayoutParamsProvider();
        if (form instanceof FormGroup && viewGroup instanceof DecoratedBrickLayout) {
            attachForm((FormGroup) form, (DecoratedBrickLayout) viewGroup, layoutMap, provider);
            return;
        }
        attachForm(form, viewGroup, layoutMap, provider);
    }

    public void attachForm(Form root, ViewGroup viewGroup, Map<String, LayoutToken> layoutMap,
                           LayoutParamsProvider provider) {
        // Clears the container first, so calling this again rebuilds the layout instead of
        // appending to it.
        viewGroup.removeAllViews();
        Form clickListenerParent = root;
        // Climbs the parent chain until a form with a click listener is found. If none is, the
        // variable ends as null and clickable views receive a null listener. Every parent must be
        // a Form, because of the cast.
        while (clickListenerParent.getClickListener() == null && (clickListenerParent = (Form) clickListenerParent.getParent()) != null) {
            //goes to the top
        }
        attachFormFields(root, viewGroup, layoutMap, provider, clickListenerParent);
    }

    /**
     * Creates each base field's short view, wires its clickable view to the listener-owning form,
     * and adds it with layout params built from its token. Every field must have a token in
     * layoutMap, so the map must be the one createForm filled for this same tree. The index
     * restarts at 0 for each form.
     */
    private void attachFormFields(Form root, ViewGroup viewGroup, Map<String, LayoutToken> layoutMap,
                                  LayoutParamsProvider provider, Form clickListenerParent) {
        int index = 0;
        for (SmartField<?> field : root.baseFieldsIterable()) {
            View view = field.createShortView(viewGroup.getContext(), viewGroup);
            View clickableView = field.getClickableView();
            if (clickableView != null) {
                clickableView.setOnClickListener(clickListenerParent);
            }
            LayoutToken layoutToken = layoutMap.get(field.getUuid());
            ViewGroup.LayoutParams layoutParams = provider.createLayoutParamsFor(view, index, layoutToken.onNewLine,
                    layoutToken.firstInForm);
            viewGroup.addView(view, layoutParams);
            index++;
        }
    }

    /**
     * Walks only the visible inner forms. For each one it adds a decoration view and then that
     * form's fields, recursing into nested groups, and every form's views end up in the same
     * layout. Unlike the flat overload, it does not remove existing views first.
     */
    public void attachForm(FormGroup formGroup, DecoratedBrickLayout viewGroup, Map<String, LayoutToken> layoutMap,
                           LayoutParamsProvider provider) {
        DecoratedBrickLayout.FormDecoratorAdapter adapter = viewGroup.getFormDecoratorAdapter();
        if (adapter == null) {
            throw new IllegalStateException("FormDecoratorAdapter cannot be null at this point");
        }

        Form clickListenerParent = formGroup;
        // Same climb as the flat overload. A nested group resolves its own listener again when
        // this method recurses into it.
        while (clickListenerParent.getClickListener() == null && (clickListenerParent = (Form) clickListenerParent.getParent()) != null) {
            //goes to the top
        }

        Context context = viewGroup.getContext();
        for (Form inner : formGroup.getVisibleInnerForms()) {
            // Gives an inner form with no id a random UUID before getFormDecorationView runs, so
            // each decorated form carries a non-empty id.
            if (TextUtils.isEmpty(inner.getUuid())) {
                inner.setUuid(UUID.randomUUID().toString());
            }
            View formDecorationView = adapter.getFormDecorationView(context, inner, viewGroup);
            viewGroup.addView(formDecorationView);
            if (inner instanceof FormGroup) {
                attachForm((FormGroup) inner, viewGroup, layoutMap, provider);
            } else {
                attachFormFields(inner, viewGroup, layoutMap, provider, clickListenerParent);
            }
        }
    }

    /**
     * Removing instead of reading makes every identifier usable once. A second reference to the
     * same identifier throws, and so does an unknown one, with the same message.
     */
    private SmartField<?> getSmartField(String identifier) {
        SmartField<?> smartField = smartFieldMap.remove(identifier);
        if (smartField == null) {
            throw new IllegalStateException("Field with identifier '" + identifier + "' not found or used more than " +
                    "once");
        }
        return smartField;
    }

    /**
     * Each plugin entry needs "identifier" and a "plugin_params" object. The params are kept as a
     * JSON string, and a repeated identifier replaces the earlier plugin.
     */
    private void parseAllPlugins(final PreqFormGroup group, JSONObject root) throws JSONException {
        final SimpleArrayMap<String, SmartPlugin> smartPluginsMap = new SimpleArrayMap<>();
        JsonUtils.iterateArray(root, J_KEY_PLUGINS, new JsonUtils.JSONArrayProcessor() {
            @Override public void process(int index, boolean isJsonArray, JSONObject data) throws JSONException {
                SmartPlugin plugin = new SmartPlugin(data.getString(J_KEY_IDENTIFIER),
                        data.getJSONObject(J_KEY_PLUGIN_PARAMS).toString());
                smartPluginsMap.put(plugin.getId(), plugin);
            }
        });
        group.setPlugins(smartPluginsMap);
    }

    /**
     * Each step becomes a FormGroup tagged "Step i" that holds its blocks. It is visible by
     * default, its title is null when absent, and "blocks" is required.
     */
    private void parseSteps(JSONArray stepsArray, FormGroup root, Context context, Map<String, LayoutToken> layoutMap)
            throws JSONException {
        for (int i = 0; i < stepsArray.length(); i++) {
            JSONObject stepObject = stepsArray.getJSONObject(i);
            FormGroup formGroup = createFormGroup(context);
            formGroup.setTag("Step " + i);

            formGroup.setVisible(stepObject.optBoolean(J_KEY_VISIBLE, true));
            formGroup.setTitle(stepObject.optString(J_KEY_TITLE, null));
            JSONArray blocksArray = stepObject.getJSONArray(J_KEY_BLOCKS);
            List<Form> forms = parseBlocks(context, blocksArray, layoutMap, i);

            formGroup.addAllForms(forms);
            root.addForm(formGroup);
        }
    }

    /**
     * Each block becomes a Form. Its title comes from optString, which gives "" when absent, and a
     * tag such as "Block #0 of step #1 'Personal'" is attached. "rows" is required, and layout
     * tokens are made only when a layout map is supplied, which excludes the light form.
     */
    private List<Form> parseBlocks(Context context, JSONArray blocksArray, Map<String, LayoutToken> layoutMap,
                                   int stepNumber) throws JSONException {
        List<Form> forms = new ArrayList<>(blocksArray.length());
        for (int i = 0; i < blocksArray.length(); i++) {
            Form block = createForm(context);
            JSONObject blockObject = blocksArray.getJSONObject(i);
            String blockTitle = blockObject.optString(J_KEY_TITLE);
            block.setTitle(blockTitle);
            block.setTag(String.format(Locale.getDefault(), "Block #%d of step #%d '%s'",
                    i, stepNumber, blockTitle));
            JSONArray rowsArray = blockObject.getJSONArray(J_KEY_ROWS);
            boolean firstRow = true;
            for (int j = 0; j < rowsArray.length(); j++) {
                JSONObject rowObject = rowsArray.getJSONObject(j);
                List<SmartField<?>> fields = parseRow(rowObject);
                if (layoutMap != null) {
                    injectLayoutParams(firstRow, fields, layoutMap);
                }
                block.addAllFields(fields);

                // Cleared after the first row even when that row yields no fields. In that case no
                // field in the block is marked firstInForm.
                firstRow = false;
            }
            forms.add(block);
        }
        return forms;
    }

    /**
     * Marks the first field of each row as starting a new line, and only the very first field of a
     * block as first in the form. For rows [a, b] and [c], a gets (true, true), b gets (false,
     * false) and c gets (true, false).
     */
    private void injectLayoutParams(boolean firstInForm, List<SmartField<?>> fields, Map<String, LayoutToken> layoutMap) {
        boolean onNewLine = true;
        for (int i = 0; i < fields.size(); i++) {
            SmartField<?> field = fields.get(i);
            LayoutToken layoutToken = new LayoutToken();
            layoutToken.onNewLine = onNewLine;
            layoutToken.firstInForm = firstInForm;
            layoutMap.put(field.getUuid(), layoutToken);
            onNewLine = false;
            firstInForm = false;
        }
    }

    /**
     * Resolves one container to a single field. With no "smartfields" array it returns null and
     * the row skips it. With exactly one id, the referenced field is used directly. With any other
     * count, including zero, a composite of the given type (default "text") is built, and every
     * referenced field becomes a child.
     */
    private SmartField<?> parseContainer(JSONObject container, boolean isMultiline) throws JSONException {
        String title = container.optString(J_KEY_TITLE, null);
        String identifier = container.optString(J_KEY_IDENTIFIER, null);
        SmartField<?> containerField;

        JSONArray smartfieldsArray = container.optJSONArray(J_KEY_SMART_FIELDS);
        if (smartfieldsArray == null) {
            return null;
        }
        if (smartfieldsArray.length() == 1) {
            containerField = getSmartField(smartfieldsArray.getString(0));
        } else {
            // The composite itself is optional and not meaningful. It splits its parameter values,
            // and its children's values are joined with a space unless "joiner" says otherwise.
            containerField = createField(container.optString(J_KEY_TYPE, J_KEY_TEXT));
            containerField.getInfo().setRequiredField(false);
            containerField.setMeaningful(false);
            containerField.setSplitParameterValues(true);
            //noinspection deprecation
            containerField.setJoiner(container.optString(J_KEY_JOINER, " "));
            for (int i = 0; i < smartfieldsArray.length(); i++) {
                SmartField<?> smartField = getSmartField(smartfieldsArray.getString(i));
                containerField.addField(smartField);
            }
        }
        // Container-level settings override those of the field, so a single-field container's
        // "identifier" replaces that field's parameter key. This happens before
        // injectStepabilitySet, which keys by parameter key.
        containerField.setShortValueMultiline(isMultiline);
        if (identifier != null) {
            containerField.setParameterKey(identifier);
        }
        if (title != null) {
            containerField.setTitle(title);
        }

        return containerField;
    }

    /**
     * "containers" is required. Containers that resolve to null are dropped, so the list can be
     * shorter than the array.
     */
    private List<SmartField<?>> parseRow(JSONObject rowObject) throws JSONException {
        List<SmartField<?>> list = new ArrayList<>();
        JSONArray containersArray = rowObject.getJSONArray(J_KEY_CONTAINERS);
        boolean isMultiline = rowObject.optBoolean(J_KEY_IS_MULTILINE, ROW_MULTILINE_BY_DEFAULT);
        for (int i = 0; i < containersArray.length(); i++) {
            JSONObject smartFieldContainer = containersArray.getJSONObject(i);
            SmartField<?> smartField = parseContainer(smartFieldContainer, isMultiline);
            if (smartField == null) {
                continue;
            }
            list.add(smartField);
        }
        return list;
    }

    /**
     * Parses every field definition up front. A field without an identifier still runs its
     * callbacks and records stepability, but it is not stored, so no container can use it and
     * checkFieldsMap never reports it. A repeated identifier replaces the earlier field.
     */
    private void parseAllSmartFields(JSONObject root) throws JSONException {
        smartFieldMap.clear();
        JsonUtils.iterateArray(root, J_KEY_SMART_FIELDS, new JsonUtils.JSONArrayProcessor() {
            @Override public void process(int index, boolean isJsonArray, JSONObject data)
                    throws JSONException {
                SmartField<?> field = parseField(data);
                String parameterKey = field.getParameterKey();
                if (parameterKey != null) {
                    smartFieldMap.put(parameterKey, field);
                }
            }
        });
    }

    /**
     * Builds one field from its JSON. "type" is required, and createField rejects unknown types.
     * onFieldCreated runs before any property is set. Common properties come next, then the helper
     * parsers, then type-specific settings. onFieldParsed and onFieldFilled come last.
     */
    private SmartField<?> parseField(JSONObject container) throws JSONException {
        String type = container.optString(J_KEY_TYPE, null);
        String identifier = container.optString(J_KEY_IDENTIFIER, null);
        if (type == null) {
            String id = identifier == null ? container.toString() : identifier;
            throw new IllegalStateException("No type specified for field: " + id);
        }
        SmartField<?> field = createField(type);
        for (IInflatingCallbacks callback : callbacks) {
            callback.onFieldCreated(field);
        }
        String fieldTitle = container.optString(J_KEY_TITLE, null);
        field.setTitle(fieldTitle);
        field.setParameterKey(identifier);
        // A missing "value" is passed as null.
        field.updateValueFromString(container.optString(J_KEY_VALUE, null), false);
        field.setDescription(container.optString(J_KEY_HINT, null));
        field.setPlaceholder(container.optString(J_KEY_PLACEHOLDER, null));
        field.setVisible(container.optBoolean(J_KEY_VISIBLE, true));
        field.setMeaningful(container.optBoolean(J_KEY_EXISTS_IN_FORM, true));
        field.setScrollOnSuggest(container.optBoolean(J_KEY_SCROLL_ON_SUGGEST, false));
        field.getInfo().setRequiredField(container.optBoolean(J_KEY_REQUIRED, false));
        field.getInfo().setInputType(resolveInputType(type,
                container.optString(J_KEY_KEYBOARD, null),
                container.optString(J_KEY_AUTOCAPITALIZATION, null))
        );
        field.getInfo().setInputServiceId(container.optString(J_KEY_INPUT_SERVICE, null));
        // The flag is both applied as editability and stored by UUID for injectStepabilitySet.
        boolean stepable = container.optBoolean(J_KEY_STEPABLE, PreqFormInflater.FIELD_STEPABLE_BY_DEFAULT);
        field.setEditable(stepable);
        stepabilityMap.put(field.getUuid(), stepable);
        if (container.has(J_KEY_SHOULD_SEND_IN_REQUEST)) {
            // getBoolean throws if the value is not a boolean or a "true"/"false" string.
            sendInRequestMap.put(field.getParameterKey(), container.getBoolean(J_KEY_SHOULD_SEND_IN_REQUEST));
        }

        // For checkbox fields this can replace the title set above with the title plus the link
        // text.
        parseCheckboxTitle(container, field, fieldTitle);
        parseFormatterInfo(container, field);
        parseInputFilters(container, field);
        parseActions(container, field);
        parseValidators(container, field);
        parseSuggestInfo(container, field);
        parseRemoteOptionsInfo(container, field);

        if (field instanceof PreqStringSmartField) {
            PreqStringSmartField preqField = (PreqStringSmartField) field;
            preqField.setSendingMaskedValue(container.optBoolean(J_KEY_SHOULD_USE_MASK_IN_REQUEST, false));
            if (container.has(J_KEY_SUGGESTION_FILL_STRATEGY)) {
                // An unknown strategy name throws instead of falling back to the deprecated
                // boolean.
                int strategy = parseSuggestionFillStrategy(container.getString(J_KEY_SUGGESTION_FILL_STRATEGY));
                preqField.setFillBySuggestStrategy(strategy);
            } else {
                //backward compatibility
                preqField.setFillBySuggestOnly(container.optBoolean(J_KEY_SHOULD_USE_SUGGESTION, false));
            }


            preqField.setSuggestJoiner(container.optString(J_KEY_SUGGEST_JOINER, null));
            preqField.setExpandedTitle(fieldTitle);
        }
        if (field instanceof StepperSmartField) {
            StepperSmartField stepperField = (StepperSmartField) field;
            // optInt returns 0 for a missing key, so absent bounds and defaults become 0.
            stepperField.setMinValue(container.optInt(J_KEY_MIN_VALUE));
            stepperField.setMaxValue(container.optInt(J_KEY_MAX_VALUE));
            stepperField.setDefaultValue(container.optInt(J_KEY_DEFAULT_VALUE));
        }
        // Checked before the plain slider, and the else-if gives a field only one of the two key
        // sets: min_value/max_value/currency or the slider_* keys.
        if (field instanceof MoneySliderSmartField) {
            MoneySliderSmartField sliderField = (MoneySliderSmartField) field;
            sliderField.setMinValue(container.optInt(J_KEY_MIN_VALUE));
            sliderField.setMaxValue(container.optInt(J_KEY_MAX_VALUE));
            sliderField.setDefaultValue(container.optInt(J_KEY_DEFAULT_VALUE));
            sliderField.setCurrency(container.optString(J_KEY_CURRENCY));
        } else if (field instanceof SliderSmartField) {
            SliderSmartField sliderField = (SliderSmartField) field;
            sliderField.setMinValue(container.optInt(J_KEY_MIN_SLIDER_VALUE));
            sliderField.setMaxValue(container.optInt(J_KEY_MAX_SLIDER_VALUE));
            sliderField.setDefaultValue(container.optInt(J_KEY_MIN_SLIDER_VALUE));
            sliderField.setUnitsTitle(container.optString(J_KEY_SLIDER_UNITS_TITLE));
            sliderField.setSliderStep(container.optInt(J_KEY_SLIDER_STEP));
        }

        JSONArray optionsArray = container.optJSONArray(J_KEY_OPTIONS);
        // Inline options are applied only to list fields and are ignored for any other type.
        if (optionsArray != null && field instanceof IListSmartField) {
            setListItemsByOptions(optionsArray, (IListSmartField) field);
        }

        if (field instanceof InputServiceSmartField) {
            // Input-service fields are read-only whatever "stepable" said, although the stepable
            // flag already recorded for them is kept.
            field.setEditable(false);
            String buttonTitle = container.optString(J_KEY_BUTTON_TITLE);
            ((InputServiceSmartField) field).setButtonTitle(buttonTitle);
        }

        if (field instanceof ImageSmartField) {
            ImageSmartField imageField = (ImageSmartField) field;
            imageField.setMinItems(container.optInt(J_KEY_MIN_ITEMS));
            imageField.setMaxItems(container.optInt(J_KEY_MAX_ITEMS));
            imageField.setUploadParams(container.optString(J_KEY_UPLOAD_PARAMS));
            imageField.setShowCounter(container.optBoolean(J_KEY_SHOW_COUNTER));
            imageField.setHint(container.optString(J_KEY_HINT));
            imageField.setExpandedTitle(container.optString(J_KEY_EXPANDED_TITLE));
            imageField.setShowEmptySlots(container.optBoolean(J_KEY_SHOW_EMPTY_SLOTS));
            imageField.setWorkerService(container.optString(J_KEY_WORKER_SERVICE));
        }

        // Each listener receives both calls before the next listener is called.
        for (IInflatingCallbacks callback : callbacks) {
            callback.onFieldParsed(field, container);
            callback.onFieldFilled(field);
        }
        return field;
    }

    /**
     * Attaches suggest configuration to string fields, and only when the supplements are
     * ApiFieldSupplements. When SuggestInfo.fromJson returns null the field is left unchanged. The
     * URL override comes from the supplements' provider by suggest type and is null when no
     * provider is set.
     */
    private void parseSuggestInfo(JSONObject container, SmartField<?> field) {
        if (field instanceof PreqStringSmartField && getSupplements() instanceof ApiFieldSupplements) {
            SuggestConditionsFactory conditionsFactory = getSuggestConditionsFactory();
            JSONObject suggestionJson = container.optJSONObject(J_KEY_SUGGESTION);
            SuggestInfo suggestInfo = SuggestInfo.fromJson(suggestionJson, conditionsFactory);
            if (suggestInfo == null) {
                return;
            }

            ApiFieldSupplements supplements = (ApiFieldSupplements) getSupplements();
            ApiFieldSupplements.SuggestUrlProvider urlProvider =
                    supplements != null ? supplements.getSuggestUrlProvider() : null;
            String url = urlProvider != null ? urlProvider.getUrlByType(suggestInfo.getType()) : null;
            suggestInfo.setOverriddenUrl(url);

            PreqStringSmartField preqField = (PreqStringSmartField) field;
            preqField.setSuggestInfo(suggestInfo);
            // The provider name is the info's identifier for external suggests and "preq"
            // otherwise.
            preqField.getInfo().setSuggestsProviderName(resolveSuggesterName(suggestInfo));
        }
    }

    /**
     * Mirrors parseSuggestInfo for remote list fields, reading "remote_info" and storing it as the
     * field's remote options source.
     */
    private void parseRemoteOptionsInfo(JSONObject container, SmartField<?> field) {
        if (field instanceof RemoteListSmartField && getSupplements() instanceof ApiFieldSupplements) {
            SuggestConditionsFactory conditionsFactory = getSuggestConditionsFactory();

            JSONObject suggestionJson = container.optJSONObject(J_KEY_REMOTE_INFO);
            SuggestInfo suggestInfo = SuggestInfo.fromJson(suggestionJson, conditionsFactory);
            if (suggestInfo == null) {
                return;
            }

            ApiFieldSupplements supplements = (ApiFieldSupplements) getSupplements();
            ApiFieldSupplements.SuggestUrlProvider urlProvider =
                    supplements != null ? supplements.getSuggestUrlProvider() : null;
            String url = urlProvider != null ? urlProvider.getUrlByType(suggestInfo.getType()) : null;
            suggestInfo.setOverriddenUrl(url);

            RemoteListSmartField preqField = (RemoteListSmartField) field;
            preqField.setRemoteOptionsInfo(suggestInfo);
            preqField.getInfo().setSuggestsProviderName(resolveSuggesterName(suggestInfo));
        }
    }

    /**
     * "textFormatter" must be an array of strings when present. Its names are added as input
     * filters in array order.
     */
    private void parseInputFilters(JSONObject container, SmartField<?> field) throws JSONException {
        FieldInfo fieldInfo = field.getInfo();
        if (container.has(J_KEY_TEXT_FORMATTER)) {
            JSONArray formattersArray = container.getJSONArray(J_KEY_TEXT_FORMATTER);
            for (int i = 0; i < formattersArray.length(); i++) {
                fieldInfo.addInputFilterName(formattersArray.getString(i));
            }
        }
    }

    private void parseCheckboxTitle(JSONObject fieldJson, SmartField<?> field, String fieldTitle)
            throws JSONException {
        if (field instanceof PreqCheckboxSmartField) {
            JSONObject linkJson = fieldJson.optJSONObject(J_KEY_LINK);
            String expandedTitle;
            if (linkJson != null) {
                String linkTitle = linkJson.getString(J_KEY_TITLE);
                String linkUrl = linkJson.getString(J_KEY_URL);
                expandedTitle = String.format(Locale.getDefault(),
                        "%s <a href='%s'>%s</a>",
                        fieldTitle, linkUrl, linkTitle);
                field.setTitle(String.format(Locale.getDefault(), "%s %s", fieldTitle, linkTitle));
            } else {
                expandedTitle = fieldTitle;
            }
            ((PreqCheckboxSmartField) field).setExpandedTitle(expandedTitle);
        }
    }

    private void parseFormatterInfo(JSONObject fieldJson, SmartField<?> field) throws JSONException {
        String mask = fieldJson.optString(J_KEY_MASK, null);
        // A missing or empty mask leaves the field without any formatter.
        if (TextUtils.isEmpty(mask)) {
            return;
        }
        FieldInfo fieldInfo = field.getInfo();
        if (fieldJson.getString(J_KEY_TYPE).equals(J_KEY_PHONE)) {
            // Whole-string match: "+7" must not be followed directly by a digit. "+7 (___) ___"
            // selects "phoneByMask", while "+71___" falls to "custom".
            if (mask.matches("^\\+7(?!\\d).*")) {
                fieldInfo.setFormatterName("phoneByMask");
            } else {
                fieldInfo.setFormatterName("custom");
            }
        } else if (!fieldJson.getString(J_KEY_TYPE).equals(J_KEY_DATE)) {
            fieldInfo.setFormatterName("custom");
        } else {
            // Date masks become the date format instead of a formatter name, and the raw mask
            // below is still stored.
            if (field instanceof DateSmartField) {
                ((DateSmartField) field).setDateFormat(mask);
            }
        }

        fieldInfo.getMaskDescriptor().setRawMask(mask);
        fieldInfo.getMaskDescriptor().setTerminated(true);
    }

    /**
     * Maps a strategy name to its numeric code (none 0, force 1, if_single 2) and throws
     * IllegalStateException for any other string.
     */
    private int parseSuggestionFillStrategy(String string) {
        switch (string) {
            case J_KEY_PICK_NONE:
                return 0;
            case J_KEY_PICK_FORCE:
                return 1;
            case J_KEY_PICK_IF_SINGLE:
                return 2;
        }
        throw new IllegalStateException(String.format("Unknown type of %s: %s", J_KEY_SUGGESTION_FILL_STRATEGY,
                string));
    }

    /**
     * The "input_services" array is optional. Each entry needs "identifier" and "type",
     * "should_start" defaults to false, and actions come from actionFactory. Entries are stored by
     * id in the group's map, so a repeated id replaces the earlier one.
     */
    private void parseInputServices(JSONArray serviceJson, FormGroup formGroup)
            throws JSONException {
        if (serviceJson == null) {
            return;
        }

        for (int i = 0; i < serviceJson.length(); i++) {
            JSONObject serviceObject = serviceJson.getJSONObject(i);
            final String serviceId = serviceObject.getString(J_KEY_IDENTIFIER);
            final InputServiceInfo connector = new InputServiceInfo();
            connector.setServiceId(serviceId);
            connector.setServiceType(serviceObject.getString(J_KEY_TYPE));
            connector.setShouldStart(serviceObject.optBoolean(J_KEY_SHOULD_START, false));
            JsonUtils.iterateArray(serviceObject, J_KEY_ACTIONS, new JsonUtils.JSONArrayProcessor() {
                @Override public void process(int index, boolean isJsonArray, JSONObject data)
                        throws JSONException {
                    SmartAction action = actionFactory.createActionFromJson(data);
                    connector.addAction(action);
                }
            });

            formGroup.getInputServiceInfoMap().put(serviceId, connector);
        }
    }

    /**
     * Actions that the factory returns as null are skipped. Each other action is registered under
     * the category chosen by getActionType.
     */
    private void parseActions(JSONObject fieldJson, SmartField<?> field) throws JSONException {
        JSONArray actionsArray = fieldJson.optJSONArray(J_KEY_ACTIONS);
        if (actionsArray == null) {
            return;
        }
        for (int i = 0; i < actionsArray.length(); i++) {
            JSONObject actionObject = actionsArray.getJSONObject(i);
            SmartAction action = actionFactory.createActionFromJson(actionObject);
            if (action != null) {
                field.addAction(action, getActionType(action));
            }
        }
    }

    /**
     * Converts the optional "input_fields" object to a map and adds it only when that map is
     * non-null.
     */
    private void parseInputFieldsSignature(JSONObject serviceJson, PreqFormGroup fg) throws JSONException {
        JSONObject params = serviceJson.optJSONObject(J_KEY_INPUT_FIELDS);
        final Map<String, String> paramsMap = JsonUtils.objectToMap(params);
        if (paramsMap != null) {
            fg.addInputSignature(paramsMap);
        }
    }

    /**
     * Same pattern as the input signature, for "output_fields".
     */
    private void parseOutputFields(JSONObject inputJson, PreqFormGroup fg) throws JSONException {
        JSONObject params = inputJson.optJSONObject(J_KEY_OUTPUT_FIELDS);
        final Map<String, String> paramsMap = JsonUtils.objectToMap(params);
        if (paramsMap != null) {
            fg.addOutputFieldSignature(paramsMap);
        }
    }

    /**
     * Each optional object is merged into the group's existing map; putAll replaces values for
     * keys already present.
     */
    private void parseAdditionalRequestParams(JSONObject inputJson, PreqFormGroup formGroup) throws JSONException {
        JSONObject params = inputJson.optJSONObject(J_KEY_ADDITIONAL_FIELDS_SHORT);
        if (params != null) {
            formGroup.getAdditionalParamsShort().putAll(JsonUtils.objectToMap(params));
        }

        params = inputJson.optJSONObject(J_ADDITIONAL_FIELDS_COMPLETED);
        if (params != null) {
            formGroup.getAdditionalParamsComplete().putAll(JsonUtils.objectToMap(params));
        }
    }

    /**
     * Appends the listed parameter keys in array order. getString throws for a non-string entry.
     */
    private void parseShortApplicationFields(JSONObject root, PreqFormGroup formGroup) throws JSONException {
        JSONArray parametersList = root.optJSONArray(J_KEY_SHORT_APPLICATION_FIELDS);
        if (parametersList == null) {
            return;
        }

        for (int i = 0; i < parametersList.length(); i++) {
            formGroup.getShortApplicationFields().add(parametersList.getString(i));
        }
    }

    /**
     * Each option needs "title" and "param_val", while "id" may be absent and becomes null. All
     * three setters run on every pass, so the reused builder carries no value over from the
     * previous option.
     */
    private void setListItemsByOptions(JSONArray optionsArray, IListSmartField field) throws JSONException {
        List<ListItem> listItems = new ArrayList<>(optionsArray.length());
        ListItemBuilder itemBuilder = new ListItemBuilder();
        for (int i = 0, n = optionsArray.length(); i < n; i++) {
            JSONObject option = optionsArray.getJSONObject(i);
            ListItem item = itemBuilder
                    .setId(option.optString(J_KEY_ID, null))
                    .setTitle(option.getString(J_KEY_TITLE))
                    .setValue(option.getString(J_KEY_PARAM_VAL))
                    .build();
            listItems.add(item);
        }
        field.setItems(listItems);
    }

    /**
     * Maps a JSON type name to a field from the factory; "email", "text" and "number" share the
     * same string field class. Any other name throws IllegalArgumentException. Containers also
     * call this for composite fields, and subclasses can override it to add types.
     */
    protected SmartField<?> createField(String type) {
        switch (type) {
            case J_KEY_EMAIL:
            case J_KEY_TEXT:
            case J_KEY_NUMBER:
                return getFactory().createSmartField(PreqStringSmartField.class.getCanonicalName());
            case J_KEY_CHECKBOX:
                return getFactory().createSmartField(PreqCheckboxSmartField.class.getCanonicalName());
            case J_KEY_DATE:
                return getFactory().createSmartFieldByType(SmartFieldAttrs.FieldType.DATE);
            case J_KEY_LIST:
                return getFactory().createSmartFieldByType(SmartFieldAttrs.FieldType.SIMPLE_LIST_NEW);
            case J_KEY_MULTI_OPTIONS:
                return getFactory().createSmartField(MultichoiceListSmartField.class.getCanonicalName());
            case J_KEY_OPTIONS:
                return getFactory().createSmartFieldByType(SmartFieldAttrs.FieldType.SIMPLE_LIST);
            case J_KEY_REMOTE_OPTIONS:
                return getFactory().createSmartField(RemoteListSmartField.class.getCanonicalName());
            case J_KEY_PHONE:
                return getFactory().createSmartFieldByType(SmartFieldAttrs.FieldType.PHONE_NUMBER);
            case J_KEY_INPUT_SERVICE:
                return getFactory().createSmartField(InputServiceSmartField.class.getCanonicalName());
            case J_KEY_MONEY_SLIDER:
                return getFactory().createSmartField(MoneySliderSmartField.class.getCanonicalName());
            case J_KEY_SLIDER:
                return getFactory().createSmartField(SliderSmartField.class.getCanonicalName());
            case J_KEY_STEPPER:
                return getFactory().createSmartField(StepperSmartField.class.getCanonicalName());
            case J_KEY_PICTURE:
                return getFactory().createSmartFieldByType(SmartFieldAttrs.FieldType.PICTURE);
            case J_KEY_MONEY:
                return getFactory().createSmartField(MoneyAmountSmartField.class.getCanonicalName());
            default:
                throw new IllegalArgumentException("Unknown field type: " + type);
        }
    }

    /**
     * Creates validators in array order and appends them to the field. The "validation" array is
     * optional.
     */
    private void parseValidators(JSONObject fieldJson, SmartField<?> field) throws JSONException {
        JSONArray validatorsArray = fieldJson.optJSONArray(J_KEY_VALIDATION);
        if (validatorsArray == null) {
            return;
        }
        for (int i = 0; i < validatorsArray.length(); i++) {
            JSONObject validatorJson = validatorsArray.getJSONObject(i);
            if (validatorJson == null) {
                continue;
            }

            field.addValidator(validatorFactory.createValidator(validatorJson));
        }
    }

    /**
     * Must be called before inflation if any JSON contains actions; Builder.build does this for
     * you.
     */
    public void setActionFactory(SmartActionFactory actionFactory) {
        this.actionFactory = actionFactory;
    }

    protected String resolveSuggesterName(SuggestInfo info) {
        return info.isExternal()
                ? info.getIdentifier()
                : "preq";
    }

    /**
     * Precedence: "date" and "phone" types always get the phone keypad. With no keyboard key the
     * result is text with sentence capitalization. Keyboard "number" gives the number class for
     * type "number" and the phone class for any other type. Any other keyboard value is ignored
     * and autocapitalization decides, with unknown or missing values meaning sentences. For
     * example, type "text" with keyboard "number" yields TYPE_CLASS_PHONE.
     */
    protected int resolveInputType(String type, String keyboardType, String capsType) {
        switch (type) { //special cases
            case J_KEY_DATE:
            case J_KEY_PHONE:
                return InputType.TYPE_CLASS_PHONE;
        }
        if (keyboardType == null) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        }

        switch (keyboardType) {
            case J_KEY_NUMBER:
                // numeric keyboard only for "number" fields, phone keypad otherwise
                return type.equals(J_KEY_NUMBER) ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_PHONE;
        }
        if (capsType == null) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        }
        switch (capsType) {
            case J_KEY_ALL_CAPS:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            case J_KEY_WORDS:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            case J_KEY_SENTENCES:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        }
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    }

    /**
     * Placement hints per field, made in parseBlocks and read in attachFormFields as forceNewLine
     * and forceVerticalInset.
     */
    public static class LayoutToken {
        public boolean onNewLine;
        public boolean firstInForm;
    }

    /**
     * Supplies layout params for each child view; indexInContainer counts the fields within one
     * form, starting at 0.
     */
    public interface LayoutParamsProvider {
        ViewGroup.LayoutParams createLayoutParamsFor(View child, int indexInContainer, boolean forceNewLine,
             boolean forceVerticalInset);
    }

    /**
     * Fills defaults at build time. Field and validator factories default to new instances, and
     * field presence defaults to StepabilityFieldPresence. The action factory comes from the
     * supplements only when none was set and supplements exist, otherwise it stays null.
     * createPreqFormInflater lets subclasses return their own inflater type, which then receives
     * the action factory and presence.
     */
    public static class Builder {
        protected ApiSmartFieldFactory fieldFactory;
        protected SmartValidatorJsonFactory validatorFactory;
        protected SmartActionFactory actionFactory;
        protected FieldSupplements supplements;
        protected FieldsPresence fieldsPresenceExpanded;

        public PreqFormInflater build() {
            if (fieldFactory == null) {
                fieldFactory = new ApiSmartFieldFactory();
            }
            if (actionFactory == null && supplements != null) {
                actionFactory = supplements.createActionFactory();
            }
            if (validatorFactory == null) {
                validatorFactory = new SmartValidatorJsonFactory();
            }
            if (fieldsPresenceExpanded == null) {
                fieldsPresenceExpanded = new StepabilityFieldPresence();
            }
            PreqFormInflater instance = createPreqFormInflater();
            instance.setActionFactory(actionFactory);
            instance.setFieldsPresenceExpanded(fieldsPresenceExpanded);
            return instance;
        }

        protected PreqFormInflater createPreqFormInflater() {
            return new PreqFormInflater(fieldFactory, validatorFactory, supplements);
        }

        public Builder setActionFactory(SmartActionFactory actionFactory) {
            this.actionFactory = actionFactory;
            return this;
        }

        public Builder setFieldFactory(ApiSmartFieldFactory fieldFactory) {
            this.fieldFactory = fieldFactory;
            return this;
        }

        public Builder setFieldsPresenceExpanded(FieldsPresence fieldsPresenceExpanded) {
            this.fieldsPresenceExpanded = fieldsPresenceExpanded;
            return this;
        }

        public Builder setSupplements(FieldSupplements supplements) {
            this.supplements = supplements;
            return this;
        }

        public Builder setValidatorFactory(SmartValidatorJsonFactory validatorFactory) {
            this.validatorFactory = validatorFactory;
            return this;
        }
    }

    /**
     * No-op base so a listener can override only the hooks it needs.
     */
    public static class InflatingCallbacks implements IInflatingCallbacks {
        @Override public void onFieldCreated(SmartField<?> createdField) {

        }

        @Override public void onFieldFilled(SmartField<?> createdField) {

        }

        @Override public void onFieldParsed(SmartField<?> createdField, JSONObject dataJson) {

        }
    }

    /**
     * Per-field hooks. onFieldCreated runs right after creation, before any property is set.
     * onFieldParsed, which receives the field's JSON, and then onFieldFilled run after all
     * properties are applied.
     */
    public interface IInflatingCallbacks {
        void onFieldCreated(SmartField<?> createdField);

        void onFieldParsed(SmartField<?> createdField, JSONObject dataJson);

        void onFieldFilled(SmartField<?> createdField);
    }


}
