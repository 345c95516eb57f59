package me.gardavia.screens.main.tabs.notes.addnote

class NameCopyTextAction(private val activity: AddNoteActivity) : () -> Unit {
    override fun invoke() {
        // Runs the presenter's secondary action, the same call ContentCopyTextAction makes.
        activity.viewModel.onSecondaryActionClicked()
    }
}
