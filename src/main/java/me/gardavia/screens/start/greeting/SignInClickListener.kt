/*
 * Passes a tap on the sign-in button to the view model's sign-up navigation.
 */
package me.gardavia.screens.start.greeting

import android.view.View

internal class SignInClickListener(private val activity: GreetingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.greetingViewModel.navigateToSignUp()
    }
}
