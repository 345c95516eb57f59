/*
 * Document view offer for the insurance type. It adds composite title and description labels and
 * display settings, each null when its key is missing.
 */
package me.gardavia.models.offers

import com.google.gson.annotations.SerializedName
import me.gardavia.model.NotificationSettings

class InsuranceOffer
    : DocumentViewOffer() {

    @SerializedName("titleLabelComposite")
    var titleLabelComposite: Map<Int, CompositeLabelPart>? = null
        private set

    @SerializedName("descriptionLabelComposite")
    var descriptionLabelComposite: Map<Int, CompositeLabelPart>? = null
        private set

    @SerializedName("displaySettings")
    var displaySettings: NotificationSettings? = null
        private set
}
