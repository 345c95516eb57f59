/*
 * Moves a Kazakh passport between a KzPassport object and the edit form's views, in both
 * directions. updateDocument fills the views from the document and keeps its photo.
 * createDocumentFromText builds a KzPassport from the given text, overwrites its fields with what
 * the views hold and reattaches the kept photo. Both begin with initViews, which binds the views
 * to the given root, loads the sex choices and wires the element links, the photo element and the
 * date link. The sex picker's position is the value stored as the person's sexCode, and
 * sexPickListener writes each pick back into that picker.
 */
package me.gardavia.legacy.main.editdochelper.kz;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.kz.KzPassport;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.ClickablePickItemElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditKzPassportHelper extends EditDocumentHelper {
    @InjectView(R.id.passport_kind) EditDocumentElement mPassportKind;
    @InjectView(R.id.passport_code) EditDocumentElement mPassportCode;
    @InjectView(R.id.passport_number) EditDocumentElement mPassportNumber;
    @InjectView(R.id.person_last_name) EditDocumentElement mPersonLastName;
    @InjectView(R.id.person_last_name_en) EditDocumentElement mPersonLastNameEn;
    @InjectView(R.id.person_first_name) EditDocumentElement mPersonFirstName;
    @InjectView(R.id.person_first_name_en) EditDocumentElement mPersonFirstNameEn;
    @InjectView(R.id.person_sex) ClickablePickItemElement mPersonSex;
    @InjectView(R.id.person_birth_date) EditDateElement mPersonBirthDate;
    @InjectView(R.id.person_birth_place) EditDocumentElement mPersonBirthPlace;
    @InjectView(R.id.person_nationality) EditDocumentElement mPersonNationality;
    @Optional @InjectView(R.id.photo) EditPhotoElement mPhotoElement;
    @InjectView(R.id.passport_iin) EditDocumentElement mPassportIin;
    @InjectView(R.id.delivery_date) EditDateElement mDeliveryDate;
    @InjectView(R.id.expiration_date) EditDateElement mExpirationDate;
    @InjectView(R.id.delivered_by) EditDocumentElement mDeliveredBy;

    /**
     * Photo of the last document passed to updateDocument. createDocumentFromText copies it into
     * the new passport, and it stays null until updateDocument has run.
     */
    private StorableObject photo;

    public EditKzPassportHelper() {
        super(Country.Kazakhstan);
    }

    /**
     * Created together with the helper and reattached on every initViews call. It stores the
     * picked position in mPersonSex, which createDocumentFromText then reads as sexCode.
     */
    private final ClickablePickItemElement.PickItemListener sexPickListener = new ClickablePickItemElement.PickItemListener() {
        @Override
        public final void onItemPicked(int valueIndex) {
            mPersonSex.setValueIndex(valueIndex);
        }
    };

    @Override
    public final Document createDocument(ViewGroup rootView) {
        final KzPassport document = new KzPassport();
        // Kind and code start with fixed values, so a view filled from a new passport shows them
        // prefilled. The other fields keep the KzPassport defaults.
        document.name = rootView.getContext().getString(R.string.kz_passport_name_default_value);
        document.setKind("P");
        document.setCode("KAZ");
        return document;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup rootView, String text) {
        // Binds the views to this root before any of them is read.
        initViews(rootView);
        final KzPassport document = new KzPassport(text);
        EditDocumentUtils.applyName(mDocumentNameElement, document, R.string.kz_passport_name_default_value);
        document.scans.addAll(mDocumentScansElement.getInitialScans());
        // Kind and code are read back from their elements, so the preset values from
        // createDocument survive only if the views still hold them.
        document.setKind(mPassportKind.getTextString());
        document.setCode(mPassportCode.getTextString());
        document.setNumber(mPassportNumber.getTextString());
        final Person person = document.getPerson();
        person.lastName = mPersonLastName.getTextString();
        person.lastNameEn = mPersonLastNameEn.getTextString();
        person.firstName = mPersonFirstName.getTextString();
        person.firstNameEn = mPersonFirstNameEn.getTextString();
        person.birthDate = DateElementReader.readDate(mPersonBirthDate);
        person.birthPlace = mPersonBirthPlace.getTextString();
        person.citizenshipCountry = mPersonNationality.getTextString();
        // Stores the picker's position in R.array.sex_values as the sex code. updateDocument
        // reverses this with setValueIndex, so the order of that array defines the codes.
        person.sexCode = mPersonSex.getValueIndex();
        document.setIin(mPassportIin.getTextString());
        final DocumentDates dates = document.getDates();
        dates.delivery = DateElementReader.readDate(mDeliveryDate);
        dates.expiration = DateElementReader.readDate(mExpirationDate);
        document.setDeliveredBy(mDeliveredBy.getTextString());
        // The photo comes from the kept field and not from any view, replacing any photo the
        // text-built passport had.
        document.setPhoto(photo);
        return document;
    }

    @Override
    public final void updateDocument(ViewGroup rootView, Document doc, boolean hintsOnly) {
        // A document of another type makes this cast throw ClassCastException before any view is
        // changed.
        final KzPassport document = (KzPassport) doc;
        initViews(rootView);
        mDocumentNameElement.setText(document.name);
        mDocumentScansElement.setDocumentInfo(document);
        mPassportKind.setText(document.getKind());
        mPassportCode.setText(document.getCode());
        mPassportNumber.setText(document.getNumber());
        final Person person = document.getPerson();
        mPersonLastName.setText(person.lastName);
        mPersonLastNameEn.setText(person.lastNameEn);
        mPersonFirstName.setText(person.firstName);
        mPersonFirstNameEn.setText(person.firstNameEn);
        mPersonBirthDate.setDate(person.birthDate);
        mPersonBirthPlace.setText(person.birthPlace);
        mPersonNationality.setText(person.citizenshipCountry);
        // Restores the picker position from the stored code, the reverse of the read in
        // createDocumentFromText.
        mPersonSex.setValueIndex(person.sexCode);
        mPassportIin.setText(document.getIin());
        final DocumentDates dates = document.getDates();
        mDeliveryDate.setDate(dates.delivery);
        mExpirationDate.setDate(dates.expiration);
        mDeliveredBy.setText(document.getDeliveredBy());
        // The photo is loaded into the element only when hintsOnly is set; the document's photo is
        // kept in either case.
        if (hintsOnly) {
            EditDocumentUtils.loadPhoto(document, mPhotoElement);
        }
        photo = document.getPhoto();
    }

    @Override
    protected final void initViews(ViewGroup rootView) {
        super.initViews(rootView);
        ButterKnife.inject(this, rootView);
        // The choices are reloaded from R.array.sex_values on each bind, before the listener is
        // set, so every value index refers into that array.
        mPersonSex.setValues(rootView.getResources().getStringArray(R.array.sex_values));
        mPersonSex.setOnPickItemListener(sexPickListener);
        // Links the name element to mPassportKind, mPersonSex ahead of mPersonBirthDate, and the
        // possibly null photo element ahead of mPassportIin.
        EditDocumentUtils.linkElements(mDocumentNameElement, mPassportKind);
        EditDocumentUtils.linkElementsAfter(mPersonSex, mPersonBirthDate);
        EditDocumentUtils.linkElementsAfter(mPhotoElement, mPassportIin);
        EditDocumentUtils.setupPhotoElement(KzPassport.class, mPhotoElement);
        // photoHolder is pointed at the current root's photo element, which may be null.
        photoHolder.photoElement = mPhotoElement;
        // The delivery date element serves as the start date source for the expiration date
        // element.
        mExpirationDate.setStartDateSourceElement(mDeliveryDate);
    }
}
