/*
 * Shows a Ukrainian marriage certificate on a fixed layout. The constructor injects the text views
 * and tags each copyable one with a clipboard category and kind. bind copies the husband's and
 * wife's personal data, the marriage act, the registration details and the serial number into
 * those views, then attaches the page-one image. Dates appear either as one dd/MM/yyyy string or
 * split into day, long month name and year, all in the Ukraine locale. The constructor must run
 * before bind, because bind writes straight into the injected fields.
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
import me.gardavia.legacy.main.data.ua.UaMarriageCertificate;
import me.gardavia.legacy.main.model.Country;
import me.gardavia.legacy.main.model.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.text.TextSetter;

/**
 * The fields are package-visible rather than private because the injector in the same package
 * assigns them directly.
 */
public class UaMarriageCertificateViewBinding implements DocumentBinding {
	@InjectView(R.id.husband_last_name) ClipboardedTextView mHusbandLastName;
	@InjectView(R.id.husband_first_name) ClipboardedTextView mHusbandFirstName;
	@InjectView(R.id.husband_middle_name) ClipboardedTextView mHusbandMiddleName;
	@InjectView(R.id.husband_birth_date) ClipboardedTextView mHusbandBirthDate;
	@InjectView(R.id.husband_birth_place) ClipboardedTextView mHusbandBirthPlace;

	@InjectView(R.id.wife_last_name) ClipboardedTextView mWifeLastName;
	@InjectView(R.id.wife_first_name) ClipboardedTextView mWifeFirstName;
	@InjectView(R.id.wife_middle_name) ClipboardedTextView mWifeMiddleName;
	@InjectView(R.id.wife_birth_date) ClipboardedTextView mWifeBirthDate;
	@InjectView(R.id.wife_birth_place) ClipboardedTextView mWifeBirthPlace;

	/**
	 * The date parts are plain RobotoTextView fields and get no clipboard label, unlike the
	 * ClipboardedTextView fields.
	 */
	@InjectView(R.id.act_date_year) RobotoTextView mActDateYear;
	@InjectView(R.id.act_date_month) RobotoTextView mActDateMonth;
	@InjectView(R.id.act_date_day) RobotoTextView mActDateDay;
	@InjectView(R.id.act_number) ClipboardedTextView mActNumber;

	@InjectView(R.id.husband_new_last_name) ClipboardedTextView mHusbandNewLastName;
	@InjectView(R.id.wife_new_last_name) ClipboardedTextView mWifeNewLastName;

	@InjectView(R.id.registration_place) ClipboardedTextView mRegistrationPlace;
	@InjectView(R.id.registration_date_day) RobotoTextView mRegistrationDateDay;
	@InjectView(R.id.registration_date_month) RobotoTextView mRegistrationDateMonth;
	@InjectView(R.id.registration_date_year) RobotoTextView mRegistrationDateYear;

	@InjectView(R.id.serial_and_number) ClipboardedTextView mSerialAndNumber;

	@InjectView(R.id.content) View mRoot;

	/**
	 * One instance is shared by every binding. With the Ukraine locale, a birth date of 5 March
	 * 1990 comes out as 05/03/1990.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Country.Ukraine.getLocale());

	public UaMarriageCertificateViewBinding(View view) {
		// This call has to come first: every field used below stays null until injection fills it.
		ButterKnife.inject(this, view);

		// The first argument is the same document category for every view. The second names the
		// kind of value, so all three name parts use Name.
		mHusbandLastName.setClipboardLabel("UA Marriage Certificate", "Name");
		mHusbandFirstName.setClipboardLabel("UA Marriage Certificate", "Name");
		mHusbandMiddleName.setClipboardLabel("UA Marriage Certificate", "Name");
		mHusbandBirthDate.setClipboardLabel("UA Marriage Certificate", "Date");
		mHusbandBirthPlace.setClipboardLabel("UA Marriage Certificate", "Address");

		mWifeLastName.setClipboardLabel("UA Marriage Certificate", "Name");
		mWifeFirstName.setClipboardLabel("UA Marriage Certificate", "Name");
		mWifeMiddleName.setClipboardLabel("UA Marriage Certificate", "Name");
		mWifeBirthDate.setClipboardLabel("UA Marriage Certificate", "Date");
		mWifeBirthPlace.setClipboardLabel("UA Marriage Certificate", "Address");

		mHusbandNewLastName.setClipboardLabel("UA Marriage Certificate", "Name");
		mWifeNewLastName.setClipboardLabel("UA Marriage Certificate", "Name");

		mRegistrationPlace.setClipboardLabel("UA Marriage Certificate", "Address");

		mSerialAndNumber.setClipboardLabel("UA Marriage Certificate", "SerialAndNumber");
	}

	@Override
	public final boolean bind(Context context, Document document)
	{
		// The caller must pass a UaMarriageCertificate; any other Document type fails this cast
		// with ClassCastException.
		UaMarriageCertificate marriage = (UaMarriageCertificate) document;

		Person husband = marriage.getHusband();
		TextSetter.setText(mHusbandLastName, husband.lastName);
		TextSetter.setText(mHusbandFirstName, husband.firstName);
		TextSetter.setText(mHusbandMiddleName, husband.middleName);
		TextSetter.setText(mHusbandNewLastName, husband.lastNameAfterMarriage);
		DateWithFormatting husbandBirthDate = husband.birthDate;
		// With no birth date the view is not touched, so it keeps whatever text it held before
		// this call.
		if (husbandBirthDate != null)
		{
			TextSetter.setText(mHusbandBirthDate, dateFormat.format(husbandBirthDate));
		}
		// The overload with a context also takes a dimension resource for the first-line padding.
		// Both spouses use the same resource.
		TextSetter.setText(context, mHusbandBirthPlace, husband.birthPlace, R.dimen.big_ua_marriage_certificate_birth_place_first_line_padding);

		Person wife = marriage.getWife();
		TextSetter.setText(mWifeLastName, wife.lastName);
		TextSetter.setText(mWifeFirstName, wife.firstName);
		TextSetter.setText(mWifeMiddleName, wife.middleName);
		TextSetter.setText(mWifeNewLastName, wife.lastNameAfterMarriage);
		DateWithFormatting wifeBirthDate = wife.birthDate;
		if (wifeBirthDate != null)
		{
			TextSetter.setText(mWifeBirthDate, dateFormat.format(wifeBirthDate));
		}
		TextSetter.setText(context, mWifeBirthPlace, wife.birthPlace, R.dimen.big_ua_marriage_certificate_birth_place_first_line_padding);


		Act marriageAct = marriage.getAct();
		if (marriageAct.date != null)
		{
			// Day and year are plain numbers without zero padding. For 5 March 2010 this shows 5
			// and 2010, plus the month's full name from getDisplayName in the Ukraine locale.
			Calendar c = Calendar.getInstance(Country.Ukraine.getLocale());
			c.setTime(marriageAct.date);
			TextSetter.setText(mActDateDay, String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
			TextSetter.setText(mActDateYear, String.valueOf(c.get(Calendar.YEAR)));
			TextSetter.setText(mActDateMonth, c.getDisplayName(Calendar.MONTH, Calendar.LONG, Country.Ukraine.getLocale()));
		}
		TextSetter.setText(mActNumber, marriageAct.recordNumber);

		TextSetter.setText(context, mRegistrationPlace, marriage.getRegistrationPlace(), R.dimen.big_ua_marriage_certificate_registration_place_first_line_padding);
		// The registration date shown here is the document's delivery date, split the same way as
		// the act date.
		DateWithFormatting date = marriage.getDates().delivery;
		if (date != null)
		{
			Calendar c = Calendar.getInstance(Country.Ukraine.getLocale());
			c.setTime(date);
			TextSetter.setText(mRegistrationDateDay, String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
			TextSetter.setText(mRegistrationDateYear, String.valueOf(c.get(Calendar.YEAR)));
			TextSetter.setText(mRegistrationDateMonth, c.getDisplayName(Calendar.MONTH, Calendar.LONG, Country.Ukraine.getLocale()));
		}

		// Serial AB and number 123 give AB №123. A null part prints as null, because %s formats
		// null that way.
		TextSetter.setText(mSerialAndNumber, String.format("%s №%s", marriage.getSerial(), marriage.getNumber()));

		// The class literal keys the image lookup to UaMarriageCertificate even when a subclass
		// instance was passed. The method returns whatever bindPage reports.
		return ImageBinder.bindPage(mRoot, UaMarriageCertificate.class, PageType.Page1);
	}
}
