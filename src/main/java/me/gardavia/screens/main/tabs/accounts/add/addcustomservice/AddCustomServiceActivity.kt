/*
 * Screen where the user sets a service's name, category and color. Input flows one way into
 * CustomServiceViewModel (each keystroke, color tap, chosen category and menu press), and the view
 * model sends state back through LiveData sources that onViewModelReady subscribes to. Menu state
 * arrives as data, is cached in fields, and is applied only when invalidateOptionsMenu makes
 * Android call onPrepareOptionsMenu. Choosing a category is a round trip: loadCategories emits a
 * list, ServiceCategoriesDialog shows it, and onCategorySelected returns the pick to the view
 * model.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

import me.gardavia.screens.common.setToolbar
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_add_custom_service.*
import me.gardavia.R
import me.gardavia.accounts.Service
import me.gardavia.helpers.KeyboardUtils
import me.gardavia.model.ServiceCategory
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.base.BaseVMActivity
import me.gardavia.screens.main.tabs.accounts.add.addcustomservice.category.ServiceCategoriesDialog

class AddCustomServiceActivity : BaseVMActivity<CustomServiceViewModel>(),
        ServiceCategoriesDialog.OnCategorySelectedListener {

    /**
     * viewModel is read only when a color is tapped, not when this field is built.
     */
    private val colorAdapter = ServiceColorAdapter { viewModel.onColorSelected(it.color) }

    /**
     * Cached menu state read by onPrepareOptionsMenu; canSave starts false, so the save item stays
     * disabled until the view model says otherwise.
     */
    private var title: String? = null
    private var canSave = false

    companion object {
        /**
         * A null serviceName is still stored under its key; flags travel as the request code.
         */
        fun create(serviceName: String?, flags: Int): NavigationCommand {
            val args = Bundle().apply {
                putString("extra_new_custom_service_name", serviceName)
            }
            return NavigationCommand(
                    AddCustomServiceActivity::class.java,
                    args,
                    requestCode = flags
            )
        }

        /**
         * Same destination as the other overload, but carries a whole Service under a separate key
         * instead of just a name.
         */
        fun create(customService: Service, flags: Int): NavigationCommand {
            val args = Bundle().apply {
                putParcelable("extra_custom_service", customService)
            }
            return NavigationCommand(
                    AddCustomServiceActivity::class.java,
                    args,
                    requestCode = flags
            )
        }
    }

    // region #Initialization

    override fun createViewModel(vmProvider: ViewModelProvider): CustomServiceViewModel =
            vmProvider[CustomServiceViewModel::class.java]

    /**
     * The content view must be set first, because the synthetic view references used below resolve
     * against it.
     */
    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)

        // Установка макета
        setContentView(R.layout.activity_add_custom_service)

        // Установка цвета
        setupColorList()

        serviceName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Text set by the name observer also fires this callback, so that value goes back
                // to onNameChanged as well.
                viewModel.onNameChanged(s.toString())
            }
        })

        serviceName.setOnClickListener {
            // Once the field is focusable, taps reach it normally; this handler only unlocks a
            // field made non-focusable by isEditingData.
            if (serviceName.isFocusableInTouchMode) return@setOnClickListener // Все еще фокусируется
            serviceName.isFocusableInTouchMode = true
            serviceName.requestFocus()
            KeyboardUtils.showKeyboard(serviceName)
        }

        serviceCategoryItem.setOnClickListener {
            viewModel.loadCategories()
        }
    }

    override fun onViewModelReady(viewModel: CustomServiceViewModel) {
        super.onViewModelReady(viewModel)

        // Each source is observed only if it has no observer yet
        with(viewModel) {
            // Without the check, a repeated call would add a second observer and every update
            // would be applied twice.
            if (!getCategoriesData().hasObservers()) {
                getCategoriesData().observe(this@AddCustomServiceActivity, Observer {
                    // Each emitted list opens a new dialog instance.
                    it?.let { showCategoryDialog(it) }
                })
            }

            if (!getNameData().hasObservers()) {
                getNameData().observe(this@AddCustomServiceActivity, Observer {
                    if (it != null) {
                        serviceName.setText(it)
                        // Puts the cursor after the last character, e.g. index 4 for "Mail".
                        serviceName.setSelection(it.length)
                    }
                })
            }

            if (!getCounterData().hasObservers()) {
                getCounterData().observe(this@AddCustomServiceActivity, Observer { it?.let { serviceNameLengthCounter.text = it }
                })
            }

            if (!getCategoryNameData().hasObservers()) {
                getCategoryNameData().observe(this@AddCustomServiceActivity, Observer {
                    it?.let { serviceCategory.text = it }
                })
            }

            if (!getColorsData().hasObservers()) {
                getColorsData().observe(this@AddCustomServiceActivity, Observer {
                    it?.let { colorAdapter.setData(it) }
                })
            }

            if (!getTitleData().hasObservers()) {
                getTitleData().observe(this@AddCustomServiceActivity, Observer {
                    it?.let { setToolbar(it, R.drawable.ic_close, toolbar) }
                })
            }

            if (!getOptionsMenuData().hasObservers()) {
                getOptionsMenuData().observe(this@AddCustomServiceActivity, Observer {
                    it?.let {
                        // Both this observer and the save-enabled one write canSave, so whichever
                        // emitted last decides the item's state.
                        title = it.title
                        canSave = it.isEnabled
                        invalidateOptionsMenu()
                    }
                })
            }

            if (!isEditingData.hasObservers()) {
                isEditingData.observe(this@AddCustomServiceActivity, Observer {
                    if (it != null) {
                        // true makes the field non-focusable until the user taps it; false allows
                        // direct editing.
                        serviceName.isFocusableInTouchMode = !it
                    }
                })
            }

            if (!getSaveEnabledData().hasObservers()) {
                getSaveEnabledData().observe(this@AddCustomServiceActivity, Observer {
                    if (it != null) {
                        canSave = it
                        invalidateOptionsMenu()
                    }
                })
            }
        }
    }

    // endregion #Initialization

    // region #MenuMethods

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_custom_service, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Регистрация действия нажатия на одном из элементов меню
        viewModel.onDoneClicked()
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // With a null menu or a missing item nothing changes; the title is only replaced when a
        // cached title exists.
        val menuItem = menu?.findItem(R.id.actionCustomService)
        menuItem?.isEnabled = canSave
        title?.let { menuItem?.title = it }
        return super.onPrepareOptionsMenu(menu)
    }

    // endregion #MenuMethods

    // region #CustomMethods

    private fun setupColorList() {
        // Colors are laid out as one horizontal row.
        userServicesColors.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        userServicesColors.adapter = colorAdapter
    }

    private fun showCategoryDialog(categories: List<ServiceCategory>) {
        val dialog = ServiceCategoriesDialog.newInstance(categories)
        // The dialog's canonical class name serves as the fragment tag.
        dialog.show(supportFragmentManager, ServiceCategoriesDialog::class.java.canonicalName)
    }

    // endregion #CustomMethods

    // region #Implementations

    override fun onCategorySelected(serviceCategory: ServiceCategory) {
        // The dialog's choice is only forwarded; the displayed category name comes back through
        // getCategoryNameData.
        viewModel.onCategorySelected(serviceCategory)
    }

    // endregion #Implementations
}
