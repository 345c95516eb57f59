/*
 * Moves a Kazakh identity document between a KzID object and the edit form's views, in both
 * directions. updateDocument copies the document's fields into the views and keeps its photo.
 * createDocumentFromText builds a fresh KzID from the given text, overwrites its fields with what
 * the views hold and reattaches the kept photo. Both start with initViews, which binds the views
 * to the given root and wires the element links, the photo element and the date link, so either
 * can be called on a new root view. createDocument only makes a KzID with the default name.
 */
package me.gardavia.legacy.main.editdochelper.kz;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import java.text.SimpleDateFormat;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.kz.KzID;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditKzIDHelper extends EditDocumentHelper {
    /**
     * Bound by initViews through ButterKnife, and null until initViews has run on a root view.
     */
    @InjectView(R.id.number) EditDocumentElement mNumber;
    @InjectView(R.id.person_last_name) EditDocumentElement mPersonLastName;
    @InjectView(R.id.person_first_name) EditDocumentElement mPersonFirstName;
    @InjectView(R.id.person_middle_name) EditDocumentElement mPersonMiddleName;
    /**
     * Optional: stays null when the layout has no photo view, and that null is passed as is to the
     * photo calls in initViews and updateDocument.
     */
    @Optional @InjectView(R.id.photo) EditPhotoElement mPhotoElement;
    @InjectView(R.id.person_birth_date) EditDateElement mPersonBirthDate;
    @InjectView(R.id.person_birth_place) EditDocumentElement mPersonBirthPlace;
    @InjectView(R.id.person_nationality) EditDocumentElement mPersonNationality;
    @InjectView(R.id.iin) EditDocumentElement mIin;
    @InjectView(R.id.delivery_date) EditDateElement mDeliveryDate;
    @InjectView(R.id.expiration_date) EditDateElement mExpirationDate;
    @InjectView(R.id.delivered_by) EditDocumentElement mDeliveredBy;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
    /**
     * Holds the photo of the last bound document. createDocumentFromText writes it back unchanged
     * because no view here edits it. It stays null if updateDocument never ran.
     */
    private StorableObject photo;

    public EditKzIDHelper() {
        super(Country.Kazakhstan);
    }

    @Override
    public final Document createDocument(ViewGroup rootView) {
        final KzID document = new KzID();
        // Only the name is set here; every other field keeps what the KzID constructor gives it,
        // and no view is touched.
        document.name = rootView.getResources().getString(R.string.kz_identification_reference_name_default_value);
        return document;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup rootView, String text) {
        // Must come before every read below, since until it runs the view fields are null or still
        // bound to an older root.
        initViews(rootView);
        final KzID document = new KzID(text);
        EditDocumentUtils.applyName(mDocumentNameElement, document, R.string.kz_identification_reference_name_default_value);
        // The initial scans are appended to any scans the text-built document already holds.
        document.scans.addAll(mDocumentScansElement.getInitialScans());
        document.setNumber(mNumber.getTextString());
        final Person person = document.getPerson();
        person.lastName = mPersonLastName.getTextString();
        person.firstName = mPersonFirstName.getTextString();
        person.middleName = mPersonMiddleName.getTextString();
        // Each date read through DateElementReader replaces whatever value the text gave the
        // document.
        person.birthDate = DateElementReader.readDate(mPersonBirthDate);
        person.birthPlace = mPersonBirthPlace.getTextString();
        person.citizenshipCountry = mPersonNationality.getTextString();
        document.setIin(mIin.getTextString());
        final DocumentDates dates = document.getDates();
        dates.delivery = DateElementReader.readDate(mDeliveryDate);
        dates.expiration = DateElementReader.readDate(mExpirationDate);
        document.setDeliveredBy(mDeliveredBy.getTextString());
        // Replaces any photo the text-built document carried, so the result's photo can only come
        // from an earlier updateDocument.
        document.setPhoto(photo);
        return document;
    }

    @Override
    public final void updateDocument(ViewGroup rootView, Document doc, boolean hintsOnly) {
        // Throws ClassCastException for a document of another type, before any view is changed.
        final KzID document = (KzID) doc;
        initViews(rootView);
        mDocumentNameElement.setText(document.name);
        mDocumentScansElement.setDocumentInfo(document);
        mNumber.setText(document.getNumber());
        final Person person = document.getPerson();
        mPersonLastName.setText(person.lastName);
        mPersonFirstName.setText(person.firstName);
        mPersonMiddleName.setText(person.middleName);
        mPersonBirthDate.setDate(person.birthDate);
        mPersonBirthPlace.setText(person.birthPlace);
        mPersonNationality.setText(person.citizenshipCountry);
        mIin.setText(document.getIin());
        final DocumentDates dates = document.getDates();
        mDeliveryDate.setDate(dates.delivery);
        mExpirationDate.setDate(dates.expiration);
        mDeliveredBy.setText(document.getDeliveredBy());
        // Without hints this method does not load the photo into the element, but the document's
        // photo is still kept below.
        if (hintsOnly) {
            EditDocumentUtils.loadPhoto(document, mPhotoElement);
        }
        photo = document.getPhoto();
    }

    @Override
    protected final void initViews(ViewGroup rootView) {
        // The parent setup runs before binding; the name element and photoHolder used below are
        // inherited from the parent.
        super.initViews(rootView);
        // Rebinds every field on each call, so the fields point at the views of the latest root.
        ButterKnife.inject(this, rootView);
        // Links the name element to mNumber. The possibly null photo element is then linked ahead
        // of mPersonBirthDate.
        EditDocumentUtils.linkElements(mDocumentNameElement, mNumber);
        EditDocumentUtils.linkElementsAfter(mPhotoElement, mPersonBirthDate);
        EditDocumentUtils.setupPhotoElement(KzID.class, mPhotoElement);
        // photoHolder is pointed at this root's photo element, which may be null, on every
        // initViews call.
        photoHolder.photoElement = mPhotoElement;
        // The expiration date element takes the delivery date element as its start date source.
        mExpirationDate.setStartDateSourceElement(mDeliveryDate);
    }
}
