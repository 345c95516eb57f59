/*
 * Describes one navigation step and carries it out from a context, activity or fragment. A ready
 * intent is used as given; otherwise one is built from activityClass with extras and any flags set
 * through setFlags. Each launch path first checks that some activity resolves the intent and shows
 * a toast when none does. Activity and fragment launches also honour requestCode and resultOnly,
 * and activity launches also honour exitApp and finishCurrent.
 */
package me.gardavia.screens.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import me.gardavia.R
import me.gardavia.helpers.requireHostActivity

class NavigationCommand(
    private val activityClass: Class<out Activity>? = null,
    private val extras: Bundle? = null,
    private val intent: Intent? = null,
    private val finishCurrent: Boolean = false,
    private val exitApp: Boolean = false,
    private val requestCode: Int? = null,
    private val resultOnly: Boolean = false
) {
    fun getIntent(): Intent? {
        return intent
    }

    var flags: Int? = null

    /**
     * Returns this for chaining; flags reach only intents built from activityClass, never a ready
     * intent.
     */
    fun setFlags(flags: Int): NavigationCommand {
        this.flags = flags
        return this
    }

    /**
     * Plain start that ignores requestCode, resultOnly, finishCurrent and exitApp.
     */
    fun start(context: Context) {
        val intent = toIntent(context)
        if (intent != null && canResolve(context, intent)) {
            context.startActivity(intent)
        }
    }

    fun launchFromFragment(fragment: Fragment) {
        val activity = fragment.requireHostActivity()
        // Returns RESULT_OK with the extras and closes the screen without starting anything.
        if (resultOnly) {
            setResultAndFinish(activity)
            return
        }
        val intent = toIntent(activity)
        if (intent != null && canResolve(activity, intent)) {
            // Without a request code the activity path is reused, so exitApp and finishCurrent
            // apply; with one, the result goes to the fragment and the screen stays open.
            if (requestCode == null) {
                launchFromActivity(activity)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }

    private fun setResultAndFinish(activity: Activity) {
        val intent = Intent()
        if (extras != null) {
            intent.putExtras(extras)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    fun launchFromActivity(activity: Activity) {
        if (resultOnly) {
            setResultAndFinish(activity)
            return
        }
        val intent = toIntent(activity)
        if (intent != null && canResolve(activity, intent)) {
            if (requestCode == null) {
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }
        // Runs even when no intent was started, and exitApp takes precedence over finishCurrent.
        if (exitApp) {
            ExitActivity.startExit(activity)
        } else if (finishCurrent) {
            activity.finish()
        }
    }

    fun toIntent(context: Context): Intent? {
        // A given intent is returned untouched, without extras or flags; with neither an intent
        // nor a class the result is null and nothing launches.
        return if (intent != null) {
            intent
        } else if (activityClass != null) {
            Intent(context, activityClass).also {
                if (extras != null) {
                    it.putExtras(extras)
                }
                val addedFlags = flags
                if (addedFlags != null) {
                    it.addFlags(addedFlags)
                }
            }
        } else {
            null
        }
    }

    private fun canResolve(context: Context, intent: Intent): Boolean {
        val resolve = intent.resolveActivity(context.packageManager) != null
        if (!resolve) {
            Toast.makeText(context, R.string.no_activity_to_perform_the_intent, Toast.LENGTH_SHORT).show()
        }
        return resolve
    }
}
