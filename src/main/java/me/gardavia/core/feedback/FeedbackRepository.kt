/*
 * Supplies feedback subjects and sends feedback through the API taken from the provider. Subjects
 * come from the server when it returns a non-empty map, and that map is saved to preferences.
 * Otherwise the saved map is used, and if nothing was saved, a default map built from resources is
 * used. Sending only enqueues the request.
 */
package me.gardavia.core.feedback

import javax.inject.Provider
import me.gardavia.R
import me.gardavia.orders.Preferences
import me.gardavia.f.a.a.feedback.FeedbackApi
import me.gardavia.di.modules.ResourceManager

class FeedbackRepository(
    private val serviceProvider: Provider<FeedbackApi>,
    private val preferences: Preferences,
    private val resourceManager: ResourceManager
) {

    fun fetchSubjects(): Map<String, String> =
        try {
            // The provider is asked for the API on every call. The `!!` on labels throws when they
            // are null, and the catch turns that into the fallback. An empty map also falls back,
            // but it does not overwrite the saved subjects.
            serviceProvider.get()
                .getFeedbackTopics()
                .execute()
                .labels!!
                .takeIf { it.isNotEmpty() }
                ?.also { cacheSubjects(it) }
                ?: loadCachedSubjects()
        } catch (e: Exception) {
            // Any exception thrown while fetching, including a null labels field, yields the saved
            // or default subjects instead.
            loadCachedSubjects()
        }

    private fun cacheSubjects(subjects: Map<String, String>) {
        preferences.putObject("key_feedback_subjects", subjects)
    }

    fun sendFeedback(subject: String, email: String, message: String, type: String) {
        serviceProvider.get().sendFeedbackEmail(subject, email, message, type)
            .enqueue()
    }

    /**
     * A null result from preferences, meaning nothing is stored under this key, falls through to
     * the resource defaults.
     */
    private fun loadCachedSubjects(): Map<String, String> =
        preferences.getObject("key_feedback_subjects", SubjectsMapToken())
            ?: defaultThemes

    /**
     * Every default theme maps to the same default type string, so themes ["A","B"] give {"A":
     * type, "B": type}. It is built once, on first use.
     */
    private val defaultThemes by lazy {
        resourceManager.run {
            val typeName = getString(R.string.feedback_type_default)
            getStringArray(R.array.feedback_themes_default)
                .map { Pair(it, typeName) }
                .toMap()
        }
    }
}
