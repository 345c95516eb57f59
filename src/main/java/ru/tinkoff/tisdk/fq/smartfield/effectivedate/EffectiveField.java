/*
 * Date field for the policy effective date. Once the typed date passes
 * InsuranceConditions.validateEffectiveDate, it asks BuyingOsagoProcess whether a diagnostic card
 * is needed, then shows or hides the two card fields to match. Each edit filters a suggest
 * provider for quick-pick dates. A listener registered before each check drives the progress UI
 * and keeps queryExecuted true while the check runs. performOperation lets the form wait on a
 * running check, and the listener later reports the outcome to the form.
 */
package ru.tinkoff.tisdk.fq.smartfield.effectivedate;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.Date;

import ru.tinkoff.core.smartfields.SmartActionsGenerator;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.validators.SmartValidator;
import ru.tinkoff.tisdk.BuyingOsagoProcess;
import ru.tinkoff.tisdk.InsuranceConditions;
import ru.tinkoff.tisdk.NeedDiagnosticCardListener;
import me.gardavia.R;
import ru.tinkoff.tisdk.common.ProgressSmartFieldUiDelegate;
import ru.tinkoff.tisdk.common.ServiceLocator;
import ru.tinkoff.tisdk.common.ui.smartfield.action.AddYearAction;
import ru.tinkoff.tisdk.common.ui.smartfield.field.InsuranceDateSmartField;
import ru.tinkoff.tisdk.fq.smartfield.VehicleInfoForm;
import ru.tinkoff.tisdk.utils.StringUtilsKt;
import ru.tinkoff.tisdk.vehicle.VehicleDocument;

public class EffectiveField extends InsuranceDateSmartField implements ProgressSmartFieldUiDelegate.ClickListener {

	/**
	 * Shared process taken from the service locator; its listener is set per request and cleared
	 * in releaseView.
	 */
	private final BuyingOsagoProcess buyingProcess = ServiceLocator.Companion.instance().getBuyingOsagoProcess();
	private final ProgressSmartFieldUiDelegate uiDelegate = new ProgressSmartFieldUiDelegate(this);
	private TextView valueView;
	/**
	 * Set when the form asked for an operation during a running check; the next success or error
	 * callback completes that operation and resets the flag.
	 */
	private boolean performOperation = false;
	/**
	 * True from onStart until onSuccess or onError, and used to restore the loading state when the
	 * view is rebuilt.
	 */
	private boolean queryExecuted = false;

	private boolean isCheckDiagnosticCardCompleted() {
		return buyingProcess.isCheckDiagnosticCardCompleted();
	}

	/**
	 * Replaces the process listener with one bound to this field, so the latest request's
	 * callbacks update this field and its form.
	 */
	private void registerListener() {
		buyingProcess.setNeedDiagnosticCardListener(new NeedDiagnosticCardListener() {
			@Override
			public void onError(Throwable th) {
				queryExecuted = false;
				uiDelegate.showRepeatButton();

				// a pending form operation is completed as failed
				if (performOperation) {
					performOperation = false;
					getForm().onFieldOperationComplete(EffectiveField.this, false);
				}
			}

			@Override
			public void onStart() {
				queryExecuted = true;
				uiDelegate.setLoading(true);
			}

			@Override
			public void onSuccess(boolean isNeedDiagnosticCard) {
				queryExecuted = false;
				uiDelegate.setLoading(false);
				setNeedDiagnosticCard(isNeedDiagnosticCard, false);

				if (performOperation) {
					performOperation = false;
					getForm().onFieldOperationComplete(EffectiveField.this, true);
				}
			}
		});
	}

	@Override
	public void notifyValueTextEdited(CharSequence s) {
		super.notifyValueTextEdited(s);
		if (getSuggestProvider() != null) {
			getSuggestProvider().filter(s.toString(), getUuid());
		}
	}

	@Override
	protected View onCreateFullView(Context context, ViewParent parent) {
		View rootView = super.onCreateFullView(context, parent);
		valueView = (TextView) rootView.findViewById(R.id.value);

		// An empty field sends an empty query, which matches every suggestion, so all three picks
		// appear when the view opens.
		if (StringUtilsKt.isEmpty(getStringValue()) && getSuggestProvider() != null) {
			getSuggestProvider().filter("", getUuid());
		}

		rootView = uiDelegate.onCreateFullView(context, rootView);
		// Shows the spinner again if a check is still running from before the view was rebuilt.
		uiDelegate.setLoading(queryExecuted);
		return rootView;
	}

	@Override
	public void onRepeat() {
		onValueTextEdited(getStringValue());
	}

	@Override
	public void onSuggestPicked(Object suggest) {
		if (suggest instanceof EffectiveDateSuggest) {
			final EffectiveDateSuggest item = (EffectiveDateSuggest) suggest;
			updateValue(item.getDate());
			valueView.setText(item.getValue());
		}
	}

	@Override
	protected void onValueTextEdited(CharSequence s) {
		super.onValueTextEdited(s);

		// An invalid date sends no request and hides the progress and repeat views.
		if (validEnteredValueForPerformRequest()) {
			// Assumes the form found by FORM_ID is a VehicleInfoForm, and reads its document only
			// after validateAndUpdateView.
			VehicleInfoForm form = (VehicleInfoForm)getForm().findFormByUuid(VehicleInfoForm.Companion.getFORM_ID());
			form.validateAndUpdateView();
			VehicleDocument document = form.getVehicleDocument(true);
			Date date = getValue();
			if (date == null) return;
			// Registering before the request ensures the listener is in place for onStart.
			registerListener();
			buyingProcess.checkNeedDiagnosticCard(document, date);
		} else{
			uiDelegate.hideAllViews();
		}
	}

	@Override
	public boolean performOperation() {
		// Returns true only while a check runs, telling the form to wait; otherwise it returns
		// false and leaves nothing pending.
		if (queryExecuted) {
			performOperation = true;
		}

		return queryExecuted;
	}

	@Override
	public void releaseView() {
		super.releaseView();
		uiDelegate.releaseView();
		// Clearing the listener stops callbacks from reaching a field whose view was released.
		buyingProcess.setNeedDiagnosticCardListener(null);
	}

	/**
	 * When a card is needed, the number and expiration-date fields are shown and made meaningful;
	 * otherwise they are hidden, made not meaningful and cleared.
	 */
	public void setNeedDiagnosticCard(boolean isNeedDiagnosticCard, boolean informForm) {
		onValueChanged();

		SmartField<?> number = getForm().findFieldById(0, "dc_techInspNumber");
		SmartField<?> date = getForm().findFieldById(0, "dc_techInspExpirationDate");

		number.setVisible(isNeedDiagnosticCard);
		number.setMeaningful(isNeedDiagnosticCard);
		if (!isNeedDiagnosticCard) number.clear();
		number.updateShortView(informForm);

		date.setVisible(isNeedDiagnosticCard);
		date.setMeaningful(isNeedDiagnosticCard);
		if (!isNeedDiagnosticCard) date.clear();
		date.updateShortView(informForm);
	}

	public boolean validEnteredValueForPerformRequest(){
		return InsuranceConditions.Companion.validateEffectiveDate(getValue());
	}

	//region EffectiveDateValidator
	private static class EffectiveDateValidator extends SmartValidator {

		@Override
		protected boolean onValidate(SmartField<?> field) {
			EffectiveField f = (EffectiveField) field;
			// A valid date alone fails until the process reports the card check as completed.
			return f.validEnteredValueForPerformRequest() && f.isCheckDiagnosticCardCompleted();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The validator has no state, so nothing is written and CREATOR returns a new instance.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {

		}

		public static final Parcelable.Creator<EffectiveDateValidator> CREATOR = new Parcelable.Creator<EffectiveDateValidator>() {
			@Override
			public EffectiveDateValidator createFromParcel(Parcel in) {
				return new EffectiveDateValidator();
			}

			@Override
			public EffectiveDateValidator[] newArray(int size) {
				return new EffectiveDateValidator[size];
			}
		};
	}
	//endregion

	public EffectiveField() {
	}

	public EffectiveField(Context context) {
		this();

		setParameterKey("options_effective_date");
		setMeaningful(true);
		setVisible(true);
		setTitle(context.getString(R.string.tisdk_option_effective_date_title));
		setPlaceholder(context.getString(R.string.tisdk_option_effective_date_placeholder));
		setDescription(context.getString(R.string.tisdk_option_effective_date_description));
		getInfo().setRequiredField(true);
		// The phone input type gives a digit keypad for the masked date text.
		getInfo().setInputType(android.text.InputType.TYPE_CLASS_PHONE);
		getInfo().setFormatterName("date");
		getInfo().getMaskDescriptor().setMask(context.getString(R.string.tisdk_option_effective_date_mask));
		getInfo().getMaskDescriptor().setMaskEnabled(true);

		// On each "value-changed", a valid date adds an AddYearAction for options_expiration_date
		// and shows that field, while an invalid date hides it.
		SmartActionsGenerator.createWhen().fieldValid("options_effective_date").actions()
				.addAction(new AddYearAction("options_expiration_date")).onField(this, "value-changed");
		SmartActionsGenerator.createWhen().fieldValid("options_effective_date").actions()
				.changeVisibility("options_expiration_date", true).onField(this, "value-changed");
		SmartActionsGenerator.createWhen().fieldNotValid("options_effective_date").actions()
				.changeVisibility("options_expiration_date", false).onField(this, "value-changed");

		addValidator(new EffectiveDateValidator());
	}
}
