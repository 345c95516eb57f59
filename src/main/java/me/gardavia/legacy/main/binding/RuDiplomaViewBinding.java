/*
 * Fills a diploma page from a RuDiploma document. The constructor injects the views and tags the
 * copyable fields. bind clears the value fields, then writes registration data, serial and number,
 * certification date and the honours flag. It then picks qualification or degree wording from the
 * degree code and fills the person and institution parts when present. It ends with the background
 * image, whose result it returns.
 */
package me.gardavia.legacy.main.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuDiploma;
import me.gardavia.legacy.main.g.DateElementReader;
import me.gardavia.legacy.main.k.Country2;
import me.gardavia.legacy.main.k.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.util.NameFormatter;
import me.gardavia.legacy.main.util.b.TextSetter;

public class RuDiplomaViewBinding implements DocumentBinding {

    @InjectView(R.id.page1Background)
    ImageView mPage1Background;

    @InjectView(R.id.registrationNumber)
    ClipboardedTextView mRegistrationNumber;

    @InjectView(R.id.registrationDate)
    ClipboardedTextView mRegistrationDate;

    @InjectView(R.id.instituteCity)
    ClipboardedTextView mInstituteCity;

    @InjectView(R.id.instituteName)
    ClipboardedTextView mInstituteName;

    /**
     * Shown or hidden from the cumLaude flag rather than given text.
     */
    @InjectView(R.id.cumLaude)
    TextView mCumLaude;

    @InjectView(R.id.serial_and_number)
    ClipboardedTextView mSerialAndNumber;

    @InjectView(R.id.certificationDate)
    ClipboardedTextView mCertificationDate;

    @InjectView(R.id.lastName)
    ClipboardedTextView mLastName;

    @InjectView(R.id.firstAndMiddleName)
    ClipboardedTextView mFirstAndMiddleName;

    /**
     * These two TextViews hold resource strings chosen by the degree code, not document values,
     * and are written only when a degree is present.
     */
    @InjectView(R.id.degreeLabel)
    TextView mDegreeLabel;

    @InjectView(R.id.degree)
    ClipboardedTextView mDegree;

    @InjectView(R.id.qualification)
    ClipboardedTextView mQualification;

    @InjectView(R.id.qualificationOrDirection)
    TextView mQualificationOrDirection;

    @InjectView(R.id.discipline)
    ClipboardedTextView mDiscipline;

    /**
     * Casts to RuDiploma, so passing another Document type throws ClassCastException.
     */
    @Override
    public final boolean bind(Context ctx, Document _diploma) {
        RuDiploma diploma = (RuDiploma) _diploma;

        // Clearing keeps a previous document's text out of fields that are written only when their
        // part is non-null, such as degree, names and institution. mRegistrationDate is cleared
        // here and then set again two lines later.
        TextSetter.setText(mRegistrationDate, "");
        TextSetter.setText(mDegree, "");
        TextSetter.setText(mQualification, "");
        TextSetter.setText(mDiscipline, "");
        TextSetter.setText(mLastName, "");
        TextSetter.setText(mFirstAndMiddleName, "");
        TextSetter.setText(mInstituteCity, "");
        TextSetter.setText(mInstituteName, "");
        TextSetter.setText(mRegistrationNumber, diploma.registrationNumber);
        TextSetter.setText(mRegistrationDate, diploma.getRegistrationDate());

        // %S upper-cases only the serial, %s leaves the number as is, and nulls become empty
        // strings. Serial "ab" with number "12" gives "AB  12". Unlike the birth certificate, no №
        // sign is added.
        final String serialAndNumber = String.format("%S  %s",
                (diploma.serial != null) ? diploma.serial : "", (diploma.number != null) ? diploma.number : "");
        TextSetter.setText(mSerialAndNumber, serialAndNumber);
        // Day, month name and year are joined by single spaces, e.g. "1 <month name> 2015". A null
        // certification date gives an empty string.
        TextSetter.setText(
                mCertificationDate,
                diploma.stateCertificationBoardDate == null ? "" :
                        new StringBuilder().append(DateUtils.getDay(diploma.stateCertificationBoardDate))
                                .append(' ').append(DateUtils.getMonthName(ctx, diploma.stateCertificationBoardDate))
                                .append(' ').append(DateUtils.getYearText(diploma.stateCertificationBoardDate)).toString()
        );
        // GONE also removes the view's space from the layout, unlike INVISIBLE.
        TextSetter.setVisibility(mCumLaude, diploma.cumLaude ? View.VISIBLE : View.GONE);


        if (diploma.degree != null) {

            // A missing degree code is shown like a specialist's qualification
            boolean isSpeciality = diploma.degree.code == null || diploma.degree.code == RuDiploma.Degree.Code.Specialist.ordinal();

            // The specialist case (or no code) uses the qualification wording for all three texts;
            // any other code uses the direction wording.
            if (isSpeciality) {
                TextSetter.setText(mQualificationOrDirection, ctx.getString(R.string.ru_diploma_dialog_qualification));
                TextSetter.setText(mDegreeLabel, ctx.getString(R.string.ru_diploma_conferred_by_qualification));
                TextSetter.setText(mDegree, ctx.getString(R.string.ru_diploma_conferred_by_qualification_2));
            } else {
                TextSetter.setText(mQualificationOrDirection, ctx.getString(R.string.ru_diploma_dialog_direction));
                TextSetter.setText(mDegreeLabel, ctx.getString(R.string.ru_diploma_conferred_by_degree));
                // Only the Bachelor ordinal gets the bachelor text. Every other non-specialist
                // code, including a value outside the enum, shows the master text. Codes are
                // compared with enum ordinals, so reordering RuDiploma.Degree.Code would change
                // which text appears.
                if (diploma.degree.code == RuDiploma.Degree.Code.Bachelor.ordinal()) {
                    TextSetter.setText(mDegree, ctx.getString(R.string.ru_diploma_conferred_by_degree_bachelor));
                } else {
                    TextSetter.setText(mDegree, ctx.getString(R.string.ru_diploma_conferred_by_degree_master));
                }
            }
            // The qualification goes through NameFormatter with the Russia locale, while the
            // discipline below is shown as stored.
            TextSetter.setText(mQualification, NameFormatter.format(diploma.degree.qualification, Country2.Russia.getLocale()));

            TextSetter.setText(mDiscipline, diploma.degree.discipline);
        }
        if (diploma.person != null) {
            TextSetter.setText(mLastName, diploma.person.lastName);
            TextSetter.setText(mFirstAndMiddleName, DateElementReader.readFirstAndMiddleName(diploma.person));
        }

        if (diploma.educationalInstitution != null) {
            TextSetter.setText(mInstituteCity, diploma.educationalInstitution.town);
            TextSetter.setText(mInstituteName, diploma.educationalInstitution.name);
        }

        // Passes diploma.getClass(), the runtime class of the document, where the
        // birth-certificate binding passes a fixed class literal.
        return ImageBinder.setBackground(mPage1Background, diploma.getClass(), PageType.Page1);
    }

    /**
     * Injection must come before setFieldInfo, because the fields are null until then. mCumLaude,
     * mDegreeLabel and mQualificationOrDirection are plain TextViews and get no field info.
     * Degree, qualification and discipline all share the "Other" category.
     */
    public RuDiplomaViewBinding(View root) {
        ButterKnife.inject(this, root);

        mRegistrationNumber.setFieldInfo("RU Diploma", "Number");
        mRegistrationDate.setFieldInfo("RU Diploma", "Date");
        mInstituteCity.setFieldInfo("RU Diploma", "Address");
        mInstituteName.setFieldInfo("RU Diploma", "Department");
        mSerialAndNumber.setFieldInfo("RU Diploma", "SerialAndNumber");
        mCertificationDate.setFieldInfo("RU Diploma", "Date");
        mLastName.setFieldInfo("RU Diploma", "Name");
        mFirstAndMiddleName.setFieldInfo("RU Diploma", "Name");
        mDegree.setFieldInfo("RU Diploma", "Other");
        mQualification.setFieldInfo("RU Diploma", "Other");
        mDiscipline.setFieldInfo("RU Diploma", "Other");
    }

}
