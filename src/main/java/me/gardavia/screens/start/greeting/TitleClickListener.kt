package me.gardavia.screens.start.greeting

import android.view.View

// Every third tap on the title toggles the fast auth button
internal class TitleClickListener(private val activity: GreetingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The count lives on the activity and goes back to 0 after each toggle, so taps 3, 6 and 9
        // each toggle.
        activity.clickCount++
        if (activity.clickCount == 3) {
            activity.greetingViewModel.toggleFastAuthVisibility()
            activity.clickCount = 0
        }
    }
}
