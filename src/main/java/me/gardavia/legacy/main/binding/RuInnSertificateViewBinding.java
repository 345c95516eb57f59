/*
 * Fills the views of an INN certificate page from a RuInnSertificate. The constructor has
 * ButterKnife attach nine views, then tags the five copyable text views with a tracking category.
 * Each call to bind blanks the conditionally filled views, writes the document's values, and
 * returns the outcome of setting the page 1 background image.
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
import me.gardavia.legacy.main.data.RuInnSertificate;
import me.gardavia.legacy.main.formatting.DateElementReader;
import me.gardavia.legacy.main.page.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.util.view.TextSetter;

public class RuInnSertificateViewBinding implements DocumentBinding {

    @InjectView(R.id.fio)
    ClipboardedTextView mFioView;

    @InjectView(R.id.inn)
    ClipboardedTextView mInnView;

    @InjectView(R.id.deliveredBy)
    ClipboardedTextView mDeliveredByView;

    @InjectView(R.id.deliveryDay)
    TextView mDeliveryDayView;

    @InjectView(R.id.deliveryMonth)
    TextView mDeliveryMonthView;

    @InjectView(R.id.deliveryYear)
    TextView mDeliveryYearView;

    @InjectView(R.id.value_1)
    ClipboardedTextView mSerialView;

    @InjectView(R.id.number)
    ClipboardedTextView mNumberView;

    @InjectView(R.id.page1Background)
    ImageView mPage1BackgroundView;


    public RuInnSertificateViewBinding(View v) {

        // This must come before the setTrackingInfo calls, because those fields stay null until
        // injection fills them.
        ButterKnife.inject(this, v);

        mFioView.setTrackingInfo("RU INN", "Name");

        mInnView.setTrackingInfo("RU INN", "Number");

        mDeliveredByView.setTrackingInfo("RU INN", "Department");

        // The serial view and the number view share the SerialAndNumber category.
        mSerialView.setTrackingInfo("RU INN", "SerialAndNumber");

        mNumberView.setTrackingInfo("RU INN", "SerialAndNumber");

    }

    @Override
    public final boolean bind(Context context, Document document) {


        // Only a RuInnSertificate may be passed; any other Document type makes this cast throw
        // ClassCastException.
        RuInnSertificate s = (RuInnSertificate) document;

        // Clear the fields that are only filled when the document has the data
        TextSetter.setText(mFioView, "");

        TextSetter.setText(mDeliveryDayView, "");
        TextSetter.setText(mDeliveryMonthView, "");
        TextSetter.setText(mDeliveryYearView, "");

        // INN, serial, number and issuer are written on every call, so they need no blanking
        // first. The name and delivery date are written only when present, which is why they were
        // blanked above: otherwise a previous document's values would remain.
        TextSetter.setText(mInnView, s.inn);

        TextSetter.setText(mSerialView, s.serial);

        TextSetter.setText(mNumberView, s.number);

        TextSetter.setText(mDeliveredByView, s.deliveredBy);

        if (s.person != null) {
            TextSetter.setText(mFioView, DateElementReader.getFullName(s.person));
        }

        // The day, month and year views are filled together from one delivery date, and only when
        // both dates and its delivery are non-null.
        if (s.dates != null && s.dates.delivery != null) {
            TextSetter.setText(mDeliveryDayView, DateUtils.formatDay(s.dates.delivery));
            TextSetter.setText(mDeliveryMonthView, DateUtils.formatMonth(s.dates.delivery));
            TextSetter.setText(mDeliveryYearView, DateUtils.formatYear(s.dates.delivery));
        }

        // The returned value is whatever ImageBinder reports for the page 1 background of this
        // document class.
        return ImageBinder.bindPageBackground(mPage1BackgroundView, s.getClass(), PageType.Page1);
    }
}
