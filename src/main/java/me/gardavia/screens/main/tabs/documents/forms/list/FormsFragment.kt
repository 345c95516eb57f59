/*
 * Shows a list of forms in popularFormsList and reacts to taps through FormsViewModel. The
 * arguments carry either a form group or only a popular flag, and the view model reads them to
 * fill formsLiveData, which is applied here with a fade-out and fade-in. A tap asks the view model
 * for prefilled tags. When some come back through groupLiveData, an OwnerDialogFragment is shown;
 * otherwise the view model dispatches a navigation command, which onInternalIntent launches from
 * the host activity.
 */
package me.gardavia.screens.main.tabs.documents.forms.list

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import kotlinx.android.synthetic.main.fragment_forms.*
import me.gardavia.R
import me.gardavia.model.DocumentForm
import me.gardavia.model.DocumentFormGroup
import me.gardavia.prefill.PrefilledTag
import me.gardavia.helpers.getActivityNonNull
import me.gardavia.helpers.getArgumentsNonNull
import me.gardavia.helpers.getContextNonNull
import me.gardavia.helpers.loadDrawable
import me.gardavia.ui.decoration.DividerItemDecoration
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseFragment
import me.gardavia.screens.main.tabs.documents.forms.list.injection.OwnerDialogFragment

class FormsFragment : BaseFragment<FormsViewModel>() {

    private val adapter = FormsAdapter()

    /**
     * viewModel is only read inside the lambda when a row is clicked, not at construction.
     */
    init {
        adapter.setClickAction {
            viewModel.saveFormTags(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // The !! fails here if default_divider cannot be loaded.
        val guidelineDrawable: Drawable? = getContextNonNull().loadDrawable(R.drawable.default_divider)
        val itemDecoration = DividerItemDecoration(
                guidelineDrawable!!,
                resources.getDimensionPixelOffset(R.dimen.divider_forms_margin_left),
                0
        )
        popularFormsList.apply {
            addItemDecoration(itemDecoration)
            layoutManager = LinearLayoutManager(activity)
            adapter = this@FormsFragment.adapter
        }
    }

    /**
     * The alpha runs from 1 to 0 over 200 ms, then repeats once in reverse back to 1, for 400 ms
     * in total. onAnimationRepeat fires at the invisible midpoint, so the new items are swapped in
     * while nothing shows, and the interpolator switches to a decelerating one for the fade-in.
     */
    private fun fadeOutAndUpdate(forms: List<DocumentForm>) {
        val animation = AlphaAnimation(1f, 0f)
        animation.apply {
            interpolator = FastOutLinearInInterpolator()
            duration = 200L
            repeatCount = 1
            repeatMode = Animation.REVERSE
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                    adapter.setItems(forms)
                    animation.interpolator = LinearOutSlowInInterpolator()
                }
                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {}
            })
        }
        popularFormsList.startAnimation(animation)
    }

    override fun createViewModel(vmProvider: ViewModelProvider): FormsViewModel {
        return vmProvider.get(FormsViewModel::class.java)
    }

    override fun onViewModelReady(viewModel: FormsViewModel) {
        super.onViewModelReady(viewModel)

        val formsLiveData = viewModel.formsLiveData
        // This guard keeps a repeated view model callback from adding a second observer, which
        // would apply each list twice.
        if (!formsLiveData.hasObservers()) {
            formsLiveData.observe(this, Observer {
                it?.let { fadeOutAndUpdate(it) }
            })
        }

        val groupLiveData = viewModel.groupLiveData
        if (!groupLiveData.hasObservers()) {
            // The pair holds the prefilled tags and the tapped form, as set by saveFormTags.
            groupLiveData.observe(this, Observer { pair ->
                pair?.let { showFormDialog(it.first, it.second) }
            })
        }
    }

    override fun onInternalIntent(internalIntent: NavigationCommand) {
        internalIntent.launchFromActivity(getActivityNonNull())
    }

    private fun showFormDialog(prefilledTags: List<PrefilledTag>, kind: DocumentForm) {
        val tag = OwnerDialogFragment::class.java.canonicalName
        // A missing IS_POPULAR_ARG reads as false, but both factories set it.
        val isPopular = getArgumentsNonNull().getBoolean("IS_POPULAR_ARG")
        val dialog = OwnerDialogFragment.newInstance(prefilledTags, kind, isPopular)
        // When the fragment is detached, fragmentManager is null and no dialog is shown.
        fragmentManager?.let { dialog.show(it, tag) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(formGroup: DocumentFormGroup): FormsFragment {

            return FormsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("FORM_GROUP_ARG", formGroup)
                    putBoolean("IS_POPULAR_ARG", false)
                }
            }
        }

        /**
         * This puts no FORM_GROUP_ARG in the bundle, so the view model loads with a null group
         * name.
         */
        fun newInstance(isPopular: Boolean): FormsFragment {

            return FormsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_POPULAR_ARG", isPopular)
                }
            }
        }
    }
}
