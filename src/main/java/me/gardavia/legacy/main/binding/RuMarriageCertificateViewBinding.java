/*
 * Renders a marriage certificate page from a RuMarriageCertificate into nineteen views. The
 * constructor lets ButterKnife attach the views, then tags the copyable ones with a category such
 * as Name, Date, Address, Number or SerialAndNumber. bind first blanks sixteen text views. It then
 * writes the registration place, serial and number and marriage date, then the husband's, wife's,
 * act and delivery data where present. Finally it returns the outcome of setting the page 1
 * background image.
 */
package me.gardavia.legacy.main.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.SimpleDateFormat;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMarriageCertificate;
import me.gardavia.legacy.main.formatting.DateElementReader;
import me.gardavia.legacy.main.page.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.util.view.TextSetter;

public class RuMarriageCertificateViewBinding implements DocumentBinding {

    @InjectView(R.id.page1Background)
    ImageView mPage1Background;

    @InjectView(R.id.husbandLastName)
    ClipboardedTextView mHusbandLastName;

    @InjectView(R.id.husbandFirstAndMiddleName)
    ClipboardedTextView mHusbandFirstAndMiddleName;

    @InjectView(R.id.husbandBirthDate)
    ClipboardedTextView mHusbandBirthDate;

    @InjectView(R.id.husbandBirthPlace)
    ClipboardedTextView mHusbandBirthPlace;

    @InjectView(R.id.wifeLastName)
    ClipboardedTextView mWifeLastName;

    @InjectView(R.id.wifeFirstAndMiddleName)
    ClipboardedTextView mWifeFirstAndMiddleName;

    @InjectView(R.id.wifeBirthDate)
    ClipboardedTextView mWifeBirthDate;

    @InjectView(R.id.wifeBirthPlace)
    ClipboardedTextView mWifeBirthPlace;

    @InjectView(R.id.marriageDate)
    ClipboardedTextView mMarriageDate;

    @InjectView(R.id.actYear)
    TextView mActYear;

    @InjectView(R.id.actMonth)
    TextView mActMonth;

    @InjectView(R.id.actDay)
    TextView mActDay;

    @InjectView(R.id.actNumber)
    ClipboardedTextView mActNumber;

    @InjectView(R.id.registrationPlace)
    ClipboardedTextView mRegistrationPlace;

    @InjectView(R.id.deliveryDay)
    TextView mDeliveryDay;

    @InjectView(R.id.deliveryMonth)
    TextView mDeliveryMonth;

    @InjectView(R.id.deliveryYear)
    TextView mDeliveryYear;

    @InjectView(R.id.serial_and_number)
    ClipboardedTextView mSerialAndNumber;

    /**
     * Formats both birth dates as day/month/year with a two-digit day and month, for example 5
     * March 1990 becomes 05/03/1990. One instance is kept per binding and reused on every bind.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    public RuMarriageCertificateViewBinding(View v) {

        // This runs RuMarriageCertificateViewBinding$$ViewInjector.inject, and it must happen
        // before the setTrackingInfo calls below, because the fields are null until then.
        ButterKnife.inject(this, v);

        mHusbandLastName.setTrackingInfo("RU Marriage Certificate", "Name");

        mHusbandFirstAndMiddleName.setTrackingInfo("RU Marriage Certificate", "Name");

        mHusbandBirthDate.setTrackingInfo("RU Marriage Certificate", "Date");

        mHusbandBirthPlace.setTrackingInfo("RU Marriage Certificate", "Address");

        mWifeLastName.setTrackingInfo("RU Marriage Certificate", "Name");

        mWifeFirstAndMiddleName.setTrackingInfo("RU Marriage Certificate", "Name");

        mWifeBirthDate.setTrackingInfo("RU Marriage Certificate", "Date");

        mWifeBirthPlace.setTrackingInfo("RU Marriage Certificate", "Address");

        mMarriageDate.setTrackingInfo("RU Marriage Certificate", "Date");

        mActNumber.setTrackingInfo("RU Marriage Certificate", "Number");

        mRegistrationPlace.setTrackingInfo("RU Marriage Certificate", "Address");

        mSerialAndNumber.setTrackingInfo("RU Marriage Certificate", "SerialAndNumber");
    }

    @Override
    public final boolean bind(Context context, Document document) {

        // Only a RuMarriageCertificate may be passed; another Document type makes this cast throw
        // ClassCastException.
        RuMarriageCertificate s = (RuMarriageCertificate) document;

        // Clear the fields that are only filled when the document has the data
        TextSetter.setText(mHusbandLastName, "");
        TextSetter.setText(mHusbandFirstAndMiddleName, "");
        TextSetter.setText(mHusbandBirthDate, "");
        TextSetter.setText(mHusbandBirthPlace, "");

        TextSetter.setText(mWifeLastName, "");
        TextSetter.setText(mWifeFirstAndMiddleName, "");
        TextSetter.setText(mWifeBirthDate, "");
        TextSetter.setText(mWifeBirthPlace, "");

        TextSetter.setText(mActDay, "");
        TextSetter.setText(mActMonth, "");
        TextSetter.setText(mActYear, "");
        TextSetter.setText(mActNumber, "");

        TextSetter.setText(mDeliveryDay, "");
        TextSetter.setText(mDeliveryMonth, "");
        TextSetter.setText(mDeliveryYear, "");

        TextSetter.setText(mMarriageDate, "");

        // Registration place, serial and number are written on every call without blanking first.
        // The place goes through setTextWithFirstLinePadding, which receives context and a
        // dimension resource for its first line.
        TextSetter.setTextWithFirstLinePadding(context, mRegistrationPlace, s.registrationPlace, R.dimen.big_ru_marriage_certificate_registration_place_first_line_padding);

        // A null serial or number becomes an empty string, so String.format never prints the word
        // null. With serial I-AB and number 123456 the text is "I-AB  №123456", with two spaces;
        // with both null it is "  №".
        TextSetter.setText(mSerialAndNumber, String.format("%s  №%s", s.serial == null ? "" : s.serial, s.number == null ? "" : s.number));

        TextSetter.setText(mMarriageDate, s.marriageDate);

        // Everything about the husband is skipped when he is null, leaving his four views blank
        // from the clearing above. The birth date is skipped on its own when it is null.
        if (s.husband != null) {

            TextSetter.setText(mHusbandFirstAndMiddleName, DateElementReader.getFirstAndMiddleName(s.husband));

            // Last name and birth place use per-field first-line padding dimensions. Both spouses
            // share the birth place dimension but have separate name dimensions.
            TextSetter.setTextWithFirstLinePadding(context, mHusbandLastName, s.husband.lastName, R.dimen.big_ru_marriage_certificate_husband_fio_first_line_padding);

            TextSetter.setTextWithFirstLinePadding(context, mHusbandBirthPlace, s.husband.birthPlace, R.dimen.big_ru_marriage_certificate_birth_place_first_line_padding);

            if (s.husband.birthDate != null) {
                TextSetter.setText(mHusbandBirthDate, dateFormat.format(s.husband.birthDate));
            }
        }

        if (s.wife != null) {

            TextSetter.setText(mWifeFirstAndMiddleName, DateElementReader.getFirstAndMiddleName(s.wife));

            TextSetter.setTextWithFirstLinePadding(context, mWifeLastName, s.wife.lastName, R.dimen.big_ru_marriage_certificate_wife_fio_first_line_padding);

            TextSetter.setTextWithFirstLinePadding(context, mWifeBirthPlace, s.wife.birthPlace, R.dimen.big_ru_marriage_certificate_birth_place_first_line_padding);

            if (s.wife.birthDate != null) {
                TextSetter.setText(mWifeBirthDate, dateFormat.format(s.wife.birthDate));
            }
        }

        // The act date parts fill only when act and its date are both non-null, while the record
        // number fills whenever act exists, even without a date. The month goes through
        // formatMonthName with context, as the delivery month does below.
        if (s.act != null) {

            if (s.act.date != null) {
                TextSetter.setText(mActDay, DateUtils.formatDay(s.act.date));
                TextSetter.setText(mActMonth, DateUtils.formatMonthName(context, s.act.date));
                TextSetter.setText(mActYear, DateUtils.formatYear(s.act.date));
            }

            TextSetter.setText(mActNumber, s.act.recordNumber);
        }

        // getDeliveryDate is called four times here, so it must return the same value within one
        // bind for the three views to agree.
        if (s.getDeliveryDate() != null) {
            TextSetter.setText(mDeliveryDay, DateUtils.formatDay(s.getDeliveryDate()));
            TextSetter.setText(mDeliveryMonth, DateUtils.formatMonthName(context, s.getDeliveryDate()));
            TextSetter.setText(mDeliveryYear, DateUtils.formatYear(s.getDeliveryDate()));
        }

        // Returns what ImageBinder reports for the page 1 background of this document's class.
        return ImageBinder.bindPageBackground(mPage1Background, s.getClass(), PageType.Page1);
    }
}
