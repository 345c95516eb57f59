/*
 * Configures the inherited ScanActivity screen for the rus.sts.* field pattern. It sets a help
 * title and a VehicleRegistrationTemplate overlay, excludes no fields, uses the VehicleData field
 * names as defaults and wraps the recognised fields in VehicleData.
 */
package ru.tinkoff.core.drivelicrus.ui.activity

import android.os.Bundle
import me.gardavia.R
import app.valvono.templates.VehicleData
import app.valvono.templates.VehicleRegistrationTemplate
import app.ocr.result.DocumentResult
import app.valvono.scan.passport.ScanActivity

internal class StsScanActivity : ScanActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.core_ds_sts_help_text))
        updateOverlay(VehicleRegistrationTemplate())
    }

    override fun getSupportedFields(): Set<String> {
        return setOf("rus.sts.*")
    }

    override fun getExcludedFields(): Set<String> {
        // Empty, so no field matched by rus.sts.* is dropped.
        return emptySet()
    }

    override fun getDefaultFields(): Set<String> {
        return VehicleData.getFieldNames()
    }

    override fun useCroppingLayout(): Boolean = true

    /**
     * Five frames, against one in DrivingLicenseScanActivity.
     */
    override fun getFrameLimit(): Int = 5

    override fun createResult(result: DocumentResult): VehicleData {
        return VehicleData(toFieldMap(result))
    }

    companion object
}
