/*
 * Converts between UaIdentificationNumberReference documents and their edit form. updateDocument
 * writes a document's name, scans, number, issuer, person, dates and service numbers into the
 * views. createDocumentFromText does the reverse: it builds a document from text, then overwrites
 * its fields with the current view values. createDocument returns an empty document with only a
 * default name. The two view-reading methods run initViews first so that the fields are bound to
 * the given view group, and no state is kept between calls.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.internal.ServiceInfo;
import me.gardavia.legacy.main.data.ua.UaIdentificationNumberReference;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.utils.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditUaIdentificationNumberReferenceHelper extends EditDocumentHelper {
    @InjectView(R.id.last_name)
    EditDocumentElement mLastNameElement;

    @InjectView(R.id.first_name)
    EditDocumentElement mFirstNameElement;

    @InjectView(R.id.middle_name)
    EditDocumentElement mMiddleNameElement;

    @InjectView(R.id.registration_date)
    EditDateElement mRegistrationDateElement;

    @InjectView(R.id.number)
    EditDocumentElement mNumberElement;

    @InjectView(R.id.service_number1)
    EditDocumentElement mServiceNumber1Element;

    @InjectView(R.id.service_number2)
    EditDocumentElement mServiceNumber2Element;

    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDateElement;

    @InjectView(R.id.delivered_by)
    EditDocumentElement mDeliveredByElement;

    public EditUaIdentificationNumberReferenceHelper() {
        super(Country.Ukraine);
    }

    @Override
    protected final void initViews(ViewGroup contentView) {
        super.initViews(contentView);
        ButterKnife.inject(this, contentView);
        // Linking runs after injection because mDeliveredByElement is null until then.
        EditDocumentUtils.linkElements(mDocumentNameElement, mDeliveredByElement);
    }

    @Override
    public final Document createDocument(ViewGroup documentParentViewGroup) {
        // Only the default name is set; no view is read.
        UaIdentificationNumberReference result = new UaIdentificationNumberReference();
        result.name = documentParentViewGroup.getResources()
                .getString(R.string.ua_identification_number_reference_name_default_value);
        return result;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup documentParentViewGroup, String text) {
        initViews(documentParentViewGroup);
        UaIdentificationNumberReference result = new UaIdentificationNumberReference(text);

        // readDocumentName receives the default name's string resource id as a fallback for the
        // name.
        EditDocumentUtils.readDocumentName(mDocumentNameElement, result, R.string.ua_identification_number_reference_name_default_value);

        result.scans.addAll(mDocumentScansElement.getInitialScans());

        result.number = mNumberElement.getTextString();
        result.deliveredBy = mDeliveredByElement.getTextString();
        if (result.person == null)
            result.person = new Person();
        result.person.lastName = mLastNameElement.getTextString();
        result.person.firstName = mFirstNameElement.getTextString();
        result.person.middleName = mMiddleNameElement.getTextString();

        // The registration date goes into dates.entry and the delivery date into dates.delivery.
        // updateDocument reads the same two fields back into the same views, so both mappings must
        // change together.
        if (result.dates == null)
            result.dates = new DocumentDates();
        result.dates.entry = DateElementReader.readDate(mRegistrationDateElement);
        result.dates.delivery = DateElementReader.readDate(mDeliveryDateElement);

        // Each sub-object is created only when the text constructor left it null, and its fields
        // are overwritten from the views either way.
        if (result.service == null)
            result.service = new ServiceInfo();
        result.service.number1 = mServiceNumber1Element.getTextString();
        result.service.number2 = mServiceNumber2Element.getTextString();

        return result;
    }

    @Override
    public final void updateDocument(ViewGroup documentParentViewGroup,
            Document document, boolean shouldUpdateLinkedViews) {
        // The cast throws ClassCastException for any other Document subtype.
        UaIdentificationNumberReference newDocument =
                (UaIdentificationNumberReference) document;
        // Binds the fields to documentParentViewGroup before any of them is written.
        initViews(documentParentViewGroup);

        mDocumentNameElement.setText(newDocument.name);
        mDocumentScansElement.setDocumentInfo(newDocument);

        mDeliveredByElement.setText(newDocument.deliveredBy);
        mNumberElement.setText(newDocument.number);

        // Null sub-objects are skipped, so their views keep their previous contents instead of
        // being cleared.
        if (newDocument.person != null) {
            mLastNameElement.setText(newDocument.person.lastName);
            mFirstNameElement.setText(newDocument.person.firstName);
            mMiddleNameElement.setText(newDocument.person.middleName);
        }

        if (newDocument.dates != null) {
            mRegistrationDateElement.setDate(newDocument.dates.entry);
            mDeliveryDateElement.setDate(newDocument.dates.delivery);
        }

        if (newDocument.service != null) {
            mServiceNumber1Element.setText(newDocument.service.number1);
            mServiceNumber2Element.setText(newDocument.service.number2);
        }
    }
}
