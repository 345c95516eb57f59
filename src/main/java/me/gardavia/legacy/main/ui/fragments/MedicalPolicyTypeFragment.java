/*
 * Shows three choices for a medical policy document, each tied to a document type number (106, 107
 * or 108). On attach, the activity's component injects the fragment and is kept for later actions.
 * After the view is created, each button is handed to the injected imageLoader together with the
 * URI built for its type's first page. A click runs DocumentSelectAction with the matching number
 * and component, then finishes the hosting activity. The activity title is set while the fragment
 * is started and cleared on stop.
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
import me.gardavia.legacy.main.di.AppComponent;
import me.gardavia.legacy.main.di.ComponentProvider;
import me.gardavia.legacy.main.model.LicenceRequests;
import me.gardavia.legacy.main.model.PageType;
import me.gardavia.legacy.main.ui.actions.document.DocumentSelectAction;
import me.gardavia.legacy.main.ui.controls.AddDocumentControl;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;

public class MedicalPolicyTypeFragment extends BaseFragment {
    public static MedicalPolicyTypeFragment newInstance() {
        return new MedicalPolicyTypeFragment();
    }

    /**
     * Enter transitions slide in from the right, and every exit fades out, whatever transit or
     * nextAnim are.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return AnimationUtils.loadAnimation(getActivity(),
                enter ? R.anim.slide_in_from_right : R.anim.fade_out);
    }

    @InjectView(R.id.btn_old)
    AddDocumentControl mBtnOld;

    @InjectView(R.id.btn_new_paper)
    AddDocumentControl mBtnNewPaper;

    @InjectView(R.id.btn_new_card)
    AddDocumentControl mBtnNewCard;

    @Inject
    com.h.a.v imageLoader;

    /**
     * Holds the activity's AppComponent; despite the name, it is the injector and is passed into
     * each DocumentSelectAction.
     */
    private AppComponent presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement ComponentProvider and return an AppComponent, or these
        // casts throw ClassCastException. Injecting here fills imageLoader before onViewCreated
        // uses it.
        presenter = (AppComponent) ((ComponentProvider) activity).getComponent();
        presenter.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medical_policy_type, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The type number used for each button's URI must match the one passed in that button's
        // click handler below, so both refer to the same document type.
        imageLoader.a(LicenceRequests.buildUri(106, PageType.Page1.toString()))
                .a(mBtnOld);

        imageLoader.a(LicenceRequests.buildUri(107, PageType.Page1.toString()))
                .a(mBtnNewPaper);

        imageLoader.a(LicenceRequests.buildUri(108, PageType.Page1.toString()))
                .a(mBtnNewCard);
    }

    @Override
    public void onStart() {
        super.onStart();

        getActivity().setTitle(R.string.medical_isurance_policy);
    }

    @Override
    public void onStop() {
        super.onStop();

        getActivity().setTitle(null);
    }

    @OnClick(R.id.btn_old)
    void onOldClicked() {
        new DocumentSelectAction(presenter, 106).execute();
        // The activity is finished right after the action is started, so this screen closes on any
        // of the three choices.
        getActivity().finish();
    }

    @OnClick(R.id.btn_new_paper)
    void onNewPaperClicked() {
        new DocumentSelectAction(presenter, 107).execute();
        getActivity().finish();
    }

    @OnClick(R.id.btn_new_card)
    void onNewCardClicked() {
        new DocumentSelectAction(presenter, 108).execute();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
    }
}
