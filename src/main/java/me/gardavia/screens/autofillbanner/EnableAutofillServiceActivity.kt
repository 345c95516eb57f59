/*
 * Hosts the autofill banner. It inflates the layout and wires the close, skip and settings buttons
 * to listeners that call back into this activity's view model. Back press finishes through the
 * view model without storing the banner flag. Other screens open it through the NavigationCommand
 * from createIntent.
 */
package me.gardavia.screens.autofillbanner

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import me.gardavia.R
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity

class EnableAutofillServiceActivity : BaseVMActivity<AutofillBannerViewModel>() {

    override fun createViewModel(vmProvider: ViewModelProvider): AutofillBannerViewModel {
        return vmProvider.get(AutofillBannerViewModel::class.java)
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_enable_autofill_banner)
        // Must run after setContentView, because findViewById needs the inflated layout.
        setUpClickListeners()
    }

    override fun onBackPressed() {
        // Unlike close and skip, this does not call dismissBanner, so the banner preference is
        // left unwritten.
        viewModel.finish()
    }

    private fun setUpClickListeners() {
        findViewById<ImageView>(R.id.autofillCloseBtn).setOnClickListener(CloseClickListener(this))
        findViewById<Button>(R.id.autofillSkipBtn).setOnClickListener(SkipClickListener(this))
        findViewById<Button>(R.id.autofillSettingsBtn).setOnClickListener(SettingsClickListener(this))
    }

    companion object {
        fun createIntent(): NavigationCommand {
            return NavigationCommand(EnableAutofillServiceActivity::class.java)
        }
    }
}
