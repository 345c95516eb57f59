package me.gardavia.screens.main.tabs.notes.addnote

class PresenterRefreshAction(private val activity: AddNoteActivity) : () -> Unit {
    override fun invoke() {
        // Runs the presenter's secondary action, the same call PresenterReloadAction makes.
        activity.viewModel.onSecondaryActionClicked()
    }
}
