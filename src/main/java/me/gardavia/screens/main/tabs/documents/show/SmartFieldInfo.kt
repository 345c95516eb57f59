/*
 * Holds a resolved value and its optional contact type name, compared on both. hashCode combines
 * them with the 31 multiplier, counting null as 0, so equal instances hash equally.
 */
package me.gardavia.screens.main.tabs.documents.show

class SmartFieldInfo(val value: String?, val contactType: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartFieldInfo) return false

        if (value != other.value) return false
        if (contactType != other.contactType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + (contactType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SmartFieldPropertyInfo(value=$value, contactType=$contactType)"
    }
}
