/*
 * Checks that a field's collected text matches a compiled regular expression over its whole
 * length. The Pattern can come from a regex string, compiled by setRegex, or be passed in
 * directly; both paths reject null. It is written to a Parcel as a Serializable after the base
 * validator's fields.
 */
package ru.tinkoff.core.smartfields.validators;

import android.os.Parcel;

import java.util.regex.Pattern;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Validates against regular expression
 */
public class RegexSmartValidator extends SmartValidator {
    /**
     * Not final, so setRegex can replace it after construction; every constructor sets it to a
     * non-null value.
     */
    private Pattern pattern;

    public RegexSmartValidator(String regex) {
        setRegex(regex);
    }

    public RegexSmartValidator(Pattern pattern) {
        if (pattern == null) {
            throw new IllegalArgumentException("Pattern cannot be null");
        }

        this.pattern = pattern;
    }

    protected RegexSmartValidator(Parcel in) {
        super(in);
        // Pattern is Serializable, so it is rebuilt from the Parcel in the same order
        // writeToParcel wrote it.
        pattern = (Pattern) in.readSerializable();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RegexSmartValidator.class != o.getClass()) return false;

        RegexSmartValidator that = (RegexSmartValidator) o;

        return pattern != null ? pattern.equals(that.pattern) : that.pattern == null;

    }

    public Pattern getRegex() {
        return pattern;
    }

    @Override
    public int hashCode() {
        return pattern != null ? pattern.hashCode() : 0;
    }

    @Override
    protected boolean onValidate(SmartField<?> smartField) {
        Object value = smartField.getCollectedParameterValue();

        // Only CharSequence values can be matched; any other non-null type throws instead of
        // returning false.
        if ((value != null) && !(value instanceof CharSequence)) {
            throw new IllegalArgumentException("Non string smart field");
        }

        // A null value fails. matches() needs the whole text to match: with the pattern \d+, "123"
        // passes and "12a" fails.
        return (value != null) && pattern.matcher((CharSequence) value).matches();
    }


    public void setRegex(String regex) {
        if (regex == null) {
            throw new IllegalArgumentException("Regex cannot be null");
        }

        // Pattern.compile throws PatternSyntaxException for a malformed regex, so a bad string
        // fails here rather than during validation.
        pattern = Pattern.compile(regex);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(pattern);
    }

    public static final Creator<RegexSmartValidator> CREATOR = new Creator<RegexSmartValidator>() {
        @Override
        public RegexSmartValidator createFromParcel(Parcel source) {
            return new RegexSmartValidator(source);
        }

        @Override
        public RegexSmartValidator[] newArray(int size) {
            return new RegexSmartValidator[size];
        }
    };

    public static RegexSmartValidator fromRegex(String regex) {
        // Unlike the constructor, a null regex gives null instead of throwing, so callers can skip
        // adding a validator.
        return (regex != null) ? new RegexSmartValidator(regex) : null;
    }
}
