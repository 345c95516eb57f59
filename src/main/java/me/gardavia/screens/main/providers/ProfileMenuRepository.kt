/*
 * Builds the profile menu lists as Flowables. Signed-out users get a fixed list with login and
 * about. Signed-in users first get a static list, then a second list headed by a profile entry
 * made from the pair returned by loadPhoneAndMask. The about item is built once per repository and
 * shared by both lists. Every label is read from the ResourceManager when its item is built.
 */
package me.gardavia.screens.main.providers

import io.reactivex.Flowable
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.carpurchase.PersonalInfoRepository
import me.gardavia.screens.main.profilemenu.MaskedMenuItem
import me.gardavia.screens.main.profilemenu.ProfileMenuItem

open class ProfileMenuRepository(
        private val personalInfoInteractor: PersonalInfoRepository,
        protected val resourceManager: ResourceManager) {

    /**
     * Built once, when the repository is constructed, so its description holds the version name
     * and code read at that moment.
     */
    private val aboutItem = ProfileMenuItem(
            R.id.profile_menu_item_about,
            R.drawable.ic_more_about_app,
            resourceManager.getString(R.string.other_about_app),
            resourceManager.getFormattedString(R.string.other_about_app_description,
                    resourceManager.versionName, resourceManager.versionCode))

    /**
     * Emits twice. First trash, settings and about (3 items), then a new list with the profile
     * entry at index 0 (4 items).
     */
    open fun getAuthorizedMenu(): Flowable<List<ProfileMenuItem>> {
        // A new list on each call, so no two subscriptions share one; it is emitted unchanged
        // before the profile entry is ready.
        val items = mutableListOf(
                ProfileMenuItem(
                        R.id.profile_menu_item_recycle_bin,
                        R.drawable.ic_more_basket,
                        resourceManager.getString(R.string.other_trash),
                        resourceManager.getString(R.string.other_trash_description)),
                ProfileMenuItem(
                        R.id.profile_menu_item_settings,
                        R.drawable.ic_more_settings,
                        resourceManager.getString(R.string.other_settings),
                        resourceManager.getString(R.string.other_settings_description)),
                aboutItem)

        return Flowable
                .fromCallable<Pair<String?, String?>> { personalInfoInteractor.loadPhoneAndMask() }
                // an empty profile entry is shown if the personal info can't be loaded
                .onErrorReturnItem(Pair(null, null))
                .map { identityInfo ->
                    val profileItem = MaskedMenuItem(
                            R.id.profile_menu_item_profile,
                            R.drawable.ic_more_profile,
                            identityInfo.first,
                            resourceManager.getString(R.string.other_account),
                            identityInfo.second)
                    // Emits a new list, so items itself is never changed.
                    listOf<ProfileMenuItem>(profileItem) + items
                }
                .startWith(items)
    }

    fun getUnauthorizedMenu(): Flowable<List<ProfileMenuItem>> {
        // Emits one list and completes, with no profile entry and no load.
        return Flowable.just(listOf(
                ProfileMenuItem(
                        R.id.profile_menu_item_login,
                        R.drawable.ic_more_profile,
                        resourceManager.getString(R.string.other_login)),
                aboutItem))
    }
}
