/*
 * Turns a zxcvbn score into a three-level strength with a colour. Scores up to 2 give level 1, a
 * score of 3 gives level 2, and higher scores give level 3. filled is false only for empty input.
 */
package me.gardavia.core

import com.nulabinc.zxcvbn.Zxcvbn
import me.gardavia.R

class PasswordStrength(
    val level: Int,
    val colorRes: Int, val filled: Boolean
) {
    companion object {
        fun measure(inputText: String, checker: Zxcvbn): PasswordStrength {
            val strength = checker.measure(inputText)
            return when {
                strength.score <= 2 -> PasswordStrength(1, R.color.n10, inputText.isNotEmpty())
                strength.score == 3 -> PasswordStrength(2, R.color.n9, inputText.isNotEmpty())
                else -> PasswordStrength(3, R.color.progress_bar_valid, inputText.isNotEmpty())
            }
        }
    }
}
