/*
 * Shows the state of a download as an icon over an optional progress bar. Every assignment to
 * downloadStatus updates which views are visible and what they show. The two icons are loaded once
 * in the constructor and swapped in by applyStatus. Clicks on the icon are handled by a
 * DownloadStatusClickListener built with this view.
 */
package me.gardavia.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import me.gardavia.R
import me.gardavia.domain.sync.BlobSyncStatus
import me.gardavia.helpers.ViewHelper
import me.gardavia.helpers.loadDrawable

class VKDownloadStatusView: FrameLayout {
    private val downloadIcon: Drawable
    private val closeIcon: Drawable
    private val progressBar: ProgressBar
    private val progressIcon: ImageView

    /**
     * The views are updated before the new value is stored. The Done default is not applied at
     * construction, so the inflated layout decides how the view first looks.
     */
    var downloadStatus: BlobSyncStatus = BlobSyncStatus.Done
        set(value) {
            applyStatus(value)
            field = value
        }

    var onProgressClicked: ((BlobSyncStatus) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        downloadIcon = context.loadDrawable(R.drawable.ic_download)
        closeIcon = context.loadDrawable(R.drawable.ic_close)
        View.inflate(context, R.layout.view_download_status, this)
        progressBar = findViewById(R.id.progressImageLoader)
        progressIcon = findViewById(R.id.progressImageIcon)
        progressIcon.setOnClickListener(DownloadStatusClickListener(this))
    }

    private fun applyStatus(status: BlobSyncStatus) {
        // Idle shows the close icon with an indeterminate bar; Enabled shows the download icon
        // alone; Progress shows the close icon with a determinate bar; Done hides both views.
        when (status) {
            is BlobSyncStatus.Idle -> {
                progressIcon.setImageDrawable(closeIcon)
                ViewHelper.show(progressIcon)
                progressBar.isIndeterminate = true
                ViewHelper.show(progressBar)
            }
            is BlobSyncStatus.Enabled -> {
                progressIcon.setImageDrawable(downloadIcon)
                ViewHelper.show(progressIcon)
                ViewHelper.hide(progressBar)
            }
            is BlobSyncStatus.Progress -> {
                progressIcon.setImageDrawable(closeIcon)
                ViewHelper.show(progressIcon)
                progressBar.isIndeterminate = false
                // The animated setProgress(int, boolean) overload exists only from API 24 (N); on
                // older versions the value is set without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress(status.code, true)
                } else {
                    progressBar.progress = status.code
                }
                ViewHelper.show(progressBar)
            }
            is BlobSyncStatus.Done -> {
                ViewHelper.hide(progressIcon)
                ViewHelper.hide(progressBar)
            }
        }
    }
}
