/*
 * Defines what the full-quote result screen and its presenter may call on each other. The view
 * reports user actions and payment results to the presenter, and the presenter drives display,
 * navigation and dialogs on the view.
 */
package ru.tinkoff.tisdk.fq;

import java.math.BigDecimal;

import ru.tinkoff.tisdk.Deal;
import ru.tinkoff.tisdk.common.ui.mvp.MvpPresenter;
import ru.tinkoff.tisdk.common.ui.mvp.MvpView;

public class FQResultContract {
  /**
   * Called by the view for button clicks, dialog choices and payment SDK callbacks.
   */
  public interface Presenter extends MvpPresenter<View> {

    void buy();

    void clearState();

    void onAcquiringSuccess();

    void onAcquiringCancel();

    void onAcquiringError(Exception e);

    void onRetryCalculatePriceClick();
  }

  public interface View extends MvpView {
    void showVehicleName(String vehicleName);

    void showInsurancePrice(BigDecimal price);

    void goToAcquiring(Deal deal);

    void goToDealResult(String email);

    void goToThirdParty(String link);

    /**
     * Progress and error methods come in show/hide pairs, and each hide undoes its own show.
     */
    void showCalculateFqError();

    void hideCalculateFqError();

    void showCalculatePriceFQProgress();

    void hideCalculatePriceFQProgress();

    void showUpdateFQProgress();

    void hideUpdateFQProgress();

    void showDealCompletedDialog();

    void showRepeatCompleteDealDialog();

    void showDealExpiredDialog();

    void closeAllScreens();
  }
}
