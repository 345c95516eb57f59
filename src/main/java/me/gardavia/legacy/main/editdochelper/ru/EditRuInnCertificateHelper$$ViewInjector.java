/*
 * Binds the eight INN certificate form views to the helper's fields by resource id, after the
 * parent injector has bound its own views, and clears those fields again on reset. inject fetches
 * each view from the source with findRequiredView and converts it with castView, passing a
 * description of the field that is used in error messages. reset nulls the same eight fields after
 * the superclass reset, so the inject and reset lists have to be kept in step.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuInnCertificateHelper$$ViewInjector<T extends EditRuInnCertificateHelper>
    extends EditDocumentHelper$$ViewInjector<T>
{
	/**
	 * The super call binds the base helper's views first, so the subclass fields are filled in
	 * after them.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		// A view missing from the source makes findRequiredView fail with the quoted field
		// description, so the layout must contain every one of these ids.
		target.mInnElement = (EditDocumentElement)finder.castView((View) finder.findRequiredView(source, R.id.inn, "field 'mInnElement'"), R.id.inn, "field 'mInnElement'");
		target.mLastNameElement = (EditDocumentElement)finder.castView((View) finder.findRequiredView(source, R.id.last_name, "field 'mLastNameElement'"), R.id.last_name, "field 'mLastNameElement'");
		target.mFirstNameElement = (EditDocumentElement)finder.castView((View) finder.findRequiredView(source, R.id.first_name, "field 'mFirstNameElement'"), R.id.first_name, "field 'mFirstNameElement'");
		target.mMiddleNameElement = (EditDocumentElement)finder.castView((View) finder.findRequiredView(source, R.id.middle_name, "field 'mMiddleNameElement'"), R.id.middle_name, "field 'mMiddleNameElement'");
		target.mDeliveredByElement = (EditDocumentElement)finder.castView((View) finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredByElement'"), R.id.delivered_by, "field 'mDeliveredByElement'");
		// This is the only field cast to EditDateElement, so the view with the delivery_date id
		// must be that type or castView fails.
		target.mDeliveryDateElement = (EditDateElement)finder.castView((View) finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'"), R.id.delivery_date, "field 'mDeliveryDateElement'");
		target.mDocumentSerialElement = (EditDocumentElement)finder.castView((View) finder.findRequiredView(source, R.id.document_serial, "field 'mDocumentSerialElement'"), R.id.document_serial, "field 'mDocumentSerialElement'");
		target.mDocumentNumberElement = (EditDocumentElement)finder.castView((View) finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumberElement'"), R.id.document_number, "field 'mDocumentNumberElement'");
	}

	/**
	 * Dropping the view references after the base reset keeps the target from holding views once
	 * its layout is gone.
	 */
	@Override public void reset(T target) {
		super.reset(target);

		target.mInnElement = null;
		target.mLastNameElement = null;
		target.mFirstNameElement = null;
		target.mMiddleNameElement = null;
		target.mDeliveredByElement = null;
		target.mDeliveryDateElement = null;
		target.mDocumentSerialElement = null;
		target.mDocumentNumberElement = null;
	}
}
