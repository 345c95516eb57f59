/*
 * Fragment showing the list of document form groups. A row click calls viewModel.openFormGroup,
 * and the resulting navigation command comes back through onInternalIntent to be launched from the
 * host activity. onViewCreated sets up the list, and onViewModelReady starts loading and attaches
 * FormGroupsListObserver to feed the adapter.
 */
package me.gardavia.screens.main.formgroups.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_form_groups.*
import me.gardavia.R
import me.gardavia.helpers.hostActivity
import me.gardavia.helpers.hostContext
import me.gardavia.helpers.loadDrawable
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseFragment
import me.gardavia.ui.decoration.DividerItemDecoration

class FormGroupsFragment : BaseFragment<FormGroupViewModel>() {

    companion object {

        fun newInstance(): FormGroupsFragment = FormGroupsFragment()
    }

    val adapter = FormGroupsAdapter()

    /**
     * The lambda reads viewModel only when a row is clicked, so the view model only needs to be
     * ready by then, not at construction.
     */
    init {
        adapter.setClickAction { formGroup ->
            viewModel.openFormGroup(formGroup)
        }
    }

    private fun setupList() {
        val dividerDrawable = loadDrawable(hostContext(), R.drawable.default_divider)
        // getDimensionPixelOffset truncates to whole pixels; this becomes the divider's left
        // margin, and the last argument is 0.
        val dividerMarginLeft = resources.getDimensionPixelOffset(R.dimen.divider_form_groups_margin_left)
        val dividerDecoration = DividerItemDecoration(
            dividerDrawable,
            dividerMarginLeft,
            0
        )
        with(formGroupsList) {
            addItemDecoration(dividerDecoration)
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside with(formGroupsList) a plain adapter
            // would name the RecyclerView's own property.
            adapter = this@FormGroupsFragment.adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_form_groups, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    override fun createViewModel(vmProvider: ViewModelProvider): FormGroupViewModel =
        vmProvider[FormGroupViewModel::class.java]

    override fun onViewModelReady(viewModel: FormGroupViewModel) {
        super.onViewModelReady(viewModel)
        val formGroups = viewModel.observeFormGroups()
        // Keeps a single observer on the LiveData if this runs again, although observeFormGroups
        // above still subscribes on every call.
        if (!formGroups.hasObservers()) {
            formGroups.observe(this, FormGroupsListObserver(this))
        }
    }

    override fun onInternalIntent(internalIntent: NavigationCommand) {
        internalIntent.launchFromActivity(hostActivity())
    }
}
