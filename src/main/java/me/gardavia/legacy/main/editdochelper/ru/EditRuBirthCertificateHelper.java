/*
 * Edits a Russian birth certificate by moving data between a RuBirthSertificate and a form of
 * text, date and citizenship elements. The document holds the child in person, the parents in
 * father and mother, the civil record in act, and the serial, number and registration data on the
 * certificate itself. initViews binds and links every element and is called at the start of both
 * createDocumentFromText and updateDocument, which move data in opposite directions.
 * updateDocument fills the form from a document, while createDocumentFromText parses a serialized
 * string into a new certificate and then overwrites its fields with the form's contents.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.content.res.Resources;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuBirthSertificate;
import me.gardavia.legacy.main.data.internal.BirthAct;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.EditCitizenshipElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuBirthCertificateHelper extends EditDocumentHelper
{

    @InjectView(R.id.document_serial)
    EditDocumentElement mDocumentSerialElement;

    @InjectView(R.id.document_number)
    EditDocumentElement mDocumentNumberElement;

    // CHILD
    @InjectView(R.id.child_last_name)
    EditDocumentElement mChildLastNameElement;

    @InjectView(R.id.child_first_name)
    EditDocumentElement mChildFirstNameElement;

    @InjectView(R.id.child_middle_name)
    EditDocumentElement mChildMiddleNameElement;

    /**
     * Date fields use EditDateElement: they are read through DateElementReader and written with
     * setDate rather than as text.
     */
    @InjectView(R.id.child_birth_date)
    EditDateElement mChildBirthDateElement;

    // Место рождения.
    @InjectView(R.id.child_birth_place)
    EditDocumentElement mChildBirthPlaceElement;

    // ACT
    @InjectView(R.id.act_date)
    EditDateElement mActDateElement;

    @InjectView(R.id.act_number)
    EditDocumentElement mActNumberElement;

    // FATHER
    @InjectView(R.id.father_last_name)
    EditDocumentElement mFatherLastNameElement;

    @InjectView(R.id.father_first_name)
    EditDocumentElement mFatherFirstNameElement;

    @InjectView(R.id.father_middle_name)
    EditDocumentElement mFatherMiddleNameElement;

    /**
     * Citizenship is kept as a country code, read with getCitizenshipCode and written back with
     * setCitizenship.
     */
    @InjectView(R.id.father_citizenship)
    EditCitizenshipElement mFatherCitizenshipElement;

    // MOTHER
    @InjectView(R.id.mother_last_name)
    EditDocumentElement mMotherLastNameElement;

    @InjectView(R.id.mother_first_name)
    EditDocumentElement mMotherFirstNameElement;

    @InjectView(R.id.mother_middle_name)
    EditDocumentElement mMotherMiddleNameElement;

    @InjectView(R.id.mother_citizenship)
    EditCitizenshipElement mMotherCitizenshipElement;

    @InjectView(R.id.registration_date)
    EditDateElement mRegistrationDateElement;

    @InjectView(R.id.registration_place)
    EditDocumentElement mRegistrationPlaceElement;

    public EditRuBirthCertificateHelper()
    {
        // Binds this helper to Country2.Russia through the parent constructor.
        super(Country2.Russia);
    }

    @Override
    protected final void initViews(final ViewGroup parentGroup)
    {
        super.initViews(parentGroup);

        // Injection must come before the three link calls, because they pass fields it sets.
        ButterKnife.inject(this, parentGroup);

        EditDocumentUtils.linkElements(mDocumentNameElement, mDocumentSerialElement);
        // Each parent's citizenship element is linked to the element that starts the next group:
        // the father's to the mother's last name, and the mother's to the registration date.
        EditDocumentUtils.linkNextElement(mFatherCitizenshipElement, mMotherLastNameElement);
        EditDocumentUtils.linkNextElement(mMotherCitizenshipElement, mRegistrationDateElement);
    }

    @Override
    public final Document createDocument(final ViewGroup parentGroup)
    {
        final RuBirthSertificate newDocument = new RuBirthSertificate();

        final Resources resources = parentGroup.getResources();

        // Only the default name is set, and person, father, mother and act stay as the constructor
        // leaves them; createDocumentFromText fills in any of them that are null.
        newDocument.name = resources.getString(R.string.ru_birth_sertificate_name_default_value);

        return newDocument;
    }

    @Override
    public final Document createDocumentFromText(
            final ViewGroup parentGroup, final String serializedDocumentOld)
    {
        // Runs first because every read below goes through the injected fields.
        initViews(parentGroup);

        // Fields parsed from the string survive only where the code below does not assign them,
        // because every form-backed field is overwritten.
        final RuBirthSertificate result = new RuBirthSertificate(serializedDocumentOld);

        EditDocumentUtils.readDocumentName(
                mDocumentNameElement,
                result,
                R.string.ru_birth_sertificate_name_default_value);

        // Appends the initial scans to whatever scans the parsed certificate already has.
        result.scans.addAll(mDocumentScansElement.getInitialScans());

        result.serial = mDocumentSerialElement.getTextString();
        result.number = mDocumentNumberElement.getTextString();
        result.registrationPlace = mRegistrationPlaceElement.getTextString();
        // The registration date is stored as the delivery date; updateDocument reads
        // getDeliveryDate back into the same element, so both sides must change together.
        result.setDeliveryDate(DateElementReader.readDate(mRegistrationDateElement));

        // Each nested object is created only when the parsed text lacks it, so the assignments
        // that follow never dereference null.
        if (result.person == null)
        {
            result.person = new Person();
        }

        result.person.lastName = mChildLastNameElement.getTextString();
        result.person.firstName = mChildFirstNameElement.getTextString();
        result.person.middleName = mChildMiddleNameElement.getTextString();
        result.person.birthDate = DateElementReader.readDate(mChildBirthDateElement);
        result.person.birthPlace = mChildBirthPlaceElement.getTextString();

        if (result.father == null)
        {
            result.father = new Person();
        }

        result.father.lastName = mFatherLastNameElement.getTextString();
        result.father.firstName = mFatherFirstNameElement.getTextString();
        result.father.middleName = mFatherMiddleNameElement.getTextString();
        // Stores the country code taken from the citizenship element, which updateDocument passes
        // back to setCitizenship.
        result.father.citizenshipCountryCode = mFatherCitizenshipElement.getCitizenshipCode();

        if (result.mother == null)
        {
            result.mother = new Person();
        }

        result.mother.lastName = mMotherLastNameElement.getTextString();
        result.mother.firstName = mMotherFirstNameElement.getTextString();
        result.mother.middleName = mMotherMiddleNameElement.getTextString();
        result.mother.citizenshipCountryCode = mMotherCitizenshipElement.getCitizenshipCode();

        if (result.act == null)
        {
            result.act = new BirthAct();
        }

        // The act date goes through the same DateElementReader as the birth and registration
        // dates.
        result.act.date = DateElementReader.readDate(mActDateElement);
        result.act.recordNumber = mActNumberElement.getTextString();

        return result;
    }

    @Override
    public final void updateDocument(final ViewGroup parentGroup,
            final Document documentOld, final boolean editMode)
    {
        // The document must be a RuBirthSertificate, and any other Document subtype throws
        // ClassCastException here.
        final RuBirthSertificate actualData = (RuBirthSertificate) documentOld;

        // Кэширование найденных вью
        initViews(parentGroup);

        mDocumentNameElement.setText(actualData.name);

        mDocumentScansElement.setDocumentInfo(actualData);

        // Serial, number and registration fields live on the certificate itself, so they are
        // written without a null check.
        mDocumentSerialElement.setText(actualData.serial);
        mDocumentNumberElement.setText(actualData.number);

        mRegistrationDateElement.setDate(actualData.getDeliveryDate());
        mRegistrationPlaceElement.setText(actualData.registrationPlace);

        // Each nested group is written only when it is present, so a null person, father, mother
        // or act leaves that group's elements with their earlier contents.
        if (actualData.person != null)
        {
            mChildFirstNameElement.setText(actualData.person.firstName);
            mChildLastNameElement.setText(actualData.person.lastName);
            mChildMiddleNameElement.setText(actualData.person.middleName);
            mChildBirthDateElement.setDate(actualData.person.birthDate);

            mChildBirthPlaceElement.setText(actualData.person.birthPlace);
        }

        if (actualData.father != null)
        {
            mFatherLastNameElement.setText(actualData.father.lastName);
            mFatherFirstNameElement.setText(actualData.father.firstName);
            mFatherMiddleNameElement.setText(actualData.father.middleName);

            mFatherCitizenshipElement.setCitizenship(actualData.father.citizenshipCountryCode);
        }

        if (actualData.mother != null)
        {
            mMotherLastNameElement.setText(actualData.mother.lastName);
            mMotherFirstNameElement.setText(actualData.mother.firstName);
            mMotherMiddleNameElement.setText(actualData.mother.middleName);

            mMotherCitizenshipElement.setCitizenship(actualData.mother.citizenshipCountryCode);
        }

        if (actualData.act != null)
        {
            mActDateElement.setDate(actualData.act.date);
            mActNumberElement.setText(actualData.act.recordNumber);
        }
    }
}
