/*
 * Provides precondition helpers that throw with String.format messages, plus card-number checks:
 * only digits are kept, the length must be allowed, and the Luhn checksum must hold.
 */
package me.gardavia.helpers

fun <T : Any> requireNonNull(obj: T?, msg: String, vararg values: String): T {
    if (obj == null) throw NullPointerException(String.format(msg, *values))
    return obj
}

fun checkArgument(condition: Boolean, message: String, vararg values: Any?) {
    if (!condition) throw IllegalArgumentException(String.format(message, *values))
}

private val cardLengths = intArrayOf(16, 18, 19, 22)

fun isValidCardNumber(cardNumber: String?): Boolean {
    cardNumber?.let {
        val clearedNumber = cardNumber.filter { it.isDigit() }
        // Non-digits such as spaces and dashes are dropped first; e.g. "4111 1111 1111 1111"
        // leaves 16 digits and passes Luhn.
        return clearedNumber.length in cardLengths && clearedNumber.isValidByLuhnAlgorithm()
    }
    return false
}

fun String.isValidByLuhnAlgorithm(): Boolean {
    if (isEmpty()) {
        return false
    }
    var sum = 0
    var isDuble = false
    // Starting from the rightmost digit, every second digit is doubled, and a two-digit result is
    // replaced by the sum of its digits, e.g. 7 becomes 14, then 5.
    for (i in length - 1 downTo 0) {
        // Assumes the string holds only digits, since toInt throws on any other character;
        // isValidCardNumber filters before calling.
        var next = substring(i, i + 1).toInt()
        if (isDuble) {
            next *= 2
            if (next / 10 != 0) {
                next = next % 10 + next / 10
            }
        }
        isDuble = !isDuble
        sum += next
    }
    return sum % 10 == 0
}
