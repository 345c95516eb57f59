/*
 * Suggests a number from the clipboard for a field that has a regex validator. Each run of digits
 * is tried in order, and the first one the regex fully matches is returned; otherwise the result
 * is null.
 */
package ru.tinkoff.core.smartfields.hint;

import android.text.TextUtils;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.validators.RegexSmartValidator;
import ru.tinkoff.core.smartfields.validators.SmartValidator;

public class NumberSmartHintProvider implements SmartHintProvider {
    private static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+");

    /**
     * Takes the regex of the first RegexSmartValidator met while iterating, so with several of
     * them the result depends on the set's order.
     */
    private Pattern getFieldPattern(final Set<SmartValidator> validators) {
        for (SmartValidator smartValidator : validators) {
            if (smartValidator instanceof RegexSmartValidator) {
                return ((RegexSmartValidator) smartValidator).getRegex();
            }
        }
        return null;
    }

    @Override
    public String getHintText(SmartField smartField) {
        final Pattern regex = getFieldPattern(smartField.getValidators());
        final String clipboardText = ClipboardUtils.getText(smartField.getForm().getContext());

        if (regex != null && !TextUtils.isEmpty(clipboardText)) {
            final Matcher m = NUMBER_PATTERN.matcher(clipboardText);
            while (m.find()) {
                final String candidate = m.group();
                // matches() needs the whole run to fit: with a regex of \d{4}, clipboard text
                // "12345" gives no hint, because its only run has five digits.
                if (regex.matcher(candidate).matches()) {
                    return candidate;
                }
            }
        }
        return null;
    }
}
