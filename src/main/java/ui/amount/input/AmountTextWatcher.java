/*
 * Keeps an EditText holding a ruble amount in a fixed shape. After each edit the text is reduced
 * to a plain number and checked against a regular expression built from the current limits. It is
 * then either regrouped with non-breaking spaces through RubleFormat or rolled back to the text
 * from before the edit. beforeTextChanged saves that earlier text, afterTextChanged validates and
 * rewrites, and adjustCursor compares the two to move the cursor past inserted separators. The
 * updating flag stops the watcher from reacting to its own rewrite.
 */
package ui.amount.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class AmountTextWatcher implements TextWatcher {
    /**
     * Shared by all instances with the pattern "#,##0.##"; setFractionDigits replaces the
     * per-instance reference with a new format and does not modify this one.
     */
    private final static DecimalFormat defaultFormat = RubleFormat.createFormat(2);

    private boolean allowFraction;
    private boolean updating;
    protected final EditText editText;
    /**
     * Caps the repetitions in the regex's {1,n}, so 7 allows at most "9 999 999".
     */
    private int maxIntDigits = 7;

    private Pattern pattern;
    /**
     * Already formatted text from before the current edit; restored when input is rejected and
     * compared in adjustCursor.
     */
    private String previousText = "";
    private int fractionDigits = 2;
    private DecimalFormat format = defaultFormat;
    private boolean negativeAllowed;

    public AmountTextWatcher(EditText editText) {
        this.editText = editText;
        // Builds the pattern with the defaults (no fraction, no minus, seven digits), so
        // afterTextChanged never finds it null.
        rebuildPattern();
    }

    private void rebuildPattern() {
        String temp;
        if (negativeAllowed) {
            // negative value with max integer digits and comma and number of fraction digits
            temp = "^–?((\\d%1$s?){1,%2$d})?(%3$s\\d{0,%4$d})?$";
        } else {
            // positive value with max integer digits and comma and number of fraction digits
            temp = "^((\\d%1$s?){1,%2$d})?(%3$s\\d{0,%4$d})?$";
        }
        // %1 becomes a non-breaking space, %2 maxIntDigits, %3 the comma and %4 fractionDigits;
        // with 7 and 2 the pattern accepts "", ",5", "12," and "1234567,89" but rejects "12345678"
        // and "1,234".
        temp = allowFraction && fractionDigits != 0 //if no fraction allowed then we do not need to have comma sign in string anymore
                ? String.format(Locale.ENGLISH, temp, '\u00a0', maxIntDigits, ',', fractionDigits)
                : String.format(Locale.ENGLISH,
                // no fraction: positive/negative value with integer digits only
                negativeAllowed ? "^–?((\\d%1$s?){1,%2$d})?$" : "^((\\d%1$s?){1,%2$d})?$",
                '\u00a0', maxIntDigits);
        pattern = Pattern.compile(temp);
    }

    public void setFractionDigits(int fractionDigits) {
        this.fractionDigits = fractionDigits;
        // The new format renders only the integer part in formatInput, so its fraction digits
        // never appear in the output.
        this.format = RubleFormat.createFormat(this.fractionDigits);
        rebuildPattern();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Skipping the watcher's own rewrite keeps previousText equal to the text from before the
        // user's edit.
        if (updating)
            return;

        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating)
            return;

        // Both '.' and ',' end up as ',', grouping spaces are dropped and a hyphen becomes the en
        // dash the pattern expects, e.g. "1 234.5" becomes "1234,5".
        String input = RubleFormat.toPlainNumber(s.toString()).replace('.', ',').replace("-", "–");

        if (!TextUtils.isEmpty(input)) {
            // A rejected edit, such as a comma typed when fractions are off, brings back the
            // previous text as it was.
            if (!pattern.matcher(input).matches())
                input = previousText;
            else
                input = RubleFormat.formatInput(input, negativeAllowed, format);
        }

        updating = true;
        // Replacing the Editable calls the watchers again; updating makes those nested calls
        // return at once.
        s.replace(0, s.length(), input, 0, input.length());
        updating = false;

        adjustCursor(s);
    }

    public void setMaxIntDigits(int intDigits) {
        if (negativeAllowed)
            maxIntDigits = intDigits;
        else
            maxIntDigits = intDigits;

        rebuildPattern();
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setNegativeAllowed(boolean negativeAllowed) {
        // Not followed by rebuildPattern, so the pattern picks this up at the next fraction or
        // digit setter call; formatInput reads it on every edit.
        this.negativeAllowed = negativeAllowed;
    }

    private void adjustCursor(Editable input) {

        // Example: "999" becoming "1 999" gives newNbsp 1 and newChars 5 - 3 - 1 = 1.
        int newNbsp = countNbsp(input.toString()) - countNbsp(previousText);
        int newChars = input.length() - previousText.length() - newNbsp;

        int selStart = editText.getSelectionEnd();

        // Only a single typed character that caused new separators, with the cursor not at the
        // end, can need a shift.
        if (newNbsp > 0 && newChars == 1 && selStart < input.length()) {
            if (input.charAt(selStart) != '\u00a0') {
                // allowed insertion of digit before nbsp char, but by default the cursor will be before nbsp char
                editText.setSelection(selStart + newNbsp);
            }
        }
    }

    public void setAllowFraction(boolean allowFraction) {
        this.allowFraction = allowFraction;
        rebuildPattern();
    }

    public DecimalFormat getFormat() {
        return format;
    }

    private int countNbsp(String input) {
        int result = 0;
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == '\u00a0')
                result++;
        }
        return result;
    }
}
