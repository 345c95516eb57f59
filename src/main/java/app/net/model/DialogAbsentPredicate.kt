/*
 * Lets a value through only while the fragment has no issue dialog attached.
 */
package app.net.model

import io.reactivex.functions.Predicate

internal class DialogAbsentPredicate(private val fragment: SslIssueFragment) : Predicate<Int> {

    override fun test(t: Int): Boolean {
        return fragment.findDialog() == null
    }

}
