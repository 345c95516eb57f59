/*
 * Handles personal-info tasks for the account: clearing local caches, logging out, resolving the
 * stored phone number and mask, and fetching the status flag. clearLocalData empties six cached
 * models and resets the last-sync preference to 0. loadPhoneAndMask reads the phone from
 * preferences and calls the auth API only when none is stored, matching the result against the
 * configured countries to find a mask. fetchPersonalInfo chains PersonalInfoFetcher and
 * PersonalInfoStorer, which reach personalInfoApi and personalInfoModel through their internal
 * visibility.
 */
package me.gardavia.carpurchase

import io.reactivex.Single

import me.gardavia.model.ConfigFacade
import me.gardavia.injection.scan.PaymentSystemSelector
import me.gardavia.injection.scan.StorageQuota
import me.gardavia.orders.Preferences
import me.gardavia.blobsync.PaperBlobsModel
import me.gardavia.papers.sync.PaperRepository
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.repository.local.db.services.ServiceRepository
import me.gardavia.tags.TagRepository
import me.gardavia.di.cache.DocumentsRepository
import me.gardavia.account.quota.PersonalInfoContainer
import me.gardavia.repository.backend.services.auth.AuthApi
import me.gardavia.repository.local.documents.formcache.FormCacheRepository

class PersonalInfoRepository(
        internal val personalInfoApi: DocumentsRepository,
        internal val personalInfoModel: PaymentSystemSelector,
        private val blobsModel: PaperBlobsModel,
        private val papersModel: PapersRepository,
        private val formCacheModel: FormCacheRepository,
        private val tagModel: TagRepository,
        private val brandsModel: PaperRepository,
        private val serviceModel: ServiceRepository,
        private val preferences: Preferences,
        private val rxPreferencesFactory: RxPreferencesHolder,
        private val authApi: AuthApi,
        private val configInteractor: ConfigFacade) {

    /**
     * Clears the six model caches but not preferences, which is why clearLocalData resets the sync
     * marker separately.
     */
    private fun clearCaches() {
        serviceModel.clear()
        blobsModel.clearAll()
        papersModel.clearAll()
        formCacheModel.clear()
        tagModel.clearAll()
        brandsModel.clearAll()
    }

    /**
     * Resets the api first (it deletes the contact, and with it the server's copy of the papers), then clears the
     * local data.
     */
    fun logout() {
        personalInfoApi.reset()
        clearLocalData()
    }

    /**
     * Wipes every local cache and sets the last-sync marker back to 0; the server keeps the papers.
     */
    fun clearLocalData() {
        clearCaches()
        rxPreferencesFactory.lastSyncPreference.set(0L)
    }

    /**
     * Returns (phone, mask), or (null, null) when the server reports no mobile number. A stored
     * phone skips the network call, even if no mask was stored.
     */
    fun loadPhoneAndMask(): Pair<String?, String?> {
        var phone = preferences.getString("key_phone", null)
        var phoneMask = preferences.getString("key_phone_mask", null)
        if (phone != null) {
            return Pair(phone, phoneMask)
        }
        // execute() runs synchronously and blocks the caller; the !! throws when the response has
        // no personalInfo.
        val payload = authApi.getPersonalInfo().execute()
        val phoneNumber = payload.personalInfo!!.mobilePhoneNumber
        if (phoneNumber != null) {
            // For countryCode 7 and innerCode 900 this yields "+7-900" and the short form "+7".
            val phoneCode = "+" + phoneNumber.countryCode + "-" + phoneNumber.innerCode
            val phoneCodeShort = "+" + phoneNumber.countryCode

            // Prefer the country whose code includes the inner code, then fall back to the bare country code
            val countries = configInteractor.countries
            val country = countries.firstOrNull { it.code == phoneCode }
                    ?: countries.firstOrNull { it.code == phoneCodeShort }

            if (country != null) {
                preferences.putString("key_phone_mask", country.mask)
                phoneMask = country.mask

                // A matched code containing '-' already includes the inner code, so only the
                // number is kept; otherwise the inner code stays in front of the number.
                if (country.code.contains("-")) {
                    phone = phoneNumber.number
                    preferences.putString("key_phone", phoneNumber.number)
                } else {
                    phone = phoneNumber.innerCode + phoneNumber.number
                    preferences.putString("key_phone", phone)
                }
            } else {
                // Nothing is saved here, so the next call queries the API again; the phone is the
                // full digit string and the mask is empty.
                phone = phoneNumber.countryCode + phoneNumber.innerCode + phoneNumber.number
                phoneMask = ""
            }

            return Pair(phone, phoneMask)
        }
        return Pair(null, null)
    }

    /**
     * The check runs on subscription, and only a successful result is stored in personalInfoModel,
     * before it reaches the subscriber.
     */
    fun fetchPersonalInfo(refresh: Boolean): Single<StorageQuota.Flag> {
        return Single.fromCallable(PersonalInfoFetcher(this, refresh))
                .doOnSuccess(PersonalInfoStorer(this))
    }
}
