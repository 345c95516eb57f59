/*
 * Shows the user agreement page in a WebView, with a progress bar that is visible while the page
 * loads. Dependencies are injected from the App component in onCreate, views are bound in
 * onViewCreated, and the page is requested in onActivityCreated. The activity title is swapped in
 * onStart and restored in onStop. onDestroyView stops loading before the bindings are cleared, and
 * ProgressWebViewClient shows or hides the bar as page events arrive.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.analytics.AnalyticsTracker;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;

/**
 * Фрагмент с текстом пользовательского соглашения.
 */
public class AgreementFragment extends BaseFragment {

    @Inject AnalyticsTracker analytics;

    @InjectView(R.id.web_view) WebView mWebView;
    @InjectView(R.id.progress_bar) ProgressBar mProgressBar;

    /**
     * The title is saved in onStart and put back in onStop, so each start and stop pair restores
     * what the activity showed before.
     */
    private CharSequence previousTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().component.inject(this);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering slides in from the right, and leaving fades out.
        return AnimationUtils.loadAnimation(getActivity(), enter ? R.anim.slide_in_from_right : R.anim.fade_out);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browser, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound here rather than in onCreateView, so mWebView and mProgressBar stay null
        // until onViewCreated runs.
        ButterKnife.inject(this, view);

        mWebView.setWebViewClient(new ProgressWebViewClient());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated follows onViewCreated, so the WebView already has its client when the
        // page starts loading.
        analytics.trackAgreementScreen();
        // Открываем страницу
        mWebView.loadUrl("http://exampleapp.example/eula.html");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Устанавливаем заголовок Activity, запоминая предыдущий заголовок
        FragmentActivity activity = getActivity();
        previousTitle = activity.getTitle();
        activity.setTitle(R.string.agreement);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Восстанавливаем Activity прежний заголовок
        getActivity().setTitle(previousTitle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Останавливаем загрузку в WebView
        mWebView.stopLoading();
        // The reset comes after stopLoading because it nulls mWebView.
        ButterKnife.reset(this);
    }

    /**
     * Наблюдатель страницы
     */
    private final class ProgressWebViewClient extends WebViewClient {

        /**
         * mProgressBar is checked for null because the reset in onDestroyView clears it while the
         * WebView may still report page events.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // При загрузке отображаем ProgressBar
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // По окончании загрузки убираем ProgressBar
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
        }

    }

}
