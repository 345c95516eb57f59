package me.gardavia.smartfields.connector

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.ocr.result.parcel.FieldMapParcelable
import me.gardavia.smartfields.SmartFieldExpandActivity
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.action.SmartAction
import ru.tinkoff.core.smartfields.input.InputServiceConnector
import ru.tinkoff.core.smartfields.input.InputServiceInfo

/**
 * Starts a scanner screen and fills the form from the document it recognised: the actions of the
 * service info take their values from the document's fields (the action's source key names the
 * document field).
 */
open class ScanActivityConnector(
    private val activity: SmartFieldExpandActivity,
    private val scanActivityClass: Class<out Activity>,
    info: InputServiceInfo
) : InputServiceConnector(info) {

    override fun start(requestCode: Int) {
        activity.startSmartFieldActivityForResult(Intent(activity, scanActivityClass), requestCode)
    }

    override fun finish(requestCode: Int, resultCode: Int, data: Bundle?, symbolField: SmartField<*>?) {
        val document = data?.getParcelable<Parcelable>(RESULT_KEY_DOCUMENT)
        if (resultCode == Activity.RESULT_OK && symbolField != null && document is FieldMapParcelable) {
            info.actionHolder.performAllActions(symbolField, DocumentValueProvider(document))
        }
        notifyCallback(requestCode, resultCode, data)
    }

    /**
     * The value of a document field by the action's source key; null for a field not recognised.
     */
    private class DocumentValueProvider(private val document: FieldMapParcelable) : SmartAction.ValueProvider() {
        override fun getTargetValue(sourceKey: String?, targetKey: String?, targetField: SmartField<*>?): Any? =
            sourceKey?.let { document.getFieldValue(it) }
    }

    companion object {
        /**
         * The extra under which the scanner screens return the recognised document.
         */
        const val RESULT_KEY_DOCUMENT = "result_key_document"
    }
}
