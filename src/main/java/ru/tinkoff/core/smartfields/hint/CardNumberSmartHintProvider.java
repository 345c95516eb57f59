/*
 * Offers a card number from the clipboard as a hint by scanning the text for digit groups joined
 * by single spaces. It returns the first group whose card type is recognised and which passes
 * card-number validation, or null when nothing qualifies.
 */
package ru.tinkoff.core.smartfields.hint;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.CardNumberField;
import ru.tinkoff.core.smartfields.utils.CardNumberValidationUtils;

public class CardNumberSmartHintProvider implements SmartHintProvider {
    /**
     * Matches a run like "4111 1111 1111 1111" as one candidate; double spaces or dashes split the
     * text into separate, shorter candidates.
     */
    private static final Pattern CARD_NUMBER_PATTERN = Pattern.compile("\\d+( \\d+)*");

    private final CardNumberField.CardNumberTypeRecognizer cardNumberTypeRecognizer = new CardNumberField.CardNumberTypeRecognizer();

    @Override
    public String getHintText(SmartField smartField) {
        final String clipboardText = ClipboardUtils.getText(smartField.getForm().getContext());
        if (!TextUtils.isEmpty(clipboardText)) {
            final Matcher m = CARD_NUMBER_PATTERN.matcher(clipboardText);
            while (m.find()) {
                final String candidate = m.group();
                if (cardNumberTypeRecognizer.recognize(candidate) != CardNumberField.CardNumberTypeRecognizer.CardNumberType.UNKNOWN) {
                    if (CardNumberValidationUtils.validateDirtyCardNumber(candidate) == CardNumberValidationUtils.CardValidationState.VALID) {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }
}
