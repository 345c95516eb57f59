/*
 * Gson-mapped feature flags that both default to false; only isProfileReleased is readable
 * outside.
 */
package me.gardavia.model

import com.google.gson.annotations.SerializedName

class ProfileStatus {
    @SerializedName("isProfileReleased")
    var isProfileReleased: Boolean = false
        private set
    @SerializedName("isMeetNewAppEnabled")
    private var meetNewAppEnabled: Boolean = false
}
