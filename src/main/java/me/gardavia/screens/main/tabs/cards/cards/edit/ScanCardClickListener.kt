/*
 * On click, configures a DocScanner launch of CreditCardScanActivity with not all fields required
 * and a recognition timer set. It then starts the scan for a result under request code 111.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import android.view.View
import valvono.DocScanner
import ru.tinkoff.core.scan.creditcard.ui.activity.CreditCardScanActivity

internal class ScanCardClickListener(private val activity: ModifyBankCardActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val scanBuilder = DocScanner.ScanBuilder(activity)
        scanBuilder.setTargetClass(CreditCardScanActivity::class.java)
        scanBuilder.setAllFieldsRequired(false)
        scanBuilder.setTimerRecognition(10000)
        activity.startActivityForResult(scanBuilder.build(), 111)
    }
}
