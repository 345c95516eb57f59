/*
 * Shows the progress of a sync in a shared layout and turns user actions into streams. The cancel
 * button, dialog choices and one error case push into two PublishSubjects, which the SyncView
 * contract exposes as cancelClicks and retryClicks. Progress and the cancel-enabled state come
 * back in through two observers, which write to the bound views only while those views exist.
 * Errors reaching the progress observer are sorted by type into a connection retry dialog, a
 * files-not-found dialog, a silent cancel, or the general retry path in showError. Subclasses
 * supply the sync name and may override the file title and description.
 */
package me.gardavia.legacy.main.ui.fragments.sync;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.f_2;
import com.binding.rx.view.ViewEvents;

import java.io.FileNotFoundException;

import me.gardavia.R;
import me.gardavia.legacy.main.errors.CancelledException;
import me.gardavia.legacy.main.errors.NoConnectionException;
import me.gardavia.legacy.main.observers.SimpleObserver;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;
import me.gardavia.legacy.main.util.WindowUtils;
import me.gardavia.legacy.main.view.contract.SyncView;

import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;

public abstract class BaseSyncFragment extends BaseFragment implements SyncView
{
    @InjectView(R.id.lbl_sync_summary) TextView mMainInfo;
    @InjectView(R.id.progress_bar) ProgressBar mProgressBar;
    @InjectView(R.id.btn_cancel) Button mButtonCancel;
    /**
     * Three sources feed this one subject: the cancel button, the dialog callback's second action
     * and a wrapped CancelledException. Because of that, subscribers to cancelClicks see all
     * three.
     */
    protected PublishSubject<Object> cancelSubject = PublishSubject.create();
    protected PublishSubject<Object> retrySubject = PublishSubject.create();
    /**
     * Set to the last error that led to a retry dialog, before the dialog is shown.
     */
    private Throwable error;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Every subclass gets this same layout, and it must contain the three ids bound above
        // because injection requires them.
        View root = inflater.inflate(R.layout.fragment_restore_backup, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        WindowUtils.setStatusBarColor(getActivity().getWindow(), R.color.primary_700);
        // Clicks are forwarded into cancelSubject rather than returned directly, so cancels from
        // the button and from dialogs share one stream.
        ViewEvents.clicks(mButtonCancel).subscribe(cancelSubject);

        // The summary text is formatted with the subclass's getSyncName value.
        mMainInfo.setText(getString(R.string.initial_sync_main_info, getSyncName()));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the bound views. Progress or enabled values that arrive after this point are then
        // dropped by the observers' null checks.
        ButterKnife.reset(this);
    }

    /**
     * Both callbacks are final and empty, so subclasses cannot override them. The display is
     * driven only by the two observers.
     */
    @Override
    public final void onSyncStarted()
    {
    }

    @Override
    public final void onSyncFinished()
    {
    }

    @Override
    public final Observable<?> cancelClicks()
    {
        return cancelSubject;
    }

    @Override
    public final Observable<?> retryClicks()
    {
        return retrySubject;
    }

    @Override
    public final Observer<Boolean> getCancelEnabledObserver()
    {
        return cancelEnabledObserver;
    }

    @Override
    public final Observer<Integer> getProgressObserver()
    {
        return progressObserver;
    }

    /**
     * The error is stored even when the fragment is detached. The dialog is skipped in that case,
     * since it is built from getActivity().
     */
    protected void showError(Throwable throwable)
    {
        error = throwable;
        if (isAdded())
        {
            showRetryDialog(R.string.sync_retry_dialog_description);
        }
    }

    private void showRetryDialog(int messageId)
    {
        // Every choice in this dialog goes through dialogCallback, so it ends up in retrySubject
        // or cancelSubject.
        new f_2.a_2(getActivity())
                .a(R.string.sync_retry_dialog_title)
                .b(messageId)
                .c(R.string.retry)
                .d(R.string.cancel)
                .d()
                .a(dialogCallback)
                .g();
    }

    /**
     * Sets the cancel button's enabled state from the values pushed through
     * getCancelEnabledObserver.
     */
    private Observer<Boolean> cancelEnabledObserver = new SimpleObserver<Boolean>()
    {
        @Override
        public final void onNext(Boolean isEnabled)
        {
            // Results can arrive after the view is destroyed, so the button is touched only
            // while it is bound.
            if (mButtonCancel != null)
            {
                mButtonCancel.setEnabled(isEnabled);
            }
        }
    };

    private Observer<Integer> progressObserver = new SimpleObserver<Integer>()
    {
        @Override
        public final void onNext(Integer downloadedPercentage)
        {
            // Same guard as above, so a percentage that arrives after onDestroyView is ignored.
            // The value goes to setProgress unchanged: 45 sets the bar to 45.
            if (mProgressBar != null)
            {
                mProgressBar.setProgress(downloadedPercentage);
            }
        }

        // Completion changes nothing on screen, so the bar keeps its last value.
        @Override
        public final void onCompleted()
        {
        }

        @Override
        public final void onError(Throwable e)
        {
            // Connection loss reuses the retry dialog with its own message. It bypasses showError,
            // so it makes its own isAdded() check.
            if (e instanceof NoConnectionException)
            {
                error = e;
                if (isAdded())
                {
                    showRetryDialog(R.string.sync_no_connection_dialog_description);
                }
            }
            else if (e instanceof FileNotFoundException)
            {
                // Missing files get their own dialog, with title and body formatted from
                // getFileTitle and getFileDescription. Unlike the other dialogs, this path does
                // not store the error.
                if (isAdded())
                {
                    new f_2.a_2(getActivity())
                            .a(getString(R.string.sync_files_not_found_title, getFileTitle()))
                            .b(getString(R.string.sync_files_not_found_description, getFileDescription()))
                            .d(R.string.close)
                            .d()
                            .a(dialogCallback)
                            .g();
                }
            }
            else if (e instanceof RuntimeException && e.getCause() instanceof CancelledException)
            {
                // A RuntimeException whose cause is a CancelledException counts as a user cancel
                // and shows no dialog. A CancelledException thrown on its own fails the instanceof
                // test and goes to showError.
                cancelSubject.onNext(null);
            }
            else
            {
                // Any other error type falls back to the general retry dialog.
                showError(e);
            }
        }
    };

    /**
     * Used in the files-not-found title. It can be overridden separately from getFileDescription,
     * and both default to the sync name.
     */
    protected String getFileTitle()
    {
        return getSyncName();
    }

    protected String getFileDescription()
    {
        return getSyncName();
    }

    // Positive button retries the sync, negative button cancels it
    private f_2.b_2 dialogCallback = new f_2.b_2()
    {
        @Override
        public final void a()
        {
            // The only place that emits into retrySubject, which retryClicks returns.
            retrySubject.onNext(null);
        }

        @Override
        public final void b()
        {
            cancelSubject.onNext(null);
        }
    };

    /**
     * Shown in the summary text, and by default in both lines of the files-not-found dialog.
     */
    protected abstract String getSyncName();
}
