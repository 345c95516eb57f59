/*
 * Binds the nine insurance-policy form views of an EditRuVehicleInsurancePolicyHelper to its
 * fields by resource id, and clears them again. inject lets the parent injector bind the shared
 * fields first. It then looks up each required view under source and casts it to the type of the
 * matching field. reset does the reverse, so the helper stops holding view references once its
 * layout is gone.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

public class EditRuVehicleInsurancePolicyHelper$$ViewInjector<T extends EditRuVehicleInsurancePolicyHelper> extends EditDocumentHelper$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent call binds the fields declared in EditDocumentHelper, such as the name and scans
    // elements, before the policy-specific ones below.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent under source, so the layout must contain every
    // id listed here. The quoted field name is only used to describe the field in that failure.
    view = finder.findRequiredView(source, R.id.document_serial, "field 'mDocumentSerialElement'");
    // castView returns the view typed as the target field, for example EditDateElement for the two
    // date fields.
    target.mDocumentSerialElement = finder.castView(view, R.id.document_serial, "field 'mDocumentSerialElement'");
    view = finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumberElement'");
    target.mDocumentNumberElement = finder.castView(view, R.id.document_number, "field 'mDocumentNumberElement'");
    view = finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'");
    target.mDeliveryDateElement = finder.castView(view, R.id.delivery_date, "field 'mDeliveryDateElement'");
    view = finder.findRequiredView(source, R.id.expiration_date, "field 'mExpirationDateElement'");
    target.mExpirationDateElement = finder.castView(view, R.id.expiration_date, "field 'mExpirationDateElement'");
    view = finder.findRequiredView(source, R.id.sum, "field 'mSumElement'");
    target.mSumElement = finder.castView(view, R.id.sum, "field 'mSumElement'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'mCompanyNameElement'");
    target.mCompanyNameElement = finder.castView(view, R.id.company_name, "field 'mCompanyNameElement'");
    view = finder.findRequiredView(source, R.id.company_address, "field 'mCompanyAddressElement'");
    target.mCompanyAddressElement = finder.castView(view, R.id.company_address, "field 'mCompanyAddressElement'");
    view = finder.findRequiredView(source, R.id.company_phone, "field 'mCompanyPhoneElement'");
    target.mCompanyPhoneElement = finder.castView(view, R.id.company_phone, "field 'mCompanyPhoneElement'");
    view = finder.findRequiredView(source, R.id.company_agent, "field 'mCompanyAgentElement'");
    target.mCompanyAgentElement = finder.castView(view, R.id.company_agent, "field 'mCompanyAgentElement'");
  }

  @Override public void reset(T target) {
    // The parent clears its own fields first; then every field bound in inject is set to null
    // here, one for one.
    super.reset(target);

    target.mDocumentSerialElement = null;
    target.mDocumentNumberElement = null;
    target.mDeliveryDateElement = null;
    target.mExpirationDateElement = null;
    target.mSumElement = null;
    target.mCompanyNameElement = null;
    target.mCompanyAddressElement = null;
    target.mCompanyPhoneElement = null;
    target.mCompanyAgentElement = null;
  }
}
