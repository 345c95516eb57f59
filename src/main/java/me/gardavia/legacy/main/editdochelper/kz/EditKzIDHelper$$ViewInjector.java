/*
 * Binds every view field of an EditKzIDHelper to the view with the matching id in a source, and
 * clears those fields again. inject first lets the parent injector handle the target, then looks
 * up each view through the ButterKnife Finder and casts it to the field's type. reset follows the
 * same order, parent first, then sets each field back to null.
 */
package me.gardavia.legacy.main.editdochelper.kz;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

public class EditKzIDHelper$$ViewInjector<T extends EditKzIDHelper> extends EditDocumentHelper$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The parent part runs first, so a failure there stops the binding before any field below is
    // set.
    super.inject(finder, target, source);

    // findRequiredView fails with the quoted field name in its message when the id is absent.
    // castView fails the same way when the view is not of the field's type. Either failure aborts
    // the rest of the binding.
    target.mNumber = finder.castView((View) finder.findRequiredView(source, R.id.number, "field 'mNumber'"), R.id.number, "field 'mNumber'");
    target.mPersonLastName = finder.castView((View) finder.findRequiredView(source, R.id.person_last_name, "field 'mPersonLastName'"), R.id.person_last_name, "field 'mPersonLastName'");
    target.mPersonFirstName = finder.castView((View) finder.findRequiredView(source, R.id.person_first_name, "field 'mPersonFirstName'"), R.id.person_first_name, "field 'mPersonFirstName'");
    target.mPersonMiddleName = finder.castView((View) finder.findRequiredView(source, R.id.person_middle_name, "field 'mPersonMiddleName'"), R.id.person_middle_name, "field 'mPersonMiddleName'");
    // Only the photo view is looked up optionally. When the layout has no view with this id,
    // findOptionalView yields null and mPhotoElement stays null, so the helper has to cope with a
    // null photo element.
    target.mPhotoElement = finder.castView((View) finder.findOptionalView(source, R.id.photo, null), R.id.photo, "field 'mPhotoElement'");
    target.mPersonBirthDate = finder.castView((View) finder.findRequiredView(source, R.id.person_birth_date, "field 'mPersonBirthDate'"), R.id.person_birth_date, "field 'mPersonBirthDate'");
    target.mPersonBirthPlace = finder.castView((View) finder.findRequiredView(source, R.id.person_birth_place, "field 'mPersonBirthPlace'"), R.id.person_birth_place, "field 'mPersonBirthPlace'");
    target.mPersonNationality = finder.castView((View) finder.findRequiredView(source, R.id.person_nationality, "field 'mPersonNationality'"), R.id.person_nationality, "field 'mPersonNationality'");
    target.mIin = finder.castView((View) finder.findRequiredView(source, R.id.iin, "field 'mIin'"), R.id.iin, "field 'mIin'");
    target.mDeliveryDate = finder.castView((View) finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDate'"), R.id.delivery_date, "field 'mDeliveryDate'");
    target.mExpirationDate = finder.castView((View) finder.findRequiredView(source, R.id.expiration_date, "field 'mExpirationDate'"), R.id.expiration_date, "field 'mExpirationDate'");
    target.mDeliveredBy = finder.castView((View) finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredBy'"), R.id.delivered_by, "field 'mDeliveredBy'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Drops the references to the same twelve views that inject set, so the target keeps no views
    // after it is unbound.
    target.mNumber = null;
    target.mPersonLastName = null;
    target.mPersonFirstName = null;
    target.mPersonMiddleName = null;
    target.mPhotoElement = null;
    target.mPersonBirthDate = null;
    target.mPersonBirthPlace = null;
    target.mPersonNationality = null;
    target.mIin = null;
    target.mDeliveryDate = null;
    target.mExpirationDate = null;
    target.mDeliveredBy = null;
  }
}
