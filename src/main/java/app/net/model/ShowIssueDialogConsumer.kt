/*
 * Adds the issue dialog to the fragment for each value it receives, ignoring the value itself.
 */
package app.net.model

import io.reactivex.functions.Consumer

internal class ShowIssueDialogConsumer(private val fragment: SslIssueFragment) : Consumer<Int> {

    override fun accept(t: Int) {
        fragment.addDialog()
    }

}
