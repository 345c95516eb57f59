package ru.tinkoff.tisdk.common.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import me.gardavia.R

/**
 * Before the full quote: tells which documents to have at hand. "Next" returns RESULT_OK, which
 * moves the quick quote screen on to the full quote.
 */
class PrepareDocsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tisdk_activity_info)
        findViewById<TextView>(R.id.info_message).setText(R.string.tisdk_fq_message)
        findViewById<Button>(R.id.action_button).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        fun getStartIntent(context: Context) = Intent(context, PrepareDocsActivity::class.java)
    }
}
