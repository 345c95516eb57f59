package me.gardavia.screens.main.tabs.notes.addnote

class PresenterReloadAction(private val activity: AddNoteActivity) : () -> Unit {
    override fun invoke() {
        // Makes the same call as PresenterRefreshAction and runs the presenter's secondary action.
        activity.viewModel.onSecondaryActionClicked()
    }
}
