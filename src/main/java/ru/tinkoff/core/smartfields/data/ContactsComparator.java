/*
 * Orders contacts so that names whose trimmed first character is Cyrillic come first, then names
 * starting between the space character and 591, then names in any other script, then contacts with
 * no usable name; null contacts go last. Only the no-name group is ordered further, by phone
 * number with nulls last. Any other tie returns 0, so the order within a group rests on the sort's
 * stability.
 */
package ru.tinkoff.core.smartfields.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Comparator;

public class ContactsComparator implements Comparator<FilterableContact> {

    private static final int WEIGHT_CYRILLIC_NAME = 0;
    private static final int WEIGHT_LATIN_NAME = 1;
    private static final int WEIGHT_OTHER_NAME = 2;
    private static final int WEIGHT_NO_NAME = 3;

    /**
     * Null, empty or blank names, and names starting with a digit or '+', get WEIGHT_NO_NAME. For
     * example, "+7 999" gives 3 and " Анна" trims to "Анна" and gives 0.
     */
    private int calculateWeight(@Nullable String contactName) {
        if (!TextUtils.isEmpty(contactName)) {
            contactName = contactName.trim();
            if (!contactName.isEmpty()) {
                final char firstChar = contactName.charAt(0);
                if (!Character.isDigit(firstChar) && '+' != firstChar) {
                    // 'Ё' and 'ё' lie outside this range and above 591, so they get
                    // WEIGHT_OTHER_NAME.
                    if ('А' <= firstChar && firstChar <= 'я') {
                        return WEIGHT_CYRILLIC_NAME;
                    } else if (' ' <= firstChar && firstChar <= 591) {
                        return WEIGHT_LATIN_NAME;
                    } else {
                        return WEIGHT_OTHER_NAME;
                    }
                }
            }
        }
        return WEIGHT_NO_NAME;
    }

    /**
     * Null strings sort after non-null ones, and non-null strings compare lexicographically by
     * char value.
     */
    private int compareStrings(@Nullable String s1, @Nullable String s2) {
        if (s1 == null && s2 == null) {
            return 0;
        }

        if (s1 == null) {
            return 1;
        }

        if (s2 == null) {
            return -1;
        }

        return s1.compareTo(s2);
    }

    @Override
    public int compare(FilterableContact o1, FilterableContact o2) {
        if (o1 == null && o2 == null) return 0;
        if (o1 == null) return 1;
        if (o2 == null) return -1;

        final Integer w1 = calculateWeight(o1.getContactName());
        final Integer w2 = calculateWeight(o2.getContactName());

        // equals compares the boxed values and == unboxes w1, so only a tie in the no-name group
        // falls through to the phone comparison.
        if (w1.equals(w2) && w1 == WEIGHT_NO_NAME) {
            return compareStrings(o1.getContactPhoneNumber(), o2.getContactPhoneNumber());
        }

        return w1.compareTo(w2);
    }

}
