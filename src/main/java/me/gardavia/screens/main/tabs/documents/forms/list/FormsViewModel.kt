/*
 * Loads the forms for the chosen country and answers taps on them. onInitialize must run first
 * with arguments. It fixes the popular flag and starts a stream that queries
 * DocumentTypesInteractor again each time the country preference emits, posting the filtered list
 * to formsLiveData. saveFormTags then uses the same popular flag to pick the screen mode when a
 * tap needs no prefilled tags.
 */
package me.gardavia.screens.main.tabs.documents.forms.list

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.model.DocumentForm
import me.gardavia.model.DocumentFormGroup
import me.gardavia.documents.DocumentTypesInteractor
import me.gardavia.prefill.PrefilledTag
import me.gardavia.prefill.TagInteractor
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.main.mode.ScreenMode
import me.gardavia.screens.main.tabs.common.ModifyPaperActivity

class FormsViewModel(
        private val formsInteractor: DocumentTypesInteractor,
        private val rxPreferencesFactory: RxPreferencesHolder,
        private val tagsInteractor: TagInteractor)
    : BaseViewModel() {

    private var popular: Boolean = true

    val formsLiveData = MutableLiveData<List<DocumentForm>>()
    val groupLiveData = MutableLiveData<Pair<List<PrefilledTag>, DocumentForm>>()

    override fun onInitialize(args: Bundle?) {
        // Null arguments are treated as an error, and both fragment factories supply a bundle.
        args ?: throw IllegalStateException()

        super.onInitialize(args)
        val formGroup: DocumentFormGroup? = args.getParcelable("FORM_GROUP_ARG")
        popular = args.getBoolean("IS_POPULAR_ARG")
        loadForms(formGroup?.name, popular)
    }

    fun saveFormTags(form: DocumentForm) {
        // A form with no autofill list still goes through the lookup, using an empty tag list.
        val tags = form.autofill ?: emptyList()

        tagsInteractor.fetchPrefilledTags(tags, form.country)
                .compose(schedulers().getSingleTransformer())
                .subscribe(Consumer<List<PrefilledTag>> { prefilledTags ->
                    if (prefilledTags.isEmpty()) {
                        // For example, a tap from the popular list opens the edit screen in TOP
                        // mode, and a tap from a group list opens it in ALL mode.
                        val screenMode = if (popular) ScreenMode.TOP else ScreenMode.ALL
                        dispatch(ModifyPaperActivity.createScreen(
                                form,
                                screenSource = screenMode
                        ))
                    } else {
                        groupLiveData.value = prefilledTags to form
                    }
                }, ThrowableReporter)
                .also { addDisposable(it) }

    }

    private fun createFormsSingle(query: String?, popular: Boolean): Observable<List<DocumentForm>> {
        // Each country emission yields a fresh list. The popular case ignores query, while the
        // group case passes it as groupName.
        return rxPreferencesFactory.countryPreference.asObservable().map { country ->
            if (popular) {
                formsInteractor.getKindsForCountry(country)
            } else {
                formsInteractor.selectKinds(country, groupName = query)
            }
        }
    }

    private fun loadForms(query: String?, popular: Boolean) {
        createFormsSingle(query, popular)
                .subscribeOn(schedulers().io())
                .subscribe(Consumer<List<DocumentForm>> {
                    // postValue is used because this runs on the io scheduler; rows whose tab is
                    // not "documents" are dropped.
                    formsLiveData.postValue(it.filter { documentType -> documentType.tab == "documents" })
                }, ThrowableLogger)
                .also { addDisposable(it) }
    }
}
