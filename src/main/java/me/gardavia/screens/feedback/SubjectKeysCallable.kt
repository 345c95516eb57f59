package me.gardavia.screens.feedback

import java.util.concurrent.Callable

/**
 * Returns the [Set] of feedback subject keys and passes the whole map on to the config values
 */
class SubjectKeysCallable(private val action:LoadSubjectsAction): Callable<Set<String>> {
    override fun call(): Set<String> {
        val map:Map<String, String> = action.presenter.feedbackInteractor.fetchSubjects()
        // The whole map is published before the keys are returned, so config values are set before
        // the subjects reach their consumer.
        action.presenter.configValuesLiveData.postValue(map)
        return map.keys
    }
}
