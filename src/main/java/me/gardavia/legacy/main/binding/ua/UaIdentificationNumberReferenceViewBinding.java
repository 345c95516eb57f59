/*
 * Fills a one-page identification-number reference layout from a UaIdentificationNumberReference
 * document. The constructor injects the required views and labels each one for the clipboard. bind
 * blanks the conditionally set fields, applies the medium typeface to all text, and writes the
 * issuing body, number, names, two dates and two service numbers. It then binds the page
 * background. Dates are printed through one day/month/year SimpleDateFormat held by the instance,
 * and bind returns false only when the background image fails to bind.
 */
package me.gardavia.legacy.main.binding.ua;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.SimpleDateFormat;

import me.gardavia.R;
import me.gardavia.legacy.main.binding.DocumentBindingBase;
import me.gardavia.legacy.main.binding.ImageBinder;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.ua.UaIdentificationNumberReference;
import me.gardavia.legacy.main.model.Country2;
import me.gardavia.legacy.main.model.PageType;
import me.gardavia.legacy.main.text.DateElementReader;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.ui.FontFace;
import me.gardavia.legacy.main.util.ui.TextSetter;
import me.gardavia.legacy.main.util.NameFormatter;

public class UaIdentificationNumberReferenceViewBinding implements DocumentBindingBase {

	@InjectView(R.id.page1Background)
	ImageView mPage1Background;

	@InjectView(R.id.deliveredBy)
	ClipboardedTextView mDeliveredBy;

	@InjectView(R.id.lastName)
	ClipboardedTextView mLastName;

	@InjectView(R.id.firstAndMiddleName)
	ClipboardedTextView mFirstAndMiddleName;

	@InjectView(R.id.number)
	ClipboardedTextView mNumber;

	@InjectView(R.id.registrationDate)
	ClipboardedTextView mRegistrationDate;

	@InjectView(R.id.deliveryDate)
	ClipboardedTextView mDeliveryDate;

	@InjectView(R.id.serviceNumber1)
	ClipboardedTextView mServiceNumber1;

	@InjectView(R.id.serviceNumber2)
	ClipboardedTextView mServiceNumber2;

	/**
	 * The pattern gives a two-digit day and month and a four-digit year, separated by slashes; day
	 * 5 of month 3 prints as 05/03 followed by the year. It is created once per binding instance
	 * and reused by every bind.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

	@Override
	public final boolean bind(Context context, Document baseDocument) {

		UaIdentificationNumberReference document = (UaIdentificationNumberReference)baseDocument;

		// These six fields are set only inside the null and emptiness checks below, so they are
		// blanked first to avoid showing values left from an earlier document. mDeliveredBy and
		// mNumber are always overwritten and need no reset.
		TextSetter.setText(mLastName, "");
		TextSetter.setText(mFirstAndMiddleName, "");
		TextSetter.setText(mRegistrationDate, "");
		TextSetter.setText(mDeliveryDate, "");
		TextSetter.setText(mServiceNumber1, "");
		TextSetter.setText(mServiceNumber2, "");

		TextSetter.setTypeface(mDeliveredBy, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mLastName, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mFirstAndMiddleName, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mNumber, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mRegistrationDate, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mDeliveryDate, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mServiceNumber1, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mServiceNumber2, FontFace.RobotoMedium.get(context));

		TextSetter.setText(mDeliveredBy, NameFormatter.format(document.deliveredBy, Country2.Ukraine.getLocale()));
		TextSetter.setText(mNumber, document.number);

		if (document.person != null) {
			TextSetter.setText(mLastName, NameFormatter.format(document.person.lastName, Country2.Ukraine.getLocale()));
			// DateElementReader builds this value from the whole person object rather than from a
			// single name field; it is then formatted with the Ukrainian locale like the surname.
			TextSetter.setText(mFirstAndMiddleName, NameFormatter.format(DateElementReader.firstAndMiddleName(document.person), Country2.Ukraine.getLocale()));
		}

		if (document.dates != null) {
			if (document.dates.entry != null)
				TextSetter.setText(mRegistrationDate, dateFormat.format(document.dates.entry));
			if (document.dates.delivery != null)
				TextSetter.setText(mDeliveryDate, dateFormat.format(document.dates.delivery));
		}

		if (document.service != null) {
			// TextUtils.isEmpty is true for both null and "", so an absent service number leaves
			// the field blank instead of showing a bare prefix. Otherwise number1 "123" becomes "N
			// 123", and number2 gets a "G " prefix.
			if (!TextUtils.isEmpty(document.service.number1))
				TextSetter.setText(mServiceNumber1, "N" + " " + document.service.number1);
			if (!TextUtils.isEmpty(document.service.number2))
				TextSetter.setText(mServiceNumber2, "G" + " " + document.service.number2);
		}

		// The background is the only image in this layout, so its failure is the only way bind
		// returns false.
		if (!ImageBinder.bindImage(mPage1Background, document.getClass(), PageType.Page1)) return false;
		return true;
	}

	public UaIdentificationNumberReferenceViewBinding(View view) {
		// All fields are required views, so after injection they are non-null and setClipboardInfo
		// can be called on them directly without checks.
		ButterKnife.inject(this, view);
		mDeliveredBy.setClipboardInfo("UA INN", "Department");
		mLastName.setClipboardInfo("UA INN", "Name");
		mFirstAndMiddleName.setClipboardInfo("UA INN", "Name");
		mNumber.setClipboardInfo("UA INN", "Number");
		mRegistrationDate.setClipboardInfo("UA INN", "Date");
		mDeliveryDate.setClipboardInfo("UA INN", "Date");
		mServiceNumber1.setClipboardInfo("UA INN", "Number");
		mServiceNumber2.setClipboardInfo("UA INN", "Number");
	}
}
