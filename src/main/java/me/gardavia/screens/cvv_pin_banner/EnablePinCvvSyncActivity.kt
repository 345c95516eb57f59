/*
 * Shows one closable onboarding page offering PIN and CVV sync and routes each user choice to
 * EnablePinCvvSyncViewModel. The primary button calls openSettings, while the secondary button and
 * the close control both call markBannerShown, so every way out of the page records the banner as
 * shown.
 */
package me.gardavia.screens.cvv_pin_banner

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_onboarding.*
import me.gardavia.R
import me.gardavia.helpers.loadDrawable
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity
import ru.tinkoff.core.onboarding.OnboardingStep

class EnablePinCvvSyncActivity : BaseVMActivity<EnablePinCvvSyncViewModel>() {

    companion object {
        fun createIntent() = NavigationCommand(EnablePinCvvSyncActivity::class.java)
    }

    override fun createViewModel(vmProvider: ViewModelProvider): EnablePinCvvSyncViewModel =
        vmProvider.get(EnablePinCvvSyncViewModel::class.java)

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        // The layout must be set before the onboarding view below is looked up through the
        // synthetic import.
        setContentView(R.layout.activity_onboarding)

        onboarding.pages = listOf(OnboardingStep(
                icon = loadDrawable(R.drawable.ic_onboarding_sync_pin_cvv),
                closable = true,
                title = getString(R.string.enable_cvv_pin_sync_offer_title),
                description = getString(R.string.enable_cvv_pin_sync_offer_subtitle),
                primaryButtonText = getString(R.string.enable_cvv_pin_sync_offer_primary_button),
                primaryButtonAction = { viewModel.openSettings() },
                secondaryButtonText = getString(R.string.enable_cvv_pin_sync_offer_secondary_button),
                secondaryButtonAction = { viewModel.markBannerShown() }))
        // Dismissing through the close control takes the same path as the secondary button.
        onboarding.closeListener = { viewModel.markBannerShown() }
    }


}
