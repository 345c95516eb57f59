/*
 * Edits a Ukrainian birth certificate through a form of injected views, turning form contents into
 * a document and a document into form contents. Both createDocumentFromText and updateDocument
 * call initViews first, which binds the fields to the given parentView and links a few elements so
 * the form flows from the name into the serial and across the father, mother and registration
 * blocks. The two methods then handle the same values in the same order, one reading views into
 * the document and one writing document values into views, so a field added to one must be added
 * to the other.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.Act;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.ua.UaBirthCertificate;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.EditCitizenshipElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditUaBirthCertificateHelper extends EditDocumentHelper {

	/**
	 * Filled by the companion ViewInjector during ButterKnife.inject; these stay null until
	 * initViews runs and become null again after a reset.
	 */
	@InjectView(R.id.document_serial) EditDocumentElement mDocumentSerial;
	@InjectView(R.id.document_number) EditDocumentElement mDocumentNumber;
	@InjectView(R.id.person_last_name) EditDocumentElement mPersonLastName;
	@InjectView(R.id.person_first_name) EditDocumentElement mPersonFirstName;
	@InjectView(R.id.person_middle_name) EditDocumentElement mPersonMiddleName;
	@InjectView(R.id.person_birth_date) EditDateElement mPersonBirthDate;
	@InjectView(R.id.person_birth_place) EditDocumentElement mPersonBirthPlace;
	@InjectView(R.id.act_date) EditDateElement mActDate;
	@InjectView(R.id.act_number) EditDocumentElement mActNumber;
	@InjectView(R.id.father_last_name) EditDocumentElement mFatherLastName;
	@InjectView(R.id.father_first_name) EditDocumentElement mFatherFirstName;
	@InjectView(R.id.father_middle_name) EditDocumentElement mFatherMiddleName;
	@InjectView(R.id.father_citizenship) EditCitizenshipElement mFatherCitizenship;
	@InjectView(R.id.mother_last_name) EditDocumentElement mMotherLastName;
	@InjectView(R.id.mother_first_name) EditDocumentElement mMotherFirstName;
	@InjectView(R.id.mother_middle_name) EditDocumentElement mMotherMiddleName;
	@InjectView(R.id.mother_citizenship) EditCitizenshipElement mMotherCitizenship;
	@InjectView(R.id.registration_date) EditDateElement mRegistrationDate;
	@InjectView(R.id.registration_place) EditDocumentElement mRegistrationPlace;

	/**
	 * Fixes the helper's country to Ukraine for the parent class.
	 */
	public EditUaBirthCertificateHelper() {
		super(Country2.Ukraine);
	}

	@Override
	protected final void initViews(final ViewGroup parentView) {
		// The parent sets up its own elements first, including mDocumentNameElement used just
		// below.
		super.initViews(parentView);
		// Injection repeats on every createDocumentFromText and updateDocument call, so the fields
		// always point at the views of the latest parentView.
		ButterKnife.inject(this, parentView);

		EditDocumentUtils.linkToNext(
				mDocumentNameElement, mDocumentSerial
		);
		// Each citizenship picker is linked to the first field of the block after it: the father's
		// to the mother's last name, the mother's to the registration date.
		EditDocumentUtils.linkCitizenshipToNext(
				mFatherCitizenship, mMotherLastName
		);
		EditDocumentUtils.linkCitizenshipToNext(
				mMotherCitizenship, mRegistrationDate
		);
	}

	@Override
	public final Document createDocument(final ViewGroup parentView) {
		// Only the name is set here; every other field keeps whatever UaBirthCertificate gives a
		// new instance.
		UaBirthCertificate document = new UaBirthCertificate();
		document.name = parentView.getResources().getString(R.string.ru_birth_certificate_name);
		return document;
	}

	@Override
	public final Document createDocumentFromText(final ViewGroup parentView, final String text) {
		// Binds the fields to this parentView before any of them is read below.
		initViews(parentView);

		// The document is built from the text first, then the values read from the views are
		// written over it.
		UaBirthCertificate doc = new UaBirthCertificate(text);
		EditDocumentUtils.applyDocumentName(mDocumentNameElement, doc, R.string.ru_birth_certificate_name);
		// Scans are appended to any the document already holds.
		doc.scans.addAll(mDocumentScansElement.getInitialScans());

		doc.setSerial(mDocumentSerial.getTextString());
		doc.setNumber(mDocumentNumber.getTextString());

		// Values are written into the objects returned by getPerson, getAct, getFather and
		// getMother, and reach the document only if those getters return its own instances.
		Person person = doc.getPerson();
		person.firstName = mPersonFirstName.getTextString();
		person.lastName = mPersonLastName.getTextString();
		person.middleName = mPersonMiddleName.getTextString();
		person.birthDate = DateElementReader.readDate(mPersonBirthDate);
		person.birthPlace = mPersonBirthPlace.getTextString();

		Act act = doc.getAct();
		act.date = DateElementReader.readDate(mActDate);
		act.recordNumber = mActNumber.getTextString();

		Person father = doc.getFather();
		father.firstName = mFatherFirstName.getTextString();
		father.lastName = mFatherLastName.getTextString();
		father.middleName = mFatherMiddleName.getTextString();
		// Citizenship is stored as the country code chosen in the picker, not as display text.
		father.citizenshipCountryCode = mFatherCitizenship.getCitizenshipCode();

		Person mother = doc.getMother();
		mother.firstName = mMotherFirstName.getTextString();
		mother.lastName = mMotherLastName.getTextString();
		mother.middleName = mMotherMiddleName.getTextString();
		mother.citizenshipCountryCode = mMotherCitizenship.getCitizenshipCode();

		// The registration date is kept in the dates' delivery slot. updateDocument reads the same
		// slot, so both places must change together.
		doc.getDates().delivery = DateElementReader.readDate(mRegistrationDate);
		doc.setRegistrationPlace(mRegistrationPlace.getTextString());

		return doc;
	}

	@Override
	public final void updateDocument(final ViewGroup parentView, final Document _doc, final boolean readOnly) {
		// A document of any other type throws ClassCastException here.
		UaBirthCertificate doc = (UaBirthCertificate) _doc;
		// Views are rebound before the document's values are written into them.
		initViews(parentView);

		mDocumentNameElement.setText(doc.name);
		// The scans element is given the whole document, not just its scan list.
		mDocumentScansElement.setDocumentInfo(doc);

		mDocumentSerial.setText(doc.getSerial());
		mDocumentNumber.setText(doc.getNumber());

		Person person = doc.getPerson();
		mPersonFirstName.setText(person.firstName);
		mPersonLastName.setText(person.lastName);
		mPersonMiddleName.setText(person.middleName);
		mPersonBirthDate.setDate(person.birthDate);
		mPersonBirthPlace.setText(person.birthPlace);

		Act act = doc.getAct();
		mActDate.setDate(act.date);
		mActNumber.setText(act.recordNumber);

		Person father = doc.getFather();
		mFatherFirstName.setText(father.firstName);
		mFatherLastName.setText(father.lastName);
		mFatherMiddleName.setText(father.middleName);
		mFatherCitizenship.setCitizenship(father.citizenshipCountryCode);

		Person mother = doc.getMother();
		mMotherFirstName.setText(mother.firstName);
		mMotherLastName.setText(mother.lastName);
		mMotherMiddleName.setText(mother.middleName);
		mMotherCitizenship.setCitizenship(mother.citizenshipCountryCode);

		// This reads the same slot that createDocumentFromText writes, so a registration date
		// round-trips through the form unchanged.
		mRegistrationDate.setDate(doc.getDates().delivery);
		mRegistrationPlace.setText(doc.getRegistrationPlace());
	}
}
