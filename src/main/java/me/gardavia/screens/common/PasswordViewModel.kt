/*
 * Subclasses feed text through setInputs and validate through checkPassword, while the rule loaded
 * in onInitialize gates both strength publishing and isPasswordValid. Strength is published only
 * while publishing is enabled, a rule is loaded and both inputs have been set, and it is measured
 * on the first input alone with zxcvbn. Any exception thrown by a subclass's checkInputs ends up
 * as text in errorMessage, as does a failed rule load.
 */
package me.gardavia.screens.common

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nulabinc.zxcvbn.Zxcvbn
import io.reactivex.Single
import io.reactivex.functions.Consumer
import java.util.regex.Pattern
import me.gardavia.core.PasswordStrength
import me.gardavia.model.ConfigFacade
import me.gardavia.model.FormConfig
import me.gardavia.di.modules.ResourceManager
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.LoadingOnSubscribe

/**
 * Base view model for screens where a password is entered and confirmed.
 * Loads the password rule from the config, publishes the password strength
 * and lets subclasses validate the inputs.
 */
abstract class PasswordViewModel(
    internal val configInteractor: ConfigFacade,
    internal val zxcvbn: Zxcvbn,
    private val resourceManager: ResourceManager
) : BaseViewModel() {

    /**
     * Null until the rule loads; while null, isPasswordValid returns false and no strength is
     * published.
     */
    private var passwordPolicy: FormConfig.FieldRule? = null
    internal var passwordPattern: Pattern? = null

    private val resultLiveData = MutableLiveData<PasswordStrength>()

    private val errorLiveData = MutableLiveData<String?>()

    /**
     * Writable handle for subclasses; outside callers only get the read-only result.
     */
    protected val mutableResult: MutableLiveData<PasswordStrength>
        get() = resultLiveData

    protected val policy: FormConfig.FieldRule? get() = passwordPolicy

    val result: LiveData<PasswordStrength> get() = resultLiveData

    private var inputText: String? = null
    private var confirmText: String? = null

    val errorMessage: LiveData<String?> get() = errorLiveData

    private var publishEnabled = true

    /**
     * Stops strength updates until enablePublish is called; the publish call that follows is then
     * a no-op.
     */
    fun disablePublish() {
        publishEnabled = false
        publishResult()
    }

    /**
     * Republishes at once the strength for inputs set while publishing was off.
     */
    fun enablePublish() {
        publishEnabled = true
        publishResult()
    }

    private fun loadPasswordRules() {
        // The loading state is set right away, before the Single is subscribed.
        setState(UiState.ofLoading(true))
        Single.fromCallable(MeasuringCallable<FormConfig.FieldRule>(this))
            .compose(success.getSingleTransformer())
            .doOnSubscribe(LoadingOnSubscribe(this, true))
            .doFinally(CompletionNotifier(this, true))
            // The pattern is compiled once per loaded rule, so every later validation reuses it;
            // PatternConsumer publishes too, because the inputs may have been set before the rule
            // arrived.
            .subscribe(PatternConsumer<FormConfig.FieldRule>(this), Consumer<Throwable> { error ->
                timber.log.Timber.e(error, "Failed to load password rules")
                // The failure reaches the screen as the exception's message, which may be null.
                errorLiveData.value = error.message
            })
            .also { addDisposable(it) }
    }

    fun checkPassword() {
        val input = inputText
        val confirmInput = confirmText
        // Every exception from checkInputs, not only validation ones, becomes the error text;
        // nothing is rethrown to the caller.
        try {
            checkInputs(input, confirmInput)
        } catch (e: Exception) {
            errorLiveData.value = e.message
        }
    }

    fun setInputs(inputText: String, confirmText: String) {
        this.inputText = inputText
        this.confirmText = confirmText
        publishResult()
    }

    protected abstract fun checkInputs(inputText: String?, confirmText: String?)

    internal fun setPolicy(policy: FormConfig.FieldRule?) {
        passwordPolicy = policy
    }

    override fun onInitialize(bundle: Bundle?) {
        super.onInitialize(bundle)
        runIfPresent(resultLiveData) {
            loadPasswordRules()
        }
    }

    protected fun isPasswordValid(password: String): Boolean {
        val rule = passwordPolicy
        // A missing minLength counts as 0; with minLength 8, "abc123" (6 characters) fails before
        // the pattern is tried.
        if (rule == null || password.length < (rule.minLength ?: 0)) {
            return false
        }
        return passwordPattern!!.matcher(password).matches()
    }

    protected fun createValidationError(@StringRes resId: Int? = null,
                                        message: String? = null): Exception {
        // An explicit message wins over resId; with neither given, the message is empty.
        val errorMessage = message ?: resId
            ?.let { resourceManager.getString(it) }
            .orEmpty()
        return ValidationFailedException(errorMessage)
    }

    internal fun triggerPublishResult() = publishResult()

    private fun publishResult() {
        val rules = passwordPolicy
        val input = inputText
        val confirmInput = confirmText
        // confirmText only has to be set here; its value does not affect the measured strength.
        if (publishEnabled && rules != null && input != null && confirmInput != null) {
            resultLiveData.value = PasswordStrength.measure(input, zxcvbn)
        }
    }
}
