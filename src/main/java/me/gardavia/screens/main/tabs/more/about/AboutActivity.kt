/*
 * Hosts the about screen. On creation it places an AboutFragment into the aboutMainFrame
 * container. It refuses navigation to PDF content when no app can open it. It shows results
 * returned for request 103 as an error alert or a snackbar.
 */
package me.gardavia.screens.main.tabs.more.about

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import me.gardavia.R
import me.gardavia.screens.common.BaseActivity
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.helpers.showErrorAlert

class AboutActivity : BaseActivity() {
    companion object {
        fun createIntent() = NavigationCommand(AboutActivity::class.java)
    }

    override fun canHandleIntent(internalIntent: NavigationCommand): Boolean {
        val intent = internalIntent.getIntent()
        // A command is refused only when its intent has type application/pdf and no activity
        // resolves it. A null intent or any other type passes. A refusal shows a toast, and this
        // method returns false.
        val internal = intent?.let { "application/pdf" == it.type && intent.resolveActivity(packageManager) == null }
            ?: false
        if (internal) {
            Toast.makeText(this, R.string.error_pdf_view, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only OK results for request 103 that carry an EXTRA_RESULT_MSG are shown. EXTRA_IS_ERROR
        // chooses an alert over a snackbar. All other results go to super.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val msg = data.getStringExtra("EXTRA_RESULT_MSG")
                msg?.let {
                    if (data.getBooleanExtra("EXTRA_IS_ERROR", false)) {
                        showErrorAlert(this, it)
                    } else {
                        Snackbar.make(findViewById<FrameLayout>(R.id.aboutMainFrame), it, Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        val t = supportFragmentManager.beginTransaction()
        t.replace(R.id.aboutMainFrame, AboutFragment.create())
        t.commit()
    }
}
