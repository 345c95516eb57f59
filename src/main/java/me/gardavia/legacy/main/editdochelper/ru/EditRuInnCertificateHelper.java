/*
 * Edits a Russian INN certificate through form elements bound to this helper, with the base helper
 * set up for Country2.Russia. initViews binds the fields and links the document name element to
 * the INN element. createDocument returns an empty certificate carrying the default name.
 * createDocumentFromText builds a certificate from text and then overwrites its fields with the
 * form's current values, while updateDocument does the reverse and copies a certificate's values
 * into the form. Both of those paths call initViews themselves before they touch any field.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuInnSertificate;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.region.Country2;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuInnCertificateHelper extends EditDocumentHelper {

    @InjectView(R.id.inn)
    EditDocumentElement mInnElement;

    @InjectView(R.id.last_name)
    EditDocumentElement mLastNameElement;

    @InjectView(R.id.first_name)
    EditDocumentElement mFirstNameElement;

    @InjectView(R.id.middle_name)
    EditDocumentElement mMiddleNameElement;

    @InjectView(R.id.delivered_by)
    EditDocumentElement mDeliveredByElement;

    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDateElement;

    @InjectView(R.id.document_serial)
    EditDocumentElement mDocumentSerialElement;

    @InjectView(R.id.document_number)
    EditDocumentElement mDocumentNumberElement;

    public EditRuInnCertificateHelper() {
        super(Country2.Russia);
    }

    @Override
    protected final void initViews(ViewGroup parent) {
        super.initViews(parent);
        // The link on the next line pairs the base class's mDocumentNameElement with mInnElement,
        // so it has to follow both the super call and this injection.
        ButterKnife.inject(this, parent);

        EditDocumentUtils.linkElements(mDocumentNameElement, mInnElement);
    }

    @Override
    public final Document createDocument(ViewGroup parent) {
        RuInnSertificate ruInnSertificate = new RuInnSertificate();
        // The name is read from string resources through the parent view, so it follows the device
        // language.
        ruInnSertificate.name = parent.getResources().getString(R.string.ru_inn_sertificate_name_default_value);
        return ruInnSertificate;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup parent, String text) {
        initViews(parent);
        // Serial, number, issuer, date, INN and name parts parsed from the text are replaced below
        // by whatever the form currently shows.
        RuInnSertificate ruInnSertificate = new RuInnSertificate(text);

        EditDocumentUtils.fillDocumentName(mDocumentNameElement, ruInnSertificate, R.string.ru_inn_sertificate_name_default_value);

        // Initial scans are added to any scans the parsed certificate already holds; they do not
        // replace them.
        ruInnSertificate.scans.addAll(mDocumentScansElement.getInitialScans());
        ruInnSertificate.serial = mDocumentSerialElement.getTextString();
        ruInnSertificate.number = mDocumentNumberElement.getTextString();
        ruInnSertificate.deliveredBy = mDeliveredByElement.getTextString();
        ruInnSertificate.setDeliveryDate(DateElementReader.readDate(mDeliveryDateElement));
        ruInnSertificate.inn = mInnElement.getTextString();

        // A certificate built from text may have no person, so one is created here so that the
        // name assignments below do not dereference null.
        if (ruInnSertificate.person == null) {
            ruInnSertificate.person = new Person();
        }

        ruInnSertificate.person.lastName = mLastNameElement.getTextString();
        ruInnSertificate.person.firstName = mFirstNameElement.getTextString();
        ruInnSertificate.person.middleName = mMiddleNameElement.getTextString();

        return ruInnSertificate;
    }

    @Override
    public final void updateDocument(ViewGroup parentView, Document document, boolean isNewDocument) {
        // Any other document type makes this cast throw ClassCastException.
        RuInnSertificate ruInnSertificate = (RuInnSertificate) document;

        initViews(parentView);

        mDocumentNameElement.setText(ruInnSertificate.name);
        mDocumentScansElement.setDocumentInfo(ruInnSertificate);
        mDocumentSerialElement.setText(ruInnSertificate.serial);
        mDocumentNumberElement.setText(ruInnSertificate.number);
        mDeliveredByElement.setText(ruInnSertificate.deliveredBy);
        mDeliveryDateElement.setDate(ruInnSertificate.getDeliveryDate());
        mInnElement.setText(ruInnSertificate.inn);

        // When there is no person, the three name elements keep whatever text they already had.
        if (ruInnSertificate.person != null) {
            mLastNameElement.setText(ruInnSertificate.person.lastName);
            mFirstNameElement.setText(ruInnSertificate.person.firstName);
            mMiddleNameElement.setText(ruInnSertificate.person.middleName);
        }
    }
}
