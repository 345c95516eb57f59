/*
 * Bottom sheet offering restore or permanent delete for one Paper. newInstance stores the Paper in
 * the fragment arguments, and the item getter reads it back on each access. A click on either
 * button reports its action code and that Paper to the hosting activity, then dismisses the sheet.
 * The host activity must implement RecyclerBinActionsListener, or a click throws
 * IllegalStateException.
 */
package me.gardavia.screens.main.tabs.more.trash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.fragment_recycler_bin_actions.view.*
import me.gardavia.R
import me.gardavia.domain.papers.Paper
import me.gardavia.helpers.arguments
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.requireContext
import me.gardavia.helpers.setCompoundDrawable

class RecyclerBinActionsBottomSheet : BottomSheetDialogFragment() {
    companion object {
        /**
         * Action codes passed to the listener; RecyclerBinActivity maps RESTORE_ACTION to
         * restoreDocument and DELETE_ACTION to deletePermanently.
         */
        const val RESTORE_ACTION = 0
        const val DELETE_ACTION = 1

        /**
         * Stores the Paper as a Parcelable under the same key that the item getter reads.
         */
        fun newInstance(item: Paper): RecyclerBinActionsBottomSheet {
            val bottomSheet = RecyclerBinActionsBottomSheet()
            val arguments = Bundle().apply {
                putParcelable("me.gardavia.arg.ITEM", item)
            }
            bottomSheet.arguments = arguments
            return bottomSheet
        }
    }

    interface RecyclerBinActionsListener {
        fun onRecyclerBinAction(action: Int, item: Paper)
    }

    /**
     * The listener is called first, so if the host lacks the listener the exception is thrown
     * before dismiss and the sheet stays open.
     */
    private fun notifyAction(action: Int) {
        getListener().onRecyclerBinAction(action, item)
        dismiss()
    }

    /**
     * The !! throws if the sheet was created without the newInstance argument.
     */
    private val item: Paper
        get() = arguments().getParcelable<Paper>("me.gardavia.arg.ITEM")!!

    private fun getListener(): RecyclerBinActionsListener {
        return activity as? RecyclerBinActionsListener ?:
                throw IllegalStateException("You should use RecyclerBinActionsBottomSheet with activity implemented RecyclerBinActionsListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = requireContext(this)
        val contentView = View.inflate(context, R.layout.fragment_recycler_bin_actions, null)

        val actionColorRes: Int? = R.color.rouge

        contentView.recyclerBinActionRestore.apply {
            setCompoundDrawable(context.loadDrawable(R.drawable.ic_restore, actionColorRes))
        }

        contentView.recyclerBinActionDelete.apply {
            setCompoundDrawable(context.loadDrawable(R.drawable.ic_delete_forever, actionColorRes))
        }

        contentView.recyclerBinActionRestore.setOnClickListener {
            notifyAction(RESTORE_ACTION)
        }
        contentView.recyclerBinActionDelete.setOnClickListener {
            notifyAction(DELETE_ACTION)
        }

        return contentView
    }
}
