/*
 * Exposes the profile menu as LiveData that switches between the signed-in and signed-out lists
 * whenever the inherited authorization LiveData changes. It also passes item selections to the
 * router.
 */
package me.gardavia.screens.main.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations
import io.reactivex.disposables.Disposable
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.screens.main.BaseViewModel
import me.gardavia.screens.main.profilemenu.ProfileMenuItem

class ProfileViewModel(
        moreScreenRouter: ProfileMenuRouter,
        profileMenuRepository: ProfileMenuRepository,
        rxPreferencesFactory: RxPreferencesHolder

) : BaseViewModel(rxPreferencesFactory) {

    override fun createSyncSubscription(): Disposable? {
        return null
    }

    private val router = moreScreenRouter

    private val repository = profileMenuRepository

    /**
     * switchMap drops the previous menu source each time authorization changes, so a late emission
     * from the old Flowable never reaches the screen.
     */
    val menu: LiveData<List<ProfileMenuItem>> = Transformations.switchMap(authorizedLiveData, ::loadMenu)


    fun menuItemSelected(menuItem: ProfileMenuItem) {
        // The router compares the item's labelRes with its R.id cases, and the returned handled
        // flag is ignored.
        router.routeMenuItem(menuItem.labelRes, this)
    }

    private fun loadMenu(authorized: Boolean): LiveData<List<ProfileMenuItem>> =
        LiveDataReactiveStreams.fromPublisher(
            (if (authorized) {
                repository.getAuthorizedMenu()
            } else {
                repository.getUnauthorizedMenu()
            })
                .subscribeOn(schedulers.background())
                .observeOn(schedulers.mainThread()))
}
