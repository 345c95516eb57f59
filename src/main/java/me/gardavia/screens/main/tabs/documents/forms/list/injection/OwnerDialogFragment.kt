/*
 * Shows a bottom sheet that walks the user through groups of prefilled tags, one group at a time.
 * newInstance stores the tags, the form and the popular flag as arguments. onCreate gets
 * OwnerViewModel from the injected factory. setupDialog then inflates the layout, points
 * TagAdapter's callbacks at the view model and subscribes two observers. StateObserver renders
 * each group's State into the list, and ResultObserver launches the final navigation command and
 * dismisses the sheet.
 */
package me.gardavia.screens.main.tabs.documents.forms.list.injection

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.model.DocumentForm
import me.gardavia.prefill.PrefilledTag
import me.gardavia.helpers.argumentsOf
import me.gardavia.screens.common.BaseBottomSheetDialogFragment

class OwnerDialogFragment : BaseBottomSheetDialogFragment() {
	companion object {
		fun newInstance(prefilledTags: List<PrefilledTag>, form: DocumentForm, isPopularSource: Boolean): OwnerDialogFragment {
			val ownerDialogFragment = OwnerDialogFragment()
			val bundle = Bundle().apply {
				putParcelableArrayList("tags_args", ArrayList(prefilledTags))
				putParcelable("form_args", form)
				putBoolean("source_is_popular_args", isPopularSource)
			}
			
			ownerDialogFragment.arguments = bundle
			return ownerDialogFragment
		}
	}
	
	/**
	 * Read lazily from the arguments written by newInstance, so these keys must match the ones
	 * used there.
	 */
	private val prefilledTags by lazy(LazyThreadSafetyMode.NONE) { argumentsOf(this).getParcelableArrayList<PrefilledTag>("tags_args") }
	private lateinit var viewModel: OwnerViewModel
	private val form by lazy(LazyThreadSafetyMode.NONE) { argumentsOf(this).getParcelable<DocumentForm>("form_args") }
	private val isPopular by lazy(LazyThreadSafetyMode.NONE) { argumentsOf(this).getBoolean("source_is_popular_args") }
	lateinit var adapter: TagAdapter
	/**
	 * Must be assigned before onCreate runs; otherwise the lateinit read in onCreate throws.
	 */
	lateinit var viewModelFactory: ViewModelProvider.Factory
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel = ViewModelProviders.of(this, viewModelFactory)[OwnerViewModel::class.java]
	}
	
	@SuppressLint("RestrictedApi")
	override fun setupDialog(dialog: Dialog, style: Int) {
		super.setupDialog(dialog, style)
		
		val contentView = View.inflate(context, R.layout.dialog_document_owner, null)
		
		contentView.findViewById<RecyclerView>(R.id.tagItems).apply { setupRecyclerView(this) }
		dialog.setContentView(contentView)
		
		// The hasObservers checks keep a repeated setupDialog call from adding a second observer
		// to the same LiveData.
		viewModel.internalIntent
				.apply { if (!hasObservers()) observe(this@OwnerDialogFragment, ResultObserver(this@OwnerDialogFragment)) }
		
		// The !! makes the form and tag list required arguments. A second loadTags call returns
		// the existing LiveData instead of restarting, so groups already answered stay consumed.
		viewModel.loadTags(form!!, prefilledTags!!, isPopular)
				.apply { if (!hasObservers()) observe(this@OwnerDialogFragment, StateObserver(this@OwnerDialogFragment, contentView)) }
	}
	
	private fun setupRecyclerView(recyclerView: RecyclerView) {
		val context = context
		recyclerView.layoutManager = LinearLayoutManager(context)
		
		// Must run after onCreate has set viewModel, because the method references bind to it.
		// StateObserver later reads this adapter field.
		adapter = TagAdapter(viewModel::onCreateNewTagClicked, viewModel::onTagClicked)
		recyclerView.adapter = adapter
	}
}
