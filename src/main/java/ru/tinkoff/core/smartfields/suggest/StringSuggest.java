package ru.tinkoff.core.smartfields.suggest;

/**
 * A suggestion that is a string. Its text is its value, so a field that takes a picked suggestion
 * through toString gets the value.
 */
public class StringSuggest {

    private String value;

    public StringSuggest() {
    }

    public StringSuggest(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
