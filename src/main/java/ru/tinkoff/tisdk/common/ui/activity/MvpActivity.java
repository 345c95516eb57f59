/*
 * Base activity for the MVP screens. onCreate sets the layout from getLayoutId, lets the subclass
 * bind its views, then creates the presenter and attaches this activity as its view; onDestroy
 * detaches it. Back presses and the toolbar home button both go through goBack to the presenter.
 * All dialogs go through showDialog, which holds one dialog back while the instance state is saved
 * and shows it once fragments resume.
 */
package ru.tinkoff.tisdk.common.ui.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.LinkedList;

import me.gardavia.R;
import ru.tinkoff.tisdk.auth.EnterPhoneActivity;
import ru.tinkoff.tisdk.common.ui.dialog.DialogBuilder;
import ru.tinkoff.tisdk.common.ui.dialog.FakeStatusesProgressDialog;
import ru.tinkoff.tisdk.common.ui.dialog.InsuranceClickableDialog;
import ru.tinkoff.tisdk.common.ui.dialog.ProgressDialog;
import ru.tinkoff.tisdk.common.ui.mvp.MvpPresenter;
import ru.tinkoff.tisdk.common.ui.mvp.MvpView;

abstract public class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity implements InsuranceClickableDialog.DialogClickListener, MvpView {

    protected static final String DIALOG_TAG_RETRY = "retry_action";
    protected static final String DIALOG_TAG_VALIDATION_ERROR = "validation_error";
    protected static final int REQUEST_CODE_AUTH = 0x73;

    /**
     * Holds at most one waiting dialog with its tag; a second dialog queued before resume replaces
     * the first.
     */
    private Pair<DialogFragment, String> pendingDialog;
    /**
     * True from onSaveInstanceState until onResumeFragments, the period in which FragmentManager
     * rejects a dialog commit.
     */
    private boolean dialogsLocked;

    private P presenter;

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload throws, so content can only come from getLayoutId in
        // onCreate.
        throw new UnsupportedOperationException("Avoid call this method. Use getLayoutId() instead");
    }

    @Override
    public void setContentView(View view) {
        throw new UnsupportedOperationException("Avoid call this method. Use getLayoutId() instead");
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new UnsupportedOperationException("Avoid call this method. Use getLayoutId() instead");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly to get past the overrides that throw.
        super.setContentView(getLayoutId());
        // Views are bound before the presenter is created, so a presenter that updates the view on
        // attach finds them ready.
        initContentViews();
        presenter = createPresenter();
        // Unchecked cast: each subclass must implement its view type V, or the presenter receives
        // the wrong type.
        presenter.onAttachView((V) this);
    }

    protected abstract int getLayoutId();

    protected abstract void initContentViews();

    protected abstract P createPresenter();

    protected P getPresenter() {
        return presenter;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        dialogsLocked = false;
        if (pendingDialog != null) {
            // The queued dialog is shown and then forgotten, so it appears once.
            showDialog(pendingDialog.first, pendingDialog.second);
            pendingDialog = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        dialogsLocked = true;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down.
        presenter.onDetachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClickDialogButton(InsuranceClickableDialog dialog, int buttonId, String tag) {
        // Only the retry dialog is handled here. Its positive button retries, and any other button
        // cancels.
        if (DIALOG_TAG_RETRY.equals(tag)) {
            if (buttonId == InsuranceClickableDialog.POSITIVE_BUTTON_INDEX) {
                ((P) getPresenter()).onRetryAction();
            } else {
                ((P) getPresenter()).onCancelRetryAction();
            }
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    protected void goBack() {
        presenter.onBackClick();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showError() {
        showDialog(new DialogBuilder(DialogBuilder.Type.SINGLE_OPTION, this)
                .setMessageResId(R.string.tisdk_error_message)
                .build());
    }

    @Override
    public void showError(String message) {
        showDialog(new DialogBuilder(DialogBuilder.Type.SINGLE_OPTION, this).setMessage(message).build());
    }

    @Override
    public void showProgress() {
        // The fixed "ProgressDialog" tag keeps a second progress dialog from stacking on one
        // already shown.
        if (getSupportFragmentManager().findFragmentByTag("ProgressDialog") == null) {
            showDialog(new DialogBuilder(DialogBuilder.Type.PROGRESS, this).setCancelable(false).build(), "ProgressDialog");
        }
    }

    public void showFakeStatusesProgress(LinkedList<FakeStatusesProgressDialog.FakeStatus> fakeStatuses) {
        // Removes any plain progress dialog first, because the fake-status dialog reuses the same
        // tag.
        hideProgress();
        showDialog(new DialogBuilder(DialogBuilder.Type.FAKE_STATUSES_PROGRESS, this)
                .setFakeStatuses(fakeStatuses)
                .setCancelable(false)
                .build(), "ProgressDialog");
    }

    @Override
    public void hideProgress() {
        DialogFragment progress = (ProgressDialog) getSupportFragmentManager().findFragmentByTag("ProgressDialog");
        if (progress != null) {
            progress.dismissAllowingStateLoss();
        } else if (pendingDialog != null && "ProgressDialog".equals(pendingDialog.second)) {
            pendingDialog = null;
        }
    }

    @Override
    public void showValidationError() {
        showDialog(new DialogBuilder(DialogBuilder.Type.SINGLE_OPTION, this)
                .setMessageResId(R.string.tisdk_validation_error)
                .setPositiveButtonLabelId(R.string.tisdk_update)
                .build(), DIALOG_TAG_VALIDATION_ERROR);
    }

    @Override
    public void showRetryError(String message) {
        showDialog(new DialogBuilder(DialogBuilder.Type.TWO_OPTION, this)
                        .setMessage(message)
                        .setPositiveButtonLabelId(R.string.tisdk_repeat)
                        .setNegativeButtonLabelId(R.string.tisdk_cancel)
                        .setCancelable(false)
                        .build(),
                DIALOG_TAG_RETRY);
    }

    @Override
    public void showNotConnectedError() {
        showError(getString(R.string.tisdk_connection_error));
    }

    @Override
    public void goToAuth() {
        startActivityForResult(EnterPhoneActivity.Companion.getStartIntent(this), REQUEST_CODE_AUTH);
    }

    protected void showDialog(DialogFragment dialog) {
        showDialog(dialog, null);
    }

    protected void showDialog(DialogFragment dialog, String tag) {
        // While state is saved the dialog is queued instead of committed.
        if (dialogsLocked) {
            pendingDialog = new Pair<>(dialog, tag);
        } else {
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

}
