/*
 * Drives tag selection as a queue of tag groups. loadTags groups the prefilled tags by tag type
 * into currentTags. Each answer removes the head group: onTagClicked keeps the matching tag in
 * selectedTags, and onCreateNewTagClicked records the group's type in completedTitles.
 * showNextGroup publishes a State for the new head group, or, once the queue is empty, dispatches
 * the modify-paper screen built from the collected selections.
 */
package me.gardavia.screens.main.tabs.documents.forms.list.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.gardavia.R
import me.gardavia.model.DocumentForm
import me.gardavia.prefill.PrefilledTag
import me.gardavia.prefill.Tag
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.main.mode.ScreenMode
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity

class OwnerViewModel : BaseViewModel() {
	companion object
	
	private var state: MutableLiveData<State>? = null
	
	private lateinit var currentTags: MutableList<Pair<String, List<PrefilledTag>>>
	private lateinit var form: DocumentForm
	private val selectedTags = mutableListOf<PrefilledTag>()
	private val completedTitles = mutableListOf<String>()
	/**
	 * Chooses ScreenMode.TOP when true and ScreenMode.ALL when false in the dispatched screen.
	 */
	private var topOnly = true
	
	private fun openModifyPaper() =
			dispatch(ModifyPaperActivity
					.createScreen(
							form,
							prefilledTags = selectedTags,
							passPrefilledTagsTypes = completedTitles,
							screenSource = if (topOnly) {
								ScreenMode.TOP
							} else {
								ScreenMode.ALL
							}
					)
			)
	
	/**
	 * Must only run after loadTags has initialised currentTags and state.
	 */
	private fun showNextGroup() {
		if (currentTags.isEmpty()) {
			openModifyPaper()
		} else {
			val (tag, currentTagsGroup) = currentTags[0]
			val nextState = buildState(tag, currentTagsGroup)
			// buildState returns null for any type other than "person", and StateObserver ignores
			// null, so such a group leaves the list showing its previous contents.
			state!!.value = nextState
		}
	}
	
	fun loadTags(form: DocumentForm, prefilledTags: List<PrefilledTag>, topOnly: Boolean): LiveData<State> {
		// Updated on every call, even when the state already exists and nothing else is reloaded.
		this.topOnly = topOnly
		if (state == null) {
			this.form = form
			state = MutableLiveData()
			// groupBy keeps first-seen order: types person, X, person give [("person", [t1, t3]),
			// ("X", [t2])].
			currentTags = prefilledTags.groupBy { it.tag.tagType }.toList().toMutableList()
			showNextGroup()
		}
		
		return state!!
	}
	
	fun onCreateNewTagClicked() {
		// Throws if the queue is already empty, because index 0 must exist.
		completedTitles.add(currentTags[0].first)
		currentTags.removeAt(0)
		showNextGroup()
	}
	
	fun onTagClicked(tag: Tag) {
		// The head group is removed even if none of its tags has the clicked uid; in that case
		// nothing is added to selectedTags.
		currentTags.removeAt(0).second.find { it.tag.uid == tag.uid }?.let {
			
			selectedTags.add(it)
		}
		showNextGroup()
	}
	
	private fun buildState(tag: String, currentTags: List<PrefilledTag>): State? {
		return when (tag) {
			"person" ->
				State(R.string.document_owner,
				R.string.document_owner_new,
				currentTags,
				R.drawable.ic_doc_owner_new,
				R.drawable.ic_doc_owner)
			else ->
				null
		}
	}
	
	class State(
			val title: Int,
			val titleNewId: Int,
			val tags: List<PrefilledTag>,
			val newIcon: Int,
			val icon: Int
	)
}
