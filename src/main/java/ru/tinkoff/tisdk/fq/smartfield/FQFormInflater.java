/*
 * Builds FQForm instances for the insurance inflater. createFormInner constructs the form with
 * this inflater's factory and supplements, then runs initForm on it, and createForm narrows the
 * base result to FQForm.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import android.content.Context;

import java.util.Map;

import app.garvavio.GarvaVioSmartFieldFactory;

import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.tisdk.common.ui.smartfield.InsuranceFormInflater;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken;

public class FQFormInflater extends InsuranceFormInflater {

	public FQFormInflater(GarvaVioSmartFieldFactory fieldFactory, FieldSupplements fieldSupplements) {
		super(fieldFactory, fieldSupplements);
	}

	@Override
	public FQForm createForm(Context context, Form.SmartFieldClickListener clickListener, Map<String, LayoutToken> layoutInfo) {
		// The cast relies on the base createForm returning an FQForm; any other form type makes it
		// throw ClassCastException.
		return (FQForm) super.createForm(context, clickListener, layoutInfo);
	}

	@Override
	protected FQForm createFormInner(Context context, Map<String, LayoutToken> layoutInfo) {
		FQForm form = new FQForm(context, getFactory(), getSupplements(), layoutInfo);
		initForm(context, form);
		return form;
	}
}
