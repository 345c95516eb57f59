/*
 * Checks and normalizes phone number strings. isPhoneNumber accepts a leading digit or plus,
 * followed by digits, spaces, parentheses and dashes. normalizePhoneNumber strips all non-digits
 * but keeps a leading plus. It then uses isRussianPhoneNumber to rewrite an 11-character number
 * starting with 8 into the +7 form.
 */
package ru.tinkoff.core.smartfields.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import me.gardavia.R;

public class PhoneNumberUtils {

    private static final Set<Character> PHONE_NUMBER_SPECIAL_SYMBOLS = new HashSet<Character>(
        Arrays.asList(' ', '(', ')', '-')
    );

    private static final Pattern PATTERN_NON_DIGIT = Pattern.compile("\\D");
 
    private static final int MINIMUM_PHONE_NUMBER_LENGTH = 3;

    public static String getFallbackMask(Context context) {
        return context.getString(R.string.core_default_phone_mask);
    }

    public static boolean isPhoneNumber(CharSequence c) {
        if (c == null || c.length() == 0) {
            return false;
        }
        for (int i = 0; i < c.length(); i++) {
            final char ch = c.charAt(i);
            if (i == 0 && !Character.isDigit(ch) && ch != '+') {
                return false;
            }
            if (i > 0 && !Character.isDigit(ch) && !PHONE_NUMBER_SPECIAL_SYMBOLS.contains(ch)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isRussianPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() == 0) return false;

        // Matches only a 12-character string starting "+7" or an 11-character string starting "8";
        // "71234567890" fails because it starts with 7.
        if (phoneNumber.length() == 12 || phoneNumber.length() == 11) {
            if (phoneNumber.startsWith("+")) {
                return phoneNumber.charAt(1) == '7' && phoneNumber.length() == 12;
            }

            return phoneNumber.startsWith("8") && phoneNumber.length() == 11;
        }

        return false;
    }

    public static String normalizePhoneNumber(String phoneNumber) {

        // Null input and anything shorter than three characters give null.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < MINIMUM_PHONE_NUMBER_LENGTH)
            return null;

        char phoneBeginSymbol = 0;

        if (phoneNumber.startsWith("+")) {
            // The plus is recorded before stripping, because the non-digit pattern would remove
            // it.
            phoneBeginSymbol = 0x2B;
        }

        phoneNumber = PATTERN_NON_DIGIT.matcher(phoneNumber).replaceAll("");

        if (phoneBeginSymbol != 0)
            phoneNumber = phoneBeginSymbol + phoneNumber;

        // For example, "8 (912) 345-67-89" strips to "89123456789" and becomes "+79123456789".
        if (isRussianPhoneNumber(phoneNumber) && phoneNumber.startsWith("8")) {
            return "+7" + phoneNumber.substring(1);
        }
        return phoneNumber;
    }

}
