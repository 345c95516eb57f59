/*
 * Pairs the full-quote form's presenter and view contracts; the presenter is typed over this View
 * through FormPresenter, and both sides exchange the same FullQuoteData type, the view handing it
 * out through getData and taking it back through updateFormData.
 */
package ru.tinkoff.tisdk.fq;

import java.util.Date;

import ru.tinkoff.tisdk.FullQuoteData;
import ru.tinkoff.tisdk.QuickQuoteData;
import ru.tinkoff.tisdk.common.ui.mvp.FormPresenter;
import ru.tinkoff.tisdk.common.ui.mvp.FormView;
import ru.tinkoff.tisdk.vehicle.VehicleDocument;

/**
 * The full-quote screen (FQActivity) and its presenter (FQPresenter).
 */
public class FQContract {

    public interface Presenter extends FormPresenter<View> {
        /**
         * The answer has a matching slot on the view, setDiagnosticCardNeed, and a cancellation
         * callback of its own.
         */
        void checkDiagnosticCardNeed(Date effectiveDate, VehicleDocument vehicleDocument);

        void onDiagnosticCardCheckCancelled();

        void formValueUpdated(FullQuoteData data);

        void onAllDataIsFilled();

        void onBackClick();
    }

    public interface View extends FormView {
        /**
         * Returns a boolean, so a caller can branch on the outcome of the check.
         */
        boolean invalidateForm(boolean simplified);

        void goToResultScreen();

        void setDiagnosticCardNeed(boolean needed);

        void setQuickQuoteData(QuickQuoteData quickQuoteData);

        void updateFormData(FullQuoteData data);

        FullQuoteData getData();
    }
}
