/*
 * Maps a smart field's input service type to a connector that ties the expand activity to a
 * specific scan activity class. Passport and driving licence types get dedicated connector
 * classes. The SNILS, international passport and vehicle certificate types share the generic
 * ScanActivityConnector.
 */
package me.gardavia.smartfields

import ru.tinkoff.core.drivelicrus.ui.activity.DrivingLicenseScanActivity
import ru.tinkoff.core.drivelicrus.ui.activity.StsScanActivity
import ru.tinkoff.core.passport.ui.activity.PassportBiometricScanActivity
import ru.tinkoff.core.passport.ui.activity.PassportScanActivity
import ru.tinkoff.core.smartfields.input.InputServiceConnector
import ru.tinkoff.core.smartfields.input.InputServiceConnectorFactory
import ru.tinkoff.core.smartfields.input.InputServiceInfo
import ru.tinkoff.core.snils.ui.activity.SnilsScanActivity
import me.gardavia.smartfields.connector.DrivingLicenseConnector
import me.gardavia.smartfields.connector.PassportScanConnector
import me.gardavia.smartfields.connector.ScanActivityConnector

internal class ScanConnectorFactory(private val activity: SmartFieldExpandActivity) :
    InputServiceConnectorFactory {
    override fun createConnector(serviceInfo: InputServiceInfo): InputServiceConnector? {
        // Types are matched as exact, case-sensitive strings. Any other value returns null, so no
        // connector is created for that service.
        return when (serviceInfo.serviceType) {
            "scanSnils" -> ScanActivityConnector(
                activity,
                SnilsScanActivity::class.java, serviceInfo
            )
            "scanPassport" -> PassportScanConnector(
                activity,
                PassportScanActivity::class.java, serviceInfo
            )
            "scanInternationalPassport" -> ScanActivityConnector(
                activity,
                PassportBiometricScanActivity::class.java, serviceInfo
            )
            "vehicleCertificate" -> ScanActivityConnector(
                activity,
                StsScanActivity::class.java, serviceInfo
            )
            "driverLicense" -> DrivingLicenseConnector(
                activity,
                DrivingLicenseScanActivity::class.java, serviceInfo
            )
            else -> null
        }
    }
}
