package me.gardavia.screens.main.tabs.cards.cards.edit

import android.view.View
import ru.tinkoff.core.scan.creditcard.ui.activity.CreditCardScanActivity

internal class ScanCardClickListener(private val activity: ModifyBankCardActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Launches the card scan screen. The result comes back with request code 111, which the
        // result handler must match.
        val scanBuilder = n.a.b.b.b_2.a_2(activity)
        scanBuilder.a(CreditCardScanActivity::class.java)
        scanBuilder.a(false)
        scanBuilder.a(10000)
        activity.startActivityForResult(scanBuilder.a(), 111)
    }
}
