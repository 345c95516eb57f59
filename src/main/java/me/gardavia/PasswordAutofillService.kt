/*
 * Answers Android autofill requests by finding fillable fields in the newest view structure. If
 * any exist, it returns a response that puts all of them behind one authentication step. The user
 * sees the item_autofill_password layout, and picking it launches the IntentSender from
 * FillFromVkActivity, which has to supply the actual data.
 */
package me.gardavia

import android.annotation.SuppressLint
import android.os.CancellationSignal
import android.service.autofill.AutofillService
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import android.view.autofill.AutofillId
import android.widget.RemoteViews
import me.gardavia.helpers.collectFields
import me.gardavia.screens.fill.FillFromVkActivity

@SuppressLint("NewApi")
class PasswordAutofillService : AutofillService() {

    override fun onFillRequest(fillRequest: FillRequest, cancellationSignal: CancellationSignal, callback: FillCallback) {
        val contexts = fillRequest.fillContexts
        // Only the last fill context is read; it holds the screen this request is for.
        val latestStructure = contexts.last().structure

        val fields = ArrayList<AutofillId>(collectFields(this, latestStructure)
            .map { it.autofillId }
            .toList())

        // An empty response is returned when no fillable field is found.
        if (fields.isEmpty()) {
            callback.onSuccess(null)
            return
        }

        callback.onSuccess(buildResponse(fields))
    }

    override fun onSaveRequest(request: SaveRequest, callback: SaveCallback) {

    }

    /**
     * setAuthentication takes every id at once, so one presentation covers all the fields.
     */
    private fun buildResponse(autofillIds: List<AutofillId>): FillResponse =
        FillResponse.Builder()
            .setAuthentication(
                autofillIds.toTypedArray(),
                FillFromVkActivity.createAuthentication(this),
                RemoteViews(packageName, R.layout.item_autofill_password)
            )
            .build()
}
