/*
 * Runs a multi-step form whose visible inner forms are shown one page per step, with a StepsView
 * tracking each step's state. The Next button validates every step up to the current one, then
 * either advances or, on the last step, tells the presenter that all data is filled. When a step
 * fails validation, that step becomes current and every later step is disabled, so step states
 * follow form validity. Fields edited in RightActivity come back through updateFromRightForm and
 * onActivityResult, and onResume then moves focus to the returned field. Data pushed by the
 * presenter goes through updateFormData, which refills the form, rebuilds the step states and
 * decides whether to run the diagnostic card check.
 */
package ru.tinkoff.tisdk.fq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import kotlin.math.min
import app.log.Logger
import ru.tinkoff.core.smartfields.Form
import ru.tinkoff.core.smartfields.FormGroup
import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.utils.ExpandHelper
import ru.tinkoff.core.smartfields.view.BrickLayout
import ru.tinkoff.tisdk.FullQuoteData
import ru.tinkoff.tisdk.QuickQuoteData
import me.gardavia.R
import ru.tinkoff.tisdk.common.InsuranceFieldSupplements
import ru.tinkoff.tisdk.common.InsuranceSmartFieldFactory
import ru.tinkoff.tisdk.common.ServiceLocator
import ru.tinkoff.tisdk.common.analytics.EventHandler
import ru.tinkoff.tisdk.common.ext.getFieldById
import ru.tinkoff.tisdk.common.ui.activity.FormActivity
import ru.tinkoff.tisdk.common.ui.activity.RightActivity
import ru.tinkoff.tisdk.common.ui.dialog.DialogBuilder
import ru.tinkoff.tisdk.common.ui.dialog.InsuranceClickableDialog
import ru.tinkoff.tisdk.common.ui.smartfield.InsuranceFormInflater
import ru.tinkoff.tisdk.common.ui.view.DecoratedBrickLayout
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken
import ru.tinkoff.tisdk.common.ui.view.MultiStepsViewHolder
import ru.tinkoff.core.smartfields.api.view.StepsView
import ru.tinkoff.tisdk.common.ui.view.TitleDecorationAdapter
import ru.tinkoff.tisdk.fq.smartfield.ConditionsForm
import ru.tinkoff.tisdk.fq.smartfield.DriversForm
import ru.tinkoff.tisdk.fq.smartfield.FQForm
import ru.tinkoff.tisdk.fq.smartfield.FQFormInflater
import ru.tinkoff.tisdk.fq.smartfield.InsurerForm
import ru.tinkoff.tisdk.fq.smartfield.OwnerForm
import ru.tinkoff.tisdk.fq.smartfield.VehicleInfoForm
import ru.tinkoff.tisdk.fq.smartfield.effectivedate.EffectiveField

class FQActivity : FormActivity<FQContract.View, FQContract.Presenter>(), FQContract.View {

    companion object {
        /**
         * Returns a plain explicit intent with no extras.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, FQActivity::class.java)
        }

        private const val DIALOG_TAG_BACK_CONFIRMATION = "backConfirmation"
    }

    /**
     * Created in showForm, so it is null until onFormCreated has run; updateViews calls use ?.
     * while nextBtnHandle and onResume dereference it with !!.
     */
    private var stepsViewHolder: InsuranceAbsFormViewHolder? = null
    /**
     * Set from the field id returned by RightActivity and reset to null in onResume, so focus is
     * moved to it once per return.
     */
    private var lastExpandedField: SmartField<*>? = null
    private val eventHandler: EventHandler = ServiceLocator.instance().getEventHandler()
    /**
     * Builds the data with false as argument; any throwable while doing so yields null, and that
     * null is what presenter.formValueUpdated receives.
     */
    private val formData: FullQuoteData?
        get() = try {
            (form as FQForm).getData(false)
        } catch (e: Throwable) {
            null
        }

    /**
     * Null until initContentViews runs; most methods use !! on it, so they must not be called
     * before the content views exist.
     */
    private var stepsView: StepsView? = null

    private fun createFormInflater(): FQFormInflater = FQFormInflater(InsuranceSmartFieldFactory(), InsuranceFieldSupplements(this@FQActivity))

    /**
     * Checks the visible inner forms from the first up to and including the current step: with
     * current item 2, forms 0, 1 and 2 are checked, and min keeps the range inside the list. At
     * the first invalid form it jumps to that step, disables later steps and returns false without
     * checking the rest. The simplified path calls only field validate and does not refresh the
     * form view.
     */
    override fun invalidateForm(simplified: Boolean): Boolean {
        val forms = getForm().visibleInnerForms
        val min = min(forms.size, stepsView!!.currentItem + 1)
        for (i in 0 until min) {
            val form = forms[i]
            val valid = if (simplified) simplifiedValidation(form) else {
                form.validateAndUpdateView()
                form.isFormValid
            }

            if (!valid) {
                stepsView!!.currentItem = i
                stepsView!!.disableNextSteps(i)
                return false
            }
        }

        return true
    }

    /**
     * On the first step it asks for confirmation instead of moving back; the positive button then
     * closes the form in onClickDialogButton.
     */
    override fun goBack() {
        if (stepsView == null) {
            return
        }

        val position = getForm().focusedFormIndex
        if (position > 0) {
            stepsView!!.currentItem = position - 1
        } else {
            showBackConfirmationDialog()
        }
    }

    override fun goToResultScreen() {
        startActivityForResult(FQResultActivity.getStartIntent(this), REQUEST_CODE_RESULT_INFO)
    }

    override fun initContentViews() {
        stepsView = findViewById<StepsView>(R.id.steps_view)

        supportActionBar?.elevation = 0f

        findViewById<Button>(R.id.btn_next).setOnClickListener {
            nextBtnHandle()
        }
    }

    /**
     * Position and current form are read before validation, which may move the current item.
     * Unsure fields are cleared only for the current form, and only once full validation has
     * passed.
     */
    private fun nextBtnHandle() {
        val position = getForm().focusedFormIndex
        val currentForm = stepsViewHolder!!.currentForm
        if (invalidateForm(false)) {
            getForm().clearUnsureFields(currentForm)
            if (position == getForm().visibleInnerForms.size - 1) {
                presenter.onAllDataIsFilled()
            } else {
                stepsView!!.currentItem = position + 1
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RightActivity returns the id of the field edited elsewhere. It is kept so onResume can move
        // focus back to it.
        if (requestCode == REQUEST_CODE_RIGHT_ACTIVITY && resultCode == Activity.RESULT_OK) {
            // Assumes a RESULT_OK from RightActivity always carries an intent; the field is looked
            // up with 0 as first argument.
            val lastIndexId = data!!.getStringExtra(RightActivity.EXTRA_LAST_FIELD_INDEX)
            lastExpandedField = form.findFieldById(0, lastIndexId)
            stepsViewHolder?.updateViews()
        } else if (requestCode == REQUEST_CODE_RESULT_INFO && resultCode == Activity.RESULT_OK) {
            // A confirmed result screen also ends this activity with RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Only the back-confirmation tag is handled here, and for that tag any button other than the
     * positive one does nothing; other tags go to the superclass.
     */
    override fun onClickDialogButton(dialog: InsuranceClickableDialog, buttonIndex: Int, tag: String) {
        if (DIALOG_TAG_BACK_CONFIRMATION == tag) {
            if (buttonIndex == InsuranceClickableDialog.POSITIVE_BUTTON_INDEX) {
                closeForm()
            }
        } else {
            super.onClickDialogButton(dialog, buttonIndex, tag)
        }
    }

    override fun onFormCreated() {
        // The first step is selected before the view holder is built, so the pages open on it.
        getForm().focusedFormIndex = 0
        showForm()
    }

    private fun showForm() {
        val group = findViewById<ViewGroup>(R.id.step_container)
        val inflater = createFormInflater()
        stepsViewHolder = InsuranceAbsFormViewHolder(group, inflater)
        // Pages are attached before initSteps binds the StepsView to the holder.
        stepsViewHolder!!.attachForm(getForm(), tokenMap)
        stepsViewHolder!!.initSteps(stepsView)
    }

    override fun onResume() {
        super.onResume()
        // Clears focus on the current page and asks it to focus the returned field's view, skipped
        // when the field has no view. Errors are reported to the event handler and logged instead
        // of propagating, and the field is reset either way.
        if (lastExpandedField != null) {
            lastExpandedField!!.view?.also {
                try {
                    stepsViewHolder!!.currentView.clearFocus()
                    stepsViewHolder!!.currentView.requestChildFocus(lastExpandedField!!.view, lastExpandedField!!.view)
                } catch (e: Exception) {
                    eventHandler.handleError(
                            ServiceLocator.instance().osagoProcessId ?: "default_casco_buying_process_id",
                            e
                    )
                    Logger.error(FQActivity::class.java.simpleName, "stepsViewHolder exception", e)
                }
            }
            lastExpandedField = null
        }
    }

    override fun onUpgradeIntentForRightActivity(intent: Intent) {
        // Tells the intent for RightActivity to save the form state to a file, passing null and
        // true as the other arguments.
        ExpandHelper.upgradeIntentToSaveFormStateToFile(intent, null, true)
    }

    /**
     * Sets the diagnostic-card need on the effective date field, then refreshes the expiration
     * date field's short view; ?. skips that refresh when the field is not found.
     */
    override fun setDiagnosticCardNeed(needed: Boolean) {
        getForm().getFieldById<EffectiveField>("options_effective_date")
                .setNeedDiagnosticCard(needed, true)
        val field = getForm().findFieldById(0, "options_expiration_date")
        field?.updateShortView(true)
    }

    /**
     * Once a field fails, the !valid check short-circuits, so the remaining fields are not
     * validated: with fields A valid, B invalid and C, validate runs on A and B only. A form with
     * no base fields counts as valid.
     */
    private fun simplifiedValidation(form: Form): Boolean {
        var valid = true
        for (field in form.baseFields) {
            if (!valid || !field.validate()) {
                valid = false
            }
        }
        return valid
    }

    /**
     * The data is written and the views refreshed before any validation, so the checks below see
     * the new values. Vehicle form validity decides whether the step states are rebuilt or the
     * first step is shown.
     */
    override fun updateFormData(data: FullQuoteData) {
        (form as FQForm).updateData(data)
        stepsViewHolder?.updateViews()

        val dateField = getForm().getFieldById<EffectiveField>("options_effective_date")
        val carForm = getForm().findFormByUuid(VehicleInfoForm.FORM_ID) as VehicleInfoForm
        val simplifiedValidation = simplifiedValidation(carForm)

        if (simplifiedValidation) restoreSteps()
        else stepsView!!.currentItem = 0

        // The diagnostic card check runs only when data is not locked, the effective date can be
        // used for a request and the vehicle form is valid; in any other case the presenter is
        // told the check is cancelled.
        if (!presenter.isDataLocked && dateField.validEnteredValueForPerformRequest()
                && simplifiedValidation) {
            presenter.checkDiagnosticCardNeed(dateField.value!!, carForm.getVehicleDocument(true))
        } else {
            presenter.onDiagnosticCardCheckCancelled()
        }

        invalidateForm(true)
    }

    /**
     * Uses a fixed array of five steps in the order vehicle, owner, insurer, drivers, conditions,
     * found by uuid rather than through visibleInnerForms. Example: vehicle and owner valid,
     * insurer invalid gives PASSED, PASSED, CURRENT, DISABLED, DISABLED. If all are valid, the
     * loop ends at 4 and the last step is overwritten with CURRENT.
     */
    private fun restoreSteps() {
        val stepStates = IntArray(5)
        stepStates.fill(StepsView.STATE_DISABLED)
        var position = 0
        val forms: List<Form> = listOf(
                form.findFormByUuid(VehicleInfoForm.FORM_ID),
                form.findFormByUuid(OwnerForm.FORM_ID),
                form.findFormByUuid(InsurerForm.FORM_ID),
                form.findFormByUuid(DriversForm.FORM_ID),
                form.findFormByUuid(ConditionsForm.FORM_ID)
        )
        // valid forms get state 0; the first invalid form, or the last one if all are valid, becomes current
        for (i in forms.indices) {
            position = i
            if (!simplifiedValidation(forms[i])) break
            stepStates[i] = StepsView.STATE_PASSED
        }

        stepStates[position] = StepsView.STATE_CURRENT
        stepsView!!.states = stepStates
    }

    /**
     * If the next step was already passed, the current form is revalidated with a view update, and
     * if it is now invalid the later steps are disabled. The presenter receives formData in every
     * case, which may be null.
     */
    override fun updateFromRightForm(rightForm: Form) {
        getForm().updateFormWith(rightForm)
        val steps = formSteps
        val currentPosition = getForm().focusedFormIndex
        val nextPosition = currentPosition + 1
        if (steps != null && nextPosition < steps.size) {
            if (steps[nextPosition] == StepsView.STATE_PASSED) {
                val currentForm = getForm().visibleInnerForms[currentPosition]
                currentForm.validateAndUpdateView()

                if (!currentForm.isFormValid) {
                    stepsView!!.disableNextSteps(currentPosition)
                }
            }
        }

        presenter.formValueUpdated(formData)
    }

    override fun clearForm() {
        super.clearForm()
        // Step states are reset after the superclass clears the form.
        stepsView!!.resetStates()
    }

    override fun getData(): FullQuoteData {
        // Uses true where formData uses false; unlike formData, exceptions here are not caught.
        return (form as FQForm).getData(true)
    }

    override fun getFormSteps(): IntArray? {
        return stepsView!!.states
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fq_form
    }

    private fun showBackConfirmationDialog() {
        showDialog(DialogBuilder(DialogBuilder.Type.TWO_OPTION, this)
                .setMessageResId(R.string.tisdk_dialog_confirm_exit_message)
                .build(), DIALOG_TAG_BACK_CONFIRMATION)
    }

    override fun getForm(): FQForm {
        return super.getForm() as FQForm
    }

    /**
     * Builds one page per visible inner form, each a DecoratedBrickLayout that shares a single
     * TitleDecorationAdapter.
     */
    inner class InsuranceAbsFormViewHolder(container: ViewGroup, inflater: InsuranceFormInflater)
        : MultiStepsViewHolder(container, inflater) {
        private val adapter = TitleDecorationAdapter()

        override fun attachForm(inflater: InsuranceFormInflater, position: Int, pageContentView: ViewGroup, layoutTokenMap: Map<String, LayoutToken>) {
            val form = getForm()
            // The position indexes visibleInnerForms, so pages follow only the visible forms.
            val multiForm = form.visibleInnerForms[position]
            inflater.attachForm(multiForm, pageContentView, layoutTokenMap, this)
        }

        override fun createLayoutParamsFor(view: View, position: Int, isCurrent: Boolean, hasBigMargins: Boolean): ViewGroup.LayoutParams {
            val params = BrickLayout.LayoutParams(view.layoutParams)
            // Views on the current page get offset 1 and all others get 0.
            params.offset = if (isCurrent) 1 else 0
            return params
        }

        override fun createPageContentView(lp: ViewGroup.LayoutParams): ViewGroup {
            val context = containerView.context
            val layout = DecoratedBrickLayout(context)
            layout.setSpace(resources.getDimension(R.dimen.tisdk_smart_fields_space).toInt())
            val horizontalPadding = resources.getDimension(R.dimen.tisdk_offset_from_edge_horizontal).toInt()
            layout.setPadding(horizontalPadding, layout.paddingTop, horizontalPadding, layout.paddingBottom)
            layout.layoutParams = lp
            layout.setFormDecoratorAdapter(adapter)

            return layout
        }

        override fun onFormAttached(preqFormGroup: FormGroup): View {
            val view = super.onFormAttached(preqFormGroup)
            // On each page change, simplified validation runs over the steps up to the new one.
            // Only when it passes does the insurer page get suggestions from the owner, and the
            // drivers page from both owner and insurer; on failure, invalidateForm has already
            // moved back to the first invalid step.
            addPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    val form = getForm() as FQForm
                    val carForm = form.visibleInnerForms[position]
                    if (invalidateForm(true)) {
                        if (carForm is InsurerForm) {
                            carForm.updateSuggests(form.getOwner(true))
                        } else if (carForm is DriversForm) {
                            carForm.updateSuggests(form.getOwner(true), form.getInsurer(true))
                        }
                    }
                }
            })

            return view
        }

        override fun updateViews() {
            super.updateViews()

            // The title decorations are refreshed after the base views have been updated.
            adapter.onFormViewsUpdated(getForm())
        }
    }

    override fun createPresenter(): FQContract.Presenter {
        return FQPresenter()
    }

    override fun setQuickQuoteData(quickQuoteData: QuickQuoteData) {
        (form as FQForm).setQuickQuoteData(quickQuoteData)
    }

    override fun createForm(): FormGroup {
        // Uses the same inflater setup as the pages, with this activity passed as both of the
        // first two arguments.
        return createFormInflater().createForm(this, this, tokenMap)
    }
}
