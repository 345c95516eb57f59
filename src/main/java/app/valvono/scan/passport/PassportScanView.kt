/*
 * Builds the passport scanning screen over the activity's own layout: a quadrangle overlay added
 * to the content root, a row of progress dots with one per selected field, and a mask whose window
 * follows the passport outline image. Each view is looked up lazily, so the first hook that
 * touches one must run after the activity has set its content. setup or initProgress build the
 * dots, setFieldStatus then recolours them by index, and showResult repaints the overlay from each
 * recognition result.
 */
package app.valvono.scan.passport

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import app.ocr.result.DocumentResult
import app.ocr.result.FieldResult
import valvono.DrawableIds
import valvono.IdRes
import valvono.LayoutRes
import ru.tinkoff.core.valvono.ui.view.MaskedView
import ru.tinkoff.core.valvono.ui.view.QuadrangleOverlayView

class PassportScanView(private val activity: ScanActivity) : ScanViewBase() {

    private val viewDrawFrames: QuadrangleOverlayView by lazy { QuadrangleOverlayView(activity) }
    private val rootView: ViewGroup by lazy { activity.findViewById(android.R.id.content) }
    private val framePassportOutline: ImageView by lazy { activity.findViewById(IdRes.frame_passport_outline) }
    private val wrapScreen: MaskedView by lazy { activity.findViewById(IdRes.wrap_screen) }
    private val wrapReadProgress: LinearLayout by lazy { activity.findViewById(IdRes.wrap_read_progress) }


    /**
     * Removes existing dots first, so calling this from both setup and initProgress never
     * duplicates them; three selected fields give three transparent dots, and none give an empty
     * row.
     */
    private fun createProgressDots() {
        val ballCount = activity.selectedFields.size
        wrapReadProgress.removeAllViews()

        for (i in 0 until ballCount) {
            (View.inflate(activity, LayoutRes.item_circle, null) as ImageView).apply {
                setImageResource(DrawableIds.core_ds_progress_dot_transparent)
                wrapReadProgress.addView(this)
            }
        }
    }

    override fun initProgress() {
        createProgressDots()
    }

    override fun clearOverlay() {
        // Invalidate after clearing so the emptied overlay is actually redrawn.
        viewDrawFrames.clear()
        viewDrawFrames.invalidate()
    }

    override fun attachViews() {
        // Must run once per instance, because adding a view that already has a parent throws.
        rootView.addView(viewDrawFrames)
    }

    override fun setup() {
        createProgressDots()

        // The listener is never removed, so the mask is re-aligned to the outline's on-screen
        // bounds after every layout pass.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            framePassportOutline.getGlobalVisibleRect(rect)

            wrapScreen.setMaskRect(rect)
            wrapScreen.invalidate()
        }
    }

    override fun setFullscreen() {
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * Invalid takes precedence over acceptance; index must be below the dot count, or getChildAt
     * returns null and the cast throws.
     */
    override fun setFieldStatus(field: FieldResult, index: Int) {
        val view: ImageView = wrapReadProgress.getChildAt(index) as ImageView

        if (field.isInvalid) {
            view.setImageResource(DrawableIds.core_ds_progress_dot_nothing)
        } else {
            if (field.isAnyAccepted) {
                view.setImageResource(DrawableIds.core_ds_progress_dot_success)
            } else {
                view.setImageResource(DrawableIds.core_ds_progress_dot_warning)
            }
        }
    }


    override fun showPreviewSize(previewSize: Camera.Size) {
        viewDrawFrames.setSourceSize(previewSize.width, previewSize.height)
    }

    override fun showPhoto(data: Drawable) {
        framePassportOutline.setImageDrawable(data)
    }

    override fun showResult(result: DocumentResult) {
        viewDrawFrames.clear()

        // Segmentation quads are drawn only for names that getField resolves, each with its own
        // confidence; two segmentations with three known names each add six quads.
        val segmentationResults = result.result.GetSegmentationResults()
        for (i in 0 until segmentationResults.size()) {
            val segmentation = segmentationResults.get(i.toInt())
            val names = segmentation.GetRawFieldsNames()
            for (j in 0 until names.size()) {
                val name = names.get(j.toInt())
                val quad = segmentation.GetRawFieldQuadrangle(name)

                result.getField(name)?.also { field ->
                    viewDrawFrames.addQuadrangle(quad, field.confidence)
                }
            }
        }

        // Match quadrangles carry no per-field confidence, so each uses the document's average.
        val matchResults = result.result.GetMatchResults()
        for (i in 0 until matchResults.size()) {
            val quad = matchResults.get(i.toInt()).GetQuadrangle()
            viewDrawFrames.addQuadrangle(quad, result.averageConfidence().toDouble())
        }

        // A single invalidate after all quads are added redraws the overlay once.
        viewDrawFrames.invalidate()
    }
}
