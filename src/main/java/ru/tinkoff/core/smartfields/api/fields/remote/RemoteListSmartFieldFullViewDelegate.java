/*
 * Builds the full view of the remote list and switches it among three states: list, progress
 * indicator and empty view. Each show…State method replaces the animator (cancelling a running
 * one) with one going from 0 to 1 over 300 ms. It attaches alpha listeners through showView and
 * hideView, then starts it, so all three views fade in one animation. Views fading to zero become
 * GONE when it ends. createFullView must run before any state call, since it assigns the view
 * fields. Its refresh button calls loadRemoteItems.
 */
package ru.tinkoff.core.smartfields.api.fields.remote;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartFieldFullViewDelegate;
import me.gardavia.R;

public class RemoteListSmartFieldFullViewDelegate implements SmartFieldFullViewDelegate {

    private static final int CROSS_FADE_DURATION = 300;

    private final RemoteListSmartField smartField;
    private ValueAnimator crossFadeAnimator;

    private View emptyView;
    private View progressView;
    private RecyclerView listView;

    public RemoteListSmartFieldFullViewDelegate(RemoteListSmartField smartField) {
        this.smartField = smartField;
    }

    /**
     * Listeners go on the current animator only, so they are dropped when initCrossFadeAnimator
     * replaces it. The alpha is interpolated linearly: fading from 0.4 to 1 at fraction 0.5 gives
     * 0.6 * 0.5 + 0.4 = 0.7.
     */
    private void crossFadeView(final View view, final float fromAlpha, final float toAlpha) {
        crossFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = toAlpha - fromAlpha;
                float alpha = (value * animation.getAnimatedFraction()) + fromAlpha;
                view.setAlpha(alpha);
            }
        });
        // Only a fade-out hides the view at the end. Android also calls onAnimationEnd after
        // cancel, so an interrupted fade-out still ends in GONE.
        if(toAlpha == 0f) {
            crossFadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
    }

    private void hideView(View content) {
        // Views that are not visible, or already fully transparent, get no listener and stay as
        // they are.
        if (content.getVisibility() == View.VISIBLE && content.getAlpha() != 0.0f) {
            crossFadeView(content, content.getAlpha(), 0.0f);
        }
    }

    private void initCrossFadeAnimator() {
        // Cancelling leaves each view at its current alpha, and the next fade starts from that
        // alpha.
        if (crossFadeAnimator != null && crossFadeAnimator.isRunning())
            crossFadeAnimator.cancel();

        crossFadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        crossFadeAnimator.setDuration(CROSS_FADE_DURATION);
    }

    private void showView(View content) {
        if (content.getVisibility() == View.VISIBLE && content.getAlpha() == 1.0f) {
            return;
        }
        // A view that was not visible starts from 0, whatever alpha it kept, and is made VISIBLE
        // before fading in.
        float fromAlpha = content.getVisibility() == View.VISIBLE ? content.getAlpha() : 0.0f;
        content.setVisibility(View.VISIBLE);

        crossFadeView(content, fromAlpha, 1.0f);
    }

    @Override
    public View createFullView(Context context, ViewParent container) {
        View view = LayoutInflater.from(context).inflate(R.layout.core_smart_field_full_list_remote, (ViewGroup) container, false);
        ((TextView) view.findViewById(R.id.title)).setText(smartField.getListTitle());

        listView = view.findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        // The field's adapter is attached here and detached in releaseFullView.
        listView.setAdapter(smartField.getAdapter());

        progressView = view.findViewById(R.id.progress_bar);
        emptyView = view.findViewById(R.id.empty_view);

        view.findViewById(R.id.refresh_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smartField.loadRemoteItems();
                    }
                });
        return view;
    }

    public void showProgressState() {
        // A fresh animator is needed first, because the showView and hideView calls below add
        // their listeners to it.
        initCrossFadeAnimator();

        hideView(listView);
        showView(progressView);
        hideView(emptyView);

        crossFadeAnimator.start();
    }

    public void showEmptyState() {
        initCrossFadeAnimator();

        hideView(listView);
        hideView(progressView);
        showView(emptyView);

        crossFadeAnimator.start();
    }

    public void showContentState() {
        initCrossFadeAnimator();

        showView(listView);
        hideView(progressView);
        hideView(emptyView);

        crossFadeAnimator.start();
    }

    @Override
    public void releaseFullView(Form mForm, View fullView) {
        // Cleanup runs only while the form is expanded and a full view exists.
        if (mForm.isExpanded() && fullView != null) {
            listView.setAdapter(null);
            if (crossFadeAnimator != null && crossFadeAnimator.isRunning())
                crossFadeAnimator.cancel();
        }
    }

}
