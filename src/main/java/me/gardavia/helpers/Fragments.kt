/*
 * Turns a Fragment's nullable activity, arguments, fragment manager and context into non-null
 * values through checkNotNull, for Kotlin and Java callers. Four functions do the check, and every
 * other function and both FragmentUtils members only delegate to one of them, so they all fail the
 * same way.
 */
package me.gardavia.helpers

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Each throws IllegalStateException when the value is null, e.g. before attach or after detach.
 */
fun Fragment.activity(): FragmentActivity = checkNotNull(activity)

/**
 * Inside these bodies the bare names are the Fragment's nullable properties, not these same-named
 * functions, so none of them recurses.
 */
fun Fragment.arguments(): Bundle = checkNotNull(arguments)

fun Fragment.hostFragmentManager(): FragmentManager = checkNotNull(fragmentManager)

fun Fragment.context(): Context = checkNotNull(context)

fun Fragment.hostActivity(): FragmentActivity = activity()

fun Fragment.parentActivity(): FragmentActivity = activity()

fun Fragment.getActivityNonNull(): FragmentActivity = activity()

fun Fragment.requireHostActivity(): FragmentActivity = activity()

fun Fragment.hostContext(): Context = context()

fun Fragment.fragmentContext(): Context = context()

fun Fragment.requireCtx(): Context = context()

fun Fragment.getContextNonNull(): Context = context()

fun Fragment.getArgumentsNonNull(): Bundle = arguments()

fun activityOf(fragment: Fragment): FragmentActivity = fragment.activity()

fun argumentsOf(fragment: Fragment): Bundle = fragment.arguments()

fun requireContext(fragment: Fragment): Context = fragment.context()

object FragmentUtils {
    fun requireContext(fragment: Fragment): Context = fragment.context()

    fun requireActivityContext(fragment: Fragment): Context = fragment.activity()
}
