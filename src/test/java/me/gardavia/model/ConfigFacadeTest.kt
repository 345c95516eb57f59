/*
 * Builds an AppConfig from inline JSON with Gson and wraps it in stub ConfigRepository and
 * FormRepository objects, with real preference storage from Robolectric's application. A fresh
 * ConfigFacade is made before each test. The tests then query searchKinds, kindsById,
 * filterKindNames and getKindCategories, and check the answers against the five forms declared in
 * setUp.
 */
package me.gardavia.model

import android.preference.PreferenceManager
import com.google.gson.Gson
import me.gardavia.crypto2.DataCryptorFactory
import me.gardavia.crypto2.KeyStoreManagers
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.repository.backend.services.config.AppConfig
import me.gardavia.repository.prefs.GsonPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The document types a user may add come from the config's forms: ConfigFacade filters them by country, tab and
 * group, leaves deprecated ones out, and colours each with its group of the selected country.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigFacadeTest {

    /**
     * Rebuilt by setUp before every test, so no facade state carries from one test to the next.
     */
    private lateinit var facade: ConfigFacade

    /**
     * Only kindId, group, country, deprecated and tab vary. The verboseTitle is kindId plus "
     * long", analyticsType is "a_" plus kindId, and every form lists the "ids" category; the
     * expectations in the second test rest on these.
     */
    private fun form(kindId: String, group: String, country: String, deprecated: Boolean = false, tab: String = "documents") =
        """{"title":"$kindId","verboseTitle":"$kindId long","deprecated":$deprecated,"icon":"i","iconSmall":"s",
            "weight":1,"kindId":"$kindId","group":"$group","country":"$country","tab":"$tab","analyticsType":"a_$kindId",
            "categoryLabels":["ids"]}"""

    @Before
    fun setUp() {
        // Five forms: a current and a deprecated Russian identity passport, snils for "ru,kz", a
        // Ukrainian passport and a note on the notes tab. Only "ru" is a described country, and it
        // has only the "identity" group with its two colours.
        val json = """{"forms":[${form("passport", "identity", "ru")},${form("old_passport", "identity", "ru", deprecated = true)},
            ${form("snils", "social", "ru,kz")},${form("ua_passport", "identity", "ua")},${form("note", "misc", "ru", tab = "notes")}],
            "categoryLabelsDescription":[{"id":"ids","weight":1,"title":"IDs"},{"id":"cars","weight":2,"title":"Cars"}],
            "countries":[{"country":"ru","title":"Russia","isSingleListEnabled":false,"formGroups":[
              {"name":"identity","weight":1,"icon":"g","baseColor":"#111111","gradientColor":"#222222","title":"Identity","description":""}]}]}"""
        // Gson fills AppConfig by field name, so these JSON keys must match AppConfig's fields.
        val config = Gson().fromJson(json, AppConfig::class.java)
        val context = RuntimeEnvironment.getApplication()
        val preferences = GsonPreferences(Gson(), PreferenceManager.getDefaultSharedPreferences(context))
        val holder = RxPreferencesHolder(preferences, preferences, KeyStoreManagers(context, preferences, preferences, DataCryptorFactory()))
        // Both getters hand back the same parsed config and the repository reports itself loaded,
        // so the facade sees the config without any download.
        val repository = object : ConfigRepository {
            override fun load() = config
            override fun getConfig(listener: ConfigRepository.ConfigListener) = config
            override fun isLoaded() = true
        }
        // The form stub neither loads nor calls back and has no headers, so the forms under test
        // come only from the config.
        val forms = object : FormRepository {
            override fun load(refreshFormData: RefreshFormData) {}
            override fun getHeaders() = emptyMap<String, String>()
            override fun setCallback(refreshFormData: RefreshFormData) {}
        }
        facade = ConfigFacade(repository, holder, forms, preferences)
    }

    @Test
    fun searchKindsKeepsTheCountrysCurrentFormsAndColoursThemWithTheirGroup() {
        // "RU" is upper case while the forms say "ru", so the country match is expected to ignore
        // case. Traced: passport stays, old_passport is deprecated, snils matches within "ru,kz",
        // ua_passport is another country, and note is on the notes tab, which leaves passport and
        // snils.
        val found = facade.searchKinds(country = "RU", type = "documents")

        assertEquals(listOf("passport", "snils"), found.map { it.kindId })
        assertEquals("#111111", found[0].effectiveBaseColor)
        assertEquals("#222222", found[0].effectiveGradientColor)
        // "social" is no group of the selected country: no group colour, the fixed fallback.
        assertNull(found[1].defBaseColor)
        assertEquals("#a9203e", found[1].effectiveBaseColor)
    }

    @Test
    fun kindsByIdAndCategoriesComeFromTheSameForms() {
        // ua_passport is found although it is not a Russian form, so kindsById covers the forms of
        // every country.
        assertEquals("ua_passport", facade.kindsById.getValue("ua_passport").kindId)
        // The ids are asked in the order snils, passport, yet the analytics names come back as
        // a_passport, a_snils, which is the forms' order.
        assertEquals(listOf("a_passport", "a_snils"), facade.filterKindNames(listOf("snils", "passport")))
        // The title, the verboseTitle, then the category label "ids" resolved to its title "IDs"
        // through categoryLabelsDescription.
        assertEquals(listOf("passport", "passport long", "IDs"), facade.getKindCategories("passport"))
    }
}
