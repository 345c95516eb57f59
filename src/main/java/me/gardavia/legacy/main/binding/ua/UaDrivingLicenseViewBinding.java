/*
 * Fills a two-page Ukrainian driving-licence layout from a UaDrivingLicense document. The
 * constructor injects the views, builds a map from each category code to its per-category info
 * view, and attaches clipboard labels. bind then blanks, styles and fills the text fields, updates
 * or clears each category view, and finally binds the photo placeholder and both page backgrounds.
 * Every view field is optional, so a layout may omit any of them, and map entries are null-checked
 * before use. bind returns false as soon as an image fails, but all text has already been written
 * by then.
 */
package me.gardavia.legacy.main.binding.ua;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.HashMap;

import me.gardavia.R;
import me.gardavia.legacy.main.binding.DocumentBindingBase;
import me.gardavia.legacy.main.binding.ImageBinder;
import me.gardavia.legacy.main.clipboard.ClipboardLabeler;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuDrivingLicenseNew;
import me.gardavia.legacy.main.data.internal.DrivingLicenseCategory;
import me.gardavia.legacy.main.data.ua.UaDrivingLicense;
import me.gardavia.legacy.main.model.Country2;
import me.gardavia.legacy.main.model.PageType;
import me.gardavia.legacy.main.text.DateElementReader;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.ui.FontFace;
import me.gardavia.legacy.main.util.ui.TextSetter;
import me.gardavia.legacy.main.util.NameFormatter;
import me.gardavia.legacy.main.view.CategoryInfoView;
import me.gardavia.legacy.main.view.WebImageLayout;

public class UaDrivingLicenseViewBinding implements DocumentBindingBase {

	@InjectView(R.id.page1Background) @Optional
	ImageView mPage1Background;

	@InjectView(R.id.photo) @Optional
	WebImageLayout mPhoto;

	@InjectView(R.id.lastName) @Optional
	ClipboardedTextView mLastName;

	@InjectView(R.id.lastNameEn) @Optional
	ClipboardedTextView mLastNameEn;

	@InjectView(R.id.firstName) @Optional
	ClipboardedTextView mFirstName;

	@InjectView(R.id.firstNameEn) @Optional
	ClipboardedTextView mFirstNameEn;

	@InjectView(R.id.middleName) @Optional
	ClipboardedTextView mMiddleName;

	@InjectView(R.id.birthDate) @Optional
	ClipboardedTextView mBirthDate;

	@InjectView(R.id.birthPlace) @Optional
	ClipboardedTextView mBirthPlace;

	@InjectView(R.id.deliveryDate) @Optional
	ClipboardedTextView mDeliveryDate;

	@InjectView(R.id.expirationDate) @Optional
	ClipboardedTextView mExpirationDate;

	@InjectView(R.id.deliveredBy) @Optional
	ClipboardedTextView mDeliveredBy;

	@InjectView(R.id.serialAndNumber) @Optional
	ClipboardedTextView mSerialAndNumber;

	/**
	 * The only text field without clipboard info; it shows the category codes joined by spaces.
	 */
	@InjectView(R.id.categories) @Optional
	TextView mCategories;

	@InjectView(R.id.notes) @Optional
	ClipboardedTextView mNotes;

	@InjectView(R.id.page2Background) @Optional
	ImageView mPage2Background;

	@InjectView(R.id.generalLimitations) @Optional
	ClipboardedTextView mGeneralLimitations;
	/**
	 * Maps a category code to its CategoryInfoView. It is filled once in the constructor. A value
	 * is null when the layout has no view for that code, and codes never put in the map also read
	 * back as null.
	 */
	private HashMap<DrivingLicenseCategory.Code, CategoryInfoView> categoryInfoViews;

	@Override
	public final boolean bind(Context context, Document baseDocument) {
		// The cast throws ClassCastException if bind receives any other Document subtype.
		UaDrivingLicense document = (UaDrivingLicense)baseDocument;

		// These nine fields are exactly the ones written only inside the dates and person null
		// checks below. Blanking them first stops a previous document's values from showing when
		// the view is bound again with null dates or person.
		TextSetter.setText(mDeliveryDate, "");
		TextSetter.setText(mExpirationDate, "");
		TextSetter.setText(mLastName, "");
		TextSetter.setText(mLastNameEn, "");
		TextSetter.setText(mBirthPlace, "");
		TextSetter.setText(mBirthDate, "");
		TextSetter.setText(mFirstName, "");
		TextSetter.setText(mFirstNameEn, "");
		TextSetter.setText(mMiddleName, "");

		// Категории вождения
		ArrayList<DrivingLicenseCategory> categories = document.getCategories();

		// Walks every declared code, not just the document's codes, so views for categories this
		// licence lacks are cleared rather than keeping stale data. A present code is located by
		// its index in the list, and a missing or null map entry is skipped.
		for (DrivingLicenseCategory.Code code : DrivingLicenseCategory.Code.values()) {

			if (RuDrivingLicenseNew.hasCategoryWithCode(categories, code)) {
				DrivingLicenseCategory category = categories.get(
						RuDrivingLicenseNew.getCategoryWithCodeIndex(categories, code));
				if (categoryInfoViews.get(code) != null)
					categoryInfoViews.get(code).setCategory(category);
			}
			else {
				if (categoryInfoViews.get(code) != null)
					categoryInfoViews.get(code).clearFields();
			}
		}

		// Names in the main script use the medium face and their English forms the regular face;
		// general limitations also use the regular face.
		TextSetter.setTypeface(mLastName, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mLastNameEn, FontFace.RobotoRegular.get(context));
		TextSetter.setTypeface(mFirstName, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mFirstNameEn, FontFace.RobotoRegular.get(context));
		TextSetter.setTypeface(mMiddleName, FontFace.RobotoRegular.get(context));

		TextSetter.setTypeface(mBirthDate, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mBirthPlace, FontFace.RobotoMedium.get(context));

		TextSetter.setTypeface(mDeliveryDate, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mExpirationDate, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mDeliveredBy, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mSerialAndNumber, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mCategories, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mNotes, FontFace.RobotoMedium.get(context));
		TextSetter.setTypeface(mGeneralLimitations, FontFace.RobotoRegular.get(context));

		// Applies the same medium/regular split to each category view's date and limitation views;
		// null entries for views absent from the layout are skipped.
		for (CategoryInfoView categoryInfoView : categoryInfoViews.values()) {
			if (categoryInfoView != null) {
				categoryInfoView.getDeliveryDateView().setTypeface(FontFace.RobotoMedium.get(context));
				categoryInfoView.getExpirationDateView().setTypeface(FontFace.RobotoMedium.get(context));
				categoryInfoView.getLimitationsView().setTypeface(FontFace.RobotoRegular.get(context));
			}
		}

		TextSetter.setPhoto(mPhoto, document.person);

		// Serial and number are joined with a single space first, and the combined string is then
		// formatted with the Ukrainian locale.
		String serialAndNumber = DateElementReader.join(document.serial, document.number, " ");
		serialAndNumber = NameFormatter.format(serialAndNumber, Country2.Ukraine.getLocale());

		TextSetter.setText(mSerialAndNumber, serialAndNumber);
		TextSetter.setText(mDeliveredBy, NameFormatter.format(document.deliveredBy, Country2.Ukraine.getLocale()));
		TextSetter.setText(mNotes, document.notes);
		TextSetter.setText(mGeneralLimitations, document.restrictions);

		String categoryCodes;
		// A null list gives an empty string; an empty list also ends as "", because joining no
		// elements yields nothing.
		if (document.getCategories() == null) {
			categoryCodes = "";
		} else {
			ArrayList<String> codes = new ArrayList<>();
			for (DrivingLicenseCategory drivingLicenseCategory : document.getCategories()) {
				// The stored code is used as an index into Code.values(), so it must be a valid
				// enum ordinal; a value outside 0 to values().length-1 throws
				// ArrayIndexOutOfBoundsException. For example, two categories whose codes map to A
				// and B produce "A B".
				codes.add(DrivingLicenseCategory.Code.values()[drivingLicenseCategory.code.intValue()].toString());
			}
			categoryCodes = Joiner.on(" ").join(codes);
		}
		TextSetter.setText(mCategories, categoryCodes);

		if (document.dates != null) {
			TextSetter.setText(mDeliveryDate, document.dates.delivery);
			TextSetter.setText(mExpirationDate, document.dates.expiration);
		}

		if (document.person != null) {
			TextSetter.setText(mLastName, NameFormatter.format(document.person.lastName, Country2.Ukraine.getLocale()));
			TextSetter.setText(mLastNameEn, NameFormatter.format(document.person.lastNameEn, Country2.Ukraine.getLocale()));
			TextSetter.setText(mFirstName, NameFormatter.format(document.person.firstName, Country2.Ukraine.getLocale()));
			TextSetter.setText(mFirstNameEn, NameFormatter.format(document.person.firstNameEn, Country2.Ukraine.getLocale()));
			TextSetter.setText(mMiddleName, NameFormatter.format(document.person.middleName, Country2.Ukraine.getLocale()));
			TextSetter.setText(mBirthPlace, NameFormatter.format(document.person.birthPlace, Country2.Ukraine.getLocale()));
			TextSetter.setText(mBirthDate, document.person.birthDate);
		}


		// Images are bound in this order: photo placeholder, page 1, page 2. The first failure
		// returns false and skips the remaining images, while the text set above stays in place.
		if (!ImageBinder.bindImage(mPhoto, document.getClass(), PageType.PhotoPlaceholder)) return false;
		if (!ImageBinder.bindImage(mPage1Background, document.getClass(), PageType.Page1)) return false;
		if (!ImageBinder.bindImage(mPage2Background, document.getClass(), PageType.Page2)) return false;

		return true;
	}

	public UaDrivingLicenseViewBinding(View view) {
		// Injection must come first, because the clipboard labels below are attached to the
		// injected fields.
		ButterKnife.inject(this, view);

		categoryInfoViews = new HashMap<>();
		// findViewById returns null when the id is not in this layout, so a missing category view
		// becomes a null map value, which bind checks before use.
		categoryInfoViews.put(DrivingLicenseCategory.Code.A, (CategoryInfoView)view.findViewById(R.id.aCategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.B, (CategoryInfoView)view.findViewById(R.id.bCategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.C, (CategoryInfoView)view.findViewById(R.id.cCategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.D, (CategoryInfoView)view.findViewById(R.id.dCategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.BE, (CategoryInfoView)view.findViewById(R.id.beCategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.CE, (CategoryInfoView)view.findViewById(R.id.ceCategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.DE, (CategoryInfoView)view.findViewById(R.id.deCategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.T, (CategoryInfoView)view.findViewById(R.id.tCategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.A1, (CategoryInfoView)view.findViewById(R.id.a1CategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.B1, (CategoryInfoView)view.findViewById(R.id.b1CategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.C1, (CategoryInfoView)view.findViewById(R.id.c1CategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.D1, (CategoryInfoView)view.findViewById(R.id.d1CategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.C1E, (CategoryInfoView)view.findViewById(R.id.c1eCategoryInfo));
		categoryInfoViews.put(DrivingLicenseCategory.Code.D1E, (CategoryInfoView)view.findViewById(R.id.d1eCategoryInfo));

		// Labels each text field with the document type and a data kind for the clipboard. Both
		// name scripts share "Name", and notes and general limitations share "Notes".
		ClipboardLabeler.setClipboardInfo(mLastName, "UA Driver License", "Name");
		ClipboardLabeler.setClipboardInfo(mLastNameEn, "UA Driver License", "Name");
		ClipboardLabeler.setClipboardInfo(mFirstName, "UA Driver License", "Name");
		ClipboardLabeler.setClipboardInfo(mFirstNameEn, "UA Driver License", "Name");
		ClipboardLabeler.setClipboardInfo(mMiddleName, "UA Driver License", "Name");
		ClipboardLabeler.setClipboardInfo(mBirthDate, "UA Driver License", "Date");
		ClipboardLabeler.setClipboardInfo(mBirthPlace, "UA Driver License", "Address");
		ClipboardLabeler.setClipboardInfo(mDeliveryDate, "UA Driver License", "Date");
		ClipboardLabeler.setClipboardInfo(mExpirationDate, "UA Driver License", "Date");
		ClipboardLabeler.setClipboardInfo(mDeliveredBy, "UA Driver License", "Department");
		ClipboardLabeler.setClipboardInfo(mSerialAndNumber, "UA Driver License", "SerialAndNumber");
		ClipboardLabeler.setClipboardInfo(mNotes, "UA Driver License", "Notes");
		ClipboardLabeler.setClipboardInfo(mGeneralLimitations, "UA Driver License", "Notes");
	}
}
