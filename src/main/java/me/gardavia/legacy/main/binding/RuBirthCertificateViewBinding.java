/*
 * Fills one page of a birth-certificate layout from a RuBirthSertificate document. The constructor
 * injects the views and gives each copyable field a document label and a category. bind clears the
 * text fields, then writes whatever is present in the document's nested parts (person, act,
 * father, mother, dates). Last, it sets the page background image and returns that call's result.
 * The constructor must run before bind, because the view fields stay null until injection.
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
import me.gardavia.legacy.main.data.RuBirthSertificate;
import me.gardavia.legacy.main.g.DateElementReader;
import me.gardavia.legacy.main.k.Country2;
import me.gardavia.legacy.main.k.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.util.b.TextSetter;

public class RuBirthCertificateViewBinding implements DocumentBinding {

    @InjectView(R.id.page1Background)
    ImageView mPage1Background;

    @InjectView(R.id.lastName)
    ClipboardedTextView mLastName;

    @InjectView(R.id.firstAndMiddleName)
    ClipboardedTextView mFirstAndMiddleName;

    @InjectView(R.id.birthDate)
    ClipboardedTextView mBirthDate;
    @InjectView(R.id.birthPlace)
    ClipboardedTextView mBirthPlace;

    /**
     * The act date is split across three plain TextViews. These get no field info in the
     * constructor, unlike the ClipboardedTextView fields.
     */
    @InjectView(R.id.birthActYear)
    TextView mBirthActYear;
    @InjectView(R.id.birthActMonth)
    TextView mBirthActMonth;
    @InjectView(R.id.birthActDay)
    TextView mBirthActDay;

    @InjectView(R.id.birthActNumber)
    ClipboardedTextView mBirthActNumber;

    @InjectView(R.id.father)
    ClipboardedTextView mFather;
    @InjectView(R.id.fatherCitizenship)
    ClipboardedTextView mFatherCitizenship;

    @InjectView(R.id.mother)
    ClipboardedTextView mMother;
    @InjectView(R.id.motherCitizenship)
    ClipboardedTextView mMotherCitizenship;

    @InjectView(R.id.registrationPlace)
    ClipboardedTextView mRegistrationPlace;

    /**
     * Issue day, month and year are also plain TextViews. bind writes them only when a delivery
     * date exists.
     */
    @InjectView(R.id.issueDateDay)
    TextView mIssueDateDay;
    @InjectView(R.id.issueDateMonth)
    TextView mIssueDateMonth;
    @InjectView(R.id.issueDateYear)
    TextView mIssueDateYear;

    @InjectView(R.id.serial_and_number)
    ClipboardedTextView mSerialAndNumber;

    /**
     * Accepts only a RuBirthSertificate; any other Document subtype makes the cast throw
     * ClassCastException. Because views are cleared first, a part missing from this document
     * leaves its views empty instead of showing text from a previously bound one.
     */
    @Override
    public final boolean bind(Context ctx, Document _rubc) {
        RuBirthSertificate rubc = (RuBirthSertificate) _rubc;

        // Clearing is needed because the same views are reused across bind calls, and each branch
        // below writes only when its part is non-null. Registration place and serial/number are
        // not cleared, because they are always written just below.
        TextSetter.setText(mLastName, "");
        TextSetter.setText(mFirstAndMiddleName, "");
        TextSetter.setText(mBirthDate, "");
        TextSetter.setText(mBirthPlace, "");
        TextSetter.setText(mBirthActYear, "");
        TextSetter.setText(mBirthActMonth, "");
        TextSetter.setText(mBirthActDay, "");
        TextSetter.setText(mBirthActNumber, "");
        TextSetter.setText(mFather, "");
        TextSetter.setText(mFatherCitizenship, "");
        TextSetter.setText(mMother, "");
        TextSetter.setText(mMotherCitizenship, "");
        TextSetter.setText(mIssueDateMonth, "");
        TextSetter.setText(mIssueDateYear, "");
        TextSetter.setText(mIssueDateDay, "");

        TextSetter.setTextWithPadding(ctx, mRegistrationPlace, rubc.registrationPlace, R.dimen.big_ru_birth_certificate_registration_place_first_line_padding);

        // A missing serial or number becomes an empty string, so null is never printed. Serial
        // "IV" with number "123" gives "IV  №123". With both null the field still shows the two
        // spaces and the № sign.
        final String serialAndNumber = String.format("%s  №%s", (rubc.serial != null) ? rubc.serial : "", (rubc.number != null) ? rubc.number : "");
        TextSetter.setText(mSerialAndNumber, serialAndNumber);

        if (rubc.person != null) {
            TextSetter.setText(mLastName, rubc.person.lastName);
            TextSetter.setText(mFirstAndMiddleName, DateElementReader.readFirstAndMiddleName(rubc.person));

            // The text is built as day/month/year from the DateUtils parts. If the parts come back
            // as 5, 3 and 2001, the text is 5/3/2001. A null birth date passes null to setText.
            TextSetter.setText(mBirthDate, rubc.person.birthDate != null ?
                    DateUtils.getDay(rubc.person.birthDate) + "/" + DateUtils.getMonth(rubc.person.birthDate)
                            + "/" + DateUtils.getYear(rubc.person.birthDate) : null);
            TextSetter.setTextWithPadding(ctx, mBirthPlace, rubc.person.birthPlace, R.dimen.big_ru_birth_certificate_birth_place_first_line_padding);
        }

        if (rubc.act != null) {
            // The act number is written whenever act exists, but the three date parts only when
            // act.date is also set. The month is a name looked up through ctx, not a number.
            if (rubc.act.date != null) {
                TextSetter.setText(mBirthActYear, DateUtils.getYearText(rubc.act.date));
                TextSetter.setText(mBirthActMonth, DateUtils.getMonthName(ctx, rubc.act.date));
                TextSetter.setText(mBirthActDay, DateUtils.getDayText(rubc.act.date));
            }
            TextSetter.setText(mBirthActNumber, rubc.act.recordNumber);
        }

        if (rubc.father != null) {
            TextSetter.setText(mFather, DateElementReader.readFullName(rubc.father));
            // Citizenship for both parents is rendered with the false flag and the Russia locale
            // passed explicitly.
            TextSetter.setCitizenship(mFatherCitizenship, rubc.father, false, Country2.Russia.getLocale());
        }

        if (rubc.mother != null) {
            TextSetter.setText(mMother, DateElementReader.readFullName(rubc.mother));
            TextSetter.setCitizenship(mMotherCitizenship, rubc.mother, false, Country2.Russia.getLocale());
        }

        // Needs both dates and dates.delivery; if either is null, the three issue fields keep the
        // empty text set above.
        if (rubc.dates != null && rubc.dates.delivery != null) {
            TextSetter.setText(mIssueDateMonth, DateUtils.getMonthName(ctx, rubc.dates.delivery));
            TextSetter.setText(mIssueDateYear, DateUtils.getYearText(rubc.dates.delivery));
            TextSetter.setText(mIssueDateDay, DateUtils.getDayText(rubc.dates.delivery));
        }

        // The background is looked up by the fixed RuBirthSertificate class and page 1, and that
        // call's result becomes bind's return value.
        return ImageBinder.setBackground(mPage1Background, RuBirthSertificate.class, PageType.Page1);
    }

    /**
     * ButterKnife.inject must come first. It fills the annotated fields through the generated
     * injector, and it throws if root lacks any of the ids. Without it, the setFieldInfo calls
     * below would throw NullPointerException.
     */
    public RuBirthCertificateViewBinding(View root) {
        ButterKnife.inject(this, root);

        // Only the ClipboardedTextView fields get field info, so the act and issue date parts and
        // the background image are left out. Several fields share a category: for example, four
        // take "Name" and two take "Address".
        mLastName.setFieldInfo("RU Birth Certificate", "Name");
        mFirstAndMiddleName.setFieldInfo("RU Birth Certificate", "Name");
        mBirthDate.setFieldInfo("RU Birth Certificate", "Date");
        mBirthPlace.setFieldInfo("RU Birth Certificate", "Address");
        mBirthActNumber.setFieldInfo("RU Birth Certificate", "Number");
        mFather.setFieldInfo("RU Birth Certificate", "Name");
        mFatherCitizenship.setFieldInfo("RU Birth Certificate", "Citizen");
        mMother.setFieldInfo("RU Birth Certificate", "Name");
        mMotherCitizenship.setFieldInfo("RU Birth Certificate", "Citizen");
        mRegistrationPlace.setFieldInfo("RU Birth Certificate", "Address");
        mSerialAndNumber.setFieldInfo("RU Birth Certificate", "SerialAndNumber");
    }

}
