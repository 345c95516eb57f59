/*
 * Shows a screen with three buttons and can fade its content in when the fragment enters.
 * onCreateAnimation records whether the enter fade is wanted. onActivityCreated reads that flag
 * and runs a one-time alpha animation just before the first draw. View binding happens in
 * onViewCreated and is cleared in onDestroyView. The host activity is held as a callbacks
 * reference between onAttach and onDetach.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;
import me.gardavia.legacy.main.util.WindowUtils;

public class ChoiceCloudFragment extends BaseFragment {
    @InjectView(R.id.content)
    View mContentView;
    private ChoiceCloudCallbacks callbacks;
    /**
     * Written in onCreateAnimation and read in onActivityCreated; it stays false unless an
     * entering transition with code 999 has been seen first.
     */
    private boolean shouldAnimateEnter;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // transit 999 requests the content fade-in on enter
        shouldAnimateEnter = enter && transit == 999;
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // ChoiceCloudCallbacks.
        callbacks = (ChoiceCloudCallbacks) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_cloud, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding after inflation fills mContentView and attaches the three click handlers;
        // ButterKnife.reset in onDestroyView undoes the field.
        ButterKnife.inject(this, view);
        WindowUtils.setStatusBarColor(getActivity().getWindow(), R.color.primary_500);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (shouldAnimateEnter) {
            //animate content alpha
            mContentView.setVisibility(View.INVISIBLE);
            // The view is invisible until its first pre-draw, so it never appears at full opacity
            // before the fade begins.
            mContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the fade run once, not on every frame.
                    mContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    mContentView.setAlpha(0);
                    mContentView.animate().setDuration(getResources().getInteger(R.integer.config_shortAnimTime)).alpha(1).start();
                    mContentView.setVisibility(View.VISIBLE);
                    // Returning false cancels this frame's draw; the next frame starts at alpha 0
                    // and animates to 1.
                    return false;
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the detached fragment from holding on to the activity.
        callbacks = null;
    }

    @OnClick(R.id.btn_google_drive)
    void onGDriveClicked() {
    }

    @OnClick(R.id.btn_dropbox)
    void onDropboxClicked() {
    }

    @OnClick(R.id.btn_sdcard)
    void onSdCardClicked() {
    }

    public interface ChoiceCloudCallbacks {
    }
}
