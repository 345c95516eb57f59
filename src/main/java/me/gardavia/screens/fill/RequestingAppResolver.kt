package me.gardavia.screens.fill

import android.annotation.SuppressLint
import android.app.assist.AssistStructure
import android.os.Bundle

/**
 * Reads the package name of the requesting activity from the autofill assist structure in the
 * bundle, or returns null when any link in that chain is missing.
 */
class RequestingAppResolver {

    @SuppressLint("NewApi")
    fun resolvePackageName(data: Bundle?): String? {
        return data?.getParcelable<AssistStructure>("android.view.autofill.extra.ASSIST_STRUCTURE")?.activityComponent?.packageName
    }

}
