/*
 * Shows one stored account. The presenter loads it from the id in the launch extras, and each
 * value its LiveData emits is drawn into the coloured board, the login row and the password row.
 * Each emission also sets RESULT_OK with the paper's creation time, so the caller that launched
 * with the request code from newScreen gets that time back. Taps on copy, reveal, edit, website
 * and old data go to the presenter first for tracking or navigation. The clipboard, the snackbar
 * and the password dialog are handled here.
 */
package me.gardavia.screens.main.tabs.accounts.detail

import me.gardavia.screens.common.setToolbar
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import kotlinx.android.synthetic.main.activity_detail_account.*
import me.gardavia.R
import me.gardavia.accounts.Account
import me.gardavia.helpers.UiHelper
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.makeGone
import me.gardavia.helpers.makeVisible
import me.gardavia.helpers.tint
import me.gardavia.h.context.ColorFilterTransformation
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseActivity

class DetailAccountActivity : BaseActivity<DetailPresenter>() {

    companion object Navigator {
        /**
         * Builds the command that opens this screen. The extra key must match the one
         * DetailPresenter.onInitialize reads, or that read yields null and its !! throws.
         */
        fun newScreen(accountId: String, requestCode: Int): NavigationCommand {
            return NavigationCommand(
                    activityClass = DetailAccountActivity::class.java,
                    extras = Bundle().apply {
                        putString("me.gardavia.extra.ACCOUNT_ID", accountId)
                    },
                    requestCode = requestCode
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail_account, menu)
        // Returns whatever the base class returns, so whether the menu is shown is decided there
        // after the edit item is inflated.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.edit_account -> {
                // The presenter acts only once an account has loaded; a tap before then is
                // consumed and does nothing.
                viewModel.editAccount()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun createViewModel(vmProvider: ViewModelProvider): DetailPresenter {
        return vmProvider[DetailPresenter::class.java]
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_account)

        setToolbar(null, R.drawable.ic_back, toolbar)

        // A tap anywhere on the shadowed board asks for the service's website; the presenter
        // ignores it when the url is null or blank.
        accountBoardWithShadow.setOnClickListener { viewModel.openWebsite() }
    }


    override fun onViewModelReady(viewModel: DetailPresenter) {
        super.onViewModelReady(viewModel)
        val liveData = viewModel.accountData
        // Registers only when nothing observes yet, so a repeated call does not add a second
        // observer that would render each account twice.
        if (!liveData.hasObservers()) {
            liveData.observe(this, Observer {
                if (it != null) {
                    val resultIntent = Intent().apply {
                        // Each emission replaces the result, so the caller receives the creation
                        // time of the account rendered last.
                        putExtra("me.gardavia.extra.ACCOUNT_CREATION_TIME", it.paper.timeCreated)
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    renderAccount(it)
                }
            })
        }
    }

    private fun renderAccount(account: Account) {
        // With a null service the whole board is hidden, but the login, password and old-data rows
        // below are still rendered.
        account.service?.let { service ->
            val fontColor = service.fontColorValue
            accountName.text = account.name
            accountName.setTextColor(fontColor)

            val description = service.fallbackDescription
            if (description.isBlank()) {
                makeGone(accountDesc)
            } else {
                makeVisible(accountDesc)
                accountDesc.text = description
                accountDesc.setTextColor(fontColor)
            }

            // окрашиваем все
            val radius = resources.getDimension(R.dimen.button_corners_radius)
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for anything it cannot parse.
            val bgColor = Color.parseColor(service.bgColor)
            accountBoard.background = UiHelper.createCornerDrawable(bgColor, radius)

            // The lock placeholder is tinted with the board colour so it matches the board behind
            // the image.
            val placeholder = loadDrawable(this, R.drawable.ic_lock_placeholder).tint(bgColor)

            // Unique icons are loaded as they are; other icons are loaded with a
            // ColorFilterTransformation built from the board colour.
            if (service.isUniqueIcon) {
                accountImage.load(service.image, placeholder)
            } else {
                accountImage.load(service.image, ColorFilterTransformation(bgColor), placeholder)
            }
        } ?: run {
            makeGone(accountBoardWithShadow)
        }

        login.text = account.login
        // Listeners are reassigned on every render and capture that render's account, so a copy
        // always uses the values emitted last.
        loginCopyBtn.setOnClickListener {
            viewModel.copyLogin()
            val label = getString(R.string.login)
            copyToClipboard(label, account.login)
            showCopiedSnackbar(label)
        }
        // Only an empty login hides the group; a login made of spaces stays visible.
        if (account.login.isEmpty()) makeGone(loginGroup) else makeVisible(loginGroup)

        if (account.password.isEmpty()) {
            makeGone(passwordGroup)
        } else {
            makeVisible(passwordGroup)
            // The password listeners are set only when a password exists. If a later emission has
            // an empty password, the group is gone and the older listeners cannot be reached.
            showPasswordBtn.setOnClickListener {
                viewModel.revealPassword()
                showPasswordDialog(account.password)
            }
            passwordCopyBtn.setOnClickListener {
                viewModel.copyPassword()
                val label = getString(R.string.password)
                copyToClipboard(label, account.password)
                showCopiedSnackbar(label)
            }
        }

        oldDataBtn.visibility = if (account.isOldDataAvailable) View.VISIBLE else View.GONE
        // The listener is attached even while the button is hidden, and it passes the paper's uid
        // to the old-data screen.
        oldDataBtn.setOnClickListener { viewModel.openOldData(account.paper.uid) }
    }

    private fun copyToClipboard(label: String, text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label names the clip, and only the text is what gets pasted.
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    }

    private fun showCopiedSnackbar(label: String) {
        // getString substitutes the label into the resource pattern before the result is formatted
        // again.
        val copyMessage = String.format(
                Locale.getDefault(),
                getString(R.string.pass_card_pass_copied, label)
        )
        Snackbar.make(detailAccountLayout, copyMessage, Snackbar.LENGTH_SHORT).show()
    }

    private fun showPasswordDialog(password: String) {
        // It is inflated with a null parent, so the layout root's own layout params are not
        // applied. The dialog hosts the view through setView.
        val passwordView = layoutInflater.inflate(R.layout.alert_password, null) as TextView
        // Scrolling movement lets a long password scroll inside the text view instead of being cut
        // off.
        passwordView.movementMethod = ScrollingMovementMethod()
        passwordView.text = password

        val dialogBuilder = AlertDialog.Builder(this).apply {
            setView(passwordView)
        }
        val dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(true)
        // The dialog has no buttons; tapping the password text or anywhere outside closes it.
        passwordView.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
