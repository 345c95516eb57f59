/*
 * ViewModel for the tags screen. On initialization it loads all tags, groups them by type with the
 * user's group first, and publishes the groups, the user's own tags and whether any exist. A small
 * edit state is switched by the edit button, where hasTags decides between complete and disabled.
 * Applying a tag adds it to the filter store and navigates to the main screen. Deleting a tag
 * removes it through the interactor and then from the filter store, without reloading the lists.
 */
package me.gardavia.screens.main.tabs.documents.tags

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.prefill.Tag
import me.gardavia.prefill.TagInteractor
import me.gardavia.prefill.TagsStore
import me.gardavia.di.modules.ResourceManager
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import me.gardavia.screens.main.MainActivity
import timber.log.Timber

class TagsViewModel(
    private val resourceManager: ResourceManager,
    private val tagFilter: TagsStore,
    private val tagInteractor: TagInteractor,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    enum class EditState {
        EditStart,
        EditComplete,
        EditDisable;

        fun isStart() = this == EditStart
        fun isComplete() = this == EditComplete
    }

    private val editState = MutableLiveData<EditState>()
    private val tagGroups = MutableLiveData<List<TagGroup>>()
    private val userTags = MutableLiveData<List<Tag>>()
    private val hasTags = MutableLiveData<Boolean>()

    /**
     * The arguments are not used; loading starts on every initialization.
     */
    override fun onInitialize(arguments: Bundle?) {
        loadTags()
    }

    private fun loadTags() {
        setState(UiState.UiStateFactory.ofLoading(true))
        addDisposable(
            tagInteractor.getAllSorted()
                .map { groupTagsByType(it) }
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        analytics.tracker.trackTagsShown()
                        tagGroups.value = it
                        // This is null when no group has the type "user", which makes hasTags
                        // false.
                        userTags.value = it.firstOrNull { it.type == "user" }?.items
                        val newHasTagValue = !userTags.value.isNullOrEmpty()

                        // hasTags is written only when its value changes, so observers are not
                        // sent repeated equal values.
                        if (hasTags.value != newHasTagValue) {
                            hasTags.value = newHasTagValue
                        }
                        setState(UiState.UiStateFactory.ofSuccess(it.isEmpty()))
                    },
                    {
                        setState(UiState.UiStateFactory.ofMessage(it.message))
                        Timber.e(it)
                    }
                )
        )
    }

    fun switchEditState() {
        // Example: with hasTags true the state becomes EditComplete; with false or not yet loaded
        // (null) it becomes EditDisable.
        editState.value = if (hasTags.value == true) {
            EditState.EditComplete
        } else {
            EditState.EditDisable
        }
    }

    fun getTagGroups(): LiveData<List<TagGroup>> = tagGroups
    fun getEditState(): LiveData<EditState> = editState
    fun getUserTags(): LiveData<List<Tag>> = userTags
    fun getHasTags(): LiveData<Boolean> = hasTags

    fun onEditButtonClick() {
        // While editing, a click ends editing through switchEditState; in any other state it
        // dispatches a NavigationCommand with all arguments null.
        if (editState.value == EditState.EditStart) {
            switchEditState()
        } else {
            dispatch(NavigationCommand(null, null, null))
        }
    }

    fun startEditing() {
        editState.value = EditState.EditStart
    }

    private fun translateTypeName(type: String): String {
        // Types outside the three known ones are shown under their raw type string.
        return when (type) {
            "user" -> resourceManager.getString(R.string.tags_type_my)
            "category" -> resourceManager.getString(R.string.tags_type_categories)
            "person" -> resourceManager.getString(R.string.tags_type_people)
            else -> type
        }
    }

    // Groups are sorted by type, then the user's own group is moved to the top
    private fun groupTagsByType(tags: List<Tag>): List<TagGroup> {
        // Example: tags of types person, user and category sort to category, person, user, and
        // moving the user group gives user, category, person.
        return tags
            .groupBy(Tag::tagType)
            .toSortedMap()
            .map { (type, items) ->
                TagGroup(type, translateTypeName(type), items)
            }
            .toMutableList()
            .apply {
                val userIndex = indexOfFirst { it.type == "user" }

                if (userIndex >= 0) {
                    add(0, removeAt(userIndex))
                }
            }
    }

    fun applyTagFilter(tag: Tag) {
        tagFilter.addTag(tag)
        dispatch(MainActivity.createDefaultIntent())
    }

    fun deleteTag(tag: Tag) {
        setState(UiState.UiStateFactory.ofLoading(true))
        addDisposable(
            Single.fromCallable { tagInteractor.removeTag(tag) }
                .compose(schedulers.getSingleTransformer())
                .doOnEvent(ErrorNotifier(this, true))
                .doFinally(CompletionNotifier(this, true))
                .subscribe(
                    {
                        tagFilter.removeTag(tag)
                    },
                    {
                        Timber.e(it)
                        setState(UiState.UiStateFactory.ofMessage(it.message))
                    }
                )
        )
    }
}
