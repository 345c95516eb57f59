package me.gardavia.screens.main.tabs.notes.addnote

class ContentCopyTextAction(private val activity: AddNoteActivity) : () -> Unit {
    override fun invoke() {
        // Makes the same call as NameCopyTextAction and runs the presenter's secondary action.
        activity.viewModel.onSecondaryActionClicked()
    }
}
