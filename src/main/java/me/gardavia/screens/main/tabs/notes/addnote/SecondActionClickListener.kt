/*
 * Click handler that forwards any click to the view model's onSecondActionClick; the clicked view
 * is not used.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.view.View

internal class SecondActionClickListener(private val activity: AddNoteActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.onSecondActionClick()
    }
}
