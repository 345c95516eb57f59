/*
 * Runs a full-window dialog for editing the list of driving licence categories for a country. The
 * categories argument seeds one TransportCategoryControl row per entry. The toolbar menu offers
 * the country's codes not yet present, and choosing one appends both a row and a list entry. Each
 * row can remove itself through onRemove. The rows in the container, not the categories field, are
 * what gets saved and published: collectCategories reads them back for the saved state and for the
 * CategoriesEvent posted when the user leaves with the back key or the navigation icon.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.bus.EventBus;
import me.gardavia.legacy.main.data.internal.DrivingLicenseCategory;
import me.gardavia.legacy.main.di.AppComponent;
import me.gardavia.legacy.main.di.ComponentProvider;
import me.gardavia.legacy.main.event.CategoriesEvent;
import me.gardavia.legacy.main.model.Country2;
import me.gardavia.legacy.main.ui.controls.TransportCategoryControl;
import me.gardavia.legacy.main.util.CollectionUtils;
import me.gardavia.legacy.main.util.WindowUtils;

public class SelectTransportCategoryFragment extends DialogFragment
        implements TransportCategoryControl.OnRemoveListener {

    /**
     * Filled from the fragment arguments by FragmentArgs.inject in onCreate; country decides which
     * codes the add menu offers.
     */
    @Arg
    public Country2 country;

    /**
     * Kept in step with the rows so hasCategory can filter the menu; onCreate replaces a null
     * argument with an empty list.
     */
    @Arg
    public ArrayList<DrivingLicenseCategory> categories;

    @Inject
    EventBus eventBus;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.content_container)
    LinearLayout contentContainer;

    @InjectView(R.id.scroll_view)
    ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Argument injection must run first so that the null check on categories below sees the
        // passed list.
        FragmentArgs.inject(this);

        // The hosting activity must implement ComponentProvider and supply an AppComponent; this
        // call fills eventBus.
        final AppComponent component = (AppComponent) ((ComponentProvider) getActivity()).getComponent();
        component.inject(this);

        // STYLE_NO_FRAME drops the dialog frame, and Theme_App is applied to the dialog window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_App);

        if (categories == null) {
            categories = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_transport_category, container, false);
        ButterKnife.inject(this, view);

        // After recreation, the list saved by onSaveInstanceState replaces the argument list, so
        // the rows rebuilt below match what was on screen.
        if (savedInstanceState != null) {
            categories = (ArrayList<DrivingLicenseCategory>) savedInstanceState.getSerializable(STATE_CATEGORIES);
        }

        if (!CollectionUtils.isEmpty(categories)) {
            for (int i = 0; i < categories.size(); i++) {
                addCategoryView(categories.get(i));
            }
        }

        // The transition is set after the initial rows are added, so only later additions and
        // removals animate.
        contentContainer.setLayoutTransition(new LayoutTransition());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WindowUtils.setStatusBarColor(getDialog().getWindow(), R.color.primary_700);

        // Returning false leaves the back key unconsumed, so the dialog still handles it itself
        // after the categories are posted on key down.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    publishCategories();
                }
            }

            return false;
        });

        toolbar.setTitle(getString(R.string.new_transport_category_activity_label));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Unlike the back key, the navigation icon does not close the dialog by default, so it
        // publishes and then dismisses explicitly.
        toolbar.setNavigationOnClickListener((v -> {
            publishCategories();
            dismiss();
        }));

        toolbar.inflateMenu(R.menu.driving_category_list);
        toolbar.setOnMenuItemClickListener((item) -> {
            if (item.getItemId() == R.id.add_category) {
                // getAvailableCodes returns null when the country has no code list and an empty
                // list when every code is already used; both reach this check.
                List<DrivingLicenseCategory.Code> availableCodes = getAvailableCodes(country);

                if (CollectionUtils.isEmpty(availableCodes)) {
                    Toast.makeText(getContext(), R.string.error_no_available_categories, Toast.LENGTH_LONG).show();
                } else {
                    // Item order follows availableCodes, so the callback's which index maps
                    // straight back to a code: if two codes remain and the second is tapped, which
                    // is 1 and availableCodes.get(1) is used.
                    String[] items = new String[availableCodes.size()];
                    for (int i = 0; i < availableCodes.size(); i++) {
                        items[i] = availableCodes.get(i).getName();
                    }

                    new com.afollestad.materialdialogs.f_2.a_2(getActivity())
                            .a(R.string.select_category)
                            .a(items)
                            .a((dialog1, itemView, which, text) -> {
                                DrivingLicenseCategory category = new DrivingLicenseCategory();
                                // The code is stored as the enum's ordinal, which is the form
                                // hasCategory compares against.
                                category.code = availableCodes.get(which).ordinal();
                                addCategoryView(category);

                                // Adding to categories lets hasCategory see the new code, so it is
                                // left out of the next menu.
                                categories.add(category);

                                // scroll down once the added view has been laid out
                                scrollView.postDelayed(() -> {
                                    scrollView.smoothScrollTo(0, contentContainer.getHeight());
                                }, 290L);
                            })
                            .g();
                }

                return true;
            } else {
                return false;
            }
        });
    }

    private static final String STATE_CATEGORIES = "SelectTransportCategoryFragment.categories";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved list is rebuilt from the rows on screen, and onCreateView reads it back under
        // the same key.
        outState.putSerializable(STATE_CATEGORIES, collectCategories());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Posts a new list built from the rows, not the categories field itself.
     */
    final void publishCategories() {
        eventBus.post(new CategoriesEvent(collectCategories()));
    }

    @Override
    public final void onRemove(TransportCategoryControl control) {
        // ArrayList.remove drops the first entry equal to the row's category. Removing the row
        // from the container keeps it out of later collectCategories calls.
        categories.remove(control.getCategory());
        contentContainer.removeView(control);
    }

    /**
     * Each row goes in at index childCount - 1. With an empty container that index is -1, which
     * addView treats as appending at the end.
     */
    private void addCategoryView(DrivingLicenseCategory category) {
        TransportCategoryControl control = new TransportCategoryControl(getActivity());
        control.setCategory(category);
        control.setRemoveListener(this);

        // inserted before the last child of the container
        contentContainer.addView(control, contentContainer.getChildCount() - 1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Linear scan comparing stored ordinals with code.ordinal(); rows whose code is null never
     * match.
     */
    private boolean hasCategory(DrivingLicenseCategory.Code code) {
        for (DrivingLicenseCategory category : categories) {
            if (category.code != null
                    && category.code == code.ordinal()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Walks every child in screen order and keeps only TransportCategoryControl rows whose
     * category is non-null; other kinds of child views are skipped.
     */
    private ArrayList<DrivingLicenseCategory> collectCategories() {
        // The field's size only sets the initial capacity; the result length comes from the rows
        // found.
        ArrayList<DrivingLicenseCategory> categories = new ArrayList<>(this.categories.size());
        LinearLayout contentContainer = this.contentContainer;
        int childCount = contentContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (contentContainer.getChildAt(i) instanceof TransportCategoryControl) {
                DrivingLicenseCategory category = ((TransportCategoryControl) contentContainer.getChildAt(i)).getCategory();
                if (category != null) {
                    categories.add(category);
                }
            }
        }
        return categories;
    }

    /**
     * Filters the country's codes through hasCategory, keeping their order: with codes A, B, C and
     * a row holding B, the result is A, C. Returns null rather than an empty list when Code.get
     * gives null.
     */
    private List<DrivingLicenseCategory.Code> getAvailableCodes(Country2 country) {
        List<DrivingLicenseCategory.Code> result = null;

        List<DrivingLicenseCategory.Code> codes = DrivingLicenseCategory.Code.get(country);
        if (codes != null) {
            result = new ArrayList<>();

            for (DrivingLicenseCategory.Code code : codes) {
                if (!hasCategory(code)) {
                    result.add(code);
                }
            }
        }

        return result;
    }
}
