/*
 * Checks a text field against a list of words, matched as substrings without regard to case. With
 * negation false the field passes when it contains at least one word; with negation true it passes
 * when it contains none. The word list and the flag are set at construction and written to a
 * Parcel in the order the Parcel constructor reads them.
 */
package ru.tinkoff.core.smartfields.validators;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.tinkoff.core.smartfields.SmartField;

public class ContainsValidator extends SmartValidator {

    /**
     * Holds its own copy of the list given to the constructor, so later changes to the caller's
     * list do not affect it.
     */
    private final List<String> words = new ArrayList<>();

    private boolean negation;

    public ContainsValidator(List<String> forbiddenWords, boolean negation) {
        this.words.addAll(forbiddenWords);
        this.negation = negation;
    }

    @Override
    protected boolean onValidate(SmartField<?> field) {
        Object value = field.getCollectedParameterValue();
        if (value == null) {
            // an empty value contains no word
            return negation;
        }

        if (!(value instanceof CharSequence)) {
            throw new IllegalArgumentException("Non string smart field");
        }

        String text = value.toString();
        Locale locale = Locale.getDefault();
        // Both the text and each word are lowered with the same default locale, so the match
        // ignores case.
        text = text.toLowerCase(locale);

        boolean result = false;
        for (String word : words) {
            word = word.toLowerCase(locale);
            if (text.contains(word)) {
                result = true;
                // The first match is enough, so the scan stops there.
                break;
            }
        }

        // Acts as XOR: a word found with negation false gives true, and a word found with negation
        // true gives false. An empty word list never finds anything, so the result is just
        // negation.
        return result != negation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.words);
        dest.writeInt(this.negation ? 1 : 0);
    }

    public ContainsValidator(Parcel in) {
        super(in);
        // Fills the list created by the field initializer, which runs before this constructor
        // body.
        in.readStringList(this.words);
        this.negation = in.readInt() == 1;
    }

    public static final Parcelable.Creator<ContainsValidator> CREATOR = new Parcelable.Creator<ContainsValidator>() {
        @Override
        public ContainsValidator createFromParcel(Parcel source) {
            return new ContainsValidator(source);
        }

        @Override
        public ContainsValidator[] newArray(int size) {
            return new ContainsValidator[size];
        }
    };
}
