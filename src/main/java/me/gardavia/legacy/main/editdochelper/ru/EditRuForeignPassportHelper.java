/*
 * Copies a RuForeignPassport into the edit form's views and builds one back from them. As in the
 * driving-licence helper, each public method except createDocument first calls initViews.
 * initViews binds the fields, links neighbouring fields, registers the photo view and sets the
 * expiry date's start source. Here the document's person and dates are accessed as fields: they
 * are created when null while reading the form, and skipped when null while filling it. The photo
 * field carries the photo from the last updateDocument into the next createDocumentFromText.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import java.text.SimpleDateFormat;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuForeignPassport;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.EditCitizenshipElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuForeignPassportHelper extends EditDocumentHelper {

    private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyMMdd");
    /**
     * Photo from the last document passed to updateDocument. It stays null until updateDocument has
     * run on this instance.
     */
    private StorableObject photo;

    @InjectView(R.id.document_number)
    EditDocumentElement mDocumentNumberElement;
    @InjectView(R.id.last_name)
    EditDocumentElement mLastNameElement;
    @InjectView(R.id.last_name_en)
    EditDocumentElement mLastNameEnElement;
    @InjectView(R.id.first_name)
    EditDocumentElement mFirstNameElement;
    @InjectView(R.id.first_name_en)
    EditDocumentElement mFirstNameEnElement;
    @InjectView(R.id.middle_name)
    EditDocumentElement mMiddleNameElement;
    @InjectView(R.id.birth_date)
    EditDateElement mBirthDateElement;
    @InjectView(R.id.citizenship)
    EditCitizenshipElement mCitizenshipElement;
    /**
     * Null when the layout has no photo view. The link calls and the PhotoHolder assignment in
     * initViews still receive it without a check.
     */
    @InjectView(R.id.photo)
    @Optional
    EditPhotoElement mPhotoElement;
    @InjectView(R.id.birth_place)
    EditDocumentElement mBirthPlaceElement;
    @InjectView(R.id.delivered_by)
    EditDocumentElement mDeliveredByElement;
    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDateElement;
    @InjectView(R.id.expiration_date)
    EditDateElement mExpirationDateElement;

    /**
     * Sets only the default name from the string resource. The form is not bound or read.
     */
    @Override
    public final Document createDocument(ViewGroup contentView) {
        RuForeignPassport document = new RuForeignPassport();
        document.name = contentView.getResources().getString(R.string.ru_foreign_passport_name_default_value);
        return document;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup contentView, String rawData) {
        // Binds the fields to this contentView before any of them are read.
        initViews(contentView);

        RuForeignPassport document = new RuForeignPassport(rawData);
        // The stored photo is attached before any form values are copied. It is null if
        // updateDocument never ran on this instance.
        document.setPhoto(photo);
        EditDocumentUtils.setDefaultName(mDocumentNameElement, document, R.string.ru_foreign_passport_name_default_value);
        document.scans.addAll(mDocumentScansElement.getInitialScans());
        // The number is stored after passing through withPrefix with "№". updateDocument writes
        // document.number back into the view unchanged.
        document.number = EditDocumentUtils.withPrefix(mDocumentNumberElement.getTextString(), "№");
        document.deliveredBy = mDeliveredByElement.getTextString();
        // A Person is created only when the document has none. An existing one is kept, and only
        // the fields assigned below are overwritten.
        if (document.person == null) {
            document.person = new Person();
        }
        document.person.lastName = mLastNameElement.getTextString();
        document.person.lastNameEn = mLastNameEnElement.getTextString();
        document.person.firstName = mFirstNameElement.getTextString();
        document.person.firstNameEn = mFirstNameEnElement.getTextString();
        document.person.middleName = mMiddleNameElement.getTextString();
        document.person.birthDate = DateElementReader.readDate(mBirthDateElement);
        // Citizenship is read as a code from its own element, not as text.
        document.person.citizenshipCountryCode = mCitizenshipElement.getCitizenshipCode();
        document.person.birthPlace = mBirthPlaceElement.getTextString();
        // Same rule as for person: a new DocumentDates only when the field is null.
        if (document.dates == null) {
            document.dates = new DocumentDates();
        }
        document.dates.delivery = DateElementReader.readDate(mDeliveryDateElement);
        document.dates.expiration = DateElementReader.readDate(mExpirationDateElement);
        return document;
    }

    @Override
    public final void updateDocument(ViewGroup contentView, Document doc, boolean showPhoto) {
        // Throws ClassCastException for any other Document type.
        RuForeignPassport document = (RuForeignPassport) doc;

        initViews(contentView);
        mDocumentNameElement.setText(document.name);
        mDocumentScansElement.setDocumentInfo(document);
        mDocumentNumberElement.setText(document.number);
        mDeliveredByElement.setText(document.deliveredBy);

        // When person or dates is null, the matching views are not written. Values already in
        // those views, for example from a previous document shown in the same contentView, stay as
        // they are.
        if (document.person != null) {
            mLastNameElement.setText(document.person.lastName);
            mLastNameEnElement.setText(document.person.lastNameEn);
            mFirstNameElement.setText(document.person.firstName);
            mFirstNameEnElement.setText(document.person.firstNameEn);
            mMiddleNameElement.setText(document.person.middleName);
            mBirthDateElement.setDate(document.person.birthDate);
            mCitizenshipElement.setCitizenship(document.person.citizenshipCountryCode);
            mBirthPlaceElement.setText(document.person.birthPlace);
        }
        if (document.dates != null) {
            mDeliveryDateElement.setDate(document.dates.delivery);
            mExpirationDateElement.setDate(document.dates.expiration);
        }

        // The photo is drawn only when asked for and when the layout has a photo view.
        if (showPhoto && mPhotoElement != null) {
            EditDocumentUtils.showPhoto(document, mPhotoElement);
        }

        // Kept even when showPhoto is false, so a later createDocumentFromText on this instance
        // still attaches it.
        photo = document.getPhoto();
    }

    /**
     * Fixes the country handed to the parent helper as Country2.Russia.
     */
    public EditRuForeignPassportHelper() {
        super(Country2.Russia);
    }

    @Override
    protected final void initViews(ViewGroup contentView) {
        super.initViews(contentView);
        // Must come before the link calls, which read the fields this sets.
        ButterKnife.inject(this, contentView);
        EditDocumentUtils.linkNext(mDocumentNameElement, mDocumentNumberElement);
        // mPhotoElement may be null here, because these links run before the null check.
        EditDocumentUtils.linkNext(mCitizenshipElement, mPhotoElement);
        EditDocumentUtils.linkPrevious(mPhotoElement, mBirthPlaceElement);
        if (mPhotoElement != null) {
            EditDocumentUtils.registerPhotoElement(RuForeignPassport.class, mPhotoElement);
        }
        // Assigned outside the null check. A layout without a photo view therefore sets
        // PhotoHolder.photoElement to null, whereas the driving-licence helper leaves it unchanged
        // in that case.
        PhotoHolder.photoElement = mPhotoElement;

        // Gives the expiry date element the delivery date element as its start-date source.
        mExpirationDateElement.setStartDateSourceElement(mDeliveryDateElement);
    }
}
