/*
 * Pairs a hint's text and priority with the autofill field it targets.
 */
package me.gardavia.helpers

import android.os.Build
import android.view.autofill.AutofillId
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
data class AutofillHint(
    val text: String,
    val priority: Int,
    val autofillId: AutofillId
)
