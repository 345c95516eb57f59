/*
 * Shows the profile menu as a vertical list under a toolbar, which becomes the host activity's
 * action bar. The view model's menu LiveData feeds item lists to ProfileListObserver, which puts
 * them into the adapter. Taps on items go back to the view model's menuItemSelected. The observer
 * reads the adapter field directly, so that field must be set before any list arrives.
 */
package me.gardavia.screens.main.providers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.R
import me.gardavia.ResourceIds
import me.gardavia.screens.common.base.BaseFragment
import me.gardavia.screens.main.profilemenu.ProfileMenuAdapter

class ProfileFragment : BaseFragment<ProfileViewModel>() {

    /**
     * Set in onViewCreated; reading it before then throws, and ProfileListObserver reads it on
     * every menu update.
     */
    lateinit var adapter: ProfileMenuAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the host that this fragment takes part in the options menu, so its menu callbacks
        // get called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view!!.findViewById<Toolbar>(ResourceIds.toolbar).let { toolbar ->
            (activity as? AppCompatActivity)?.apply {
                setSupportActionBar(toolbar)
                supportActionBar?.title = getString(R.string.other_title)
            }
        }

        // The bound method reference sends every tapped item to this fragment's view model.
        adapter = ProfileMenuAdapter().apply { setClickAction(viewModel::menuItemSelected) }
        view!!.findViewById<RecyclerView>(ResourceIds.menu).adapter = adapter
        view!!.findViewById<RecyclerView>(ResourceIds.menu).layoutManager = LinearLayoutManager(activity)
    }

    override fun createViewModel(vmProvider: ViewModelProvider): ProfileViewModel {
        return vmProvider.get(ProfileViewModel::class.java)
    }

    override fun onViewModelReady(viewModel: ProfileViewModel) {
        super.onViewModelReady(viewModel)
        viewModel.menu.let {
            // Registers only when no observer is already active, so repeated calls don't add a
            // second observer that would set the items twice.
            if (!it.hasActiveObservers()) {
                it.observe(this, ProfileListObserver(this))
            }
        }
    }
}
