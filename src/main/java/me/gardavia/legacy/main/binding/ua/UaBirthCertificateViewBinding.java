/*
 * Fills the widgets of a Ukrainian birth certificate layout from a UaBirthCertificate and tags
 * which widgets report a field kind when their value is copied. The constructor injects the
 * widgets through the generated injector and then tags the copyable ones, so bind can only run
 * after construction. bind reads the child, the father, the mother, the registration act, the
 * registration place and date, and the serial and number. It writes each to its widget through
 * TextSetter, then hands mContent to ImageBinder for the first page.
 */
package me.gardavia.legacy.main.binding.ua;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.devspark.robototextview.widget.RobotoTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.gardavia.R;
import me.gardavia.legacy.main.binding.DocumentBinding;
import me.gardavia.legacy.main.binding.ImageBinder;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.Act;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.ua.UaBirthCertificate;
import me.gardavia.legacy.main.format.DateElementReader;
import me.gardavia.legacy.main.types.Country;
import me.gardavia.legacy.main.types.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.view.TextSetter;

public class UaBirthCertificateViewBinding implements DocumentBinding {
	/**
	 * Shared by all instances, with the Ukrainian locale and a numeric pattern, so a birth date of
	 * 5 March 2010 shows as 05/03/2010.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Country.Ukraine.getLocale());
	@InjectView(R.id.person_last_name) ClipboardedTextView mPersonLastName;
	@InjectView(R.id.person_first_name) ClipboardedTextView mPersonFirstName;
	@InjectView(R.id.person_middle_name) ClipboardedTextView mPersonMiddleName;
	@InjectView(R.id.person_birth_date) ClipboardedTextView mPersonBirthDate;
	@InjectView(R.id.person_birth_place) ClipboardedTextView mPersonBirthPlace;
	@InjectView(R.id.act_date_year) RobotoTextView mActDateYear;
	@InjectView(R.id.act_date_month) RobotoTextView mActDateMonth;
	@InjectView(R.id.act_date_day) RobotoTextView mActDateDay;
	@InjectView(R.id.act_number) ClipboardedTextView mActNumber;
	@InjectView(R.id.father_fio) ClipboardedTextView mFatherFio;
	@InjectView(R.id.father_citizenship) ClipboardedTextView mFatherCitizenship;
	@InjectView(R.id.mother_fio) ClipboardedTextView mMotherFio;
	@InjectView(R.id.mother_citizenship) ClipboardedTextView mMotherCitizenship;
	@InjectView(R.id.registration_place) ClipboardedTextView mRegistrationPlace;
	@InjectView(R.id.registration_date_day) RobotoTextView mRegistrationDateDay;
	@InjectView(R.id.registration_date_month) RobotoTextView mRegistrationDateMonth;
	@InjectView(R.id.registration_date_year) RobotoTextView mRegistrationDateYear;
	@InjectView(R.id.serial_and_number) ClipboardedTextView mSerialAndNumber;
	@InjectView(R.id.content) View mContent;

	@Override
	public final boolean bind(Context ctx, Document document) {
		// The cast throws ClassCastException if a caller passes any other Document type.
		UaBirthCertificate uaBirthCertificate = (UaBirthCertificate) document;
		Person person = uaBirthCertificate.getPerson();
		TextSetter.setText(mPersonLastName, person.lastName);
		TextSetter.setText(mPersonFirstName, person.firstName);
		TextSetter.setText(mPersonMiddleName, person.middleName);
		DateWithFormatting birthDate = person.birthDate;
		// With no birth date the widget is not written, so it keeps whatever text it already had.
		if (birthDate != null) {
			TextSetter.setText(mPersonBirthDate, dateFormat.format(birthDate));
		}
		TextSetter.setTextWithFirstLinePadding(ctx, mPersonBirthPlace, person.birthPlace, R.dimen.big_ua_marriage_certificate_birth_place_first_line_padding);
		Person father = uaBirthCertificate.getFather();
		TextSetter.setText(mFatherFio, DateElementReader.formatFullName(father));
		TextSetter.setCitizenship(mFatherCitizenship, father, false, Country.Ukraine.getLocale());
		Person mother = uaBirthCertificate.getMother();
		TextSetter.setText(mMotherFio, DateElementReader.formatFullName(mother));
		TextSetter.setCitizenship(mMotherCitizenship, mother, false, Country.Ukraine.getLocale());
		Act act = uaBirthCertificate.getAct();
		DateWithFormatting actDate = act.date;
		// The act date is split across three widgets: day and year as plain numbers without zero
		// padding, and the month as its full name in the Ukrainian locale. So 5 March 2010 gives
		// 5, 2010 and the Ukrainian name of March.
		if (actDate != null) {
			Calendar instance = Calendar.getInstance(Country.Ukraine.getLocale());
			instance.setTime(actDate);
			TextSetter.setText(mActDateDay, String.valueOf(instance.get(Calendar.DATE)));
			TextSetter.setText(mActDateYear, String.valueOf(instance.get(Calendar.YEAR)));
			TextSetter.setText(mActDateMonth, instance.getDisplayName(Calendar.MONTH, Calendar.LONG, Country.Ukraine.getLocale()));
		}

		TextSetter.setText(mActNumber, act.recordNumber);

		TextSetter.setTextWithFirstLinePadding(ctx, mRegistrationPlace, uaBirthCertificate.getRegistrationPlace(), R.dimen.big_ua_marriage_certificate_registration_place_first_line_padding);
		// The registration date is taken from the document's delivery date and split the same way
		// as the act date; when it is null the three widgets are not written.
		DateWithFormatting registrationDate = uaBirthCertificate.getDates().delivery;
		if (registrationDate != null) {
			Calendar instance = Calendar.getInstance(Country.Ukraine.getLocale());
			instance.setTime(registrationDate);
			TextSetter.setText(mRegistrationDateDay, String.valueOf(instance.get(Calendar.DATE)));
			TextSetter.setText(mRegistrationDateYear, String.valueOf(instance.get(Calendar.YEAR)));
			TextSetter.setText(mRegistrationDateMonth, instance.getDisplayName(Calendar.MONTH, Calendar.LONG, Country.Ukraine.getLocale()));
		}
		// A missing serial or number becomes an empty string rather than the text null. Serial AB
		// and number 123 give AB №123, and if both are missing the result is a space followed by
		// the sign alone.
		String serialAndNumber = String.format("%s №%s",
				uaBirthCertificate.getSerial() == null ? "" : uaBirthCertificate.getSerial(),
				uaBirthCertificate.getNumber() == null ? "" : uaBirthCertificate.getNumber());
		TextSetter.setText(mSerialAndNumber, serialAndNumber);
		// bind returns whatever ImageBinder.bindPage reports for page one of this document class.
		return ImageBinder.bindPage(mContent, UaBirthCertificate.class, PageType.Page1);
	}

	/**
	 * ButterKnife.inject must come first, because until it runs every widget field is null and the
	 * calls below would throw NullPointerException. Only the ClipboardedTextView fields are
	 * tagged; the date part widgets and mContent are not.
	 */
	public UaBirthCertificateViewBinding(View view) {
		ButterKnife.inject(this, view);
		// document type and field kind reported when a value is copied
		mPersonLastName.setCopyTrackingInfo("UA Birth Certificate", "Name");
		mPersonFirstName.setCopyTrackingInfo("UA Birth Certificate", "Name");
		mPersonMiddleName.setCopyTrackingInfo("UA Birth Certificate", "Name");
		mPersonBirthDate.setCopyTrackingInfo("UA Birth Certificate", "Date");
		mPersonBirthPlace.setCopyTrackingInfo("UA Birth Certificate", "Address");
		mActNumber.setCopyTrackingInfo("UA Birth Certificate", "Number");
		mFatherFio.setCopyTrackingInfo("UA Birth Certificate", "Name");
		mFatherCitizenship.setCopyTrackingInfo("UA Birth Certificate", "Citizen");
		mMotherFio.setCopyTrackingInfo("UA Birth Certificate", "Name");
		mMotherCitizenship.setCopyTrackingInfo("UA Birth Certificate", "Citizen");
		mRegistrationPlace.setCopyTrackingInfo("UA Birth Certificate", "Address");
		mSerialAndNumber.setCopyTrackingInfo("UA Birth Certificate", "SerialAndNumber");
	}
}
