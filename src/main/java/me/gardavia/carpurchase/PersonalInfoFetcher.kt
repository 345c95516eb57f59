/*
 * Runs the repository's personalInfoApi.checkStatus with the refresh flag given at construction
 * each time call() is invoked.
 */
package me.gardavia.carpurchase

import java.util.concurrent.Callable

import me.gardavia.injection.scan.StorageQuota

internal class PersonalInfoFetcher(private val repository: PersonalInfoRepository,
                                   private val refresh: Boolean) : Callable<StorageQuota.Flag> {

    override fun call(): StorageQuota.Flag =
        repository.personalInfoApi.checkStatus(refresh)
}
