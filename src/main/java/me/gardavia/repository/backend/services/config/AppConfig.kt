/*
 * Holds the application configuration that Gson fills from the serialized names, and rewrites icon
 * references on nested model objects once a screen density is known. applyDensity writes resolved
 * URLs in place into forms, registration countries, services, other apps and country form groups,
 * using the private path prefixes, so those fields hold resolved values only after it runs. Other
 * apps are resolved from their own icon alone, with no prefix. getFormsByName lazily builds and
 * caches a lookup keyed by kindId.
 */
package me.gardavia.repository.backend.services.config

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import me.gardavia.accounts.Service
import me.gardavia.model.AppInfo
import me.gardavia.model.Category
import me.gardavia.model.DocumentCountry
import me.gardavia.model.FeedbackApi
import me.gardavia.model.DocumentForm
import me.gardavia.model.FormConfig
import me.gardavia.model.ImageCompressionConfig
import me.gardavia.model.OtherApp
import me.gardavia.model.PdfSettings
import me.gardavia.model.PlatformId
import me.gardavia.model.ProfileStatus
import me.gardavia.model.ServiceCategory
import me.gardavia.api2.PathTemplate

/**
 * Gson fills these properties reflectively, so a key missing from the JSON can leave a
 * non-null-typed property null; copy() is shallow, so a copy shares the same form and service
 * objects that applyDensity mutates.
 */
data class AppConfig(
        // Feature toggle

        @SerializedName("featureToggle")
        val featureToggle: ProfileStatus,

        // Strings
        @SerializedName("eula")
        val eula: String,
        @SerializedName("feedbackEmail")
        val feedbackEmail: String,
        @SerializedName("shareBottomText")
        val shareBottomText: String,

        // Forms
        @SerializedName("forms")
        val forms: List<DocumentForm>,
        @SerializedName("services")
        val services: List<Service>,
        @SerializedName("serviceCategories")
        val serviceCategories: List<ServiceCategory>,
        @SerializedName("countries")
        val countries: List<DocumentCountry>,
        @SerializedName("registrationCountries")
        val registrationCountries: List<RegistrationCountry>,

        // Other Apps
        @SerializedName("otherApps")
        val otherApps: List<OtherApp>,
        @SerializedName("otherAppsStoreLink")
        val otherAppsStoreLink: PlatformId,

        // Configurations
        @SerializedName("categoryLabelsDescription")
        val categoryLabelsDescription: List<Category>,
        @SerializedName("pingIntervalSec")
        val pingIntervalSec: Long,
        @SerializedName("confirmationResendInterval")
        val confirmationResendInterval: Long,
        @SerializedName("popularFormsCount")
        val popularFormsCount: Int,
        @SerializedName("popularAccountsCount")
        val popularAccountsCount: Int,
        @SerializedName("brandCacheIntervalSec")
        val brandCacheIntervalSec: Long,
        @SerializedName("formInputCacheIntervalSec")
        val formInputCacheIntervalSec: Long,
        @SerializedName("lightSyncTimestampCorrectionSec")
        val lightSyncTimestampCorrectionSec: Long,
        @SerializedName("lightSyncTimeLimitSec")
        val lightSyncTimeLimitSec: Long,

        // Limits cache invalidation interval in seconds
        @SerializedName("limitsCacheIntervalSec")
        val limitsCacheIntervalSec: Long,
        @SerializedName("feedback")
        val feedback: FeedbackApi,

        @SerializedName("validation")
        val validation: FormConfig,

        @SerializedName("notificationIntervalSec")
        val notificationIntervalSec: Long,
        @SerializedName("scale")
        val scale: ImageCompressionConfig,
        @SerializedName("pdf_restriction")
        val pdfRestriction: PdfSettings,
        @SerializedName("compatibility")
        val compatibility: AppInfo,

        // Icon paths
        @SerializedName("flagsIconsPath")
        private val flagsIconsPath: String, // Icons for flags
        @SerializedName("bankIconsPath")
        val bankIconsPath: String,
        @SerializedName("formIconsPath")
        private val formIconsPath: String, // Icons for forms and form groups
        @SerializedName("serviceIconsPath")
        private val serviceIconsPath: String, // Icons for services

        @SerializedName("debugPhones")
        val debugPhones: List<String>,

        @SerializedName("forms_import_templates")
        val insurancePaperTemplates: JsonObject

) {
    // Not a constructor property, so it is left out of equals, hashCode and copy; it is not
    // synchronized, so concurrent first calls may each build the map.
    private var formsByName: Map<String, DocumentForm>? = null

    fun getFormsByName(): Map<String, DocumentForm> {
        if (formsByName == null)
            // associateBy keeps the last form for a repeated kindId: forms with kindIds A, B, A
            // map A to the third form. The map is built on the first call and reused afterwards.
            formsByName = forms.associateBy { it.kindId }
        return formsByName!!
    }

    /**
     * Rewrite icon URLs to include icon paths
     */
    private fun resolveIconUrls(density: String) {
        // Update forms
        forms.forEach {
            // Small and regular icons both resolve against formIconsPath, each from its own stored
            // icon name plus the density.
            it.iconUrlSmall = PathTemplate.resolve(formIconsPath, it.iconSmall, density)
            it.iconUrl = PathTemplate.resolve(formIconsPath, it.icon, density)
        }

        // Update flags
        registrationCountries.forEach { it.imageUrl = PathTemplate.resolve(flagsIconsPath, it.image, density) }

        // Update service images
        services.forEach { it.image = PathTemplate.resolve(serviceIconsPath, it.image, density) }

        // Update other apps
        otherApps.forEach { it.iconUrl = PathTemplate.resolve(it.icon, screen = density) }
    }

    /**
     * Resolves icon URLs for the given screen density
     */
    fun applyDensity(density: String) {
        // Service images are written back into the same image field they are read from, so a
        // second applyDensity call passes an already resolved value to PathTemplate.resolve; the
        // other targets read from separate source fields.
        resolveIconUrls(density)

        // Update groups
        countries.forEach { country ->
            country.formGroups.forEach {
                // Each group's icon resolves against formIconsPath, the same prefix as form icons,
                // and the result is stored in groupKey; this step runs only here, not in
                // resolveIconUrls.
                it.groupKey = PathTemplate.resolve(formIconsPath, it.icon, density)
            }
        }
    }

    // Lists some fields under other labels (registrationCountryApis, feedbackApi, pdfSettings),
    // includes the private icon path prefixes and omits the formsByName cache.
    override fun toString(): String {
        return "Config(featureToggle=$featureToggle, " +
                "eula=$eula, feedbackEmail=$feedbackEmail, " +
                "shareBottomText=$shareBottomText, forms=$forms, services=$services, " +
                "serviceCategories=$serviceCategories, countries=$countries, " +
                "registrationCountryApis=$registrationCountries, otherApps=$otherApps, " +
                "otherAppsStoreLink=$otherAppsStoreLink, categoryLabelsDescription=$categoryLabelsDescription, " +
                "pingIntervalSec=$pingIntervalSec, confirmationResendInterval=$confirmationResendInterval, " +
                "popularFormsCount=$popularFormsCount, popularAccountsCount=$popularAccountsCount, " +
                "brandCacheIntervalSec=$brandCacheIntervalSec, formInputCacheIntervalSec=$formInputCacheIntervalSec, " +
                "lightSyncTimestampCorrectionSec=$lightSyncTimestampCorrectionSec, " +
                "lightSyncTimeLimitSec=$lightSyncTimeLimitSec, " +
                "limitsCacheIntervalSec=$limitsCacheIntervalSec, feedbackApi=$feedback, validation=$validation, " +
                "notificationIntervalSec=$notificationIntervalSec, " +
                "scale=$scale, pdfSettings=$pdfRestriction, compatibility=$compatibility, " +
                "flagsIconsPath=$flagsIconsPath, bankIconsPath=$bankIconsPath, formIconsPath=$formIconsPath, " +
                "serviceIconsPath=$serviceIconsPath, " +
                "debugPhones=$debugPhones, insurancePaperTemplates=$insurancePaperTemplates)"
    }
}
