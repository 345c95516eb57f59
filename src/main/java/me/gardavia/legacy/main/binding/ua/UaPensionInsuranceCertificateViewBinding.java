/*
 * Shows a Ukrainian pension insurance certificate. The constructor injects the views and labels
 * each text view for clipboard copying under the UA SNILS category. bind blanks the optional
 * fields, applies fonts, fills in the number, person, service and delivery data, then binds the
 * page-one background image. The person, service and dates parts may be null, and the blanking
 * step keeps their views from showing an earlier document's text. bind depends on the constructor
 * having injected every field.
 */
package me.gardavia.legacy.main.binding.ua;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.binding.DocumentBinding;
import me.gardavia.legacy.main.binding.ImageBinder;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.ua.UaPensionInsuranceCertificate;
import me.gardavia.legacy.main.model.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.text.FontFace;
import me.gardavia.legacy.main.util.text.TextSetter;

public class UaPensionInsuranceCertificateViewBinding implements DocumentBinding {
    /**
     * Unlike the text fields, this one gets no clipboard label; bind uses it only as the target
     * for the page image.
     */
    @InjectView(R.id.page1Background) ImageView mPage1Background;

    @InjectView(R.id.value_1) ClipboardedTextView mSerial;
    @InjectView(R.id.number) ClipboardedTextView mNumber;
    @InjectView(R.id.certificateNumber) ClipboardedTextView mCertificateNumber;

    @InjectView(R.id.lastName) ClipboardedTextView mLastName;
    @InjectView(R.id.firstName) ClipboardedTextView mFirstName;
    @InjectView(R.id.middleName) ClipboardedTextView mMiddleName;
    @InjectView(R.id.birthDate) ClipboardedTextView mBirthDate;
    @InjectView(R.id.birthPlace) ClipboardedTextView mBirthPlace;

    @InjectView(R.id.deliveryDate) ClipboardedTextView mDeliveryDate;
    @InjectView(R.id.deliveredBy) ClipboardedTextView mDeliveredBy;
    @InjectView(R.id.serviceNumber) ClipboardedTextView mServiceNumber;

    public UaPensionInsuranceCertificateViewBinding(View root) {
        // This must precede the label calls, which would otherwise reach null fields.
        ButterKnife.inject(this, root);

        // Serial and number share the SerialAndNumber kind, while the certificate and service
        // numbers use Number.
        mSerial.setClipboardLabel("UA SNILS", "SerialAndNumber");
        mNumber.setClipboardLabel("UA SNILS", "SerialAndNumber");

        mCertificateNumber.setClipboardLabel("UA SNILS", "Number");

        mLastName.setClipboardLabel("UA SNILS", "Name");
        mFirstName.setClipboardLabel("UA SNILS", "Name");
        mMiddleName.setClipboardLabel("UA SNILS", "Name");
        mBirthDate.setClipboardLabel("UA SNILS", "Date");
        mBirthPlace.setClipboardLabel("UA SNILS", "Address");

        mDeliveryDate.setClipboardLabel("UA SNILS", "Date");
        mDeliveredBy.setClipboardLabel("UA SNILS", "Department");
        mServiceNumber.setClipboardLabel("UA SNILS", "Number");
    }

    @Override
    public final boolean bind(Context context, Document document) {
        // Any Document that is not a UaPensionInsuranceCertificate fails this cast.
        UaPensionInsuranceCertificate data = (UaPensionInsuranceCertificate)document;

        // The seven views filled only from optional parts are blanked first, so a missing person,
        // service or dates part leaves them empty instead of showing stale text. Number, serial,
        // certificate number and issuer are always set below, so they need no reset.
        TextSetter.setText(mServiceNumber, "");
        TextSetter.setText(mFirstName, "");
        TextSetter.setText(mMiddleName, "");
        TextSetter.setText(mLastName, "");
        TextSetter.setText(mBirthPlace, "");
        TextSetter.setText(mBirthDate, "");
        TextSetter.setText(mDeliveryDate, "");

        // Every field gets the medium face except the service number, which gets the regular face.
        TextSetter.setTypeface(mNumber, FontFace.RobotoMedium.get(context));
        TextSetter.setTypeface(mSerial, FontFace.RobotoMedium.get(context));
        TextSetter.setTypeface(mCertificateNumber, FontFace.RobotoMedium.get(context));
        TextSetter.setTypeface(mLastName, FontFace.RobotoMedium.get(context));
        TextSetter.setTypeface(mFirstName, FontFace.RobotoMedium.get(context));
        TextSetter.setTypeface(mMiddleName, FontFace.RobotoMedium.get(context));
        TextSetter.setTypeface(mBirthDate, FontFace.RobotoMedium.get(context));
        TextSetter.setTypeface(mBirthPlace, FontFace.RobotoMedium.get(context));
        TextSetter.setTypeface(mDeliveryDate, FontFace.RobotoMedium.get(context));
        TextSetter.setTypeface(mDeliveredBy, FontFace.RobotoMedium.get(context));
        TextSetter.setTypeface(mServiceNumber, FontFace.RobotoRegular.get(context));

        TextSetter.setText(mNumber, data.number);
        TextSetter.setText(mSerial, data.serial);
        TextSetter.setText(mCertificateNumber, data.certificateNumber);
        // The issuer text goes through the context overload with its own first-line padding
        // dimension.
        TextSetter.setText(context, mDeliveredBy, data.deliveredBy, R.dimen.big_ua_pension_insurance_certificate_delivered_by_first_line_padding);

        if (data.service != null) {
            TextSetter.setText(mServiceNumber, data.service.number1);
        }

        if (data.person != null) {
            TextSetter.setText(mFirstName, data.person.firstName);
            TextSetter.setText(mMiddleName, data.person.middleName);
            TextSetter.setText(mLastName, data.person.lastName);
            TextSetter.setText(context, mBirthPlace, data.person.birthPlace, R.dimen.big_ua_pension_insurance_certificate_birth_place_first_line_padding);
            if (data.person.birthDate != null) {
                // The birth date's string form gets the text of a string resource appended. This
                // happens only when a birth date exists; otherwise the blank set above stays.
                TextSetter.setText(mBirthDate, data.person.birthDate.toString() + context.getString(R.string.ua_pension_insurance_certificate_view_delivery_date_year));
            }
        }

        if (data.dates != null) {
            TextSetter.setText(mDeliveryDate, data.dates.delivery);
        }

        // Unlike the marriage binding, this passes the runtime class, so the image lookup follows
        // the actual subclass. The result is whatever bindPage returns.
        return ImageBinder.bindPage(mPage1Background, data.getClass(), PageType.Page1);
    }
}
