package me.gardavia.helpers

/**
 * Tells whether a bank key read off a card (its BIN, the first six digits of the number) can be
 * used to look the card's brand up: six digits, nothing else.
 */
object BankKeyChecker {
    @JvmStatic
    fun check(bin: String): Boolean = bin.length == 6 && bin.all { it in '0'..'9' }
}
