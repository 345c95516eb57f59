/*
 * Edits a Russian diploma through a form. initViews binds the views and wires the degree picker,
 * and createDocument makes an empty diploma with a default name. createDocumentFromText builds a
 * diploma from text and then fills it from the form, while updateDocument copies a stored diploma
 * into the form. The degree code is a picker position that is read back as an index into
 * RuDiploma.Degree.Code.values(), and both the picker listener and updateDocument pass that code
 * to updateDegreeLabels. Both methods call initViews first, because the view fields stay null
 * until it runs.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuDiploma;
import me.gardavia.legacy.main.data.constant.ActivityConstants;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.CheckBoxElement;
import me.gardavia.legacy.main.view.ClickablePickItemElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditDocumentGroup;
import me.gardavia.legacy.main.view.date.EditDateElement;

/**
 * EditDocumentHelper for Russian Diploma document.
 */
public class EditRuDiplomaHelper extends EditDocumentHelper {

    /**
     * Each field below is set by the view injector from the view with the annotated id and nulled
     * on reset, so the fields can only be used after initViews has bound them.
     */
    @InjectView(R.id.registration_number)
    EditDocumentElement mRegistrationNumberElement;
    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDateElement;
    @InjectView(R.id.institute_city)
    EditDocumentElement mInstituteCityElement;
    @InjectView(R.id.institute_name)
    EditDocumentElement mInstituteNameElement;
    @InjectView(R.id.type)
    ClickablePickItemElement mDiplomaTypeElement;
    @InjectView(R.id.cum_laude)
    CheckBoxElement mCumLaudeElement;
    @InjectView(R.id.value_1)
    EditDocumentElement mSerialElement;
    @InjectView(R.id.number)
    EditDocumentElement mNumberElement;
    @InjectView(R.id.certification_date)
    EditDateElement mCertificationDateElement;
    @InjectView(R.id.last_name)
    EditDocumentElement mLastNameElement;
    @InjectView(R.id.first_name)
    EditDocumentElement mFirstNameElement;
    @InjectView(R.id.middle_name)
    EditDocumentElement mMiddleNameElement;
    @InjectView(R.id.qualification)
    EditDocumentElement mQualificationElement;
    @InjectView(R.id.speciality)
    EditDocumentElement mSpecialityElement;
    /**
     * Group whose label updateDegreeLabels switches between the bachelor, master and qualification
     * labels.
     */
    @InjectView(R.id.qualification_or_degree_group)
    EditDocumentGroup mQualificationOrDegreeGroup;
    @InjectView(R.id.speciality_group)
    EditDocumentGroup mSpecialityGroup;

    /**
     * Ties this helper to Country.Russia through the base helper.
     */
    public EditRuDiplomaHelper() {
        super(Country.Russia);
    }

    @Override
    protected final void initViews(ViewGroup rootLayout) {
        super.initViews(rootLayout);
        // Binds every annotated field, including inherited ones through the parent injector; any
        // use of a field before this line would hit null.
        ButterKnife.inject(this, rootLayout);

        // Fills the picker with the code strings. The listener and updateDocument index
        // Code.values() with a picked position, so this list is expected to be in the same order.
        mDiplomaTypeElement.setValues(RuDiploma.Degree.Code.getStrings().toArray(ActivityConstants.EMPTY_STRING_ARRAY));
        mDiplomaTypeElement.setOnPickItemListener(degreeListener);

        EditDocumentUtils.chainElements(mDocumentNameElement, mRegistrationNumberElement);
        EditDocumentUtils.chainElements(mDiplomaTypeElement, mCumLaudeElement);
        EditDocumentUtils.chainElementsFromCheckBox(mCumLaudeElement, mSerialElement);
    }

    /**
     * Only the name is set, from a resource string; rootLayout is used only for its resources, and
     * every other field keeps its RuDiploma default.
     */
    @Override
    public final Document createDocument(ViewGroup rootLayout)
    {
        RuDiploma document = new RuDiploma();
        document.name = rootLayout.getResources().getString(R.string.ru_diploma_name_default_value);
        return document;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup rootLayout, String text) {
        initViews(rootLayout);

        // The form values assigned below replace whatever the text constructor put in those
        // fields; fields that are not listed keep their parsed values.
        RuDiploma document = new RuDiploma(text);

        EditDocumentUtils.setDocumentName(mDocumentNameElement, document, R.string.ru_diploma_name_default_value);

        // Scans are appended to any the document already holds rather than replacing them.
        document.scans.addAll(mDocumentScansElement.getInitialScans());

        document.registrationNumber     = mRegistrationNumberElement.getTextString();
        // The delivery date element supplies the registration date, and updateDocument writes that
        // date back to the same element.
        document.setRegistrationDate(DateElementReader.getDate(mDeliveryDateElement));
        document.cumLaude               = mCumLaudeElement.mCheckBox.isChecked();
        document.serial                 = mSerialElement.getTextString();
        document.number                 = mNumberElement.getTextString();
        document.stateCertificationBoardDate = DateElementReader.getDate(mCertificationDateElement);

        // Nested objects are created only when the text left them null, so a parsed object is kept
        // and only these fields are overwritten.
        if(document.person == null) {
            document.person = new Person();
        }
        document.person.lastName            = mLastNameElement.getTextString();
        document.person.firstName           = mFirstNameElement.getTextString();
        document.person.middleName          = mMiddleNameElement.getTextString();

        if(document.educationalInstitution == null) {
            document.educationalInstitution = new RuDiploma.EducationalInstitution();
        }
        document.educationalInstitution.town = mInstituteCityElement.getTextString();
        document.educationalInstitution.name = mInstituteNameElement.getTextString();

        if(document.degree == null) {
            document.degree = new RuDiploma.Degree();
        }
        // Stores the picker position; updateDocument reads it back as an index into Code.values().
        document.degree.code                = mDiplomaTypeElement.getValueIndex();
        document.degree.qualification       = mQualificationElement.getTextString();
        document.degree.discipline          = mSpecialityElement.getTextString();

        return document;
    }

    @Override
    public final void updateDocument(ViewGroup rootLayout, Document document, boolean isScannedDocument)
    {
        // A document that is not a RuDiploma fails here with a ClassCastException before any view
        // is touched.
        RuDiploma diploma = (RuDiploma)document;

        // Must come before the setters, because the view fields are null until they are bound.
        initViews(rootLayout);
        mDocumentNameElement        . setText(diploma.name);
        mDocumentScansElement       . setDocumentInfo(diploma);
        mRegistrationNumberElement  . setText(diploma.registrationNumber);
        mDeliveryDateElement        . setDate(diploma.getRegistrationDate());
        mCumLaudeElement            . setChecked(diploma.cumLaude);
        mSerialElement              . setText(diploma.serial);
        mNumberElement              . setText(diploma.number);
        mCertificationDateElement   . setDate(diploma.stateCertificationBoardDate);

        // When a nested object is null, its views are left unchanged.
        if(diploma.person != null) {
            mLastNameElement            .setText(diploma.person.lastName);
            mFirstNameElement           .setText(diploma.person.firstName);
            mMiddleNameElement          .setText(diploma.person.middleName);
        }

        if(diploma.educationalInstitution != null) {
            mInstituteCityElement.setText(diploma.educationalInstitution.town);
            mInstituteNameElement.setText(diploma.educationalInstitution.name);
        }

        if(diploma.degree != null) {
            mDiplomaTypeElement.setValueIndex(diploma.degree.code);
            // A null code skips relabelling. A non-null code must be a valid index into
            // Code.values(); for example, 0 selects its first constant.
            if(diploma.degree.code != null) {
                updateDegreeLabels(RuDiploma.Degree.Code.values()[diploma.degree.code]);
            }
            mQualificationElement.setText(diploma.degree.qualification);
            mSpecialityElement.setText(diploma.degree.discipline);
        }
    }

    /**
     * Re-labels the degree group whenever the user picks a type, matching what updateDocument does
     * for a stored code.
     */
    private final ClickablePickItemElement.PickItemListener degreeListener = new ClickablePickItemElement.PickItemListener() {
        // value is the picked position, mapped to a code the same way updateDocument maps a stored
        // code.
        @Override
        public final void onItemPicked(int value) {
            RuDiploma.Degree.Code degree = RuDiploma.Degree.Code.values()[value];
            updateDegreeLabels(degree);
        }
    };

    /**
     * Bachelor and Master share the direction hint and differ only in the group label. Any other
     * code, including a null argument, gets the qualification label and the speciality hint.
     */
    private void updateDegreeLabels(RuDiploma.Degree.Code degree) {
        if (degree == RuDiploma.Degree.Code.Bachelor) {
            mQualificationOrDegreeGroup.setLabel(R.string.ru_diploma_bachelor_degree_label);
            mSpecialityElement.setHintText(R.string.ru_diploma_direction_hint);
        } else if (degree == RuDiploma.Degree.Code.Master) {
            mQualificationOrDegreeGroup.setLabel(R.string.ru_diploma_master_degree_label);
            mSpecialityElement.setHintText(R.string.ru_diploma_direction_hint);
        } else {
            mQualificationOrDegreeGroup.setLabel(R.string.ru_diploma_qualification_label);
            mSpecialityElement.setHintText(R.string.ru_diploma_speciality_hint);
        }
    }
}
