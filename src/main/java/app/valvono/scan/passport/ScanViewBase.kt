/*
 * Gives every scan view hook an empty default, so subclasses override only what they need and
 * callers can invoke any hook without checking the concrete type.
 */
package app.valvono.scan.passport

import android.graphics.drawable.Drawable
import android.hardware.Camera
import app.ocr.result.DocumentResult
import app.ocr.result.FieldResult

open class ScanViewBase {

    open fun setup() {}
    open fun attachViews() {}
    open fun setFullscreen() {}
    open fun initProgress() {}
    open fun clearOverlay() {}

    open fun setFieldStatus(field: FieldResult, index: Int) {}
    open fun showPreviewSize(previewSize: Camera.Size) {}
    open fun showPhoto(data: Drawable) {}
    open fun showResult(result: DocumentResult) {}
}
