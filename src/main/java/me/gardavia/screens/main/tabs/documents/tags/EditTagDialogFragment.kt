/*
 * A dialog for naming a tag, used both to add a new tag and to rename an existing one. The factory
 * methods put the mode, the existing tag's id and name, and the list of existing tag names into
 * the arguments. onViewCreated reads the mode, adds the cancel and save buttons, and ties the save
 * button's enabled state to the text field. saveTag builds the Tag and, in edit mode, saves it
 * through tagInteractor using startTagName before notifying and dismissing; in add mode it hands
 * the tag to onTagSaved straight away. tagInteractor must be assigned before a save in edit mode.
 */
package me.gardavia.screens.main.tabs.documents.tags

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.Disposable
import me.gardavia.R
import me.gardavia.prefill.Tag
import me.gardavia.prefill.TagInteractor
import me.gardavia.screens.common.BaseProgressDialog
import me.gardavia.helpers.arguments
import java.util.ArrayList

class EditTagDialogFragment : BaseProgressDialog() {

    companion object {
        private const val EXTRA_EDIT_MODE = "editMode"
        private const val EXTRA_TAG_ID = "tag_id"
        private const val EXTRA_TAG_NAME = "tag_name"
        private const val EXTRA_USER_TAGS_NAME = "usersTagName"

        /**
         * Edit mode stores the tag's uid and name in the arguments; no callback is set here, so
         * onTagSaved stays null unless the caller assigns it.
         */
        fun newEditInstance(tag: Tag, tagNames: List<String>): EditTagDialogFragment {
            val fragment = EditTagDialogFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(EXTRA_EDIT_MODE, true)
                putString(EXTRA_TAG_ID, tag.uid)
                putString(EXTRA_TAG_NAME, tag.name)
                putStringArrayList(EXTRA_USER_TAGS_NAME, ArrayList(tagNames))
            }

            return fragment
        }

        /**
         * Add mode stores no tag data, and the callback is kept in a plain field rather than in
         * the arguments.
         */
        fun newAddInstance(
            onTagSaved: ((Tag) -> Unit)?,
            tagNames: List<String>
        ): EditTagDialogFragment {
            val fragment = EditTagDialogFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(EXTRA_EDIT_MODE, false)
                putStringArrayList(EXTRA_USER_TAGS_NAME, ArrayList(tagNames))
            }
            fragment.onTagSaved = onTagSaved

            return fragment
        }
    }

    override val contentLayoutId: Int = R.layout.dialog_tag_modify
    override val themeResId: Int = R.style.AlertDialogTheme_FullWidth

    /**
     * Read on first access, with an empty list when the argument is absent; the NONE mode does no
     * locking, so it is meant to be used from one thread.
     */
    internal val existTagsName: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) {
        arguments().getStringArrayList(EXTRA_USER_TAGS_NAME) ?: ArrayList<String>()
    }

    var onTagSaved: ((Tag) -> Unit)? = null
    lateinit var tagInteractor: TagInteractor

    private var saveDisposable: Disposable? = null
    private var editMode: Boolean = false
    /**
     * Assigned only in setupEditMode, so reading it in add mode throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var startTagName: String

    override fun onDestroy() {
        saveDisposable?.dispose()

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addButton(R.string.cancel)

        // The mode is read before the save button is built because it decides checkExisting for
        // the submit listener.
        editMode = arguments().getBoolean(EXTRA_EDIT_MODE)

        val saveButton = createSaveButton(checkExisting = editMode)

        // The initial (empty) text is skipped, each edit updates the save button
        saveDisposable = RxTextView.textChanges(requireView().findViewById<TextInputEditText>(R.id.tagNameEditText))
            .skip(1)
            .subscribe { saveButton.isEnabled = it.isNotBlank() }

        // This runs after the subscription, so the setText in edit mode is a counted change that
        // re-enables save when the prefilled text is not blank.
        if (editMode) {
            setupEditMode(saveButton)
        } else {
            setupAddMode(saveButton)
        }

        // This runs after either setup, so the hint animation ends up disabled in both modes, even
        // though setupEditMode switched it back on.
        requireView().findViewById<TextInputLayout>(R.id.tagNameTextInput).isHintAnimationEnabled =
            false

        dialog?.setOnShowListener {
            requireView().findViewById<TextInputEditText>(R.id.tagNameEditText).requestFocus()
        }
    }

    private fun setupEditMode(saveButton: Button) {
        setTitle(getString(R.string.tags_title_edit))

        // newEditInstance always supplies this argument; the !! throws if the dialog was built
        // some other way.
        startTagName = arguments().getString(EXTRA_TAG_NAME)!!
        saveButton.isEnabled = startTagName.isNotEmpty()

        // The animation is switched off while the prefilled text is set, so the hint moves without
        // animating, and it is switched back on afterwards.
        requireView().findViewById<TextInputLayout>(R.id.tagNameTextInput).isHintAnimationEnabled =
            false

        requireView().findViewById<TextInputEditText>(R.id.tagNameEditText).setText(startTagName)
        requireView().findViewById<TextInputEditText>(R.id.tagNameEditText)
            .setSelection(startTagName.length)

        requireView().findViewById<TextInputLayout>(R.id.tagNameTextInput).isHintAnimationEnabled =
            true
    }

    private fun setupAddMode(saveButton: Button) {
        setTitle(getString(R.string.doc_new_add_tag))
        saveButton.isEnabled = false
    }

    private fun createSaveButton(checkExisting: Boolean) =
        addButton(R.string.tags_edit_save, TagSubmitListener(this, checkExisting))

    internal fun hideProgressView() = hideProgress()

    /**
     * With a tagId the existing id is kept, and without one a new Tag is made from the
     * two-argument constructor; both use the type "user".
     */
    internal fun saveTag(tagName: String, tagId: String?) {
        requireView().findViewById<TextInputEditText>(R.id.tagNameEditText).error = null

        // The dialog stays uncancellable while the save runs; in edit mode the last callback
        // passed to saveTag restores this.
        isCancelable = false

        val newTag = tagId?.let { Tag(tagName, "user", it) } ?: Tag(tagName, "user")

        if (editMode) {
            showContent()
            // The old name is passed with the new tag. On success the caller is notified and the
            // dialog is dismissed, failures go to ShowTagNameError, and the final lambda makes the
            // dialog cancellable again.
            tagInteractor.saveTag(
                newTag, startTagName,
                {
                    onTagSaved?.invoke(newTag)
                    dismiss()
                },
                ShowTagNameError(this),
                { isCancelable = true }
            )
        } else {
            onTagSaved?.invoke(newTag)
            dismiss()
        }
    }
}
