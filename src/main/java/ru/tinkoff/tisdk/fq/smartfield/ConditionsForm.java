/*
 * Builds the insurance conditions form with five rows: the insurant's email, the start date, a
 * read-only end date, and two hidden fields for the DC number and its expiration date. Each field
 * is found again by its parameter key. The private getters use these keys, and so does
 * DCExpirationDateValidator, which reads the start date from the same form to check the DC
 * expiration against it. getInsuranceConditions can validate first, then packs the field values
 * into InsuranceConditions, with or without the DC pair. restoreForm writes such an object back
 * into the fields.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.garvavio.action.ApiFieldsPresence;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.AdditionalInfoBind;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;

import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.FieldsPresence;
import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFactory;
import ru.tinkoff.core.smartfields.fields.DateSmartField;
import ru.tinkoff.core.smartfields.fields.StringSmartField;
import ru.tinkoff.core.smartfields.validators.SmartValidator;
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField;
import ru.tinkoff.tisdk.InsuranceConditions;
import me.gardavia.R;
import ru.tinkoff.tisdk.common.ui.smartfield.GarvaVioUtils;
import ru.tinkoff.tisdk.common.ui.smartfield.field.InsuranceDateSmartField;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken;
import ru.tinkoff.tisdk.fq.smartfield.effectivedate.EffectiveField;
import ru.tinkoff.tisdk.fq.smartfield.email.EmailField;
import ru.tinkoff.tisdk.subject.Contact;

public class ConditionsForm extends Form {

	/**
	 * Generated once when the class loads, so every ConditionsForm in one process shares this id,
	 * while a new process gets a different one.
	 */
	public static final String FORM_ID = UUID.randomUUID().toString();

	public static final Parcelable.Creator<ConditionsForm> CREATOR = new Parcelable.Creator<ConditionsForm>() {
		@Override
		public ConditionsForm createFromParcel(Parcel source) {
			return new ConditionsForm(source);
		}

		@Override
		public ConditionsForm[] newArray(int size) {
			return new ConditionsForm[size];
		}
	};

	/**
	 * The setters must run before the builders, because every builder reads its strings through
	 * getContext(). The rows are added in order: email, start date, end date, DC number, DC
	 * expiration.
	 */
	ConditionsForm(Context context, FieldSupplements fieldSupplements,
			SmartFieldFactory smartFieldFactory, Map<String, LayoutToken> layoutInfo) {
		super(smartFieldFactory);
		setUuid(FORM_ID);
		setContext(context);
		setFieldSupplements(fieldSupplements);
		setFieldsPresenceExpanded(new ApiFieldsPresence());
		setFieldsPresenceCollapsed(new FieldsPresence.CollapsedFieldPresence());

		// Only the email row passes true as the row flag; the other four rows go through the
		// two-argument overload, which passes false.
		addRow(layoutInfo, buildEmailField(), true);
		addRow(layoutInfo, buildEffectiveDateField());
		addRow(layoutInfo, buildExpirationDateField());
		addRow(layoutInfo, buildDCNumberField());
		addRow(layoutInfo, buildDCExpirationDateField());
	}

	private void addRow(Map<String, LayoutToken> layoutInfo, SmartField<?> field) {
		addRow(layoutInfo, field, false);
	}

	private void addRow(Map<String, LayoutToken> layoutInfo, SmartField<?> field, boolean row) {
		GarvaVioUtils.addRowToForm(this, layoutInfo, field, row);
	}

	/**
	 * Starts hidden and not meaningful, but is marked required and masked as a date.
	 * DCExpirationDateValidator checks its value against the start date.
	 */
	private SmartField<?> buildDCExpirationDateField() {
		SmartField<Date> smartField = new InsuranceDateSmartField();
		smartField.setParameterKey("dc_techInspExpirationDate");
		smartField.setMeaningful(false);
		smartField.setVisible(false);
		smartField.setTitle(getContext().getString(R.string.tisdk_option_dc_expiration_title));
		smartField.setPlaceholder(getContext().getString(R.string.tisdk_option_dc_expiration_placeholder));
		smartField.setDescription(getContext().getString(R.string.tisdk_option_dc_expiration_description));
		smartField.getInfo().setRequiredField(true);
		smartField.getInfo().setInputType(InputType.TYPE_CLASS_PHONE);
		smartField.getInfo().setFormatterName("date");
		smartField.getInfo().getMaskDescriptor().setMask(getContext().getString(R.string.tisdk_option_dc_expiration_mask));
		smartField.getInfo().getMaskDescriptor().setMaskEnabled(true);

		smartField.addValidator(new DCExpirationDateValidator());

		return smartField;
	}

	/**
	 * The cast assumes the field under "dc_techInspExpirationDate" is a DateSmartField;
	 * buildDCExpirationDateField registers that key.
	 */
	private DateSmartField getDCExpirationDateField() {
		return (DateSmartField) findFieldById(0, "dc_techInspExpirationDate");
	}

	/**
	 * writeToParcel writes nothing and createFromParcel reads nothing, so parcelling stays
	 * matched.
	 */
	private static class DCExpirationDateValidator extends SmartValidator {

		public static final Parcelable.Creator<DCExpirationDateValidator> CREATOR = new Parcelable.Creator<DCExpirationDateValidator>() {
			@Override
			public DCExpirationDateValidator createFromParcel(Parcel parcel) {
				return new DCExpirationDateValidator();
			}

			@Override
			public DCExpirationDateValidator[] newArray(int i) {
				return new DCExpirationDateValidator[i];
			}
		};

		@Override
		protected boolean onValidate(SmartField<?> smartField) {
			// The start date is looked up by key in the field's own form, so this validator only
			// works in a form that holds a DateSmartField under "options_effective_date".
			DateSmartField effectiveField = (DateSmartField) smartField.getForm().findFieldById(0, "options_effective_date");
			Date expirationDate = ((DateSmartField) smartField).getValue();

			// The expiration date is passed first and the start date second; either may be
			// whatever the fields currently hold.
			return InsuranceConditions.Companion.validateExpirationDC(expirationDate, effectiveField.getValue());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {

		}
	}

	/**
	 * Starts hidden and not meaningful, with numeric input and a custom-formatted mask. Its
	 * meaningful flag decides in getInsuranceConditions whether both DC values are included.
	 */
	private SmartField<?> buildDCNumberField() {
		SmartField<String> smartField = new PreqStringSmartField();
		smartField.setParameterKey("dc_techInspNumber");
		smartField.setMeaningful(false);
		smartField.setVisible(false);
		smartField.setTitle(getContext().getString(R.string.tisdk_option_dc_number_title));
		smartField.setPlaceholder(getContext().getString(R.string.tisdk_option_dc_number_placeholder));
		smartField.setDescription(getContext().getString(R.string.tisdk_option_dc_number_description));
		smartField.getInfo().setRequiredField(true);
		smartField.getInfo().setInputType(InputType.TYPE_CLASS_NUMBER);
		smartField.getInfo().setFormatterName("custom");
		smartField.getInfo().getMaskDescriptor().setMask(getContext().getString(R.string.tisdk_option_dc_number_mask));
		smartField.getInfo().getMaskDescriptor().setMaskEnabled(true);

		smartField.addValidator(new DCNumberValidator());

		return smartField;
	}

	private StringSmartField getDCNumberField() {
		return (StringSmartField) findFieldById(0, "dc_techInspNumber");
	}

	private static class DCNumberValidator extends SmartValidator {

		public static final Parcelable.Creator<DCNumberValidator> CREATOR = new Parcelable.Creator<DCNumberValidator>() {
			@Override
			public DCNumberValidator createFromParcel(Parcel parcel) {
				return new DCNumberValidator();
			}

			@Override
			public DCNumberValidator[] newArray(int i) {
				return new DCNumberValidator[i];
			}
		};

		@Override
		protected boolean onValidate(SmartField<?> smartField) {
			String number = ((StringSmartField) smartField).getValue();

			return InsuranceConditions.Companion.validateDC(number);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {

		}
	}

	/**
	 * EffectiveField configures itself; this method only attaches the name of the start-date
	 * suggest provider.
	 */
	private SmartField<?> buildEffectiveDateField() {
		SmartField<Date> smartField = new EffectiveField(getContext());
		smartField.getInfo().setSuggestsProviderName("effective_date_suggest_provider");
		return smartField;
	}

	private DateSmartField getEffectiveDateField() {
		return (DateSmartField) findFieldById(0, "options_effective_date");
	}

	/**
	 * Hidden, not meaningful, not editable and not required; getInsuranceConditions reads its
	 * value, but restoreForm never writes it.
	 */
	private SmartField<?> buildExpirationDateField() {
		SmartField<Date> smartField = new InsuranceDateSmartField();
		smartField.setParameterKey("options_expiration_date");
		smartField.setMeaningful(false);
		smartField.setVisible(false);
		smartField.setEditable(false);
		smartField.setTitle(getContext().getString(R.string.tisdk_option_expiration_date_title));
		smartField.setPlaceholder(getContext().getString(R.string.tisdk_option_expiration_date_placeholder));
		smartField.getInfo().setRequiredField(false);
		smartField.getInfo().setInputType(InputType.TYPE_CLASS_PHONE);
		smartField.getInfo().setFormatterName("date");
		smartField.getInfo().getMaskDescriptor().setMask(getContext().getString(R.string.tisdk_option_expiration_date_mask));
		smartField.getInfo().getMaskDescriptor().setMaskEnabled(true);

		return smartField;
	}

	private DateSmartField getExpirationDateField() {
		return (DateSmartField) findFieldById(0, "options_expiration_date");
	}

	/**
	 * The only field built visible and meaningful. Suggestions come from "email_suggest_provider",
	 * with SuggestInfo marked external and binding the additional-info key "value" to "value".
	 */
	private StringSmartField buildEmailField() {
		EmailField smartField = new EmailField();
		smartField.setParameterKey("email_insurant");
		smartField.setMeaningful(true);
		smartField.setVisible(true);
		smartField.setTitle(getContext().getString(R.string.tisdk_subject_email_title));
		smartField.setPlaceholder(getContext().getString(R.string.tisdk_subject_email_placeholder));
		smartField.setDescription(getContext().getString(R.string.tisdk_subject_email_description));
		smartField.getInfo().setRequiredField(true);
		smartField.getInfo().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		smartField.getInfo().setSuggestsProviderName("email_suggest_provider");
		List<AdditionalInfoBind> fieldsMappings = new ArrayList<>();
		fieldsMappings.add(new AdditionalInfoBind("value", "value"));
		SuggestInfo.Builder builder = new SuggestInfo.Builder();
		builder.setAdditionalInfo(fieldsMappings);
		builder.setExternal(true);
		smartField.setSuggestInfo(builder.build());

		smartField.addValidator(new EmailValidator());

		return smartField;
	}

	private StringSmartField getEmailField() {
		return (StringSmartField) findFieldById(0, "email_insurant");
	}

	/**
	 * Checks the email text with Contact.validateEmail; it carries no parcel data.
	 */
	private static class EmailValidator extends SmartValidator {

		public static final Parcelable.Creator<EmailValidator> CREATOR = new Parcelable.Creator<EmailValidator>() {
			@Override
			public EmailValidator createFromParcel(Parcel parcel) {
				return new EmailValidator();
			}

			@Override
			public EmailValidator[] newArray(int i) {
				return new EmailValidator[i];
			}
		};

		@Override
		protected boolean onValidate(SmartField<?> smartField) {
			String email = ((StringSmartField) smartField).getValue();

			return Contact.Companion.validateEmail(email);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {

		}
	}

	/**
	 * With validate true, the form refreshes its validation state and throws IllegalStateException
	 * if it is not valid, so callers get either a checked result or an exception. With false, the
	 * current values are returned unchecked.
	 */
	public InsuranceConditions getInsuranceConditions(boolean validate) {
		if (validate) {
			validateAndUpdateView();

			if (!isFormValid()) {
				throw new IllegalStateException();
			}
		}

		// When the DC number field is meaningful, the DC number and DC expiration are added to the
		// start date, end date and email; otherwise both DC values are left out. As built, this
		// flag starts false.
		if (getDCNumberField().isMeaningful()) {
			return new InsuranceConditions(
					getEffectiveDateField().getValue(),
					getExpirationDateField().getValue(),
					getEmailField().getValue(),
					getDCNumberField().getValue(),
					getDCExpirationDateField().getValue());
		} else {
			return new InsuranceConditions(
					getEffectiveDateField().getValue(),
					getExpirationDateField().getValue(),
					getEmailField().getValue());
		}
	}

	/**
	 * The end date field is not touched here, so it keeps whatever value it already holds.
	 */
	public void restoreForm(InsuranceConditions conditions) {
		getEffectiveDateField().updateValue(conditions.getEffectiveDate());
		getEmailField().updateValue(conditions.getEmail());
		getDCNumberField().updateValue(conditions.getNumberDC());
		getDCExpirationDateField().updateValue(conditions.getExpirationDC());
	}

	/**
	 * After the base class restores from the parcel, the id is reset to this process's FORM_ID.
	 */
	protected ConditionsForm(Parcel parcel) {
		super(parcel);
		setUuid(FORM_ID);
	}

}
