/*
 * Shows the about screen content. It inflates the layout and installs the toolbar as the host's
 * action bar with a back arrow. It wires each row's click to a listener that calls a method on the
 * fragment's AboutViewModel. It fills in the version name, version code and last update date from
 * the package manager for this app's own package. Results for request 103 are handled the same way
 * as in AboutActivity.
 */
package me.gardavia.screens.main.tabs.more.about

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import me.gardavia.R
import me.gardavia.screens.common.base.BaseFragment
import me.gardavia.helpers.UiHelper
import me.gardavia.helpers.fragmentContext
import me.gardavia.helpers.showErrorAlert

class AboutFragment : BaseFragment<AboutViewModel>() {
    companion object {
        fun create(): Fragment = AboutFragment()

        /**
         * Gives the click listener classes access to the fragment's view model.
         */
        fun getViewModel(h: AboutFragment) = h.viewModel
    }

    /**
     * The snackbar is skipped when the fragment has no view. The error alert needs only the host
     * activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val msg = data.getStringExtra("EXTRA_RESULT_MSG")
                msg?.let {
                    val hostActivity = requireActivity()
                    if (data.getBooleanExtra("EXTRA_IS_ERROR", false)) {
                        showErrorAlert(hostActivity, it)
                    } else {
                        view?.let {theView-> Snackbar.make(theView, msg, Snackbar.LENGTH_LONG).show() }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

        (getActivity() as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.let {
                it.title = getString(R.string.about_title)
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
            }
        }
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener(BackClickListener(this))

        requireView().findViewById<TextView>(R.id.rateAppBtn).setOnClickListener(RateAppClickListener(this))
        requireView().findViewById<TextView>(R.id.writeDevelopers).setOnClickListener(
            WriteDevelopersClickListener(
                this
            )
        )
        requireView().findViewById<TextView>(R.id.license).setOnClickListener(LicenseClickListener(this))
        requireView().findViewById<TextView>(R.id.anotherApps).setOnClickListener(AnotherAppsClickListener(this))
        // If the package lookup throws NameNotFoundException, both version texts keep whatever the
        // layout defines.
        try {
            val context = fragmentContext()
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val versionName = pInfo.versionName
            val versionCode = pInfo.versionCode
            requireView().findViewById<TextView>(R.id.aboutVersionName).text =
                getString(R.string.about_app_version, "" + versionName)
            // The build line combines the version code with the last update time. The time is
            // formatted with the dd.MM.yyyy pattern, giving a two-digit day and month and a
            // four-digit year.
            requireView().findViewById<TextView>(R.id.aboutVersionCode).text = getString(
                R.string.about_build,
                "" + versionCode,
                UiHelper.formatDate(pInfo.lastUpdateTime, "dd.MM.yyyy")
            )
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    /**
     * Returns the AboutViewModel held by the given provider, creating it on the first request.
     */
    override fun createViewModel(vmProvider: ViewModelProvider): AboutViewModel {
        return vmProvider.get(AboutViewModel::class.java)
    }
}
