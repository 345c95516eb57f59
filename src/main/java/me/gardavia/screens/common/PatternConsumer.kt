/*
 * Applies a received FieldRule to the password view model. It stores the policy, compiles the
 * rule's regexp into the password pattern and republishes the result.
 */
package me.gardavia.screens.common

import io.reactivex.functions.Consumer
import java.util.regex.Pattern
import me.gardavia.model.FormConfig.FieldRule

class PatternConsumer<T>(private val presenter: PasswordViewModel) : Consumer<T> {
    override fun accept(t: T) {
        // Any item that is not a FieldRule fails this cast.
        val fieldRule = t as FieldRule
        presenter.setPolicy(fieldRule)
        // Throws if the rule has no regexp.
        presenter.passwordPattern = Pattern.compile(fieldRule.regexp!!)
        presenter.triggerPublishResult()
    }
}
