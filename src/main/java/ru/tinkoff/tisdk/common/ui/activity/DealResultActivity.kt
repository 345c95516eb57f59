/*
 * Shows a fixed policy message followed by the e-mail from the start intent, with one button that
 * closes the screen.
 */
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
 * After a paid deal: the policy goes to the e-mail the buyer gave. The button returns RESULT_OK,
 * which closes the buying screens.
 */
class DealResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tisdk_activity_info)
        val email = intent.getStringExtra(EXTRA_EMAIL)
        // listOfNotNull drops a missing e-mail, so with no extra only the message shows; otherwise
        // the two texts are joined on separate lines.
        findViewById<TextView>(R.id.info_message).text =
            listOfNotNull(getString(R.string.tisdk_description_get_policy), email).joinToString("\n")
        findViewById<Button>(R.id.action_button).setOnClickListener {
            // Only this button sets RESULT_OK; leaving with Back finishes with the default
            // RESULT_CANCELED.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val EXTRA_EMAIL = "ru.tinkoff.tisdk.extra.EMAIL"

        /**
         * The e-mail may be null, and it travels under EXTRA_EMAIL, the same key onCreate reads it
         * back with.
         */
        fun getStartIntent(email: String?, context: Context): Intent =
            Intent(context, DealResultActivity::class.java).putExtra(EXTRA_EMAIL, email)
    }
}
