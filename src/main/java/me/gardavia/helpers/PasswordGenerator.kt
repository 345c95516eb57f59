/*
 * Builds random passwords from up to four character groups chosen through Builder. generate
 * assigns each enabled group a random count so that every group gets at least one character and
 * the counts sum to length. It fills each count via randomSequence from SecureRandom, then
 * shuffles so the groups are not contiguous. Builder starts with all groups off and length 6, so a
 * group must be enabled before generate succeeds.
 */
package me.gardavia.helpers

import java.security.SecureRandom
import java.util.Random

/**
 * Generates password.
 */
class PasswordGenerator private constructor(builder: Builder) {
    /**
     * The [Random] object used by this password generator.
     */
    private val random: Random = SecureRandom()

    /**
     * Whether to include lower case letters.
     */
    private var isIncludeLowercase: Boolean

    /**
     * Whether to include upper case letters.
     */
    private var isIncludeUppercase: Boolean

    /**
     * Whether to include digits.
     */
    private var isIncludeDigits: Boolean

    /**
     * Whether to include symbols.
     */
    private var isIncludeSymbols: Boolean

    /**
     * The length of passwords this password generator will produce.
     */
    private var length: Int
    /**
     * Picks size characters uniformly and independently from characters; size 0 gives an empty
     * string.
     */
    private fun randomSequence(characters: String, size: Int): String {
        val output = StringBuilder()
        for (i in 0 until size) {
            output.append(characters[random.nextInt(characters.length)])
        }
        return output.toString()
    }

    fun generate(): String {
        // A zero or negative length returns an empty string before any group checks.
        if (length <= 0) return ""
        val output = StringBuilder(length)

        // letters, numbers, and symbols
        val lettersUpper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val lettersLower = "abcdefghijklmnopqrstuvwxyz"
        val digits = "0123456789"
        val symbols = "!@#\$%&*()_+-=[]|,./?><"

        // define possible chars and the size for it
        val possibleChars = ArrayList<String>(4)
        if (isIncludeLowercase) possibleChars.add(lettersLower)
        if (isIncludeUppercase) possibleChars.add(lettersUpper)
        if (isIncludeDigits) possibleChars.add(digits)
        if (isIncludeSymbols) possibleChars.add(symbols)
        if (possibleChars.size == 0) throw IllegalArgumentException("Characters categories not selected")

        // prepare password length
        if (length < possibleChars.size) {
            throw IllegalArgumentException("Password length must be >= categories count")
        }

        // define counts for each possible chars group into string
        // count for last group calculate at end of loop!
        for (i in possibleChars.indices) {
            // Reserves one character for each later group: with length 8 and three groups, the
            // first count is 8-2-0=6, drawn as 4; the second is 8-1-4=3, drawn as 2; the last
            // takes 8-0-6=2.
            var count = length - (possibleChars.size - i - 1) - output.length
            // Only non-last groups draw a random count in 1..count; the last takes whatever
            // remains, which the reservation keeps at one or more.
            if (i != possibleChars.size - 1) count = randomInt(random, 1, count)
            val charList: String = possibleChars[i]
            output.append(randomSequence(charList, count))
        }

        return output.toString().shuffle()
    }

    /**
     * Returns nextInt(max)+min, which for the only call, with min 1, spans 1..max inclusive.
     */
    private fun randomInt(random: Random, min: Int, max: Int): Int {
        if (min < 0 || max < 0 || min > max) {
            throw IllegalArgumentException("Invalid bounds $min, $max")
        }
        return random.nextInt(max) + min
    }

    class Builder {
        var isLowercase = false
            private set
        var isUppercase = false
            private set
        var isDigits = false
            private set
        var isSymbols = false
            private set
        var length = 6
            private set

        fun withDigits(digits: Boolean): Builder {
            isDigits = digits
            return this
        }

        fun withLowercase(lowercase: Boolean): Builder {
            isLowercase = lowercase
            return this
        }

        fun withSymbols(symbols: Boolean): Builder {
            isSymbols = symbols
            return this
        }

        fun withUppercase(uppercase: Boolean): Builder {
            isUppercase = uppercase
            return this
        }

        fun withLength(length: Int): Builder {
            this.length = length
            return this
        }

        fun build(): PasswordGenerator {
            return PasswordGenerator(this)
        }
    }

    /**
     * Copies the builder's settings, so later builder changes do not affect this generator.
     */
    init {
        isIncludeDigits = builder.isDigits
        isIncludeLowercase = builder.isLowercase
        isIncludeSymbols = builder.isSymbols
        isIncludeUppercase = builder.isUppercase
        length = builder.length
    }

    companion object
}
