/*
 * Shows a vehicle insurance policy on a layout whose views are all required. The constructor
 * injects the views, then gives most of the text views a clipboard label. bindDocument casts the
 * document to RuVehicleInsurancePolicy and blanks the dates, the sum and the insurer fields. It
 * then writes the serial and number, and fills the period digits, cost and insurer details only
 * when the nested objects exist. It ends by binding the page 1 background image and returns that
 * call's result.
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
import me.gardavia.legacy.main.data.RuVehicleInsurancePolicy;
import me.gardavia.legacy.main.pages.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.text.TextSetter;
import me.gardavia.legacy.main.util.DateUtils;

public class RuVehicleInsurancePolicyViewBinding implements DocumentBinding {
    @InjectView(R.id.page1Background)
    ImageView mPage1Background;
    @InjectView(R.id.value_1)
    ClipboardedTextView mSerial;
    @InjectView(R.id.number)
    ClipboardedTextView mNumber;
    @InjectView(R.id.startDateDayTens)
    TextView mStartDateDayTens;
    @InjectView(R.id.startDateDayOnes)
    TextView mStartDateDayOnes;
    @InjectView(R.id.startDateMonthTens)
    TextView mStartDateMonthTens;
    @InjectView(R.id.startDateMonthOnes)
    TextView mStartDateMonthOnes;
    @InjectView(R.id.startDateYearTens)
    TextView mStartDateYearTens;
    @InjectView(R.id.startDateYearOnes)
    TextView mStartDateYearOnes;
    @InjectView(R.id.endDateDayTens)
    TextView mEndDateDayTens;
    @InjectView(R.id.endDateDayOnes)
    TextView mEndDateDayOnes;
    @InjectView(R.id.endDateMonthTens)
    TextView mEndDateMonthTens;
    @InjectView(R.id.endDateMonthOnes)
    TextView mEndDateMonthOnes;
    @InjectView(R.id.endDateYearTens)
    TextView mEndDateYearTens;
    @InjectView(R.id.endDateYearOnes)
    TextView mEndDateYearOnes;
    @InjectView(R.id.insuranceSum)
    ClipboardedTextView mInsuranceSum;
    @InjectView(R.id.company)
    ClipboardedTextView mCompany;
    @InjectView(R.id.address)
    ClipboardedTextView mAddress;
    @InjectView(R.id.phone)
    ClipboardedTextView mPhone;
    @InjectView(R.id.agent)
    ClipboardedTextView mAgent;

    public RuVehicleInsurancePolicyViewBinding(View root) {
        ButterKnife.inject(this, root);

        // mSerial and mNumber share the same label pair. These calls rely on inject having already
        // thrown for any missing view.
        mSerial.setClipboardLabel("RU Auto Insurance", "SerialAndNumber");
        mNumber.setClipboardLabel("RU Auto Insurance", "SerialAndNumber");
        mInsuranceSum.setClipboardLabel("RU Auto Insurance", "Sum");
        mCompany.setClipboardLabel("RU Auto Insurance", "Department");
        mAddress.setClipboardLabel("RU Auto Insurance", "Address");
        mAgent.setClipboardLabel("RU Auto Insurance", "Name");
    }

    @Override
    public final boolean bindDocument(Context ctx, Document doc) {
        // The cast throws ClassCastException if the caller passes any other Document type, so this
        // binding must only receive insurance policies.
        RuVehicleInsurancePolicy data = (RuVehicleInsurancePolicy)doc;

        // Blanking first means a view reused for another policy does not keep old dates or insurer
        // text when this policy lacks a contract, period, begin, end or company.
        TextSetter.setText(mStartDateDayTens, "");
        TextSetter.setText(mStartDateDayOnes, "");
        TextSetter.setText(mStartDateMonthTens, "");
        TextSetter.setText(mStartDateMonthOnes, "");
        TextSetter.setText(mStartDateYearTens, "");
        TextSetter.setText(mStartDateYearOnes, "");
        TextSetter.setText(mEndDateDayTens, "");
        TextSetter.setText(mEndDateDayOnes, "");
        TextSetter.setText(mEndDateMonthTens, "");
        TextSetter.setText(mEndDateMonthOnes, "");
        TextSetter.setText(mEndDateYearTens, "");
        TextSetter.setText(mEndDateYearOnes, "");
        TextSetter.setText(mInsuranceSum, "");
        TextSetter.setText(mCompany, "");
        TextSetter.setText(mAddress, "");
        TextSetter.setText(mPhone, "");
        TextSetter.setText(mAgent, "");

        // Serial and number are not blanked above because they are always written here, whatever
        // data holds.
        TextSetter.setText(mNumber, data.number);
        TextSetter.setText(mSerial, data.serial);

        if (data.contract != null) {
            if (data.contract.getPeriod() != null) {
                if (data.contract.getPeriod().begin != null) {
                    setDigitPair(mStartDateDayTens, mStartDateDayOnes,
                            DateUtils.dayOf(data.contract.getPeriod().begin));
                    setDigitPair(mStartDateMonthTens, mStartDateMonthOnes,
                            DateUtils.monthOf(data.contract.getPeriod().begin));
                    // Only the last two year digits fit the pair, so 2024 % 100 gives 24, which is
                    // shown as 2 and 4.
                    setDigitPair(mStartDateYearTens, mStartDateYearOnes,
                            DateUtils.yearOf(data.contract.getPeriod().begin) % 100);
                }
                if (data.contract.getPeriod().end != null) {
                    setDigitPair(mEndDateDayTens, mEndDateDayOnes,
                            DateUtils.dayOf(data.contract.getPeriod().end));
                    setDigitPair(mEndDateMonthTens, mEndDateMonthOnes,
                            DateUtils.monthOf(data.contract.getPeriod().end));
                    setDigitPair(mEndDateYearTens, mEndDateYearOnes,
                            DateUtils.yearOf(data.contract.getPeriod().end) % 100);
                }

                TextSetter.setText(mInsuranceSum, data.contract.getCost());
            }
        }

        if (data.company != null) {
            // When company is null, these four views keep the blank text from the clearing step.
            TextSetter.setText(mCompany, data.company.getName());
            TextSetter.setText(mAddress, data.company.getAddress());
            TextSetter.setText(mPhone, data.company.getPhone());
            TextSetter.setText(mAgent, data.company.getAgent());
        }

        // data.getClass() passes the runtime class, so the image lookup is keyed by the exact
        // policy class. The boolean returned is whatever ImageBinder.bind reports.
        return ImageBinder.bind(mPage1Background, data.getClass(), PageType.Page1);
    }

    /**
     * Writes a two-digit value as separate digits using integer division and remainder: 7 gives 0
     * and 7, and 12 gives 1 and 2. A value of 100 or more puts two digits in the tens view, so 123
     * gives 12 and 3.
     */
    private static void setDigitPair(TextView tens, TextView ones, int value) {
        TextSetter.setText(tens, String.valueOf(value / 10));
        TextSetter.setText(ones, String.valueOf(value % 10));
    }
}
