/*
 * Presenter for the full-quote result screen. Once the shared buying process is restored, it shows
 * the vehicle and any known price, then starts the full-quote calculation. While a view is
 * attached it registers three listeners on the process: pricing (progress, error, price),
 * update-deal (save the deal and get a payment order, which leads to payment), and complete-buying
 * (after payment, which leads to the deal result). All three are cleared on detach. Failures from
 * the deal and payment steps go through handleError, which maps completion result codes to
 * dialogs.
 */
package ru.tinkoff.tisdk.fq;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;

import ru.tinkoff.tisdk.CompleteBuyingListener;
import ru.tinkoff.tisdk.Deal;
import ru.tinkoff.tisdk.InsurancePolicy;
import ru.tinkoff.tisdk.InsuranceRate;
import ru.tinkoff.tisdk.PricingListener;
import ru.tinkoff.tisdk.UpdateDealListener;
import ru.tinkoff.tisdk.auth.IncorrectUserTypeException;
import ru.tinkoff.tisdk.common.ui.mvp.BasePresenter;
import ru.tinkoff.tisdk.common.util.UiUtils;
import ru.tinkoff.tisdk.gateway.exception.CompleteException;

public class FQResultPresenter extends BasePresenter<FQResultContract.View>
  implements FQResultContract.Presenter {
  /**
   * Stored with setCurrentAction when saving the deal starts, so the base retry and cancel
   * dispatch can reach buy() or closeAllScreens.
   */
  private static final String ACTION_BUY = "action_buy";

  FQResultPresenter() {
    super(FQResultContract.View.class);
  }

  /**
   * The deal, complete-buying and pricing listeners are detached here so their callbacks do not
   * reach a detached view.
   */
  @Override public void onDetachView() {
    super.onDetachView();
    getBuyingProcess().setUpdateDealListener(null);
    getBuyingProcess().setCompleteBuyingListener(null);
    getBuyingProcess().setPricingListener(null);
  }

  @Override protected void onBuyingProcessRestoreSuccess() {
    super.onBuyingProcessRestoreSuccess();
    getView().showVehicleName(
      UiUtils.INSTANCE.buildCarInfo(getBuyingProcess().getQuickQuoteData().getVehicle().getProperties()));

    // The rate may still be null here, and then the price appears only when the pricing listener
    // reports it.
    InsuranceRate rate = getBuyingProcess().getRate();
    if (rate != null) {
      getView().showInsurancePrice(new BigDecimal(rate.getOsagoPremium()));
    }
    // Runs on every restore, so the price is calculated again even when a stored rate was just
    // shown.
    getBuyingProcess().calculateFullQuote();
    eventHandler.onBuyOsagoFullQuoteResultShown(getBuyingProcess().getProcessId());
  }

  @Override public void onAttachView(FQResultContract.View view) {
    super.onAttachView(view);
    getBuyingProcess().setUpdateDealListener(new UpdateDealListener() {

      @Override
      public void onStart() {
        setCurrentAction(ACTION_BUY);
        getView().showUpdateFQProgress();
      }

      @Override public void onError(Throwable e) {
        getView().hideUpdateFQProgress();
        handleError(e);
      }

      // Takes the deal from the process and, unlike onSuccess, does not hide the update progress
      // first.
      @Override public void onPaymentOrderCompleted() {
        goToAcquiring(getBuyingProcess().getDeal());
      }

      @Override public void onSuccess(Deal deal) {
        getView().hideUpdateFQProgress();
        goToAcquiring(deal);
      }
    });
    getBuyingProcess().setCompleteBuyingListener(new CompleteBuyingListener() {
      @Override public void onStart() {
        getView().showProgress();
      }

      @Override public void onError(Throwable e) {
        getView().hideProgress();
        handleError(e);
      }

      @Override public void onSuccess(InsurancePolicy policy) {
        getView().hideProgress();
        getView().goToDealResult(policy.getInsurer().getEmail());
      }
    });
    // Uses the view passed to onAttachView rather than getView().
    getBuyingProcess().setPricingListener(new PricingListener() {
      @Override
      public void onStart() {
        view.hideCalculateFqError();
        view.showCalculatePriceFQProgress();
      }

      @Override public void onError(Throwable e) {
        view.hideCalculatePriceFQProgress();
        view.showCalculateFqError();
      }

      @Override public void onSuccess(InsuranceRate rate) {
        view.hideCalculateFqError();
        view.hideCalculatePriceFQProgress();
        view.showInsurancePrice(new BigDecimal(rate.getOsagoPremium()));
      }
    });
  }

  @Override public void onBackClick() {
    super.onBackClick();
    eventHandler.onBuyOsagoFullQuoteResultCancel(getBuyingProcess().getProcessId());
  }

  @Override protected void dispatchRetryAction(String actionTag) {
    switch (actionTag) {
      case ACTION_BUY:
        buy();
        break;
    }
  }

  @Override protected void dispatchCancelRetryAction(String actionTag) {
    if (ACTION_BUY.equals(actionTag)) {
      getView().closeAllScreens();
    }
  }

  /**
   * IncorrectUserTypeException opens its third-party link and closes the screen. For
   * CompleteException, "Underwriting" or "Draft" shows the repeat dialog, "Expired" or "Canceled"
   * shows the expired dialog, and "Completed" shows the completed dialog. For example, "Canceled"
   * sets dialogType to 3 and calls showDealExpiredDialog. Any other code, and any other error,
   * goes to the base handler.
   */
  @Override protected void handleError(Throwable t) {
    if (t instanceof IncorrectUserTypeException) {
      getView().goToThirdParty(((IncorrectUserTypeException) t).getLink());
      getView().close();
      return;
    } else if (t instanceof CompleteException) {
      CompleteException completeException = ((CompleteException) t);
      int dialogType;
      switch (completeException.getResultCode()) {
        case "Underwriting":
          dialogType = 1;
          break;
        case "Expired":
          dialogType = 2;
          break;
        case "Completed":
          dialogType = 4;
          break;
        case "Draft":
          dialogType = 0;
          break;
        case "Canceled":
          dialogType = 3;
          break;
        default:
          dialogType = -1;
          break;
      }

      if (dialogType == 1 || dialogType == 0) {
        getView().showRepeatCompleteDealDialog();
        return;
      } else if (dialogType == 2 || dialogType == 3) {
        getView().showDealExpiredDialog();
        return;
      } else if (dialogType == 4) {
        getView().showDealCompletedDialog();
        return;
      }
    }

    super.handleError(t);
  }

  /**
   * Only starts saving the deal. Progress and the move to payment arrive through the update-deal
   * listener.
   */
  @Override public void buy() {
    getBuyingProcess().saveDealAndObtainPaymentOrder();
  }

  private void goToAcquiring(Deal deal) {
    getView().goToAcquiring(deal);
    eventHandler.onBuyOsagoPaymentShown(getBuyingProcess().getProcessId());
  }

  /**
   * After payment succeeds, completing the purchase reports back through the complete-buying
   * listener.
   */
  @Override public void onAcquiringSuccess() {
    getBuyingProcess().complete();
  }

  /**
   * A cancelled payment only records an event and leaves the view unchanged.
   */
  @Override public void onAcquiringCancel() {
    eventHandler.onBuyOsagoPaymentCancel(getBuyingProcess().getProcessId());
  }

  @Override public void onAcquiringError(Exception e) {
    handleError(e);
  }

  @Override public void onRetryCalculatePriceClick() {
    getBuyingProcess().calculateFullQuote();
  }

  /**
   * Runs reset on the io scheduler and observes on the main thread. The subscription is added to
   * the presenter's subscriptions.
   */
  @Override public void clearState() {
    addSubscriptions(io.reactivex.Completable.fromAction(getBuyingProcess()::reset)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe());
  }

}
