package me.gardavia.smartfields.connector

import android.app.Activity
import me.gardavia.smartfields.SmartFieldExpandActivity
import ru.tinkoff.core.smartfields.input.InputServiceInfo

/**
 * The connector of the national passport scanner; the passport is read field by field like any
 * scanned document.
 */
class PassportScanConnector(
    activity: SmartFieldExpandActivity,
    scanActivityClass: Class<out Activity>,
    info: InputServiceInfo
) : ScanActivityConnector(activity, scanActivityClass, info)
