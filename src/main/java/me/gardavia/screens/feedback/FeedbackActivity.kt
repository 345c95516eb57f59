/*
 * Hosts the feedback form. When the view model's form LiveData emits, the activity builds the form
 * into root, looks up the email, subject and message fields, and has the view model attach
 * validators and fill the subject list. Tapping a field opens an expand screen, and its returned
 * form data comes back through onActivityResult, which merges it and sets whether sending is
 * allowed. The lateinit fields are only assigned once the form LiveData has emitted, so
 * onActivityResult and the send click depend on that having happened first.
 */
package me.gardavia.screens.feedback

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.feedback_activity.*
import me.gardavia.R
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseActivity
import me.gardavia.screens.common.setToolbar
import me.gardavia.smartfields.SmartFieldExpandActivity
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.LayoutFormInflater
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.fields.SimpleListSmartField
import ru.tinkoff.core.smartfields.lists.ListItem
import ru.tinkoff.core.smartfields.lists.ListItemBuilder

class FeedbackActivity : BaseActivity<FeedbackViewModel>() {
    private lateinit var fullForm: Form
    private lateinit var emailField: SmartField<*>
    private lateinit var subjectField: SimpleListSmartField
    private lateinit var messageField:SmartField<*>
    private val formInflater: LayoutFormInflater by lazy(FormInflaterProvider(this))


    companion object {

        fun createScreenConfig() = NavigationCommand(FeedbackActivity::class.java, requestCode = 103)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result without the arg_extractor extra, including one with null data, leaves the form
        // and the send button untouched.
        val intentExtractor: Form? = data?.getParcelableExtra("arg_extractor")
        intentExtractor?.let {
            fullForm.updateFormWith(intentExtractor)
            // A base field whose string value is null or empty counts as missing, so the button is
            // disabled without running validation.
            if(fullForm.baseFields.all { it.stringValue?.isNotEmpty()?:false })
            {
                fullForm.validateAndUpdateView()
                sendFeedback.isEnabled = fullForm.isFormValid
            } else sendFeedback.isEnabled = false

            root.requestLayout()
        }
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.feedback_activity)
        setToolbar(R.string.write_to_developers, R.drawable.ic_close)
        // Any null field value is sent as an empty string.
        sendFeedback.setOnClickListener {
            viewModel.submitFeedback(
                    emailField.stringValue ?: "",
                    subjectField.stringValue ?: "",
                    messageField.stringValue ?: "")
        }
    }

    override fun onViewModelReady(viewModel: FeedbackViewModel) {
        super.onViewModelReady(viewModel)
        val extractorLiveData = viewModel.loadForm(Intent(this, SmartFieldExpandActivity::class.java))
        // The hasObservers check avoids attaching a second observer while one is still registered
        // on the same LiveData.
        if (!extractorLiveData.hasObservers()) {
            extractorLiveData.observe(this, { extractor ->
                if (extractor != null) {
                    fullForm = extractor.createForm(this, root, formInflater)
                    // The !! and the cast below make the build throw if group 0 lacks an email or
                    // message field, or if subject is not a list field.
                    emailField = fullForm.findFieldById(0, "email")!!
                    subjectField = fullForm.findFieldById(0, "subject") as SimpleListSmartField
                    messageField = fullForm.findFieldById(0, "message")!!
                    viewModel.applyEmailValidator(emailField)
                    viewModel.applyMessageValidator(messageField)
                    viewModel.subjects.apply {
                        this@FeedbackActivity.let {
                            if (!hasObservers()) this.observe(it, {
                                it?.let {
                                    // Each subject string becomes both the title and the value,
                                    // with its position as the id; for example {"A", "B"} yields
                                    // ids "0" and "1".
                                    val items: ArrayList<ListItem> = ArrayList(it.mapIndexed { index, str -> ListItemBuilder().setId(index.toString()).setTitle(str).setValue(str).build() })
                                    subjectField.setItems(items)
                                }
                            })
                        }

                    }
                }
            })
        }
    }

    override fun createViewModel(vmProvider: ViewModelProvider): FeedbackViewModel {
        return vmProvider[FeedbackViewModel::class.java]
    }
}
