/*
 * Supplies fixed onboarding content and the exit navigation. onInitialize clears the
 * onboarding-needed preference before publishing the pages, so the flag is false once the screen
 * initializes, not only when the user finishes. finishOnboarding dispatches the main screen
 * intent, and the activity calls it from each exit path.
 */
package me.gardavia.screens.onboarding

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.gardavia.R
import me.gardavia.orders.Preferences
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.main.MainActivity

class OnboardingViewModel(private val preferences: Preferences) : BaseViewModel() {
    companion object {
        /**
         * The list order is the display order; the activity gives the done button to whichever
         * entry is last.
         */
        private val pageItems = listOf(OnboardingPage(R.drawable.onboarding_pdf,
                                                      R.string.onboarding_pdf_title,
                                                      R.string.onboarding_pdf_description),
                                       OnboardingPage(R.drawable.onboarding_photo_import,
                                                      R.string.onboarding_photo_import_title,
                                                      R.string.onboarding_photo_import_description),
                                       OnboardingPage(R.drawable.onboarding_insurance,
                                                      R.string.onboarding_insurance_title,
                                                      R.string.onboarding_insurance_description))
    }

    private val pagesData = MutableLiveData<List<OnboardingPage>>()

    val pagesLiveData: LiveData<List<OnboardingPage>>
        get() = pagesData

    override fun onInitialize(bundle: Bundle?) {
        super.onInitialize(bundle)
        // This is written on initialization, so the flag stays false even if the user leaves
        // before reaching the last page.
        preferences.putBoolean("key_is_onboarding_need", false)
        pagesData.value = pageItems
    }

    fun finishOnboarding() {
        dispatch(MainActivity.createIntent())
    }
}
