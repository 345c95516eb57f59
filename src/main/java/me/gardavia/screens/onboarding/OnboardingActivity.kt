/*
 * Shows the onboarding pager and sends every way out of it (back press, the view's close listener
 * and the last page's button) to the view model's finishOnboarding. onPreCreate sets the layout,
 * tints the status bar and wires the close listener before the view model exists. onViewModelReady
 * then observes the view model's page list and turns each page into an OnboardingStep for the
 * view. Only the last step gets a done label and a click handler.
 */
package me.gardavia.screens.onboarding

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.helpers.getColorCompat
import me.gardavia.helpers.loadDrawable
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseActivity
import ru.tinkoff.core.onboarding.OnboardingView
import ru.tinkoff.core.onboarding.OnboardingStep

class OnboardingActivity : BaseActivity<OnboardingViewModel>() {
    companion object {
        fun command(): NavigationCommand =  NavigationCommand(OnboardingActivity::class.java)
    }

    /**
     * super is not called, so the default back handling never runs; leaving goes through the view
     * model's navigation like the other exits.
     */
    override fun onBackPressed() {
        viewModel.finishOnboarding()
    }

    override fun createViewModel(vmProvider: ViewModelProvider): OnboardingViewModel =
            vmProvider.get(OnboardingViewModel::class.java)

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // statusBarColor exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = getColorCompat(R.color.black_20)
        }
        // The close listener does not depend on the view model's data, so it is wired in
        // onPreCreate rather than in onViewModelReady.
        findViewById<OnboardingView>(ResourceIds.onboarding)
                .closeListener = { viewModel.finishOnboarding() }
    }

    override fun onViewModelReady(viewModel: OnboardingViewModel) {
        super.onViewModelReady(viewModel)
        val onFinishClick: (View) -> Unit = { viewModel.finishOnboarding() }

        val pagesLiveData = viewModel.pagesLiveData
        // Pages are bound only by the first observer
        if (!pagesLiveData.hasObservers()) {
            pagesLiveData.observe(this, Observer {
                if (it != null) {
                    findViewById<OnboardingView>(ResourceIds.onboarding)
                            .pages = it.mapIndexed { index, page ->
                                OnboardingStep(loadDrawable(page.icon),
                                  true,
                                  getString(page.title),
                                  getString(page.description),
                                  if (index == it.lastIndex) {
                                      getString(R.string.onboarding_btn_done)
                                  } else {
                                      null
                                  },
                                  if (index == it.lastIndex) {
                                      onFinishClick
                                  } else {
                                      null
                                  }
                                )
                            }
                }
            })
        }
    }
}
