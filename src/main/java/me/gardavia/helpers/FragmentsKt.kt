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

fun Fragment.arguments(): Bundle = checkNotNull(arguments)

fun Fragment.fragmentManager(): FragmentManager = checkNotNull(fragmentManager)

fun Fragment.context(): Context = checkNotNull(context)
