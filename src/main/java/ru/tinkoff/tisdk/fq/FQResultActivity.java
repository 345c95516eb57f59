/*
 * Shows the full-quote price for a vehicle and drives the purchase. The presenter calls into this
 * activity to show the price, progress, errors, dialogs and navigation, and the activity passes
 * clicks and payment results back. A purchase runs like this: the action button calls
 * presenter.buy, the presenter calls goToAcquiring, and sdkHelper starts payment under
 * REQUEST_CODE_PAY. onActivityResult then hands the result to sdkHelper, whose listener reports
 * success, cancel or error to the presenter. After success the deal result screen is started for a
 * result, and RESULT_OK from it closes the task's screens. Dialog button clicks are routed by
 * dialog tag.
 */
package ru.tinkoff.tisdk.fq;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.math.BigDecimal;
import java.util.LinkedList;

import ru.tinkoff.acquiring.sdk.Money;
import ru.tinkoff.acquiring.sdk.OnPaymentListener;
import ru.tinkoff.tisdk.Deal;
import me.gardavia.R;
import ru.tinkoff.tisdk.acquiring.AcquiringSDKHelper;
import ru.tinkoff.tisdk.common.ServiceLocator;
import ru.tinkoff.tisdk.common.ui.activity.DealResultActivity;
import ru.tinkoff.tisdk.common.ui.activity.MvpActivity;
import ru.tinkoff.tisdk.common.ui.activity.ThirdPartyInfoActivity;
import ru.tinkoff.tisdk.common.ui.activity.WebActivity;
import ru.tinkoff.tisdk.common.ui.dialog.DialogBuilder;
import ru.tinkoff.tisdk.common.ui.dialog.FakeStatusesProgressDialog;
import ru.tinkoff.tisdk.common.ui.dialog.InsuranceClickableDialog;
import ru.tinkoff.tisdk.common.util.UiUtils;

public class FQResultActivity extends MvpActivity<FQResultContract.View, FQResultContract.Presenter>
  implements FQResultContract.View {
  /**
   * Tags tell onClickDialogButton which dialog a button belongs to. They must match the tags
   * passed to showDialog in the show*Dialog methods.
   */
  private static final String DIALOG_TAG_DEAL_COMPLETED = "dealCompleted";
  private static final String DIALOG_TAG_REPEAT_COMPLETE_DEAL = "repeatCompleteDeal";
  private static final String DIALOG_TAG_DEAL_EXPIRED = "dealExpired";

  /**
   * Request codes separate results in onActivityResult. REQUEST_CODE_PAY is handed to sdkHelper,
   * which handles that result itself.
   */
  private static final int REQUEST_CODE_PAY = 14;
  private static final int REQUEST_CODE_DEAL_RESULT = 16;

  private TextView messageTextView;
  private TextView messageDetailedTextView;
  private TextView actionButtonDescription;
  private Button actionButton;
  private Button retryCalculateActionButton;

  private ProgressBar calculateProgress;
  private TextView calculateText;
  private TextView quoteView;

  private ImageView resultImg;
  private ImageView errorImg;

  /**
   * Uses the activity class registered with the router when there is one, and falls back to
   * FQResultActivity otherwise.
   */
  public static Intent getStartIntent(Context context) {
    Class<?> activityClass =
      ServiceLocator.ActivityRouter.INSTANCE.getFqResultActivity() != null
        ? ServiceLocator.ActivityRouter.INSTANCE.getFqResultActivity() : FQResultActivity.class;
    return new Intent(context, activityClass);
  }

  /**
   * Created with the activity, so it can start payment for it. Each callback goes straight to the
   * current presenter.
   */
  AcquiringSDKHelper sdkHelper = new AcquiringSDKHelper(this, REQUEST_CODE_PAY, new OnPaymentListener() {
    @Override public void onCancelled() {
      getPresenter().onAcquiringCancel();
    }

    @Override public void onError(Exception e) {
      getPresenter().onAcquiringError(e);
    }

    @Override public void onSuccess(long paymentId) {
      getPresenter().onAcquiringSuccess();
    }
  });

  /**
   * Binds the views and sets the initial non-error state: the action button starts buying and the
   * retry button asks for a new price.
   */
  @Override protected void initContentViews() {
    messageTextView = findViewById(R.id.result_tv_message);
    messageDetailedTextView = findViewById(R.id.error_tv_message_detailed);
    actionButtonDescription = findViewById(R.id.button_description);
    actionButton = findViewById(R.id.action_button);
    retryCalculateActionButton = findViewById(R.id.retry_calculate_action);
    calculateProgress = findViewById(R.id.calculate_progress);
    calculateText = findViewById(R.id.calculate_text);
    quoteView = findViewById(R.id.result_quote_view);
    resultImg = findViewById(R.id.result_image_view);
    errorImg = findViewById(R.id.error_image_view);
    setTitle(R.string.tisdk_title_result_fq);
    messageTextView.setText(R.string.tisdk_fq_message);
    actionButton.setText(R.string.tisdk_title_get_policy);
    actionButton.setOnClickListener(view -> onNextClicked());
    retryCalculateActionButton.setOnClickListener(
      view -> getPresenter().onRetryCalculatePriceClick());

    actionButtonDescription.setVisibility(View.VISIBLE);
    actionButtonDescription.setText(R.string.tisdk_description_get_policy);

    // The additional info block is always shown here, and its about-insurance title opens a web
    // page.
    View additionalInfoLayout = findViewById(R.id.additional_info);
    additionalInfoLayout.setVisibility(View.VISIBLE);

    View aboutInsuranceLayout = findViewById(R.id.about_tinkoff_insurance_title);
    aboutInsuranceLayout.setOnClickListener(v -> startActivity(WebActivity.getAboutStartingIntent(this)));
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_fq_result_info;
  }

  @Override protected FQResultContract.Presenter createPresenter() {
    return new FQResultPresenter();
  }

  @Override public void closeAllScreens() {
    ActivityCompat.finishAffinity(this);
  }

  /**
   * Every result goes to sdkHelper first, and then the switch handles this screen's own request
   * codes. Codes not listed are ignored.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    sdkHelper.dispatchResult(requestCode, resultCode, data);

    switch (requestCode) {
      // With RESULT_OK, request code 115 starts buying again. Any other result code does nothing.
      case 115:
        if (resultCode == RESULT_OK) {
          getPresenter().buy();
        }
        return;
      // A successful deal result closes every activity in this task through finishAffinity.
      case REQUEST_CODE_DEAL_RESULT:
        if (resultCode == RESULT_OK) {
          closeAllScreens();
        }
        break;
    }
  }

  /**
   * Any result other than the positive index counts as a negative click.
   */
  @Override public void onClickDialogButton(InsuranceClickableDialog dialog, int result, String tag) {
    if (result == InsuranceClickableDialog.POSITIVE_BUTTON_INDEX) {
      onDialogPositiveClick(dialog, tag);
    } else {
      onDialogNegativeClick(dialog, tag);
    }
  }

  /**
   * Deal completed: clear the process state, open the account page and close all screens. Deal
   * expired or "validation_error": finish this screen. Repeat: buy again. Unknown tags go to the
   * base class as positive clicks.
   */
  private void onDialogPositiveClick(InsuranceClickableDialog dialog, String tag) {
    switch (tag) {
      case DIALOG_TAG_DEAL_COMPLETED:
        getPresenter().clearState();
        startActivity(WebActivity.getAccountStartingIntent(this));
        closeAllScreens();
        break;
      case DIALOG_TAG_DEAL_EXPIRED:
        finish();
        break;
      case DIALOG_TAG_REPEAT_COMPLETE_DEAL:
        getPresenter().buy();
        break;
      case "validation_error":
        finish();
        break;
      default:
        super.onClickDialogButton(dialog, InsuranceClickableDialog.POSITIVE_BUTTON_INDEX, tag);
    }
  }

  /**
   * Both the completed and the repeat dialogs clear the state and close all screens. Other tags,
   * including expired, go to the base class.
   */
  private void onDialogNegativeClick(InsuranceClickableDialog dialog, String tag) {
    switch (tag) {
      case DIALOG_TAG_DEAL_COMPLETED:
        getPresenter().clearState();
        closeAllScreens();
        break;
      case DIALOG_TAG_REPEAT_COMPLETE_DEAL:
        getPresenter().clearState();
        closeAllScreens();
        break;
      default:
        super.onClickDialogButton(dialog, InsuranceClickableDialog.NEGATIVE_BUTTON_INDEX, tag);
    }
  }

  /**
   * Hook for the action button. By default it starts the purchase through the presenter.
   */
  protected void onNextClicked() {
    getPresenter().buy();
  }

  /**
   * The amount goes to the payment SDK as a double. The description is built from the vehicle of
   * the shared buying process's quick quote data, not from the deal itself.
   */
  @Override public void goToAcquiring(Deal deal) {
    sdkHelper.pay(deal.getPaymentAmount().doubleValue(), deal.getOrderId(),
      getString(R.string.tisdk_acquiring_title), getString(R.string.tisdk_acquiring_description,
        UiUtils.INSTANCE.buildCarInfo(
          ServiceLocator.Companion.instance().getBuyingOsagoProcess().getQuickQuoteData().getVehicle().getProperties())));
  }

  /**
   * Started for a result so that RESULT_OK from the deal result screen can close all screens.
   */
  @Override public void goToDealResult(String email) {
    startActivityForResult(DealResultActivity.Companion.getStartIntent(email, this), REQUEST_CODE_DEAL_RESULT);
  }

  @Override public void goToThirdParty(String link) {
    startActivity(ThirdPartyInfoActivity.getStartIntent(link, this));
  }

  /**
   * Error state: the result image is replaced by the error image, and the details and retry button
   * appear. The buy button, its description and the price are hidden.
   */
  @Override public void showCalculateFqError() {
    resultImg.setVisibility(View.GONE);
    errorImg.setVisibility(View.VISIBLE);
    messageDetailedTextView.setVisibility(View.VISIBLE);
    retryCalculateActionButton.setVisibility(View.VISIBLE);

    actionButtonDescription.setVisibility(View.GONE);
    actionButton.setVisibility(View.GONE);
    quoteView.setVisibility(View.GONE);

    messageTextView.setText(R.string.tisdk_fq_result_error_text);
  }

  /**
   * Undoes each visibility change made by showCalculateFqError and restores the normal message.
   */
  @Override public void hideCalculateFqError() {
    resultImg.setVisibility(View.VISIBLE);
    errorImg.setVisibility(View.GONE);
    messageDetailedTextView.setVisibility(View.GONE);
    actionButtonDescription.setVisibility(View.VISIBLE);
    retryCalculateActionButton.setVisibility(View.GONE);

    actionButton.setVisibility(View.VISIBLE);
    quoteView.setVisibility(View.VISIBLE);
    messageTextView.setText(R.string.tisdk_fq_message);
  }

  /**
   * Hides messageTextView, which the error methods never toggle, and leaves the error views alone.
   * The presenter therefore calls hideCalculateFqError before this.
   */
  @Override public void showCalculatePriceFQProgress() {
    actionButton.setVisibility(View.GONE);
    actionButtonDescription.setVisibility(View.GONE);
    messageTextView.setVisibility(View.GONE);
    quoteView.setVisibility(View.GONE);

    calculateText.setVisibility(View.VISIBLE);
    calculateProgress.setVisibility(View.VISIBLE);
  }

  @Override public void hideCalculatePriceFQProgress() {
    actionButton.setVisibility(View.VISIBLE);
    actionButtonDescription.setVisibility(View.VISIBLE);
    messageTextView.setVisibility(View.VISIBLE);
    quoteView.setVisibility(View.VISIBLE);

    calculateText.setVisibility(View.GONE);
    calculateProgress.setVisibility(View.GONE);
  }

  @Override public void showVehicleName(String vehicleName) {
    ((TextView) findViewById(R.id.result_tv_car_info)).setText(vehicleName);
  }

  @Override public void showInsurancePrice(BigDecimal price) {
    // Formats the amount with Money.format and adds the ruble sign, so a price of 1500 shows as
    // that formatted number followed by "₽".
    quoteView.setText(String.format("%s \u20BD", Money.format(price)));
  }

  /**
   * Pairs each status string with the duration at the same index. The durations array must be at
   * least as long as the statuses array, or indexing fails. For example, three statuses give three
   * FakeStatus entries: (durations[0], statuses[0]), (durations[1], statuses[1]) and
   * (durations[2], statuses[2]).
   */
  @Override public void showUpdateFQProgress() {
    LinkedList<FakeStatusesProgressDialog.FakeStatus> list = new LinkedList<>();
    String[] fakeStatuses = getResources().getStringArray(R.array.tisdk_fake_statuses);
    int[] fakeDurations = getResources().getIntArray(R.array.tisdk_fake_statuses_duration);
    for (int i = 0; i < fakeStatuses.length; i++) {
      FakeStatusesProgressDialog.FakeStatus fakeStatus =
        new FakeStatusesProgressDialog.FakeStatus(fakeDurations[i], fakeStatuses[i]);
      list.add(fakeStatus);
    }

    showFakeStatusesProgress(list);
  }

  @Override public void hideUpdateFQProgress() {
    hideProgress();
  }

  /**
   * The deal dialogs cannot be cancelled, so the user must press a button, and the press comes
   * back through onClickDialogButton with this tag.
   */
  @Override public void showDealCompletedDialog() {
    showDialog(new DialogBuilder(DialogBuilder.Type.TWO_OPTION, this).setTitleResId(
      R.string.tisdk_error_dialog_title)
      .setMessageResId(R.string.tisdk_deal_completed)
      .setPositiveButtonLabelId(R.string.tisdk_go)
      .setNegativeButtonLabelId(R.string.tisdk_close)
      .setCancelable(false)
      .build(), DIALOG_TAG_DEAL_COMPLETED);
  }

  @Override public void showRepeatCompleteDealDialog() {
    showDialog(new DialogBuilder(DialogBuilder.Type.TWO_OPTION, this).setTitleResId(
      R.string.tisdk_error_dialog_title)
      .setMessageResId(R.string.tisdk_unknown_error_message)
      .setPositiveButtonLabelId(R.string.tisdk_repeat)
      .setNegativeButtonLabelId(R.string.tisdk_close)
      .setCancelable(false)
      .build(), DIALOG_TAG_REPEAT_COMPLETE_DEAL);
  }

  /**
   * Single button: the positive click finishes this screen.
   */
  @Override public void showDealExpiredDialog() {
    showDialog(new DialogBuilder(DialogBuilder.Type.SINGLE_OPTION, this).setTitleResId(
      R.string.tisdk_error_dialog_title)
      .setMessageResId(R.string.tisdk_deal_expired)
      .setPositiveButtonLabelId(R.string.tisdk_send)
      .setCancelable(false)
      .build(), DIALOG_TAG_DEAL_EXPIRED);
  }
}
