/*
 * Edits a card number as a string. The leading digits choose a card type, and the type chooses the
 * input mask, the logo in the short view and how the number is grouped for display. setFormatter
 * and the formatter callback installed in createFullView rebuild the mask when the type changes,
 * and onValueTextEdited also recolors the text by validation state. currentCardType is shared
 * state updated from edits and new values. It is written to the Parcel before the string value and
 * must be read back in that same order. Validity comes from CardNumberValidationUtils applied to
 * the whitespace-free value.
 */
package ru.tinkoff.core.smartfields.fields;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.slots.SlotValidators;
import ru.tinkoff.decoro.MaskDescriptor;

import ru.tinkoff.core.smartfields.FieldSupplements;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.format.SmartFieldFormatter;
import ru.tinkoff.core.smartfields.model.ValidationResult;
import ru.tinkoff.core.smartfields.utils.CardNumberValidationUtils;

public class CardNumberField extends StringSmartField {

    /**
     * Slot arrays are built once per layout. The maskable variants use maskable digit slots and
     * are used only for the short-view display.
     */
    private static final Slot[] MIR_SLOTS = createSlots("____ ____ ____ ____ ____", false);
    private static final Slot[] MASKABLE_MIR_SLOTS = createSlots("____ ____ ____ ____ ____", true);
    private static final Slot[] MAESTRO_SLOTS = createSlots("________ ___________", false);
    private static final Slot[] MASKABLE_MAESTRO_SLOTS = createSlots("________ ___________", true);

    private int initialValueColor;
    private int errorValueColor;
    private int shortValueColor;
    private float shortValueTextSize;

    private CardNumberTypeRecognizer.CardNumberType currentCardType = CardNumberTypeRecognizer.CardNumberType.UNKNOWN;
    private final CardNumberTypeRecognizer cardNumberRecognizer = new CardNumberTypeRecognizer();

    /**
     * Each '_' becomes a digit slot and each ' ' a fixed separator slot tagged as decoration; any
     * other character throws. For example, "________ ___________" gives 20 slots, 19 of them
     * digits.
     */
    private static Slot[] createSlots(String pattern, boolean forMaskedName) {
        Slot[] slots = new Slot[pattern.length()];

        for (int i = 0; i < slots.length; i++) {
            char c = pattern.charAt(i);

            switch (c) {
                case ' ': {
                    slots[i] = PredefinedSlots.hardcodedSlot(c);
                    Integer[] tags = {Slot.TAG_DECORATION};
                    slots[i].withTags(tags);
                    break;
                }

                case '_': {
                    slots[i] = (forMaskedName ? PredefinedSlots.maskableDigit() : PredefinedSlots.digit());
                    break;
                }

                default: {
                    throw new IllegalArgumentException(String.format("Char: %s in pattern: %s no valid", String.valueOf(c), pattern));
                }
            }
        }

        return slots;
    }

    public CardNumberField() {
        super();
        // Sets up a custom formatter, phone-style input so a numeric keypad appears, and a named
        // expander.
        getInfo().setFormatterName("custom");
        getInfo().setInputType(InputType.TYPE_CLASS_PHONE);
        getInfo().setFieldExpanderName("CARD_NUMBER_FIELD_EXPANDER");
    }

    /**
     * True only for non-empty text made entirely of digits. For example, "4111" gives true, while
     * "4111 1" and "" give false.
     */
    private boolean formattingRequired(final String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        final Slot.SlotValidator filter = new SlotValidators.DigitValidator();
        for (int i = 0; i < text.length(); i++) {
            if (!filter.validate(text.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    private MaskDescriptor prepareMaskDescriptor(String text, boolean forMaskedName) {
        MaskDescriptor md = getInfo().getMaskDescriptor();
        // Terminated is the default. Only the unknown type below switches to a single open slot
        // and turns it off, so unrecognized input is not cut off.
        md.setTerminated(true);

        switch (cardNumberRecognizer.recognize(text)) {
            case MASTERCARD:
            case VISA: {
                md.setSlots(forMaskedName ? PredefinedSlots.CARD_NUMBER_STANDARD_MASKABLE : PredefinedSlots.CARD_NUMBER_STANDARD);
                break;
            }

            case MIR:
                md.setSlots(forMaskedName ? MASKABLE_MIR_SLOTS : MIR_SLOTS);
                break;

            case MAESTRO:
                md.setSlots(forMaskedName ? MASKABLE_MAESTRO_SLOTS : MAESTRO_SLOTS);
                break;

            default: {
                md.setSlots(PredefinedSlots.SINGLE_SLOT);
                md.setTerminated(false);
                break;
            }
        }

        return md;
    }

    /**
     * Prefers the digits currently in the formatter's mask and falls back to the stored value when
     * that is empty, as before any typing. It then rebuilds the mask for the recognized type,
     * keeping that text as the initial value.
     */
    private void refreshFormat() {
        SmartFieldFormatter formatter = getFormatter();
        if (formatter == null) {
            return;
        }

        String realValue = formatter.getMask().toUnformattedString();
        if (TextUtils.isEmpty(realValue)) {
            realValue = getValue();
        }

        MaskDescriptor md = prepareMaskDescriptor(realValue, false);
        md.setInitialValue(realValue);
        formatter.changeMask(md);
    }

    private void refreshLogo(String realValue) {
        // Requires the current view to contain card_logo, as in the short-view layout.
        ImageView logo = getView().findViewById(R.id.card_logo);

        Drawable drawable;
        FieldSupplements supplements = getForm().getFieldSupplements();
        if (supplements != null) {
            switch (cardNumberRecognizer.recognize(realValue)) {
                case MASTERCARD:
                    drawable = supplements.getMasterCardLogo();
                    break;

                case VISA:
                    drawable = supplements.getVisaLogo();
                    break;

                case MIR:
                    drawable = supplements.getMirLogo();
                    break;

                case MAESTRO:
                    drawable = supplements.getMaestroLogo();
                    break;

                default:
                    drawable = null;
            }
        } else {
            drawable = null;
        }

        // The logo is hidden when there are no supplements, the type is unknown, or the supplement
        // returns no drawable.
        logo.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        logo.setImageDrawable(drawable);
    }

    @Override
    public View createFullView(Context context, ViewParent parent) {
        View view = super.createFullView(context, parent);

        final SmartFieldFormatter formatter = getFormatter();
        if (formatter != null) {
            formatter.setCallback(new ru.tinkoff.decoro.FormattedTextChangeListener() {
                @Override
                public boolean beforeFormatting(String oldText, String newText) {
                    // The mask is rebuilt only when both texts are non-empty and their first
                    // character differs, e.g. "4" replaced by "5". Type changes decided by later
                    // digits go through onValueTextEdited instead.
                    if (oldText.length() > 0 && newText.length() > 0 && oldText.charAt(0) != newText.charAt(0)) {
                        currentCardType = cardNumberRecognizer.recognize(newText);

                        MaskDescriptor md = prepareMaskDescriptor(newText, false);
                        md.setInitialValue(newText);
                        formatter.changeMask(md);
                    }

                    return false;
                }

                @Override
                public void onTextFormatted(ru.tinkoff.decoro.watchers.FormatWatcher mc, String formattedText) {
                    // The formatted text is passed on to the field's edit notification.
                    notifyValueTextEdited(formattedText);
                }
            });
        }

        return view;
    }

    @Override
    protected String formatSmartHintText(String text) {
        // Formats hint text with the same type-dependent slots, without maskable digits.
        MaskDescriptor md = prepareMaskDescriptor(text, false);

        if (md.getSlots() != null) {
            ru.tinkoff.decoro.MaskImpl mask = new ru.tinkoff.decoro.MaskImpl(md.getSlots(), md.isTerminated());
            mask.insertFront(text);
            text = mask.toString();
        }

        return text;
    }

    @Override
    public Object getParameterValue() {
        String value = getValue();
        // Removes every non-digit, so "4111 1111" becomes "41111111".
        return value == null ? null : value.replaceAll("\\D", "");
    }

    @Override
    protected int getShortViewLayoutResource() {
        return R.layout.core_smart_field_short_card_number;
    }

    @Override
    protected View onCreateFullView(Context context, ViewParent parent) {
        View view = super.onCreateFullView(context, parent);

        // The original text color is remembered so the value can return to it when the number
        // becomes valid or is still too short.
        initialValueColor = getValueView().getCurrentTextColor();
        errorValueColor = ContextCompat.getColor(context, R.color.core_invalid_value_text_color);

        return view;
    }

    @Override
    protected View onCreateShortView(Context context, ViewParent parent) {
        View view = super.onCreateShortView(context, parent);

        shortValueColor = ContextCompat.getColor(context, R.color.core_action_text_color);
        shortValueTextSize = context.getResources().getDimension(R.dimen.core_value_text_size);

        return view;
    }

    @Override
    protected void onDisplayShortValue(boolean isFocused) {
        // The title view is filled here without calling super. Its text, size and color are set on
        // every call.
        TextView title = getView().findViewById(R.id.title);

        final String realValue = getValue();

        CharSequence fieldValue;
        int textColor;

        if (!TextUtils.isEmpty(realValue)) {
            // getValue has already removed whitespace. Only all-digit values are grouped with the
            // maskable slots; anything else is shown as stored.
            if (formattingRequired(realValue)) {
                MaskDescriptor md = prepareMaskDescriptor(realValue, true);
                ru.tinkoff.decoro.MaskImpl mask = new ru.tinkoff.decoro.MaskImpl(md.getSlots(), md.isTerminated());
                mask.insertFront(realValue);
                fieldValue = mask.toString();
            } else {
                fieldValue = realValue;
            }

            int textResId;

            // The invalid color is used only while focused and failing validation; otherwise the
            // fixed short-value color applies.
            if (isFocused && !validate()) {
                textResId = getInvalidTitleColor();
            } else {
                textResId = shortValueColor;
            }

            textColor = textResId;
        } else {
            // With no value the title text is shown in its usual color.
            fieldValue = getTitle();
            textColor = getUsualTitleColor();
        }

        title.setText(fieldValue);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, shortValueTextSize);
        title.setTextColor(textColor);

        refreshLogo(realValue);
    }

    @Override
    protected ValidationResult onValidate() {
        boolean valid = CardNumberValidationUtils.validateDirtyCardNumber(getValue()) == CardNumberValidationUtils.CardValidationState.VALID;
        return ValidationResult.valid(valid);
    }

    @Override
    protected void onValueTextEdited(CharSequence text) {
        super.onValueTextEdited(text);

        // A change of recognized type rebuilds the mask through refreshFormat before the
        // validation state is checked below.
        CardNumberTypeRecognizer.CardNumberType cardType = cardNumberRecognizer.recognize(text.toString());
        if (cardType != currentCardType) {
            currentCardType = cardType;
            refreshFormat();
        }

        CardNumberValidationUtils.CardValidationState cardState = CardNumberValidationUtils.validateDirtyCardNumber(getFormatter().getMask().toUnformattedString());
        // TOO_SHORT keeps the normal color, so a partly typed number is not shown as an error. Any
        // state other than TOO_SHORT or VALID gets the error color.
        int valueColor = cardState == CardNumberValidationUtils.CardValidationState.TOO_SHORT || cardState == CardNumberValidationUtils.CardValidationState.VALID
                ? initialValueColor
                : errorValueColor;

        // The color is set only when it actually differs, which avoids redundant updates on every
        // keystroke.
        if (getValueView() != null && getValueView().getCurrentTextColor() != valueColor) {
            getValueView().setTextColor(valueColor);
        }
    }

    @Override
    protected void setFormatter(SmartFieldFormatter formatter) {
        super.setFormatter(formatter);
        // Every new formatter immediately gets a mask that matches the current value.
        refreshFormat();
    }

    @Override
    protected void writeValueToParcel(Parcel parcel) {
        // The card type goes first; readValueFromParcel reads it first as well, so the two methods
        // must keep the same order.
        parcel.writeSerializable(currentCardType);
        super.writeValueToParcel(parcel);
    }

    @Override
    public String getValue() {
        String value = super.getValue();
        // Removes all whitespace, so "4111 1111" is returned as "41111111"; null stays null.
        return value == null ? null : value.replaceAll("\\s+", "");
    }

    @Override
    protected void onNewValue(String value) {
        super.onNewValue(value);
        // Keeps the card type in step with values that are set rather than typed.
        currentCardType = cardNumberRecognizer.recognize(value);
    }

    @Override
    protected String readValueFromParcel(Parcel parcel) {
        currentCardType = (CardNumberTypeRecognizer.CardNumberType) parcel.readSerializable();
        return super.readValueFromParcel(parcel);
    }

    @Override
    protected int getExpandedValueMaxLines() {
        // The card number is always shown on a single line in the expanded view.
        return 1;
    }

    public static class CardNumberTypeRecognizer {

        /**
         * Matches values that start with 2200 through 2204.
         */
        private static final Pattern CARD_MIR_PATTERN = Pattern.compile("^220[0-4].*$");

        private static final char CARD_PREFIX_VISA = '4';
        private static final char CARD_PREFIX_MASTER_CARD_1 = '2';
        private static final char CARD_PREFIX_MASTER_CARD_2 = '5';
        private static final char CARD_PREFIX_MAESTRO = '6';

        /**
         * Null or empty input gives UNKNOWN. The MIR pattern is checked before the first-digit
         * switch, so "2201…" is MIR while "2301…" is MASTERCARD. Any other first digit, such as
         * '3', gives UNKNOWN.
         */
        public CardNumberType recognize(String value) {
            CardNumberType cardType;

            if (TextUtils.isEmpty(value)) {
                cardType = CardNumberType.UNKNOWN;
            } else {
                if (CARD_MIR_PATTERN.matcher(value).matches()) {
                    cardType = CardNumberType.MIR;
                } else {
                    switch (value.charAt(0)) {
                        case CARD_PREFIX_VISA: {
                            cardType = CardNumberType.VISA;
                            break;
                        }

                        case CARD_PREFIX_MASTER_CARD_1:
                        case CARD_PREFIX_MASTER_CARD_2: {
                            cardType = CardNumberType.MASTERCARD;
                            break;
                        }

                        case CARD_PREFIX_MAESTRO: {
                            cardType = CardNumberType.MAESTRO;
                            break;
                        }

                        default:
                            cardType = CardNumberType.UNKNOWN;
                    }
                }
            }

            return cardType;
        }

        public static enum CardNumberType {
            UNKNOWN,
            VISA,
            MASTERCARD,
            MAESTRO,
            MIR
        }
    }
}
