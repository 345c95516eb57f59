/*
 * Holds document and attachment quota counts together with a format template and a profile-sync
 * flag, and turns them into display strings. create builds an instance from a StorageQuota, and
 * the usage texts fill the template with the used value first and the available value second.
 * equals, hashCode and toString cover all six fields, so two instances holding equal data compare
 * equal.
 */
package me.gardavia.screens.main.tabs.more.settings

import me.gardavia.helpers.ByteSizes
import me.gardavia.injection.scan.StorageQuota

class QuotaWrapper(
    val availableDocsNumber: Int,
    val usedDocsNumber: Int,
    val availableAttachmentSize: Long,
    val usedAttachmentSize: Long,
    private val limitTemplate: String,
    val profileSyncEnabled: Boolean
) {

    companion object {

        /**
         * profileSyncEnabled is the inverse of flag.enabled, and a missing flag counts as enabled:
         * null gives false, enabled=true gives false, enabled=false gives true.
         */
        fun create(quota: StorageQuota, limitTemplate: String) = QuotaWrapper(
            quota.limit.maxPendingCount,
            quota.allocation.pendingCount,
            quota.limit.maxByteCount,
            quota.allocation.byteCount,
            limitTemplate,
            !((quota.flag?.enabled) ?: true)
        )
    }

    val docsUsageText: String
        get() = String.format(limitTemplate, usedDocsNumber, availableDocsNumber)

    /**
     * The same limitTemplate is filled with Ints in docsUsageText and with formatted size strings
     * here, so its placeholders must accept both, as %s does; %d would throw for these strings.
     */
    val attachmentUsageText: String
        get() {
            val usedAttachment = ByteSizes.formatSize(usedAttachmentSize)
            val availableAttachment = ByteSizes.formatSize(availableAttachmentSize)
            return String.format(limitTemplate, usedAttachment, availableAttachment)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuotaWrapper) return false

        if (availableDocsNumber != other.availableDocsNumber) return false
        if (usedDocsNumber != other.usedDocsNumber) return false
        if (availableAttachmentSize != other.availableAttachmentSize) return false
        if (usedAttachmentSize != other.usedAttachmentSize) return false
        if (limitTemplate != other.limitTemplate) return false
        if (profileSyncEnabled != other.profileSyncEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = availableDocsNumber
        result = 31 * result + usedDocsNumber
        result = 31 * result + availableAttachmentSize.hashCode()
        result = 31 * result + usedAttachmentSize.hashCode()
        result = 31 * result + limitTemplate.hashCode()
        result = 31 * result + if (profileSyncEnabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "QuotaWrapper(availableDocsNumber=$availableDocsNumber, usedDocsNumber=$usedDocsNumber, " +
            "availableAttachmentSize=$availableAttachmentSize, usedAttachmentSize=$usedAttachmentSize, limitTemplate" +
            "=$limitTemplate, profileSyncEnabled=$profileSyncEnabled)"
    }
}
