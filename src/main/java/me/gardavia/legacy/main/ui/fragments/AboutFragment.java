/*
 * Shows the about screen: a version label, a store rating link, a support email, social page
 * links, and a download of the user agreement that is opened as a PDF. Dependencies are injected
 * from the host activity's component in onAttach, and views are bound by ButterKnife in
 * onCreateView. The agreement download is an Rx chain that runs on the io scheduler and delivers
 * its result on the main thread. pendingRequests counts unfinished downloads so the shared
 * progress dialog stays up until onRequestFinished brings the count to zero. onDestroyView cancels
 * the download, zeroes the count and dismisses the dialog.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.business.session.SessionManager;
import me.gardavia.legacy.main.analytics.AnalyticsTracker;
import me.gardavia.legacy.main.di.AppComponent;
import me.gardavia.legacy.main.di.ComponentProvider;
import me.gardavia.legacy.main.settings.AppSettings;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;
import me.gardavia.legacy.main.util.IntentLauncher;
import me.gardavia.legacy.main.util.ViewIntentUtils;
import me.gardavia.ui.activity.signup.DocumentDownloader;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutFragment extends BaseFragment {

    @Inject AppSettings settings;
    @Inject AnalyticsTracker analytics;
    @Inject SessionManager sessionManager;
    @Inject DocumentDownloader documentDownloader;
    @InjectView(R.id.lbl_version) TextView mLblVersion;
    @InjectView(R.id.btn_rate_at_store) TextView mBtnRateAtStore;

    /**
     * Counts downloads that have started and not yet finished. onAgreementClicked raises it,
     * onRequestFinished lowers it, and the count is never left below zero.
     */
    private int pendingRequests;
    private MaterialDialog progressDialog;
    private Subscription downloadSubscription;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement ComponentProvider and return an AppComponent; otherwise
        // the casts on the next line throw ClassCastException and nothing is injected.
        super.onAttach(activity);
        ((AppComponent) ((ComponentProvider) activity).getComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The label and the support email subject in onSupportClicked use the same literal version
        // string.
        mLblVersion.setText(getString(R.string.version_format, "4.2.4"));

        // Any status other than SUCCESS, such as missing or outdated Play Services, hides the
        // store rating button.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) != ConnectionResult.SUCCESS) {
            mBtnRateAtStore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        analytics.trackAboutScreen();
    }

    @OnClick(R.id.btn_support)
    void onSupportClicked() {
        String email = getString(R.string.settings_activity_contact_email);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.settings_activity_letter_subject, "4.2.4"));
        IntentLauncher.start(getActivity(), intent);
    }

    @OnClick(R.id.btn_rate_at_store)
    void onRateClicked() {
        analytics.trackRateClicked();
        Context context = getActivity();
        String url = context.getString(R.string.gardavia_app_on_google_play_url);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
        context.startActivity(marketIntent);
    }

    @OnClick(R.id.btn_agreement)
    void onAgreementClicked() {
        // If there is no session, or the session's documentId is null, only an error toast is
        // shown and no download starts.
        String documentId = null;
        if (sessionManager.hasSession()) {
            documentId = sessionManager.getSession().documentId;
        }
        if (documentId == null) {
            showToast(getString(R.string.error_unknown));
        } else {
            // The count is raised and the dialog shown before an older download is cancelled. The
            // cancelled download will never reach onRequestFinished, so its share of the count is
            // removed here. Example: with one download running the count is 1; a click raises it
            // to 2, cancelling drops it to 1, and the new result brings it to 0 and dismisses the
            // dialog.
            pendingRequests++;
            getProgressDialog().show();

            if (downloadSubscription != null && !downloadSubscription.isUnsubscribed()) {
                downloadSubscription.unsubscribe();
                pendingRequests--;
            }
            // The work runs on the io scheduler. Both callbacks arrive on the main thread, where
            // they can touch the dialog and show toasts.
            downloadSubscription = documentDownloader.download(documentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onDocumentDownloaded(result),
                            error -> onDownloadFailed(error)
                    );
        }
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Unsubscribing keeps download callbacks from arriving after the views are gone. Zeroing
        // the count lets a recreated view start with no pending work.
        if (downloadSubscription != null) {
            downloadSubscription.unsubscribe();
        }
        pendingRequests = 0;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.btn_vk)
    void onVkClicked() {
        analytics.trackVkClicked();
        openUrl("http://vk.com/exampleapp");
    }

    @OnClick(R.id.btn_twitter)
    void onTwitterClicked() {
        analytics.trackTwitterClicked();
        // Falls back to the web page when no app handles twitter:// links
        try {
            openUrl("twitter://user?user_id=1000000000");
        } catch (Exception ignore) {
            openUrl("http://twitter.com/exampleapp");
        }
    }

    @OnClick(R.id.btn_facebook)
    void onFacebookClicked() {
        analytics.trackFacebookClicked();
        openUrl("http://www.facebook.com/exampleapp");
    }

    @OnClick(R.id.btn_google_plus)
    void onGooglePlusClicked() {
        analytics.trackGooglePlusClicked();
        openUrl("http://plus.google.com/u/0/+ExampleApp");
    }

    /**
     * startActivity throws ActivityNotFoundException when no app handles the link;
     * onTwitterClicked relies on that exception reaching its catch block.
     */
    private void openUrl(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link)));
    }

    /**
     * Lowers the count and dismisses the shared dialog only when nothing is pending, so with two
     * downloads counted the first result leaves the dialog up. Clamping to zero keeps extra calls
     * from driving the count negative.
     */
    final void onRequestFinished() {
        pendingRequests--;
        if (pendingRequests <= 0) {
            pendingRequests = 0;
            getProgressDialog().dismiss();
        }
    }

    /**
     * Builds the indeterminate progress dialog on first use and returns the same instance
     * afterwards, so show and dismiss always act on one dialog.
     */
    private MaterialDialog getProgressDialog() {
        if (progressDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.b(R.string.waiting);
            builder.d();
            builder.progress(true, 0);
            progressDialog = builder.f();
        }
        return progressDialog;
    }

    /**
     * The Pair carries a content Uri in first and a File in second. After choosing one, the PDF
     * opens only if some app can view application/pdf; otherwise an error toast is shown.
     */
    private void onDocumentDownloaded(Pair<?, ?> result) {
        onRequestFinished();
        Uri uri;
        // From API 24 the content Uri is used instead of a file Uri
        if (Build.VERSION.SDK_INT >= 24) {
            uri = (Uri) result.first;
        } else {
            uri = Uri.fromFile((File) result.second);
        }
        if (ViewIntentUtils.canHandle(getContext(), uri, "application/pdf")) {
            getActivity().startActivity(ViewIntentUtils.createViewIntent(uri, "application/pdf"));
        } else {
            showToast(getContext().getString(R.string.error_pdf_view));
        }
    }

    private void onDownloadFailed(Throwable error) {
        onRequestFinished();
        showToast(error.getMessage());
    }

}
