/*
 * Lets the user pick one of three driving licence variants, each shown as an AddDocumentControl
 * given a request from LicenceRequests for page one. The chosen code goes to DocumentSelectAction,
 * and then the host activity closes. The activity supplies the component in onAttach, injection
 * fills eventBus in onCreate, and ButterKnife binds the buttons in onCreateView, so all three are
 * ready by onViewCreated. The activity title shows the licence name only between onStart and
 * onStop.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.components.AppComponent;
import me.gardavia.legacy.main.components.ComponentProvider;
import me.gardavia.legacy.main.images.LicenceRequests;
import me.gardavia.legacy.main.images.PageType;
import me.gardavia.legacy.main.ui.actions.documents.DocumentSelectAction;
import me.gardavia.legacy.main.ui.controls.AddDocumentControl;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;

public class DrivingLicenceTypeFragment extends BaseFragment {

    @Inject com.h.a.v eventBus;

    @InjectView(R.id.btn_driving_licence_old) AddDocumentControl mDrivingLicenceOld;
    @InjectView(R.id.btn_driving_licence) AddDocumentControl mDrivingLicence;
    @InjectView(R.id.btn_driving_licence_new) AddDocumentControl mDrivingLicenceNew;

    private AppComponent typeSelector;

    public static DrivingLicenceTypeFragment newInstance() {
        return new DrivingLicenceTypeFragment();
    }

    /**
     * Entering slides in from the right and leaving fades out, whatever transit or nextAnim the
     * transaction asks for.
     */
    @Override public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_right);
        } else {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        }
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ComponentProvider and return an AppComponent, otherwise
        // this cast throws ClassCastException.
        this.typeSelector = (AppComponent) ((ComponentProvider) activity).getComponent();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getComponent().activityComponent.inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_driving_licence_type, container, false);
        // Binds within the fragment's own inflated view, so the ids must be in
        // fragment_driving_licence_type.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // document type codes: 115 old licence, 114 new licence, 101 licence
        eventBus.a(LicenceRequests.getRequest(115, PageType.Page1.toString())).a(mDrivingLicenceOld);
        eventBus.a(LicenceRequests.getRequest(114, PageType.Page1.toString())).a(mDrivingLicenceNew);
        eventBus.a(LicenceRequests.getRequest(101, PageType.Page1.toString())).a(mDrivingLicence);
    }

    /**
     * Each handler runs the select action with its code and then finishes the activity, so the
     * picker closes after a single choice.
     */
    @OnClick(R.id.btn_driving_licence_old) void onOldClicked() {
        new DocumentSelectAction(typeSelector, 115).execute();
        getActivity().finish();
    }
    @OnClick(R.id.btn_driving_licence_new) void onNewClicked() {
        new DocumentSelectAction(typeSelector, 114).execute();
        getActivity().finish();
    }
    @OnClick(R.id.btn_driving_licence) void onOriginalClicked() {
        new DocumentSelectAction(typeSelector, 101).execute();
        getActivity().finish();
    }

    @Override public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.driving_licence);
    }

    @Override public void onStop() {
        super.onStop();
        // Clearing the title stops it from lingering once this fragment is no longer visible.
        getActivity().setTitle(null);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Drops the button references once the view is gone; the component reference from onAttach
        // stays.
        ButterKnife.reset(this);
    }
}
