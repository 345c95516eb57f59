/*
 * Drives the about screen. On initialization it loads the privacy URL from config in the
 * background and stores it in resultLiveData. On request it resolves the license agreement URI and
 * dispatches a PDF view command. Other actions dispatch navigation commands directly. Both loads
 * set a loading state, run through the shared schedulers and register their disposable with the
 * view model.
 */
package me.gardavia.screens.main.tabs.more.about

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.model.ConfigFacade
import me.gardavia.c.license.AgreementUriResolver
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.LoadingOnSubscribe
import me.gardavia.screens.feedback.FeedbackActivity
import me.gardavia.screens.main.tabs.more.about.apps.OtherAppsActivity

class AboutViewModel(
    internal val configInteractor: ConfigFacade,
    internal val agreementInteractor: AgreementUriResolver,
    private val intentFactory: StoreIntentFactory
) : BaseViewModel() {
    /**
     * Holds the loaded privacy URL. It stays null until ConfigValueConsumer sets it.
     */
    internal val resultLiveData: MutableLiveData<String> = MutableLiveData()

    fun openOtherApps() = dispatch(OtherAppsActivity.Companion.createNavigation())

    /**
     * A failure here becomes a message state through ErrorMessageConsumer. Errors from the config
     * load, by contrast, are only logged.
     */
    fun loadLicense() {
        setState(UiState.ofLoading(true))
        val disposable = Single.fromCallable(AgreementLoadCallable(this))
            .compose(schedulers().applySingleSchedulers())
            .doOnSubscribe(LoadingOnSubscribe(this, true))
            .doOnTerminate(CompletionNotifier(this, true))
            .subscribe(PdfUriConsumer(this), ErrorMessageConsumer(this))
        addDisposable(disposable)
    }

    // Feedback is only opened once the config value has been loaded
    fun openFeedback() {
        resultLiveData.value?.let { dispatch(FeedbackActivity.createScreenConfig()) }
    }

    fun rateApp() = dispatch(intentFactory.marketIntent())

    override fun onInitialize(savedInstanceState: Bundle?) {
        super.onInitialize(savedInstanceState)
        setState(UiState.ofLoading(true))
        val disposable = Single.fromCallable(ConfigLoadCallable(this))
            .compose(schedulers().applySingleSchedulers())
            .doOnSubscribe(LoadingOnSubscribe(this, true))
            .doOnTerminate(CompletionNotifier(this, true))
            .subscribe(ConfigValueConsumer(this), ErrorLogConsumer())
        addDisposable(disposable)
    }
}
