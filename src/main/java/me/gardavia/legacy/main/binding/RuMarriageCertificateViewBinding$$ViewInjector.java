/*
 * Attaches the nineteen views of a marriage certificate layout to the fields of a
 * RuMarriageCertificateViewBinding, and detaches them again. inject resolves each view by resource
 * id from source with the ButterKnife finder, casts it to the field's declared type and stores it
 * in the target. reset writes null into the same nineteen fields. The binding's constructor
 * triggers inject through ButterKnife.inject, so every field is set before the constructor or bind
 * uses it.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;

public class RuMarriageCertificateViewBinding$$ViewInjector<T extends RuMarriageCertificateViewBinding> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required. A missing id stops injection with an error that quotes the
        // field description, and a view of the wrong class fails in castView with the same
        // description, so the layout must contain every one of these ids.
        target.mPage1Background = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.page1Background,
                "field 'mPage1Background'"), R.id.page1Background, "field 'mPage1Background'");
        // The spouse name, birth date and birth place views are cast to ClipboardedTextView
        // because the binding's constructor calls setTrackingInfo on them, which a plain TextView
        // field would not offer.
        target.mHusbandLastName = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.husbandLastName, "field 'mHusbandLastName'"), R.id.husbandLastName, "field 'mHusbandLastName'");
        target.mHusbandFirstAndMiddleName = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.husbandFirstAndMiddleName, "field 'mHusbandFirstAndMiddleName'"), R.id.husbandFirstAndMiddleName,
                "field 'mHusbandFirstAndMiddleName'");
        target.mHusbandBirthDate = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.husbandBirthDate, "field 'mHusbandBirthDate'"), R.id.husbandBirthDate, "field 'mHusbandBirthDate'");
        target.mHusbandBirthPlace = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.husbandBirthPlace, "field 'mHusbandBirthPlace'"), R.id.husbandBirthPlace, "field 'mHusbandBirthPlace'");
        target.mWifeLastName = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source, R.id.wifeLastName,
                "field 'mWifeLastName'"), R.id.wifeLastName, "field 'mWifeLastName'");
        target.mWifeFirstAndMiddleName = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.wifeFirstAndMiddleName, "field 'mWifeFirstAndMiddleName'"), R.id.wifeFirstAndMiddleName,
                "field 'mWifeFirstAndMiddleName'");
        target.mWifeBirthDate = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source, R.id.wifeBirthDate,
                "field 'mWifeBirthDate'"), R.id.wifeBirthDate, "field 'mWifeBirthDate'");
        target.mWifeBirthPlace = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source, R.id.wifeBirthPlace,
                "field 'mWifeBirthPlace'"), R.id.wifeBirthPlace, "field 'mWifeBirthPlace'");
        target.mMarriageDate = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source, R.id.marriageDate,
                "field 'mMarriageDate'"), R.id.marriageDate, "field 'mMarriageDate'");
        // The act and delivery day, month and year views stay plain TextView, matching the fields
        // that receive no tracking info in the constructor.
        target.mActYear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.actYear, "field 'mActYear'"),
                R.id.actYear, "field 'mActYear'");
        target.mActMonth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.actMonth, "field 'mActMonth'"),
                R.id.actMonth, "field 'mActMonth'");
        target.mActDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.actDay, "field 'mActDay'"),
                R.id.actDay, "field 'mActDay'");
        target.mActNumber = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source, R.id.actNumber,
                "field 'mActNumber'"), R.id.actNumber, "field 'mActNumber'");
        target.mRegistrationPlace = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.registrationPlace, "field 'mRegistrationPlace'"), R.id.registrationPlace, "field 'mRegistrationPlace'");
        target.mDeliveryDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deliveryDay,
                "field 'mDeliveryDay'"), R.id.deliveryDay, "field 'mDeliveryDay'");
        target.mDeliveryMonth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deliveryMonth,
                "field 'mDeliveryMonth'"), R.id.deliveryMonth, "field 'mDeliveryMonth'");
        target.mDeliveryYear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.deliveryYear,
                "field 'mDeliveryYear'"), R.id.deliveryYear, "field 'mDeliveryYear'");
        // The combined serial and number view uses the id serial_and_number, so the layout must
        // use exactly that id for this lookup to succeed.
        target.mSerialAndNumber = (ClipboardedTextView) finder.castView((View) finder.findRequiredView(source, R.id.serial_and_number,
                "field 'mSerialAndNumber'"), R.id.serial_and_number, "field 'mSerialAndNumber'");
    }

    @Override
    public void reset(T target) {
        // Nulls the fields in the order inject set them, so the binding keeps no views after
        // reset. bind reads every one of these fields and should only run after inject has filled
        // them again.
        target.mPage1Background = null;
        target.mHusbandLastName = null;
        target.mHusbandFirstAndMiddleName = null;
        target.mHusbandBirthDate = null;
        target.mHusbandBirthPlace = null;
        target.mWifeLastName = null;
        target.mWifeFirstAndMiddleName = null;
        target.mWifeBirthDate = null;
        target.mWifeBirthPlace = null;
        target.mMarriageDate = null;
        target.mActYear = null;
        target.mActMonth = null;
        target.mActDay = null;
        target.mActNumber = null;
        target.mRegistrationPlace = null;
        target.mDeliveryDay = null;
        target.mDeliveryMonth = null;
        target.mDeliveryYear = null;
        target.mSerialAndNumber = null;
    }
}
