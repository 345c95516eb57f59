/*
 * Screen that shows an account's login, password and service and forwards taps to
 * AccountModifyPresenter. onPreCreate sets up the layout and click handlers. Once the view model
 * is ready, the screen observes its account and save-enabled LiveData and redraws on each change.
 * The service area is drawn from the service's colors and icon, or as an add-service button when
 * the account has none. Deletion starts from the options menu and needs a confirmation in a dialog
 * before it reaches the view model.
 */
package me.gardavia.screens.main.tabs.accounts.modify

import me.gardavia.screens.common.setToolbar
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_modify_account.*
import me.gardavia.R
import me.gardavia.accounts.Account
import me.gardavia.accounts.Service
import me.gardavia.helpers.KeyboardUtils
import me.gardavia.helpers.UiHelper
import me.gardavia.helpers.getColorCompat
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.makeGone
import me.gardavia.helpers.makeVisible
import me.gardavia.h.context.ColorFilterTransformation
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity

class ModifyAccountActivity : BaseVMActivity<AccountModifyPresenter>() {
    override fun createViewModel(vmProvider: ViewModelProvider): AccountModifyPresenter {
        return vmProvider.get(AccountModifyPresenter::class.java)
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_account)
        setToolbar(R.string.profile_title, R.drawable.ic_close, toolbar)

        // Only the password row is put in password mode, so only its value is masked.
        modifyAccountPassword.setPassword(true)

        modifyAccountLogin.setOnClickListener { viewModel.editLogin() }
        modifyAccountPassword.setOnClickListener { viewModel.editPassword() }
        accountModifyServiceControl.setOnClickListener { viewModel.chooseService() }
        modifyAccountSave.setOnClickListener { viewModel.saveChanges() }
    }

    override fun onViewModelReady(viewModel: AccountModifyPresenter) {
        super.onViewModelReady(viewModel)

        // The hasObservers checks stop a second observer from being added if this callback runs
        // again for the same view model, which would render each change twice.
        if (!viewModel.accountData.hasObservers()) {
            viewModel.accountData.observe(this, Observer<Account> {
                it?.let {
                    modifyAccountLogin.bindField(getString(R.string.profile_login), it.login)
                    modifyAccountPassword.bindField(getString(R.string.profile_password), it.password)

                    // A null service is drawn as the add-service button, not as an empty service.
                    if (it.service != null) renderAccount(it.service)
                    else showAddServiceState()
                }
            })
        }
        if (!viewModel.saveEnabled.hasObservers()) {
            viewModel.saveEnabled.observe(this, Observer<Boolean> {
                it?.let {
                    modifyAccountSave.isEnabled = it
                }
            })
        }

    }

    private fun renderAccount(service: Service) {

        // fontColorValue colors both the name and the description, so the text matches the
        // service's style.
        accountModifyServiceName.setTextColor(service.fontColorValue)
        accountModifyServiceName.text = service.name

        val serviceCaption = service.fallbackDescription

        // A blank description hides the caption row instead of leaving an empty line.
        if (serviceCaption.isBlank()) {
            accountModifyServiceDesc.makeGone()
        } else {
            accountModifyServiceDesc.makeVisible()
            accountModifyServiceDesc.text = serviceCaption
            accountModifyServiceDesc.setTextColor(service.fontColorValue)
        }

        // Color.parseColor throws IllegalArgumentException when bgColor is not a color string it
        // recognises, so this rendering depends on a valid value.
        val serviceColor = Color.parseColor(service.bgColor)
        accountModifyServiceControl.background = UiHelper.createButtonBackground(this, serviceColor)

        accountModifyServiceIconBg.background = loadDrawable(R.drawable.bg_white_circle)
        accountModifyServiceIcon.makeVisible()
        val placeholder = loadDrawable(R.drawable.ic_lock_placeholder)
        // The placeholder is tinted with the service color before it is passed to load.
        KeyboardUtils.tint(placeholder, serviceColor)

        // Icons marked unique keep their own colors. Other icons are recolored with
        // ColorFilterTransformation in the service color.
        if (service.isUniqueIcon) {
            accountModifyServiceIcon.load(service.image, placeholder)
        } else {
            accountModifyServiceIcon.load(service.image, ColorFilterTransformation(serviceColor), placeholder)
        }
    }

    private fun showAddServiceState() {

        accountModifyServiceIcon.makeGone()
        // With no service, the icon is hidden and the add-service drawable becomes the circle
        // background.
        accountModifyServiceIconBg.background = loadDrawable(R.drawable.ic_add_new_service)
        accountModifyServiceDesc.makeGone()
        accountModifyServiceName.text = getString(R.string.profile_add_service)
        accountModifyServiceName.setTextColor(getColorCompat(R.color.n4))

        accountModifyServiceControl.background = UiHelper.createButtonBackground(this, getColorCompat(R.color.white))
    }


    private fun showRemoveDialog() {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_remove_account_title))
        // The message uses whatever the service label shows. When the account has no service, that
        // is the add-service text.
        builder.setMessage(getString(R.string.dialog_remove_account_message, accountModifyServiceName.text.toString()))
        // Only the positive button deletes. The negative button has no listener, so it just closes
        // the dialog.
        builder.setPositiveButton(getString(R.string.dialog_remove_doc_delete), DialogInterface.OnClickListener { dialog, which -> viewModel.deleteAccount() })
        builder.setNegativeButton(getString(R.string.dialog_remove_doc_cancel), null)
        builder.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_account, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == R.id.delete_account) {
            showRemoveDialog()
            true
        } else super.onOptionsItemSelected(item)

    }

    companion object {

        /**
         * The account must go under "account_extra", because the view model's onInitialize throws
         * when that extra is missing.
         */
        fun screenFor(account: Account): NavigationCommand {
            val args = Bundle()
            args.putParcelable("account_extra", account)
            return NavigationCommand(ModifyAccountActivity::class.java, args)
        }
    }
}
