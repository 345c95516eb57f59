/*
 * Fills the layout for an older Russian medical insurance policy from a
 * RuMedicalInsurancePolicyOld document. The constructor first lets ButterKnife fill the annotated
 * view fields through the generated injector, then gives the copyable text views their clipboard
 * source keys. bind blanks the optional views and writes the serial and number. It then fills the
 * company, person and contract parts only when each one is non-null, splitting every date into
 * day, month and year views. Last it loads the page background image and returns whether that load
 * succeeded.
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
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyOld;
import me.gardavia.legacy.main.formatting.DateElementReader;
import me.gardavia.legacy.main.types.Country;
import me.gardavia.legacy.main.types.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.util.NameFormatter;
import me.gardavia.legacy.main.util.view.TextSetter;

public class RuMedicalInsurancePolicyOldViewBinding implements DocumentBinding
{
    @InjectView(R.id.page1Background)
    ImageView mPage1Background;

    @InjectView(R.id.companyName)
    ClipboardedTextView mCompanyName;

    /**
     * The serial view's id is value_1. The generated injector reads the same id, so the two must
     * change together.
     */
    @InjectView(R.id.value_1)
    ClipboardedTextView mSerial;

    @InjectView(R.id.number)
    ClipboardedTextView mNumber;

    @InjectView(R.id.lastName)
    ClipboardedTextView mLastName;

    @InjectView(R.id.firstAndMiddleName)
    ClipboardedTextView mFirstAndMiddleName;

    @InjectView(R.id.birthDate)
    ClipboardedTextView mBirthDate;

    @InjectView(R.id.address)
    ClipboardedTextView mAddress;

    /**
     * The date parts are plain TextViews, so unlike the ClipboardedTextView fields they get no
     * clipboard source in the constructor.
     */
    @InjectView(R.id.contractDateDay)
    TextView mContractDateDay;

    @InjectView(R.id.contractDateMonth)
    TextView mContractDateMonth;

    @InjectView(R.id.contractDateYear)
    TextView mContractDateYear;

    @InjectView(R.id.contractNumber)
    ClipboardedTextView mContractNumber;

    @InjectView(R.id.startDateDay)
    TextView mStartDateDay;

    @InjectView(R.id.startDateMonth)
    TextView mStartDateMonth;

    @InjectView(R.id.startDateYear)
    TextView mStartDateYear;

    @InjectView(R.id.endDateDay)
    TextView mEndDateDay;

    @InjectView(R.id.endDateMonth)
    TextView mEndDateMonth;

    @InjectView(R.id.endDateYear)
    TextView mEndDateYear;

    /**
     * The cast throws ClassCastException for any other Document subtype, so a caller may only use
     * this binding for RuMedicalInsurancePolicyOld documents.
     */
    @Override
    public final boolean bind(Context context, Document document)
    {
        final RuMedicalInsurancePolicyOld doc = (RuMedicalInsurancePolicyOld) document;

        // Contract, period, holder and company views are blanked first, so a reused view keeps
        // no text from an earlier document when the matching part below is null.
        TextSetter.set(mContractDateDay, "");
        TextSetter.set(mContractDateMonth, "");
        TextSetter.set(mContractDateYear, "");
        TextSetter.set(mContractNumber, "");

        TextSetter.set(mStartDateDay, "");
        TextSetter.set(mStartDateMonth, "");
        TextSetter.set(mStartDateYear, "");
        TextSetter.set(mEndDateDay, "");
        TextSetter.set(mEndDateMonth, "");
        TextSetter.set(mEndDateYear, "");

        TextSetter.set(mBirthDate, "");
        TextSetter.set(mLastName, "");
        TextSetter.set(mFirstAndMiddleName, "");
        TextSetter.set(mAddress, "");
        TextSetter.set(mCompanyName, "");

        // Serial and number are not blanked above because they are written here on every call,
        // whatever their value.
        TextSetter.set(mSerial, doc.serial);
        TextSetter.set(mNumber, doc.number);

        if (doc.company != null)
        {
            // The company name goes through NameFormatter with the Russian locale instead of being
            // shown as stored.
            TextSetter.set(mCompanyName, NameFormatter.format(doc.company.getName(), Country.Russia.getLocale()));
        }

        if (doc.person != null)
        {
            TextSetter.set(mLastName, doc.person.lastName);
            TextSetter.set(mFirstAndMiddleName, DateElementReader.getFirstAndMiddleName(doc.person));

            // The birth date is written only when present, because toString on a null date would
            // throw. Otherwise the view keeps the blank set earlier.
            if (doc.person.birthDate != null)
            {
                TextSetter.set(mBirthDate, doc.person.birthDate.toString());
            }

            TextSetter.set(mAddress, doc.person.livePlace);
        }

        if (doc.contract != null)
        {
            // Each date is spread over three views. Only the month call takes the context; the day
            // and year calls do not take one.
            TextSetter.set(mContractDateDay, DateUtils.getDay(doc.contract.getDate()));
            TextSetter.set(mContractDateMonth, DateUtils.getMonth(context, doc.contract.getDate()));
            TextSetter.set(mContractDateYear, DateUtils.getYear(doc.contract.getDate()));

            TextSetter.set(mContractNumber, doc.contract.getNumber());

            // When there is no period, all six start and end views keep the blanks written at the
            // top.
            if (doc.contract.getPeriod() != null)
            {
                TextSetter.set(mStartDateDay, DateUtils.getDay(doc.contract.getPeriod().begin));
                TextSetter.set(mStartDateMonth, DateUtils.getMonth(context, doc.contract.getPeriod().begin));
                TextSetter.set(mStartDateYear, DateUtils.getYear(doc.contract.getPeriod().begin));

                TextSetter.set(mEndDateDay, DateUtils.getDay(doc.contract.getPeriod().end));
                TextSetter.set(mEndDateMonth, DateUtils.getMonth(context, doc.contract.getPeriod().end));
                TextSetter.set(mEndDateYear, DateUtils.getYear(doc.contract.getPeriod().end));
            }
        }

        // The result of bind depends only on loading the Page1 background for this document class.
        // The text fields have no effect on it.
        final boolean isBinded = ImageBinder.bind(mPage1Background, doc.getClass(), PageType.Page1);

        return isBinded;
    }

    public RuMedicalInsurancePolicyOldViewBinding(View view)
    {
        // inject must run before the setClipboardSource calls below, because the fields stay null
        // until the injector assigns them.
        ButterKnife.inject(this, view);

        mCompanyName.setClipboardSource("RU Medical Insurance Policy Paper", "Department");
        // Serial and number share the SerialAndNumber key, and the last-name and
        // first-and-middle-name views both use the Name key.
        mSerial.setClipboardSource("RU Medical Insurance Policy Paper", "SerialAndNumber");
        mNumber.setClipboardSource("RU Medical Insurance Policy Paper", "SerialAndNumber");
        mLastName.setClipboardSource("RU Medical Insurance Policy Paper", "Name");
        mFirstAndMiddleName.setClipboardSource("RU Medical Insurance Policy Paper", "Name");
        mBirthDate.setClipboardSource("RU Medical Insurance Policy Paper", "Date");
        mAddress.setClipboardSource("RU Medical Insurance Policy Paper", "Address");

        // Of the contract views, only the number gets a clipboard source.
        mContractNumber.setClipboardSource("RU Medical Insurance Policy Paper", "Number");
    }
}
