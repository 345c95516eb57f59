/*
 * Binds each view field of an EditKzPassportHelper to the view with the matching id in a source,
 * and sets them back to null in reset. Both methods hand the target to the parent injector first.
 * They then handle this class's sixteen fields in declaration order, looking up each view through
 * the ButterKnife Finder and casting it to the field's type.
 */
package me.gardavia.legacy.main.editdochelper.kz;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

public class EditKzPassportHelper$$ViewInjector<T extends EditKzPassportHelper> extends EditDocumentHelper$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    // findRequiredView and castView stop the binding with an error naming the quoted field when
    // the id is missing or the view has another type. A layout therefore needs every required id
    // below.
    target.mPassportKind = finder.castView((View) finder.findRequiredView(source, R.id.passport_kind, "field 'mPassportKind'"), R.id.passport_kind, "field 'mPassportKind'");
    target.mPassportCode = finder.castView((View) finder.findRequiredView(source, R.id.passport_code, "field 'mPassportCode'"), R.id.passport_code, "field 'mPassportCode'");
    target.mPassportNumber = finder.castView((View) finder.findRequiredView(source, R.id.passport_number, "field 'mPassportNumber'"), R.id.passport_number, "field 'mPassportNumber'");
    target.mPersonLastName = finder.castView((View) finder.findRequiredView(source, R.id.person_last_name, "field 'mPersonLastName'"), R.id.person_last_name, "field 'mPersonLastName'");
    target.mPersonLastNameEn = finder.castView((View) finder.findRequiredView(source, R.id.person_last_name_en, "field 'mPersonLastNameEn'"), R.id.person_last_name_en, "field 'mPersonLastNameEn'");
    target.mPersonFirstName = finder.castView((View) finder.findRequiredView(source, R.id.person_first_name, "field 'mPersonFirstName'"), R.id.person_first_name, "field 'mPersonFirstName'");
    target.mPersonFirstNameEn = finder.castView((View) finder.findRequiredView(source, R.id.person_first_name_en, "field 'mPersonFirstNameEn'"), R.id.person_first_name_en, "field 'mPersonFirstNameEn'");
    // The sex view is cast to ClickablePickItemElement, the field's declared type, so a layout
    // with a different view class under this id fails at this line.
    target.mPersonSex = finder.castView((View) finder.findRequiredView(source, R.id.person_sex, "field 'mPersonSex'"), R.id.person_sex, "field 'mPersonSex'");
    target.mPersonBirthDate = finder.castView((View) finder.findRequiredView(source, R.id.person_birth_date, "field 'mPersonBirthDate'"), R.id.person_birth_date, "field 'mPersonBirthDate'");
    target.mPersonBirthPlace = finder.castView((View) finder.findRequiredView(source, R.id.person_birth_place, "field 'mPersonBirthPlace'"), R.id.person_birth_place, "field 'mPersonBirthPlace'");
    target.mPersonNationality = finder.castView((View) finder.findRequiredView(source, R.id.person_nationality, "field 'mPersonNationality'"), R.id.person_nationality, "field 'mPersonNationality'");
    // Only the photo view may be absent; findOptionalView then yields null and mPhotoElement stays
    // null instead of the binding failing.
    target.mPhotoElement = finder.castView((View) finder.findOptionalView(source, R.id.photo, null), R.id.photo, "field 'mPhotoElement'");
    target.mPassportIin = finder.castView((View) finder.findRequiredView(source, R.id.passport_iin, "field 'mPassportIin'"), R.id.passport_iin, "field 'mPassportIin'");
    target.mDeliveryDate = finder.castView((View) finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDate'"), R.id.delivery_date, "field 'mDeliveryDate'");
    target.mExpirationDate = finder.castView((View) finder.findRequiredView(source, R.id.expiration_date, "field 'mExpirationDate'"), R.id.expiration_date, "field 'mExpirationDate'");
    target.mDeliveredBy = finder.castView((View) finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredBy'"), R.id.delivered_by, "field 'mDeliveredBy'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clears the same sixteen fields that inject set, so the target holds no view references after
    // it is unbound.
    target.mPassportKind = null;
    target.mPassportCode = null;
    target.mPassportNumber = null;
    target.mPersonLastName = null;
    target.mPersonLastNameEn = null;
    target.mPersonFirstName = null;
    target.mPersonFirstNameEn = null;
    target.mPersonSex = null;
    target.mPersonBirthDate = null;
    target.mPersonBirthPlace = null;
    target.mPersonNationality = null;
    target.mPhotoElement = null;
    target.mPassportIin = null;
    target.mDeliveryDate = null;
    target.mExpirationDate = null;
    target.mDeliveredBy = null;
  }
}
