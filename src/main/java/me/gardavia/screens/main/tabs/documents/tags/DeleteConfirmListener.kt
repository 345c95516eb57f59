/*
 * Confirms a tag deletion: any click it receives asks the activity's view model to delete that
 * tag.
 */
package me.gardavia.screens.main.tabs.documents.tags

import android.content.DialogInterface
import me.gardavia.prefill.Tag

class DeleteConfirmListener(
    private val tag: Tag,
    private val owner: DeleteTagHandler
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, position: Int) {
        owner.activity.viewModel.deleteTag(tag)
    }

}
