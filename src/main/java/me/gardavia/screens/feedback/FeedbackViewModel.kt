/*
 * Backs the feedback screen. On initialization it starts loading subjects through
 * LoadSubjectsAction; it holds the form creator and the subject set in LiveData for the activity
 * to observe, and supplies regex validators built from ConfigFacade patterns. Field clicks become
 * a navigation command that reuses one base intent with request code 100. submitFeedback sets a
 * loading state, runs SendFeedbackCallable in an Rx Single, and sends the outcome to the success
 * and error consumers, while ErrorNotifier and CompletionNotifier react to the result and to
 * completion.
 */
package me.gardavia.screens.feedback

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.di.modules.ResourceManager
import me.gardavia.model.ConfigFacade
import me.gardavia.core.feedback.FeedbackRepository
import me.gardavia.ui.FormCreator
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.utils.ExpandHelper
import ru.tinkoff.core.smartfields.validators.RegexSmartValidator

class FeedbackViewModel(internal val feedbackInteractor: FeedbackRepository, private val configInteractor: ConfigFacade, internal val resourceManager:ResourceManager) : BaseViewModel() {
    override fun onInitialize(bundle: Bundle?) {
        super.onInitialize(bundle)
        // Loads the feedback subjects into subjectsLiveData
        runIfPresent(subjectsLiveData) {
            LoadSubjectsAction(this).invoke()
        }
    }

    private val formLiveData = MutableLiveData<FormCreator>()

    internal val subjectsLiveData = MutableLiveData<Set<String>>()

    val subjects: LiveData<Set<String>>
        get() = subjectsLiveData

    /**
     * SubjectKeysCallable posts the full subject map here with postValue, while subjectsLiveData
     * receives only its keys.
     */
    internal val configValuesLiveData: MutableLiveData<Map<String, String>> = MutableLiveData()

    /**
     * @param messageField gets a [RegexSmartValidator] with the configured message pattern
     */
    fun applyMessageValidator(messageField: SmartField<*>) {
        // The message field is checked against validationPattern, whereas the email field below
        // uses placeholderPattern.
        configInteractor.validationPattern.let {
            messageField.addValidator(RegexSmartValidator(it))
        }
    }

    /**
     * @param emailField adds [RegexSmartValidator] as a validator
     */
    fun applyEmailValidator(emailField: SmartField<*>) {
        configInteractor.placeholderPattern.let {
            emailField.addValidator(RegexSmartValidator(it))
        }
    }

    /**
     * Creates or returns previously saved form
     * @return cached or created [formLiveData]
     */
    fun loadForm(baseIntent: Intent): LiveData<FormCreator> {
        // On every call the same formLiveData object is returned, and its FormCreator wraps a
        // click listener bound to the given intent.
        runIfPresent(formLiveData) {
            formLiveData.value = FormCreator(createSmartFieldClickListener(baseIntent))
        }

        return formLiveData
    }

    private fun createSmartFieldClickListener(baseIntent: Intent): Form.SmartFieldClickListener {
        return object : Form.SmartFieldClickListener {
            override fun onSmartFieldClicked(requestCode: Int, field: SmartField<*>) {
                // ExpandHelper rewrites the shared baseIntent for the clicked field, so each click
                // reuses and updates one Intent object before it is dispatched.
                ExpandHelper.upgradeIntentToExpand(baseIntent, field, requestCode)
                dispatch(NavigationCommand(intent = baseIntent, requestCode = 100))
            }
        }
    }


    fun submitFeedback(email: String, msgSubject: String, msg: String) {
        // The loading state is set before subscribing; CompletionNotifier in doFinally then runs
        // whether the send succeeds or fails.
        setState(UiState.UiStateFactory.ofLoading(true))
        val disposable = Single.fromCallable(SendFeedbackCallable(this, msgSubject, email, msg))
                .compose(success.getSingleTransformer())
                .doOnEvent(ErrorNotifier(this, true))
                .doFinally(CompletionNotifier(this, true))
                .subscribe(SendSuccessConsumer<Unit?>(this), SendErrorConsumer<Unit?>(this))
        addDisposable(disposable)

    }

    companion object
}
