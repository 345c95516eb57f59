/*
 * Hosts a subclass-supplied content layout inside a shared frame that holds a title, a progress
 * bar, a content area and a button row, and switches between a loading state and a content state.
 * onCreateView inflates the frame and places contentLayoutId inside its dialogBody container.
 * onViewCreated then records the window's original background and tints the spinner white.
 * showContent shows the spinner, makes the content invisible and makes the window background
 * transparent; hideProgress reverses this and restores the recorded background. The helpers call
 * requireView(), so they work only while the view exists.
 */
package me.gardavia.screens.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.helpers.KeyboardUtils
import me.gardavia.helpers.hide
import me.gardavia.helpers.hideInvisible
import me.gardavia.helpers.show

abstract class BaseProgressDialog: dagger.android.support.DaggerDialogFragment() {

    private lateinit var dialogTitle: TextView
    private lateinit var bodyView: View
    /**
     * Captured in onViewCreated so that hideProgress can put it back after showContent swapped in
     * the transparent drawable; it stays null if the dialog has no window at that point.
     */
    private var originalBackground: Drawable? = null

    private var schedulerProvider = RxTransformers()

    private val alertDialogTheme = R.style.AlertDialogTheme

    protected abstract val contentLayoutId: Int
    protected abstract val themeResId: Int

    private val transparentDrawable = ColorDrawable(Color.TRANSPARENT)

    /**
     * Final, so every subclass gets a plain Dialog built with its own themeResId.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(context, themeResId)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_progress_vk, container, false) as ViewGroup
        // attachToRoot is true, so the content is added inside dialogBody, and inflate returns
        // that dialogBody container rather than the content layout's own root.
        bodyView = inflater.inflate(contentLayoutId, rootView.findViewById(R.id.dialogBody), true)
        dialogTitle = rootView.findViewById(R.id.dialogProgressTitle)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        originalBackground = dialog?.window?.decorView?.background

        requireView().findViewById<ProgressBar>(ResourceIds.dialogProgressLoading).apply {
            val drawable = KeyboardUtils.tintDrawable(indeterminateDrawable, Color.WHITE)
            indeterminateDrawable = drawable
        }
    }

    protected fun setTitle(text: String?) {
        dialogTitle.text = text
        // A null title uses GONE so the view takes no space; an empty string still leaves it
        // visible.
        dialogTitle.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    protected fun hideProgress() {
        requireView().findViewById<View>(ResourceIds.dialogProgressLoading).hide()
        requireView().findViewById<View>(ResourceIds.dialogContent).show()
        dialog?.window?.setBackgroundDrawable(originalBackground)
    }

    protected fun showContent() {
        requireView().findViewById<View>(ResourceIds.dialogProgressLoading).show()
        requireView().findViewById<View>(ResourceIds.dialogContent).hideInvisible()
        dialog?.window?.setBackgroundDrawable(transparentDrawable)

        // Closes the keyboard whenever the dialog switches to the spinner state.
        KeyboardUtils.hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    protected fun addButton(@StringRes titleId: Int,
                           action: ((View) -> Unit)? = DismissDialogAction(this)): Button {
        return addButton(getString(titleId), action)
    }

    protected fun addButton(title: String, action: ((View) -> Unit)?): Button {
        // Each call appends one button after the earlier ones and then makes the container
        // visible, so the row only appears once a button exists.
        val dialogContent = requireView().findViewById<LinearLayout>(ResourceIds.dialogProgressButtonsContainer)
        val dialogButton = Button(dialogContent.context).apply {
            text = title
            setOnClickListener(action)
        }
        requireView().findViewById<LinearLayout>(ResourceIds.dialogProgressButtonsContainer).addView(dialogButton)

        requireView().findViewById<LinearLayout>(ResourceIds.dialogProgressButtonsContainer).show()

        return dialogButton
    }
}
