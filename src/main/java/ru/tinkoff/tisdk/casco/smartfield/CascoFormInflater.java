/*
 * Builds the CASCO form for this inflater: `createFormInner` returns a `CascoForm` made from the
 * context, the layout tokens, and the supplements and field factory held by the
 * `InsuranceFormInflater` base.
 */
package ru.tinkoff.tisdk.casco.smartfield;

import android.content.Context;

import java.util.Map;

import app.garvavio.GarvaVioSmartFieldFactory;

import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.tisdk.common.ui.smartfield.InsuranceFormInflater;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken;

public class CascoFormInflater extends InsuranceFormInflater {
    public CascoFormInflater(GarvaVioSmartFieldFactory factory, FieldSupplements supplements) {
        super(factory, supplements);
    }

    @Override
    protected CascoForm createFormInner( Context context, Map<String, LayoutToken> tokens ) {
        return new CascoForm(context, getSupplements(), getFactory(), tokens);
    }
}
