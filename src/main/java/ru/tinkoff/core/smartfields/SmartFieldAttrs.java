/*
 * Holds the integer constants and the FieldType enum that identify the built-in smart field kinds.
 * FieldType.byCode turns a numeric code into one of those kinds.
 */
package ru.tinkoff.core.smartfields;

public class SmartFieldAttrs {

    public static final int FORMATTER_RUSSIAN_PHONE_NUMBER = 0;
    public static final int FORMATTER_PHONE_BY_MASK = 1;
    public static final int FORMATTER_DATE = 2;

    public static final int SUGGEST_PROVIDER_CONTACTS = 0;

    public static enum FieldType {
        TEXT, DATE, SIMPLE_LIST, FULL_NAME, PHONE_NUMBER, BOOLEAN, CARD_NUMBER, MULTI_CHOICE_LIST, SIMPLE_LIST_NEW, SLIDER, STEPPER, IMAGE_SUGGESTED_FIELD,
        PICTURE;

        /**
         * Codes 0 to 12 match the constants' declaration order, so code n gives the n-th constant;
         * for example, 8 gives SIMPLE_LIST_NEW. Reordering or inserting constants without updating
         * this switch breaks that match.
         */
        public static FieldType byCode(final int code) {
            switch (code) {
                case 0:
                    return TEXT;
                case 1:
                    return DATE;
                case 2:
                    return SIMPLE_LIST;
                case 3:
                    return FULL_NAME;
                case 4:
                    return PHONE_NUMBER;
                case 5:
                    return BOOLEAN;
                case 6:
                    return CARD_NUMBER;
                case 7:
                    return MULTI_CHOICE_LIST;
                case 8:
                    return SIMPLE_LIST_NEW;
                case 9:
                    return SLIDER;
                case 10:
                    return STEPPER;
                case 11:
                    return IMAGE_SUGGESTED_FIELD;
                case 12:
                    return PICTURE;
            }
            // Any code outside 0..12, including negative codes, returns null instead of throwing,
            // so callers must check the result.
            return null;
        }
    }
}
