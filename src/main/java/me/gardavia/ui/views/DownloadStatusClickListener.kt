/*
 * Passes the status view's current download status to its progress callback on click; does nothing
 * when no callback is set.
 */
package me.gardavia.ui.views

import android.view.View

internal class DownloadStatusClickListener(private val statusView: VKDownloadStatusView) : View.OnClickListener {

    override fun onClick(view: View) {
        statusView.onProgressClicked?.invoke(statusView.downloadStatus)
    }
}
