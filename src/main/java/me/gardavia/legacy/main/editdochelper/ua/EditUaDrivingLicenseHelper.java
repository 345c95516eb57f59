/*
 * Connects the Ukrainian driving licence edit form to UaDrivingLicense objects in both directions.
 * updateDocument fills the form from a document, and createDocumentFromText builds a new document
 * from text plus the form's current values. createDocument only makes an empty document with a
 * default name. Both view-reading methods call initViews first, which injects the fields and then
 * wires elements together, so no field may be used before that call. The photo field carries the
 * document's photo from updateDocument to a later createDocumentFromText, because the photo is
 * never read back from a view.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuDrivingLicense;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.ua.UaDrivingLicense;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.utils.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditNewTransportCategoryElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditUaDrivingLicenseHelper extends EditDocumentHelper {
    /**
     * These fields are filled by the matching view injector, and each id here must equal the id
     * that the injector looks up for the same field.
     */
    @InjectView(R.id.value_1)
    EditDocumentElement mDocumentSerialElement;

    @InjectView(R.id.number)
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

    @InjectView(R.id.birth_place)
    EditDocumentElement mBirthPlaceElement;

    @InjectView(R.id.photo)
    @Optional
    EditPhotoElement mOwnerPhotoElement;

    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDateElement;

    @InjectView(R.id.expiration_date)
    EditDateElement mExpirationDateElement;

    @InjectView(R.id.category)
    @Optional
    EditNewTransportCategoryElement mCategoryElement;

    @InjectView(R.id.delivered_by)
    EditDocumentElement mDeliveredByElement;

    @InjectView(R.id.notes)
    EditDocumentElement mNotesElement;

    @InjectView(R.id.limitations)
    EditDocumentElement mRestrictionsElement;

    /**
     * Set only by updateDocument and read only by createDocumentFromText. It stays null until
     * updateDocument has run, so a document built before that gets a null photo.
     */
    private StorableObject photo;

    public EditUaDrivingLicenseHelper() {
        super(Country.Ukraine);
    }

    @Override
    protected final void initViews(ViewGroup contentView) {
        super.initViews(contentView);
        // Injection must follow the parent's initViews and come before the linking calls below,
        // which pass these fields and would otherwise receive null.
        ButterKnife.inject(this, contentView);
        EditDocumentUtils.linkElements(mDocumentNameElement, mLastNameElement);
        // mOwnerPhotoElement is optional and can be null here; this call and the photo calls below
        // receive it as is.
        EditDocumentUtils.linkElements(mMiddleNameElement, mOwnerPhotoElement);
        EditDocumentUtils.linkPhotoElement(mOwnerPhotoElement, mBirthDateElement);
        EditDocumentUtils.setPhotoDocumentType(RuDrivingLicense.class, mOwnerPhotoElement);
        // Hands the photo element to the parent through mLinkedViews.
        mLinkedViews.photoElement = mOwnerPhotoElement;
        // Gives the expiration date element the delivery date element as its start-date source.
        mExpirationDateElement.setStartDateSourceElement(mDeliveryDateElement);
        if (mCategoryElement != null)
            mCategoryElement.setCountry(Country.Ukraine);
    }

    @Override
    public final Document createDocument(ViewGroup documentParentViewGroup) {
        // No view is read here, so the new document holds only its default name.
        UaDrivingLicense result = new UaDrivingLicense();
        result.name = documentParentViewGroup.getResources()
                .getString(R.string.ru_driving_license_name_default_value);
        return result;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup documentParentViewGroup, String text) {
        // Re-running initViews binds the fields to documentParentViewGroup, so the values read
        // below come from that view group.
        initViews(documentParentViewGroup);
        UaDrivingLicense result = new UaDrivingLicense(text);

        // readDocumentName receives the default name's string resource id as a fallback for the
        // name.
        EditDocumentUtils.readDocumentName(mDocumentNameElement, result, R.string.ru_driving_license_name_default_value);

        result.scans.addAll(mDocumentScansElement.getInitialScans());

        result.serial = mDocumentSerialElement.getTextString();
        result.number = mDocumentNumberElement.getTextString();
        result.deliveredBy = mDeliveredByElement.getTextString();
        result.notes = mNotesElement.getTextString();
        result.restrictions = mRestrictionsElement.getTextString();
        // When the layout has no category element, the categories are left as the text constructor
        // set them.
        if (mCategoryElement != null)
            result.setCategories(mCategoryElement.getCategories());

        // The text constructor may already have created person. A new Person is made only when
        // that field is null, and its name fields are overwritten from the views either way.
        if (result.person == null)
            result.person = new Person();
        result.person.lastName = mLastNameElement.getTextString();
        result.person.lastNameEn = mLastNameEnElement.getTextString();
        result.person.firstName = mFirstNameElement.getTextString();
        result.person.firstNameEn = mFirstNameEnElement.getTextString();
        result.person.middleName = mMiddleNameElement.getTextString();
        result.person.birthDate = DateElementReader.readDate(mBirthDateElement);
        result.person.birthPlace = mBirthPlaceElement.getTextString();

        if (result.dates == null) {
            result.dates = new DocumentDates();
        }
        result.dates.delivery = DateElementReader.readDate(mDeliveryDateElement);
        result.dates.expiration = DateElementReader.readDate(mExpirationDateElement);

        // The photo comes from the field stored by updateDocument, not from mOwnerPhotoElement.
        result.setPhoto(photo);

        return result;
    }

    @Override
    public final void updateDocument(ViewGroup documentParentViewGroup,
            Document document, boolean shouldUpdateLinkedViews) {
        // The cast throws ClassCastException for any other Document subtype.
        UaDrivingLicense newDocument = (UaDrivingLicense) document;
        initViews(documentParentViewGroup);

        mDocumentNameElement.setText(newDocument.name);
        mDocumentScansElement.setDocumentInfo(newDocument);

        mDocumentSerialElement.setText(newDocument.serial);
        mDocumentNumberElement.setText(newDocument.number);
        mDeliveredByElement.setText(newDocument.deliveredBy);
        mNotesElement.setText(newDocument.notes);
        mRestrictionsElement.setText(newDocument.restrictions);
        if (mCategoryElement != null)
            mCategoryElement.setCategories(newDocument.getCategories());

        // When person is null, the name and birth views keep whatever they showed before and are
        // not cleared; the same holds for the date views below.
        if (newDocument.person != null) {
            mLastNameElement.setText(newDocument.person.lastName);
            mLastNameEnElement.setText(newDocument.person.lastNameEn);
            mFirstNameElement.setText(newDocument.person.firstName);
            mFirstNameEnElement.setText(newDocument.person.firstNameEn);
            mMiddleNameElement.setText(newDocument.person.middleName);
            mBirthDateElement.setDate(newDocument.person.birthDate);
            mBirthPlaceElement.setText(newDocument.person.birthPlace);
        }

        if (newDocument.dates != null) {
            mDeliveryDateElement.setDate(newDocument.dates.delivery);
            mExpirationDateElement.setDate(newDocument.dates.expiration);
        }

        // The photo view is refreshed only on request, but photo is stored below in either case so
        // that a later createDocumentFromText keeps it.
        if (shouldUpdateLinkedViews) {
            EditDocumentUtils.updatePhotoElement(newDocument, mOwnerPhotoElement);
        }

        photo = newDocument.getPhoto();
    }
}
