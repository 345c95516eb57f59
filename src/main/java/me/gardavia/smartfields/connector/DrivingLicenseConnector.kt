package me.gardavia.smartfields.connector

import android.app.Activity
import me.gardavia.smartfields.SmartFieldExpandActivity
import ru.tinkoff.core.smartfields.input.InputServiceInfo

/**
 * The connector of the driving licence scanner; the licence is read field by field like any
 * scanned document.
 */
class DrivingLicenseConnector(
    activity: SmartFieldExpandActivity,
    scanActivityClass: Class<out Activity>,
    info: InputServiceInfo
) : ScanActivityConnector(activity, scanActivityClass, info)
