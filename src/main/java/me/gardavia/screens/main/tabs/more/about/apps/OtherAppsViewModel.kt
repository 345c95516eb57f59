/*
 * Builds OtherAppsData from ConfigFacade's visibleItems and baseUrl, then publishes it through
 * live data. Loading state is reported around the work through the base class helpers. Taps become
 * ACTION_VIEW navigation commands. The footer link is taken from the loaded data, so it only works
 * after a successful load.
 */
package me.gardavia.screens.main.tabs.more.about.apps

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.model.ConfigFacade
import me.gardavia.model.OtherApp
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.LoadingOnSubscribe
import timber.log.Timber

class OtherAppsViewModel(
        private val configInteractor: ConfigFacade) : BaseViewModel() {

    private val otherAppsLiveData = MutableLiveData<OtherAppsData>()

    override fun onInitialize(intent: Bundle?) {
        runIfPresent(otherAppsLiveData) { loadOtherApps()}
    }

    private fun loadOtherApps() {
        setState(UiState.ofLoading(true))
        // fromCallable defers reading the config until subscription, so the reads run under the
        // schedulers applied by compose.
        Single.fromCallable { OtherAppsData(configInteractor.visibleItems, configInteractor.baseUrl)}
                .compose(schedulers().applySingleSchedulers())
                .doOnSubscribe(LoadingOnSubscribe(this,true))
                .doFinally(CompletionNotifier(this,true))
                .subscribe({otherAppsLiveData.value = it}
                        , { Timber.e(it) })
                .run {addDisposable(this)}
    }

    fun getOtherAppsLiveData(): LiveData<OtherAppsData> = otherAppsLiveData

    fun openOtherAppsLink() {
        // value is null until a load succeeds, so a footer tap before then dispatches nothing.
        otherAppsLiveData.value?.run {
            dispatch(NavigationCommand(intent = Intent(Intent.ACTION_VIEW, Uri.parse(otherAppLink))))
        }
    }

    fun openApp(app: OtherApp) = dispatch(NavigationCommand(intent = Intent(Intent.ACTION_VIEW, Uri.parse(app.url))))

}
