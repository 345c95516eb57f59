/*
 * Fetches a user's storage quota and restriction state from the remote contact API and maps them
 * into a StorageQuota. loadInfo runs two calls and passes both answers to buildInfo, which unwraps
 * the nested allocation and limit fields. checkStatus sends a new restriction value and wraps the
 * answer the server returns.
 */
package me.gardavia.di.cache

import me.gardavia.injection.scan.StorageQuota
import me.gardavia.remote.api2.service.contact.PaperContactApi
import me.gardavia.account.quota.QuotaStatus
import me.gardavia.account.quota.Restriction
import me.gardavia.account.quota.RestrictionStatus
import me.gardavia.account.quota.ValueHolder

class DocumentsRepository(private val api: PaperContactApi) {
    /**
     * Returns without reading any result of the delete request.
     */
    fun reset() {
        api.deleteContact().enqueue()
    }

    /**
     * The getContact result is used as the quota status, and the getProfile result supplies the
     * restriction flag.
     */
    fun loadInfo(): StorageQuota {
        val profile = api.getContact().execute()
        val status = api.getProfile().execute()

        return buildInfo(profile, status)
    }

    fun checkStatus(status: Boolean): StorageQuota.Flag {
        val flag = api.updateProfile(ValueHolder(ValueHolder.PropagationValue(Restriction(status))))
        // The returned flag is whatever the server reports after the update, not the value that
        // was sent.
        val result = flag.execute().isRestricted()

        return StorageQuota.Flag(result)
    }


    private fun buildInfo(quotaStatus: QuotaStatus, restrictionStatus: RestrictionStatus): StorageQuota {
        // Any of these !! throws NullPointerException when the server omits quota, allocation or
        // limit, so no partial StorageQuota is built.
        val q = quotaStatus.quota!!
        val allocation = q.allocation!!
        val limit = q.limit!!
        val rq = StorageQuota.Allocation(
            allocation.attachmentPerPaperNumber,
            allocation.attachmentNumber,
            allocation.attachmentSize,
            allocation.paperNumber
        )
        val l = StorageQuota.Limit(
            limit.attachmentPerPaperNumber,
            limit.attachmentNumber,
            limit.attachmentSize,
            limit.paperNumber
        )
        val flag = StorageQuota.Flag(restrictionStatus.isRestricted())

        return StorageQuota(rq, l, flag)
    }

}
