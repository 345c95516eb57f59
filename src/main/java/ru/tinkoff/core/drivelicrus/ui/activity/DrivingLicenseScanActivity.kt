/*
 * Configures the inherited ScanActivity screen. It sets a help title and an IdCardTemplate
 * overlay, limits capture to one frame, and picks fields by the pattern rus.drvlic.* minus
 * name_and_patronymic. It then wraps the recognised fields in PersonalData.
 */
package ru.tinkoff.core.drivelicrus.ui.activity

import android.os.Bundle
import me.gardavia.R
import app.valvono.templates.PersonalData
import app.valvono.templates.IdCardTemplate
import app.ocr.result.DocumentResult
import app.valvono.scan.passport.ScanActivity

internal class DrivingLicenseScanActivity : ScanActivity() {

    /**
     * One frame, where StsScanActivity asks for five.
     */
    override fun getFrameLimit(): Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.core_ds_drivelicrus_help_text))
        updateOverlay(IdCardTemplate())
    }

    override fun getSupportedFields(): Set<String> {
        return setOf("rus.drvlic.*")
    }

    override fun getExcludedFields(): Set<String> {
        return setOf("name_and_patronymic")
    }

    override fun getDefaultFields(): Set<String> {
        return PersonalData.getFieldNames()
    }

    override fun useCroppingLayout(): Boolean = true

    override fun createResult(result: DocumentResult): PersonalData {
        // toFieldMap turns the DocumentResult into the map that PersonalData is built from.
        return PersonalData(toFieldMap(result))
    }

    companion object
}
