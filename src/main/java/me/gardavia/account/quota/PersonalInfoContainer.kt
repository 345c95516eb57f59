/*
 * Gson wrapper exposing the UserProfile parsed from the "personalInfo" key; the setter is private,
 * so outside code can only read it.
 */
package me.gardavia.account.quota

import com.google.gson.annotations.SerializedName
import me.gardavia.injection.scan.UserProfile

class PersonalInfoContainer {
    @SerializedName("personalInfo")
    var personalInfo: UserProfile? = null
        private set
}
