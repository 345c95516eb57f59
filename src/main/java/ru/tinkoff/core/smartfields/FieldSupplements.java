/*
 * Acts as a per-form registry of pluggable helpers that are looked up by string name. These
 * include formatters, suggest and hint providers, input filters, full-view delegate factories,
 * title providers and field expanders. It also holds single slots for the notifier, the image
 * loader and saver, the capture URI provider and the button click listener. The constructor fills
 * in the built-in entries through registerDefaults, and subclasses or callers add more through the
 * register and set methods. The getters return whatever is stored, or null for an unknown name.
 * Registering a name twice replaces the earlier entry, because every map put overwrites.
 */
package ru.tinkoff.core.smartfields;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;

import androidx.collection.SimpleArrayMap;

import java.util.HashMap;
import java.util.TimeZone;

import ru.tinkoff.decoro.MaskDescriptor;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;

import ru.tinkoff.core.smartfields.action.SmartActionFactory;
import ru.tinkoff.core.smartfields.expandedActivityTitleProvider.ExpandedActivityTitleProvider;
import ru.tinkoff.core.smartfields.expander.CardNumberFieldExpander;
import ru.tinkoff.core.smartfields.expander.FieldExpander;
import ru.tinkoff.core.smartfields.expander.SingleInputExpander;
import ru.tinkoff.core.smartfields.expander.TitleFieldExpander;
import ru.tinkoff.core.smartfields.format.DateSlotsParser;
import ru.tinkoff.core.smartfields.format.QuestionMarkSlotParser;
import ru.tinkoff.core.smartfields.format.RussianCodeValueInterpreter;
import ru.tinkoff.core.smartfields.format.RussianPhoneNumberSlotsParser;
import ru.tinkoff.core.smartfields.format.SmartFieldFormatter;
import ru.tinkoff.core.smartfields.hint.CardNumberSmartHintProvider;
import ru.tinkoff.core.smartfields.hint.NumberSmartHintProvider;
import ru.tinkoff.core.smartfields.hint.SmartHintProvider;
import ru.tinkoff.core.smartfields.image.ImageLoader;
import ru.tinkoff.core.smartfields.image.ImageSaver;
import ru.tinkoff.core.smartfields.input.InputServiceConnectorFactory;
import ru.tinkoff.core.smartfields.notifier.DefaultUserNotifier;
import ru.tinkoff.core.smartfields.notifier.UserNotifier;
import ru.tinkoff.core.smartfields.suggest.PhoneNumberSuggestProvider;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;

import me.gardavia.R;

public class FieldSupplements {
    public static final String FORMATTER_NAME_DATE = "date";
    public static final String FORMATTER_NAME_PHONE_BY_MASK = "phoneByMask";
    public static final String FORMATTER_NAME_PHONE_RUSSIAN = "phoneRussian";
    public static final String FORMATTER_NAME_PASSPORT_RUSSIAN = "passportRussian";
    public static final String FORMATTER_NAME_CUSTOM = "custom";
    public static final String SMART_HINT_PROVIDER_NAME_NUMBER = "number";
    public static final String SUGGEST_PROVIDER_NAME_CONTACTS = "contacts";
    public static final String SMART_HINT_PROVIDER_NAME_CARD_NUMBER = "card_number";
    public static final String TITLE_FIELD_EXPANDER = "TITLE_FIELD_EXPANDER";
    public static final String CARD_NUMBER_FIELD_EXPANDER = "CARD_NUMBER_FIELD_EXPANDER";

    /**
     * Keyed by expander key. A null key is never looked up in this map, because getFieldExpander
     * answers a null key with defaultFieldExpander instead.
     */
    private final HashMap<String, FieldExpander> fieldExpandersCollection = new HashMap<>();
    /**
     * Returned for a null expander key, so a field without a key gets a SingleInputExpander.
     */
    private final FieldExpander defaultFieldExpander = new SingleInputExpander();
    /**
     * The register methods for these name-keyed maps reject a null name through validateName
     * before storing.
     */
    private final SimpleArrayMap<String, SmartFieldFormatter> formatterInstances = new SimpleArrayMap<>();
    private final SimpleArrayMap<String, SuggestProvider> suggestProviderInstances = new SimpleArrayMap<>();
    private final SimpleArrayMap<String, SmartHintProvider> smartHintProviderInstances = new SimpleArrayMap<>();
    private final SimpleArrayMap<String, InputFilter> inputFiltersInstances = new SimpleArrayMap<>();
    private final SimpleArrayMap<String, SmartFieldFullViewDelegateFactory> fullViewDelegateInstances = new SimpleArrayMap<>();
    private final SimpleArrayMap<String, ExpandedActivityTitleProvider> titleProviderInstances = new SimpleArrayMap<>();
    /**
     * Set by registerDefaults only when a Context is given, or later through registerUserNotifier.
     * Until then getInteractionCallback returns null.
     */
    private UserNotifier userNotifier;
    private ImageLoader imageLoader;
    private CaptureUriProvider captureUriProvider;
    private ImageSaver imageSaver;
    private OnSmartFieldButtonClickListener buttonClickListener;

    /**
     * Passes a null Context, so registerDefaults skips both the contacts suggest provider and the
     * default user notifier.
     */
    public FieldSupplements() {
        this(null);
    }

    /**
     * registerDefaults runs inside the constructor. A subclass override of it, or of any register
     * method it calls, therefore executes before the subclass's own field initializers have run.
     */
    public FieldSupplements(Context context) {
        registerDefaults(context);
    }

    /**
     * Only null is rejected; an empty string is accepted as a name.
     */
    private void validateName(String name) {
        if (name == null) {
            throw new NullPointerException("Name cannot be null");
        }
    }

    public SmartActionFactory createActionFactory() {
        return new SmartActionFactory();
    }

    public InputServiceConnectorFactory createInputServiceFactory() {
        // Returns null, so no input service connector factory is supplied by default.
        return null;
    }

    public OnSmartFieldButtonClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    public CaptureUriProvider getCaptureUriProvider() {
        return captureUriProvider;
    }

    public ExpandedActivityTitleProvider getExpandedActivityTitleProvider(String name) {
        return titleProviderInstances.get(name);
    }

    /**
     * A null key yields the default SingleInputExpander, while a non-null key that was never
     * registered yields null. For example, TITLE_FIELD_EXPANDER returns the TitleFieldExpander
     * stored by registerFieldExpanders.
     */
    public FieldExpander getFieldExpander(String fieldExpanderKey) {
        return fieldExpanderKey == null ? defaultFieldExpander : fieldExpandersCollection.get(fieldExpanderKey);
    }

    public int getFormThemeResId() {
        return R.style.FormTheme;
    }

    public SmartFieldFormatter getFormatter(String formatterName) {
        return formatterInstances.get(formatterName);
    }

    /**
     * The map stores factories rather than delegates, so each call with a registered name builds a
     * fresh delegate for the given field. An unregistered name gives null.
     */
    public SmartFieldFullViewDelegate getFullViewDelegate(String delegateName, SmartField field) {
        SmartFieldFullViewDelegateFactory smartFieldFullViewDelegateFactory = fullViewDelegateInstances.get(delegateName);
        return smartFieldFullViewDelegateFactory == null ? null : smartFieldFullViewDelegateFactory.create(field);
    }

    /**
     * Unlike the other getters, this one fails fast with IllegalStateException until
     * setImageLoader has stored a non-null loader.
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            throw new IllegalStateException("Register ImageLoader before use it.");
        }
        return imageLoader;
    }

    public ImageSaver getImageSaver() {
        return imageSaver;
    }

    public InputFilter getInputFilters(final String filterName) {
        return inputFiltersInstances.get(filterName);
    }

    public UserNotifier getInteractionCallback() {
        return userNotifier;
    }

    /**
     * Returns null for every key, so no button logo is supplied by default. The card logo getters
     * below behave the same way.
     */
    public Drawable getSmartFieldButtonLogo(String key) {
        return null;
    }

    public SmartHintProvider getSmartHintProvider(String name) {
        return smartHintProviderInstances.get(name);
    }

    public SuggestProvider getSuggestProvider(String name) {
        return suggestProviderInstances.get(name);
    }

    /**
     * Reads the default time zone on each call rather than keeping a copy, so a change to the
     * default is seen on the next call.
     */
    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    public Drawable getVisaLogo() {
        return null;
    }

    public Drawable getMasterCardLogo() {
        return null;
    }

    public Drawable getMaestroLogo() {
        return null;
    }

    public Drawable getMirLogo() {
        return null;
    }

    /**
     * Formatters, hint providers and field expanders are always registered. The contacts suggest
     * provider and DefaultUserNotifier need a Context, so they are created only when one is
     * present.
     */
    protected void registerDefaults(Context context) {
        registerFormatters();
        registerSmartHintProviders();
        registerFieldExpanders();

        if (context != null) {
            registerSuggestProviders(context);
            userNotifier = new DefaultUserNotifier(context);
        }
    }

    public void registerExpandedActivityTitleProvider(String fieldTitle, ExpandedActivityTitleProvider titleProvider) {
        validateName(fieldTitle);
        titleProviderInstances.put(fieldTitle, titleProvider);
    }

    /**
     * Overwrites any expander already stored under the same key, including the two built-in ones.
     */
    protected void registerFieldExpander(String fieldExpanderKey, FieldExpander fieldExpander) {
        fieldExpandersCollection.put(fieldExpanderKey, fieldExpander);
    }

    protected void registerFieldExpanders() {
        fieldExpandersCollection.put(TITLE_FIELD_EXPANDER, new TitleFieldExpander());
        fieldExpandersCollection.put(CARD_NUMBER_FIELD_EXPANDER, new CardNumberFieldExpander());
    }

    protected void registerFormatter(String formatName, SmartFieldFormatter formatter) {
        validateName(formatName);
        formatterInstances.put(formatName, formatter);
    }

    /**
     * Registers five formatters, each under its own name with its own SmartFieldFormatter
     * instance. The date and custom formatters are driven by slot parsers, the Russian phone and
     * passport formatters by fixed MaskDescriptors, and phoneByMask by
     * RussianPhoneNumberSlotsParser.
     */
    protected void registerFormatters() {
        DateSlotsParser dateParser = new DateSlotsParser();
        SmartFieldFormatter formatter = new SmartFieldFormatter(dateParser);
        formatterInstances.put(FORMATTER_NAME_DATE, formatter);

        QuestionMarkSlotParser questionMarkSlotParser = new QuestionMarkSlotParser();
        formatter = new SmartFieldFormatter(questionMarkSlotParser);
        formatterInstances.put(FORMATTER_NAME_CUSTOM, formatter);

        // The RussianCodeValueInterpreter is set on slots[1] before the array is passed to MaskDescriptor.ofSlots.
        Slot[] slots = Slot.copySlotArray(PredefinedSlots.RUS_PHONE_NUMBER);
        slots[1].setValueInterpreter(new RussianCodeValueInterpreter());
        MaskDescriptor phoneMask = MaskDescriptor.ofSlots(slots);
        phoneMask.setHideHardcodedHead(true);
        formatter = new SmartFieldFormatter(phoneMask);
        formatterInstances.put(FORMATTER_NAME_PHONE_RUSSIAN, formatter);

        RussianPhoneNumberSlotsParser phoneNumberSlotsParser = new RussianPhoneNumberSlotsParser();
        formatter = new SmartFieldFormatter(phoneNumberSlotsParser);
        formatterInstances.put(FORMATTER_NAME_PHONE_BY_MASK, formatter);

        // The passport formatter reuses the phoneMask variable, but the mask is built separately
        // from PredefinedSlots.RUS_PASSPORT.
        phoneMask = MaskDescriptor.ofSlots(PredefinedSlots.RUS_PASSPORT);
        formatter = new SmartFieldFormatter(phoneMask);
        formatterInstances.put(FORMATTER_NAME_PASSPORT_RUSSIAN, formatter);
    }

    /**
     * Only the factory is stored here; getFullViewDelegate invokes it each time a delegate is
     * requested.
     */
    public void registerFullViewDelegate(String viewDelegateName, SmartFieldFullViewDelegateFactory delegateFactory) {
        validateName(viewDelegateName);
        fullViewDelegateInstances.put(viewDelegateName, delegateFactory);
    }

    protected void registerInputFilter(String filterName, InputFilter filter) {
        validateName(filterName);
        inputFiltersInstances.put(filterName, filter);
    }

    protected void registerSmartHintProvider(String providerName, SmartHintProvider hintProvider) {
        validateName(providerName);
        smartHintProviderInstances.put(providerName, hintProvider);
    }

    /**
     * Uses put directly, skipping validateName, because the keys are the non-null constants
     * declared above.
     */
    protected void registerSmartHintProviders() {
        smartHintProviderInstances.put(SMART_HINT_PROVIDER_NAME_NUMBER, new NumberSmartHintProvider());
        smartHintProviderInstances.put(SMART_HINT_PROVIDER_NAME_CARD_NUMBER, new CardNumberSmartHintProvider());
    }

    protected void registerSuggestProvider(String providerName, SuggestProvider suggestProvider) {
        validateName(providerName);
        suggestProviderInstances.put(providerName, suggestProvider);
    }

    /**
     * Reached from registerDefaults only with a non-null Context.
     */
    protected void registerSuggestProviders(Context context) {
        suggestProviderInstances.put(SUGGEST_PROVIDER_NAME_CONTACTS, new PhoneNumberSuggestProvider(context));
    }

    /**
     * Replaces any notifier already held, including the DefaultUserNotifier created from a
     * Context.
     */
    protected void registerUserNotifier(UserNotifier userNotifier) {
        this.userNotifier = userNotifier;
    }

    public void setButtonClickListener(OnSmartFieldButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    protected void setCaptureUriProvider(CaptureUriProvider captureUriProvider) {
        this.captureUriProvider = captureUriProvider;
    }

    /**
     * Must be called before getImageLoader, which otherwise throws.
     */
    protected void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImageSaver(ImageSaver provider) {
        this.imageSaver = provider;
    }
}
