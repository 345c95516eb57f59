package ru.tinkoff.core.passport.ui.activity

import android.os.Bundle
import app.ocr.result.DocumentResult
import app.valvono.scan.passport.ScanActivity
import me.gardavia.R
import app.valvono.overlay.IdCardData
import app.valvono.overlay.PassportOverlayLayout

/**
 * Activity for full screen scan of russian national passport
 * It extends [ScanActivity] and simply redefines its abstract methods
 */
internal class PassportScanActivity : ScanActivity() {
  /**
   * Title and overlay are set after super.onCreate, so the base activity has already run its own
   * setup when they are applied.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitleText(getString(R.string.core_ds_passport_help_text))
    updateOverlay(PassportOverlayLayout())
  }

  override fun getSupportedFields(): Set<String> = setOf("rus.passport.national")

  override fun getExcludedFields(): Set<String> = setOf("mrz_line1", "mrz_line2")

  /**
   * Defaults come from IdCardData itself, so they follow its own field names.
   */
  override fun getDefaultFields(): Set<String> = IdCardData.getIdCardKeys()

  override fun useCroppingLayout(): Boolean = true

  override fun createResult(result: DocumentResult): IdCardData = IdCardData(toFieldMap(result))

  override fun getFrameLimit(): Int = 0

  companion object
}
