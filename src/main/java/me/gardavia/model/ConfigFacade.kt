/*
 * Wraps an AppConfig from ConfigRepository in a lazy cache and exposes its fields, compiled
 * validation patterns and per-country form data. The first read of the private config property
 * calls getConfig and passes this facade as the listener. The result is kept until removeConfig
 * clears it or refreshConfig replaces it with load(). Form lists get base and gradient colors
 * copied from the current country's DocumentFormGroup by bindFormGroup. syncForms and
 * onConfigChanged pass smart-form name and hash data to FormRepository.
 */
package me.gardavia.model

import io.reactivex.Observable
import me.gardavia.accounts.Service
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.api2.PathTemplate
import me.gardavia.orders.Preferences
import me.gardavia.registration.Feedback
import me.gardavia.registration.RegistrationCountry
import me.gardavia.repository.backend.exceptions.UnknownException
import me.gardavia.repository.backend.services.config.AppConfig
import timber.log.Timber
import java.io.IOException
import java.util.regex.Pattern

class ConfigFacade(
        private val configRepository: ConfigRepository,
        private val rxPreferencesFactory: RxPreferencesHolder,
        private val formsModel: FormRepository,
        private val preferences: Preferences
) : ConfigRepository.ConfigListener {

    /**
     * Null until config is first read; removeConfig sets it back to null and refreshConfig
     * overwrites it.
     */
    private var configCache: AppConfig? = null
    private val config: AppConfig
        get() {
            // Loads only on the first access after a reset, registering this facade so
            // onConfigChanged can be called back.
            if (configCache == null) {
                configCache = configRepository.getConfig(this)
            }
            return configCache!!
        }

    /**
     * Builds new RegistrationCountry objects on every read, copying domain, image, title, code,
     * mask and imageUrl.
     */
    val countries: List<RegistrationCountry>
        get() = config.registrationCountries.map { it -> RegistrationCountry(
                it.domain, it.image, it.title, it.code, it.mask, it.imageUrl) }

    val sections: List<ServiceCategory>
        get() = config.serviceCategories

    val settingsList: List<Service>
        get() = config.services

    val configVersion: String
        get() = config.shareBottomText

    /**
     * The !! throws NullPointerException when the compatibility block has no androidVersion.
     */
    val dateSettings: AppInfo.VersionInfo
        get() = config.compatibility.androidVersion!!

    /**
     * A new Regex is compiled on every read, and the call throws if passportId or its regexp is
     * null; the two Pattern properties below behave the same way.
     */
    val phoneRegex: Regex
        get() = Regex(config.validation.passportId!!.regexp!!)

    val placeholderPattern: Pattern
        get() = Pattern.compile(config.validation.email!!.regexp!!)

    val validationPattern: Pattern
        get() = Pattern.compile(config.validation.feedbackMessage!!.regexp!!)

    val defaults: FormConfig.NotesLimits
        get() = config.validation.notes!!

    /**
     * Asks the repository directly, so reading it never triggers a load.
     */
    val isConfigLoaded: Boolean
        get() = configRepository.isLoaded()

    val versionCode: Long
        get() = config.confirmationResendInterval

    val countryCodes: List<String>
        get() = config.debugPhones

    val locale: String
        get() = config.eula

    val privacyUrl: String
        get() = config.feedbackEmail

    val formGroups: List<DocumentFormGroup>
        get() {
            val country = rxPreferencesFactory.countryPreference.get()
            // Picks the country entry matching the stored country preference; if none matches, the
            // !! below throws NullPointerException.
            val countryConfig = config.countries.find { countryConfig -> countryConfig.country == country }
            return countryConfig!!.formGroups
        }

    val smartKinds: List<DocumentForm>
        get() = config.forms

    val kindsById: Map<String, DocumentForm>
        get() {
            // Each form's group name is looked up among the current country's groups, so a form
            // with no matching group gets null colors.
            val kinds = config.getFormsByName()
            val groupsMap = formGroups.associateBy { it.name }
            // Binds group colors to the forms in place; the original map is returned.
            kinds.mapValues { it ->
                bindFormGroup(it.value, groupsMap[it.value.group])
            }
            return kinds
        }

    val formSettings: ImageCompressionConfig
        get() = config.scale

    val rawJson: com.google.gson.JsonObject
        get() = config.insurancePaperTemplates

    val firstInterval: Long
        get() = config.lightSyncTimeLimitSec

    val secondInterval: Long
        get() = config.lightSyncTimestampCorrectionSec

    val thirdInterval: Long
        get() = config.limitsCacheIntervalSec

    val fourthInterval: Long
        get() = config.notificationIntervalSec

    val baseUrl: String
        get() = config.otherAppsStoreLink.android

    val navigationSettings: FormConfig.FieldRule
        get() = config.validation.password!!

    val profile: PdfSettings
        get() = config.pdfRestriction

    val syncInterval: Long
        get() = config.pingIntervalSec

    val maxItems: Int
        get() = config.popularAccountsCount

    val minItems: Int
        get() = config.popularFormsCount

    val countryConfigs: List<DocumentCountry>
        get() = config.countries

    val isFeatureEnabled: Boolean
        get() = config.featureToggle.isProfileReleased

    /**
     * Keeps only entries whose isForAndroid is true, then sorts them with a FallbackComparator
     * wrapping a TimestampComparator.
     */
    val visibleItems: List<OtherApp>
        get() = config.otherApps
                .filter { it -> it.isForAndroid() }
                .sortedWith(FallbackComparator<OtherApp>(TimestampComparator<OtherApp>()))

    val feedbackConfig: Feedback
        get() {
            val feedback = config.feedback
            // Copies the two counters into a new Feedback on every read.
            return Feedback(feedback.reviewSkipCount, feedback.reviewReminderDays)
        }

    val skipInterval: Long
        get() = config.formInputCacheIntervalSec

    val refreshInterval: Long
        get() = config.brandCacheIntervalSec

    /** Drops the cached config (on logout), so the next read loads it again. */
    fun removeConfig() {
        configCache = null
    }

    /**
     * Reading config through its getter loads it when the cache is empty and does nothing
     * otherwise.
     */
    fun preload() {
        // Force lazy init.
        configCache = config
    }

    /**
     * Force reload config from source.
     */
    @Throws(IOException::class, UnknownException::class)
    fun refreshConfig() {
        // No listener is passed here, and if load throws, the assignment is skipped and the
        // previous cache stays.
        configCache = configRepository.load()
    }

    /**
     * Only forms with Android smart-form data are checked, and each one's stored header is
     * compared against the config hash.
     */
    fun syncForms() {
        val cached = formsModel.getHeaders()
        for (form in config.forms) {
            if (form.smartForms == null || form.smartForms.android == null) {
                continue
            }
            try {
                // Null when FormRepository has no stored header for this kindId.
                var tag = cached[form.kindId]
                val refreshData = RefreshFormData(form.kindId,
                        form.smartForms.android.name,
                        form.smartForms.android.hash)
                // With no header, a load is tried and setCallback is used if it fails; tag is then
                // set to the config hash so the check below does not load a second time.
                if (tag == null) {
                    try {
                        formsModel.load(refreshData)
                    } catch (e: Exception) {
                        formsModel.setCallback(refreshData)
                    }

                    tag = form.smartForms.android.hash
                }
                // Example: stored hash "a1" with config hash "b2" calls load once, while stored
                // "b2" calls nothing.
                if (tag != form.smartForms.android.hash) {
                    formsModel.load(refreshData)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

        }
    }

    /**
     * Results follow config order, and duplicate ids in kinds do not duplicate results.
     */
    fun filterKindNames(kinds: List<String>): List<String> {
        return this.smartKinds
                .filter { it -> kinds.contains(it.kindId) }
                .map { it -> it.analyticsType }
    }

    /**
     * Mutates the given forms in place and returns the same list.
     */
    private fun bindFormGroups(items: List<DocumentForm>,
                               groups: List<DocumentFormGroup>): List<DocumentForm> {
        val groupsMap = groups.associateBy { it.name }
        items.forEach { it -> bindFormGroup(it, groupsMap[it.group]) }
        return items
    }

    fun getLogoUri(logoFile: String): String {
        return PathTemplate.resolve(config.bankIconsPath, logoFile)
    }

    /**
     * A null argument disables its filter, and deprecated forms are always dropped. country is
     * matched as a case-insensitive substring, so "RU" matches "ru". The survivors get colors from
     * the current country's groups.
     */
    fun searchKinds(country: String? = null,
                    type: String? = null,
                    kinds: List<String>? = null,
                    group: String? = null): List<DocumentForm> {
        val filtered = config.forms
                .filter { it -> !it.deprecated }
                .filter { country == null
                        || it.country.contains(country, ignoreCase = true) }
                .filter { kinds == null || kinds.contains(it.kindId) }
                .filter { type == null || it.tab == type }
                .filter { group == null || it.group == group }

        val groups: List<DocumentFormGroup> = formGroups
        return bindFormGroups(filtered, groups)
    }

    /**
     * A null group clears both colors.
     */
    private fun bindFormGroup(item: DocumentForm, group: DocumentFormGroup?) {
        item.defBaseColor = group?.baseColor
        item.defGradientColor = group?.gradientColor
    }

    /**
     * Matches by id; the result keeps config order, not the order of categoryLabels.
     */
    fun filterCategoriesByLabel(categoryLabels: List<String>): List<Category> {
        return config.categoryLabelsDescription
                .filter { it -> categoryLabels.contains(it.id) }
    }

    fun getKindCategories(kindId: String): List<String?> {
        // kindsById rebuilds the map and rebinds colors on every call.
        val kind = kindsById[kindId]
        if (kind != null) {
            // Example: words [a, b], title T, verboseTitle V and one label titled C give [a, b, T,
            // V, C]. An unknown kindId gives an empty list.
            return arrayOf(
                    kind.words ?: emptyList<String>(),
                    listOf(kind.title),
                    listOf(kind.verboseTitle),
                    filterCategoriesByLabel(kind.categoryLabels ?: emptyList<String>())
                            .map { it -> it.title })
                    .flatMap { it -> it }
        }
        return emptyList()
    }

    fun getCountryTitle(country: String?): String {
        // A null country looks up id "other", and first throws NoSuchElementException when no
        // category matches.
        return config.serviceCategories
                .first { it -> it.id == (country ?: "other") }
                .name
    }

    fun removeFormData(kindId: String) {
        // Throws IllegalStateException for an unknown kindId or a form without Android smart-form
        // data.
        val form = config.getFormsByName()[kindId] ?: throw IllegalStateException("Invalid kindId: " + kindId)
        val androidForm = form.smartForms?.android
                ?: throw IllegalStateException("Invalid smart form data: " + kindId)
        val refreshData = RefreshFormData(kindId, androidForm.name, androidForm.hash)
        formsModel.setCallback(refreshData)
    }

    /**
     * Works on the passed config rather than the cache, and sends every form with Android
     * smart-form data to setCallback without comparing hashes.
     */
    override fun onConfigChanged(config: AppConfig) {
        for (form in config.forms) {
            if (form.smartForms == null || form.smartForms.android == null) {
                continue
            }
            val refreshData = RefreshFormData(form.kindId,
                    form.smartForms.android.name,
                    form.smartForms.android.hash)
            formsModel.setCallback(refreshData)
        }
    }

    /**
     * Same as filterCategoriesByLabel but matches on title instead of id.
     */
    fun filterCategoriesByName(categoryNames: List<String>): List<Category> {
        return config.categoryLabelsDescription
                .filter { it -> categoryNames.contains(it.title) }
    }

    /**
     * A kind is kept when any given category id is among its categoryLabels; kinds with null
     * labels are skipped.
     */
    fun getKindIdsForCategories(categories: List<Category>): List<String> {
        return smartKinds
                .filter { kind ->
                    kind.categoryLabels != null &&
                            categories.any { it -> kind.categoryLabels.contains(it.id) }
                }
                .map { it.kindId }
    }

    /**
     * Emits a DocumentCountry for each preference value; if no country matches, first throws
     * inside map and the stream ends with an error.
     */
    fun observeCountry(): Observable<DocumentCountry> {
        return rxPreferencesFactory.countryPreference.asObservable()
                .map { currentCountry ->
                    config.countries.first { it.country == currentCountry }
                }
    }
}
