/*
 * Wires the views of a KZ passport layout into a KzPassportViewBinding, and later clears them.
 * Unlike the ID injector, every lookup here is required. findRequiredView throws
 * IllegalStateException naming the field when its id is missing from source, so the layout must
 * contain all seventeen views. inject fills the fields in one pass, and reset nulls the same
 * seventeen.
 */
package me.gardavia.legacy.main.binding.kz;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.view.WebImageLayout;

public class KzPassportViewBinding$$ViewInjector<T extends KzPassportViewBinding> implements ButterKnife.Injector<T> {
  /**
   * Each field's description string is passed twice. One copy serves the missing-view error and
   * the other the wrong-type error from castView, so either failure names the field that could not
   * be bound.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mPassportKind = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.passport_kind, "field 'mPassportKind'"), R.id.passport_kind, "field 'mPassportKind'");
    target.mPassportCode = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.passport_code, "field 'mPassportCode'"), R.id.passport_code, "field 'mPassportCode'");
    target.mPassportNumber = (ClipboardedTextView) finder.castView(
        finder.findRequiredView(source, R.id.passport_number, "field 'mPassportNumber'"), R.id.passport_number, "field 'mPassportNumber'");
    target.mPersonLastName = (ClipboardedTextView) finder.castView(
        finder.findRequiredView(source, R.id.person_last_name, "field 'mPersonLastName'"), R.id.person_last_name, "field 'mPersonLastName'");
    target.mPersonLastNameEn = (ClipboardedTextView) finder.castView(
        finder.findRequiredView(source, R.id.person_last_name_en, "field 'mPersonLastNameEn'"), R.id.person_last_name_en, "field 'mPersonLastNameEn'");
    target.mPersonFirstName = (ClipboardedTextView) finder.castView(
        finder.findRequiredView(source, R.id.person_first_name, "field 'mPersonFirstName'"), R.id.person_first_name, "field 'mPersonFirstName'");
    target.mPersonFirstNameEn = (ClipboardedTextView) finder.castView(
        finder.findRequiredView(source, R.id.person_first_name_en, "field 'mPersonFirstNameEn'"), R.id.person_first_name_en, "field 'mPersonFirstNameEn'");
    target.mPersonNationality = (ClipboardedTextView) finder.castView(
        finder.findRequiredView(source, R.id.person_nationality, "field 'mPersonNationality'"), R.id.person_nationality, "field 'mPersonNationality'");
    // Sex, birth date and the two passport dates are plain TextView fields rather than
    // ClipboardedTextView, so any TextView subclass under those ids passes the cast.
    target.mPersonSex = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.person_sex, "field 'mPersonSex'"), R.id.person_sex, "field 'mPersonSex'");
    target.mPassportIin = (ClipboardedTextView) finder.castView(
        finder.findRequiredView(source, R.id.passport_iin, "field 'mPassportIin'"), R.id.passport_iin, "field 'mPassportIin'");
    target.mPersonBirthDate = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.person_birth_date, "field 'mPersonBirthDate'"), R.id.person_birth_date, "field 'mPersonBirthDate'");
    target.mPersonBirthPlace = (ClipboardedTextView) finder.castView(
        finder.findRequiredView(source, R.id.person_birth_place, "field 'mPersonBirthPlace'"), R.id.person_birth_place, "field 'mPersonBirthPlace'");
    target.mPassportDeliveryDate = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.passport_delivery_date, "field 'mPassportDeliveryDate'"), R.id.passport_delivery_date, "field 'mPassportDeliveryDate'");
    target.mPassportExpiryDate = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.passport_expiry_date, "field 'mPassportExpiryDate'"), R.id.passport_expiry_date, "field 'mPassportExpiryDate'");
    target.mPassportDeliveredBy = (ClipboardedTextView) finder.castView(
        finder.findRequiredView(source, R.id.passport_delivered_by, "field 'mPassportDeliveredBy'"), R.id.passport_delivered_by, "field 'mPassportDeliveredBy'");
    // The photo must be a WebImageLayout; a view of another class under R.id.photo makes castView
    // throw.
    target.mPhoto = (WebImageLayout) finder.castView(
        finder.findRequiredView(source, R.id.photo, "field 'mPhoto'"), R.id.photo, "field 'mPhoto'");
    // The container is only looked up, not cast, because the field is a plain View.
    target.mContainer = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
  }

  /**
   * Drops every view reference. inject leaves none of them null, so after reset they are null only
   * until the next inject.
   */
  @Override public void reset(T target) {
    target.mPassportKind = null;
    target.mPassportCode = null;
    target.mPassportNumber = null;
    target.mPersonLastName = null;
    target.mPersonLastNameEn = null;
    target.mPersonFirstName = null;
    target.mPersonFirstNameEn = null;
    target.mPersonNationality = null;
    target.mPersonSex = null;
    target.mPassportIin = null;
    target.mPersonBirthDate = null;
    target.mPersonBirthPlace = null;
    target.mPassportDeliveryDate = null;
    target.mPassportExpiryDate = null;
    target.mPassportDeliveredBy = null;
    target.mPhoto = null;
    target.mContainer = null;
  }
}
