/*
 * Displays one document as a swipeable set of pages and serves as the view for DocumentPresenter.
 * onCreate fills documentId from the fragment arguments, injects dependencies, and then builds the
 * presenter with that id. The presenter drives the screen through the DocumentView methods: a
 * progress or content toggle, an error toast, closing the activity, and showDocument. showDocument
 * chooses the page list from the document's type code and attaches an adapter and a page
 * indicator.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;
import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.presentation.presenters.DocumentPresenter;
import me.gardavia.legacy.main.ui.adapters.DocumentPagerAdapter;
import me.gardavia.legacy.main.ui.controls.LoadingLayout;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;
import me.gardavia.legacy.main.util.tracking.EventTracker;
import me.gardavia.legacy.main.view.screens.DocumentView;

public class DocumentFragment extends BaseFragment implements DocumentView {
    @Arg
    public String documentId;
    @InjectView(R.id.pager)
    ViewPager mPager;
    @InjectView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @InjectView(R.id.pager_indicator)
    CircleIndicator mPagerIndicator;
    @Inject
    EventTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be injected before the presenter is built, because the presenter receives
        // documentId.
        FragmentArgs.inject(this);
        App.getInstance().component.inject(this);

        setPresenter(new DocumentPresenter(this, documentId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document, container, false);
        // The views are bound here and cleared in onDestroyView, so the view methods need a live
        // view hierarchy.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public final void showDocument(Document document) {
        // Each entry is one page. Most are layout resources, but several cases append
        // R.id.special_page, an id rather than a layout. The array therefore mixes both kinds and
        // is passed to DocumentPagerAdapter exactly as built.
        int[] viewLayouts;
        // Each type code selects an ordered page list. For example, 110 gives two pages, 200 gives
        // three, and 1 gives only special_page. Cases 0, 201 and 401 share the same list.
        switch (document.getType()) {
            case 110:
                viewLayouts = new int[]{R.layout.ru_passport_1_dialog, R.layout.ru_passport_2_dialog};
                break;
            case 102:
                viewLayouts = new int[]{R.layout.ru_foreign_passport_dialog};
                break;
            case 100:
                viewLayouts = new int[]{R.layout.ru_birth_certificate_dialog};
                break;
            case 101:
                viewLayouts = new int[]{R.layout.ru_driving_license_dialog};
                break;
            case 113:
                viewLayouts = new int[]{R.layout.ru_diploma_dialog};
                break;
            case 116:
                viewLayouts = new int[]{R.layout.ru_kasko_dialog, R.id.special_page};
                break;
            case 103:
                viewLayouts = new int[]{R.layout.ru_inn_dialog};
                break;
            case 112:
                viewLayouts = new int[]{R.layout.ru_marriage_certificate_dialog};
                break;
            case 108:
                viewLayouts = new int[]{R.layout.ru_medical_insurance_policy_new_card_dialog};
                break;
            case 106:
                viewLayouts = new int[]{R.layout.ru_medical_insurance_policy_old_dialog};
                break;
            case 107:
                viewLayouts = new int[]{R.layout.ru_medical_insurance_policy_new_paper_dialog};
                break;
            case 109:
                viewLayouts = new int[]{R.layout.ru_military_id_1_dialog, R.layout.ru_military_id_2_dialog};
                break;
            case 105:
                viewLayouts = new int[]{R.layout.ru_pension_insurance_certificate_dialog};
                break;
            case 111:
                viewLayouts = new int[]{R.layout.ru_vehicle_certificate_1_dialog, R.layout.ru_vehicle_certificate_2_dialog,
                        R.id.special_page};
                break;
            case 104:
                viewLayouts = new int[]{R.layout.ru_vehicle_insurance_policy_dialog};
                break;
            case 114:
                viewLayouts = new int[]{R.layout.ru_driving_license_new_1_dialog, R.layout.ru_driving_license_new_2_dialog};
                break;
            case 115:
                viewLayouts = new int[]{R.layout.ru_driving_license_old_1_dialog, R.layout.ru_driving_license_old_2_dialog};
                break;
            case 0:
                viewLayouts = new int[]{R.layout.bank_card_1_dialog, R.id.special_page};
                break;
            case 201:
                viewLayouts = new int[]{R.layout.bank_card_1_dialog, R.id.special_page};
                break;
            case 401:
                viewLayouts = new int[]{R.layout.bank_card_1_dialog, R.id.special_page};
                break;
            case 1:
                viewLayouts = new int[]{R.id.special_page};
                break;
            case 2:
                viewLayouts = new int[]{R.layout.login_dialog, R.id.special_page};
                break;
            case 200:
                viewLayouts = new int[]{R.layout.ua_passport_1_dialog, R.layout.ua_passport_2_dialog, R.layout.ua_passport_3_dialog};
                break;
            case 205:
                viewLayouts = new int[]{R.layout.ua_birth_certificate_dialog};
                break;
            case 206:
                viewLayouts = new int[]{R.layout.ua_marriage_certificate_dialog};
                break;
            case 203:
                viewLayouts = new int[]{R.layout.ua_identification_number_reference_dialog};
                break;
            case 202:
                viewLayouts = new int[]{R.layout.ua_pension_insurance_certificate_dialog};
                break;
            case 204:
                viewLayouts = new int[]{R.layout.ua_driving_license_1_dialog, R.layout.ua_driving_license_2_dialog};
                break;

            case 400:
                viewLayouts = new int[]{R.layout.kz_passport_dialog};
                break;
            case 402:
                viewLayouts = new int[]{R.layout.kz_id_dialog_1};
                break;
            case 403:
                viewLayouts = new int[]{R.layout.kz_driving_license_dialog};
                break;
            default:
                // An unknown type code throws before any adapter is set, so the pager keeps
                // whatever it showed before.
                throw new IllegalArgumentException(document.getType() + " document type is unknown");
        }
        // The longest page list has three entries, so a limit of 4 keeps every page of any
        // document alive while swiping.
        mPager.setOffscreenPageLimit(4);
        final DocumentPagerAdapter adapter = new DocumentPagerAdapter(getChildFragmentManager(), document, viewLayouts);
        // With fewer than two pages the indicator would show a lone dot, so it is hidden. For
        // example, a page count of 1 gives GONE, and 3 gives VISIBLE.
        if (adapter.getPageCount() < 2) {
            mPagerIndicator.setVisibility(View.GONE);
        } else {
            mPagerIndicator.setVisibility(View.VISIBLE);
        }
        mPager.setAdapter(adapter);
        // The indicator is bound after setAdapter, so the pager already holds the new adapter when
        // the indicator attaches to it.
        mPagerIndicator.setViewPager(mPager);
    }

    @Override
    public final void closeScreen() {
        // This finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public final void showError() {
        Toast.makeText(getContext(), getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showProgress() {
        // showProgress and showContent toggle the same LoadingLayout flag, false and true
        // respectively.
        mLoadingLayout.setContentShown(false);
    }

    @Override
    public final void showContent() {
        mLoadingLayout.setContentShown(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the pager, loading layout and indicator; a view method called after this
        // would dereference null.
        ButterKnife.reset(this);
    }

}
