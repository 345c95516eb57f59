/*
 * Lays out a horizontal, vertically centered bar on the primary color, inflates
 * view_service_toolbar into itself and exposes its child views as properties. bindService sets the
 * title from the service name or the fallback, and for a non-null service shows the icon frame and
 * hands drawing of the logo to ServiceIconBinder.
 */
package me.gardavia.screens.main.tabs.accounts.add

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import me.gardavia.R
import me.gardavia.accounts.Service
import me.gardavia.helpers.getColorCompat
import me.gardavia.helpers.hide
import me.gardavia.helpers.show
import me.gardavia.ui.views.VKImageView

class ServiceToolbar @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defArr: Int = 0)
    : LinearLayout(context, set, defArr) {

    val toolbarIconFrame: View
    val toolbarIcon: VKImageView
    val toolbarTitle: TextView
    val backBtn: View
    val toolbarApply: View

    init {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(context.getColorCompat(R.color.colorPrimary))

        // Inflates with this as the root so the children attach directly; it must run before the
        // findViewById calls below.
        View.inflate(context, R.layout.view_service_toolbar, this);

        toolbarIconFrame = findViewById(R.id.toolbarIconFrame)
        toolbarIcon = findViewById(R.id.toolbarIcon)
        toolbarTitle = findViewById(R.id.toolbarTitle)
        backBtn = findViewById(R.id.toolbarClose)
        toolbarApply = findViewById(R.id.toolbarApply)
    }

    /**
     * A null service leaves the icon frame's visibility as it was, so a frame shown by an earlier
     * call stays visible; the apply view is hidden on every call.
     */
    fun bindService(service: Service?, fallbackTitle: String) {
        toolbarTitle.text = service?.name ?: fallbackTitle

        service?.let {
            toolbarIconFrame.show()
            ServiceIconBinder.bindLogo(toolbarIcon, toolbarIconFrame.background, it)
        }

        toolbarApply.hide()
    }


}
