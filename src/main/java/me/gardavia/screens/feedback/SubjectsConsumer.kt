/*
 * Sets the loaded subject keys into subjectsLiveData with setValue, which needs the main thread.
 */
package me.gardavia.screens.feedback

import io.reactivex.functions.Consumer

class SubjectsConsumer(private val action: LoadSubjectsAction) : Consumer<Set<String>> {
    override fun accept(t: Set<String>) {
        action.presenter.subjectsLiveData.value = t
    }
}
