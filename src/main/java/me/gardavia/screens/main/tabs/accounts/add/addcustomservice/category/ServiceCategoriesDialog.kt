/*
 * Shows a full-screen dialog listing the service categories passed in through its arguments, and
 * hands the tapped category to the hosting activity. The category list is read with a non-null
 * assertion, so the dialog has to be created through newInstance. Selecting a row dismisses the
 * dialog first and only then calls the activity's listener.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice.category

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.model.ServiceCategory
import me.gardavia.helpers.activity
import me.gardavia.helpers.arguments
import me.gardavia.helpers.context

class ServiceCategoriesDialog : DialogFragment() {

    /**
     * Implemented by the hosting activity; if the activity does not implement it, a tapped
     * category closes the dialog and goes nowhere.
     */
    interface OnCategorySelectedListener {

        fun onCategorySelected(service: ServiceCategory)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(context(), R.style.AlertDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_service_categories, container, false)
        setupCategoryList(root)
        root.findViewById<TextView>(R.id.closeDialog)
            .setOnClickListener {
                dismiss()
            }

        return root
    }

    private fun setupCategoryList(root: View) {
        root.findViewById<RecyclerView>(R.id.serviceCategories).layoutManager =
            LinearLayoutManager(context())
        root.findViewById<RecyclerView>(R.id.serviceCategories).adapter =
            ServiceCategoryAdapter {
                // The dialog is dismissed before the listener runs, so the activity receives the
                // category after the dialog has started closing.
                dismiss()
                when (val activity = activity()) {
                    is OnCategorySelectedListener -> activity.onCategorySelected(it)
                }
            }.apply {
                // The non-null assertion throws if the fragment was created without the bundle
                // that newInstance builds.
                setData(
                    arguments().getParcelableArrayList<ServiceCategory>(
                        ARG_USER_SERVICE_COLORS
                    )!!
                )
            }
    }

    override fun onStart() {
        super.onStart()
        // The window is resized here rather than in onCreateDialog because the dialog's window is
        // laid out once the dialog starts, and the layout width and height are set to fill the
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Key under which newInstance stores the category list and setupCategoryList reads it
         * back.
         */
        private const val ARG_USER_SERVICE_COLORS = "arg_user_service_colors"

        fun newInstance(userServiceColors: List<ServiceCategory>) =
            ServiceCategoriesDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        ARG_USER_SERVICE_COLORS,
                        ArrayList(userServiceColors)
                    )
                }
            }
    }
}
