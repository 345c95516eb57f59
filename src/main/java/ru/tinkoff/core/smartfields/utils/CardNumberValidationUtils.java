/*
 * Classifies a card number string as valid, too short, wrongly sized or failing its checksum.
 * validateDirtyCardNumber strips every non-digit and matches the digit count against the allowed
 * lengths. It then rejects numbers made only of zeros and numbers that fail the Luhn check. Both
 * of those checks expect a digits-only string, which the stripping step provides.
 */
package ru.tinkoff.core.smartfields.utils;

import android.text.TextUtils;

public class CardNumberValidationUtils {

    /**
     * Order matters: after the loop, the TOO_SHORT versus INVALID_INCORRECT_LENGTH decision comes
     * only from the comparison with the last entry.
     */
    private static final int[] ALLOWED_LENGTHS = new int[]{16, 18, 19, 22};

    /**
     * Валидация реквизитов банковской карты. Алгоритм Луна + проверка длинны номера карты
     *
     * @param cardNumberString номер банковской карты
     */
    public static CardValidationState validateDirtyCardNumber(String cardNumberString) {
        // Null and empty input are both reported as too short, not as invalid.
        if (TextUtils.isEmpty(cardNumberString)) return CardValidationState.TOO_SHORT;

        // Spaces, dashes and any other non-digits are dropped, so "4111 1111" counts as 8 digits.
        cardNumberString = cardNumberString.replaceAll("\\D", "");
        boolean assignableLength = false;
        boolean biggerThanMax = false;
        for (int allowedLength : ALLOWED_LENGTHS) {
            if (allowedLength == cardNumberString.length()) {
                assignableLength = true;
                biggerThanMax = false;
                break;
            }

            // This is overwritten on each pass, so after the loop it reflects only the last
            // length, 22. For example, 17 digits ends false and gives TOO_SHORT, while 23 digits
            // ends true and gives INVALID_INCORRECT_LENGTH.
            biggerThanMax = cardNumberString.length() > allowedLength;
        }

        if (!assignableLength) {
            return biggerThanMax ? CardValidationState.INVALID_INCORRECT_LENGTH :
                    CardValidationState.TOO_SHORT;
        }

        // A string of zeros has checksum 0 and would pass Luhn, so it is rejected separately.
        if (zeroesOnly(cardNumberString) || !validateWithLuhnAlgorithm(cardNumberString)) {
            return CardValidationState.INVALID_CORRECT_LENGTH;
        }

        return CardValidationState.VALID;
    }

    /**
     * @param card номер банковской карты без пробелов (только цифры)
     */
    public static boolean validateWithLuhnAlgorithm(String card) {
        int checksum = 0;

        for (int i = card.length() - 1; i >= 0; --i) {
            char c = card.charAt(i);
            if (!Character.isDigit(c)) {
                return false;
            } else {
                int digit = Character.digit(c, 10);
                // Doubles every second digit, counting the rightmost digit as position 1. For
                // example, 7 doubled is 14, folded to 14 % 10 + 1 = 5, the same as adding its
                // digits.
                if ((card.length() - i) % 2 == 0) {
                    digit *= 2;
                    if (digit > 9) {
                        digit = digit % 10 + 1;
                    }
                }

                checksum += digit;
            }
        }

        return checksum % 10 == 0;
    }

    /**
     * Проверка на наличие в строке только нулей
     *
     * @param cardNumberString номер банковской карты без пробелов (только цифры)
     */
    private static boolean zeroesOnly(String cardNumberString) {
        if (cardNumberString.length() == 0) return false;

        for (int i = 0; i < cardNumberString.length(); i++) {
            if (cardNumberString.charAt(i) != 0x30) return false;
        }

        return true;
    }

    public enum CardValidationState {
        VALID,
        INVALID_CORRECT_LENGTH,
        INVALID_INCORRECT_LENGTH,
        TOO_SHORT
    }

}
