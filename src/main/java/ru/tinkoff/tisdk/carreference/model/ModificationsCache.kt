/*
 * Keeps one modifications list together with the model id and year it was stored for, and clears
 * that list when asked about a different pair.
 */
package ru.tinkoff.tisdk.carreference.model

@Suppress("LeakingThis")
class ModificationsCache {

    @Suppress("MemberVisibilityCanBePrivate")
    var modifications: List<Modification>? = null
        private set
    private var cachedYear: Int = 0
    private var cachedModelId: String? = null

    fun cacheModifications(cachedModifications: List<Modification>, modelId: String, cachedYear: Int) {
        this.modifications = cachedModifications
        cachedModelId = modelId
        this.cachedYear = cachedYear
    }

    fun invalidateModifications(modelId: String, year: Int) {
        // A mismatch in either field clears only the list, not the stored key.
        if (cachedModelId != modelId || year != cachedYear) {
            modifications = null
        }
    }
}
