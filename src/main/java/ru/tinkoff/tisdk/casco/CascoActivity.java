/*
 * Shows the CASCO insurance form and forwards its actions to a CascoPresenter. The calculate
 * button validates the form and passes its CascoData to the presenter only when the form is valid.
 * The presenter can then call back through the Contract.View methods: it can show an error dialog,
 * whose positive button asks it to continue the request, or open CascoResultInfoActivity. When
 * that result screen comes back with RESULT_OK, this activity finishes too, so the user leaves the
 * form as well.
 */
package ru.tinkoff.tisdk.casco;

import android.content.Intent;
import android.widget.Button;

import ru.tinkoff.core.smartfields.SmartField;
import me.gardavia.R;
import ru.tinkoff.tisdk.casco.smartfield.CascoForm;
import ru.tinkoff.tisdk.casco.smartfield.CascoFormInflater;
import ru.tinkoff.tisdk.common.InsuranceFieldSupplements;
import ru.tinkoff.tisdk.common.InsuranceSmartFieldFactory;
import ru.tinkoff.tisdk.common.ui.activity.FormActivity;
import ru.tinkoff.tisdk.common.ui.dialog.DialogBuilder;
import ru.tinkoff.tisdk.common.ui.dialog.InsuranceClickableDialog;
import ru.tinkoff.tisdk.common.ui.smartfield.InsuranceFormInflater;
import ru.tinkoff.tisdk.common.ui.view.DecoratedBrickLayout;
import ru.tinkoff.tisdk.common.ui.view.TitleDecorationAdapter;

public class CascoActivity
		extends FormActivity<Contract.View, Contract.Presenter>
		implements Contract.View
{

	private static final String DIALOG_TAG_SERVER_ERROR = "serverError";

	/**
	 * Request code used to launch the result screen and to recognise its reply in
	 * onActivityResult.
	 */
	private static final int RC_RESULT = 12;
	private DecoratedBrickLayout rootLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_casco_form;
	}

	@Override
	protected void initContentViews() {
		setTitle(R.string.tisdk_title_casco_activity);
		Button btnCalculate = (Button) findViewById(R.id.casco_btn_calculate);
		btnCalculate.setOnClickListener(v -> {
			// Validation runs first and refreshes the fields' error display, so isFormValid
			// reflects the current input; an invalid form sends nothing.
			form.validateAndUpdateView();
			if (form.isFormValid()) {
				doCascoRequest(((CascoForm) form).getCascoData());
			}
		});
		// createForm attaches the form to rootLayout, so it needs this assignment to have happened
		// first.
		rootLayout = (DecoratedBrickLayout) findViewById(R.id.casco_brick);
		rootLayout.setFormDecoratorAdapter(new TitleDecorationAdapter());
	}

	private void doCascoRequest(CascoData cascoData) {
		getPresenter().cascoRequest(cascoData);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// CascoResultInfoActivity sets RESULT_OK as soon as it is created, so leaving it through
		// its button or through back navigation both end here with finish.
		if (requestCode == RC_RESULT && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void showError(Throwable error, CascoData cascoData) {
		// Builds a two-button dialog that cannot be cancelled, so the user must pick an option;
		// the tag it is shown with is how onClickDialogButton tells its clicks apart.
		DialogBuilder builder = new DialogBuilder(DialogBuilder.Type.TWO_OPTION, this)
				.setTitleResId(R.string.tisdk_error_dialog_title)
				.setMessageResId(R.string.tisdk_dialog_form_exception_casco_message)
				.setPositiveButtonLabelId(R.string.tisdk_dialog_form_exception_casco_positive)
				.setNegativeButtonLabelId(R.string.tisdk_dialog_form_exception_casco_negative)
				.setCancelable(false);
		showDialog(builder.build(), DIALOG_TAG_SERVER_ERROR);
	}

	@Override
	public void onClickDialogButton(InsuranceClickableDialog dialog, int which, String tag) {
		if (DIALOG_TAG_SERVER_ERROR.equals(tag)) {
			// Only the positive button resumes the request; any other button does nothing further
			// here.
			if (which == InsuranceClickableDialog.POSITIVE_BUTTON_INDEX) {
				getPresenter().continueCascoRequest();
			}
		} else {
			// Dialogs with other tags are left to the base activity.
			super.onClickDialogButton(dialog, which, tag);
		}
	}

	@Override
	public void goToResult(CascoData cascoData) {
		// The car and phone strings come from form fields and the names come from the contact in
		// cascoData, so getContact must not return null here.
		startActivityForResult(CascoResultInfoActivity.getStartIntent(this,
				getCarInfo(),
				getFormattedPhoneNumber(),
				cascoData.getContact().getFirstName(),
				cascoData.getContact().getMiddleName()), RC_RESULT);
	}

	private String getCarInfo() {
		SmartField vehicle = form.findFieldById(0, "vehicle");
		// If the form has no "vehicle" field, an empty string is sent instead of null.
		return vehicle != null ? vehicle.getStringValue() : "";
	}

	private String getFormattedPhoneNumber() {
		SmartField phone = form.findFieldById(0, "phone");
		// If the form has no "phone" field, an empty string is sent instead of null.
		return phone != null ? phone.getStringValue() : "";
	}

	@Override
	protected CascoForm createForm() {
		final InsuranceFormInflater formInflater = new CascoFormInflater(new InsuranceSmartFieldFactory(),
				new InsuranceFieldSupplements(this));
		// The inflater first builds the form and then binds it to rootLayout, which
		// initContentViews set up.
		final CascoForm vfsForm = (CascoForm) formInflater.createForm(this, this, tokenMap);
		formInflater.attachForm(vfsForm, rootLayout, tokenMap, this);
		return vfsForm;
	}

	@Override
	protected void onFormCreated() {
		super.onFormCreated();
		// The base class work runs before the presenter is told that the form exists.
		getPresenter().onFormCreated();
	}

	@Override
	protected Contract.Presenter createPresenter() {
		return new CascoPresenter();
	}

	@Override
	public void updateFormData(CascoData cascoData) {
		((CascoForm) getForm()).setData(cascoData);
	}

	@Override
	protected int[] getFormSteps() {
		// No form steps are defined for this screen; null is returned rather than an empty array.
		return null;
	}
}
