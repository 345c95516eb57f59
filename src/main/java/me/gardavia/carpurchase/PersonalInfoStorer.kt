/*
 * Serves as an RxJava success callback that saves each received flag into personalInfoModel as the
 * payment-system flag.
 */
package me.gardavia.carpurchase

import io.reactivex.functions.Consumer

import me.gardavia.injection.scan.StorageQuota

internal class PersonalInfoStorer(private val repository: PersonalInfoRepository)
    : Consumer<StorageQuota.Flag> {

    override fun accept(flag: StorageQuota.Flag) {
        repository.personalInfoModel.setPaymentSystemFlag(flag)
    }
}
