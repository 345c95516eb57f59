/*
 * Shows each visible inner form of the group as one page of a ViewPager that ignores swipes, with
 * a StepsView driving navigation. onFormAttached builds the pager and its adapter; the adapter
 * asks the holder to build a page per position and caches it until destroyed. initSteps feeds
 * titles and count to the steps view, keeps the pager page, the group's focused index and the
 * current form in step on each item change, and validates the current form before a forward click.
 */
package ru.tinkoff.tisdk.common.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.FormGroup;
import ru.tinkoff.core.smartfields.api.view.StepsView;
import ru.tinkoff.tisdk.common.ui.smartfield.InsuranceFormInflater;

public class MultiStepsViewHolder extends AbsFormViewHolder {
    /**
     * Pages kept built on each side of the current one, so up to three neighbouring forms keep
     * their views.
     */
    private static final int OFFSCREEN_PAGES_COUNT = 3;
    private ViewPager viewPager;
    private Adapter adapter;

    public MultiStepsViewHolder(ViewGroup containerView, InsuranceFormInflater inflater) {
        super(containerView, inflater);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public ScrollView getCurrentView() {
        return adapter.getView(viewPager.getCurrentItem());
    }

    @Override
    public void initSteps(StepsView steps) {
        steps.setAdapter(new StepsView.IAdapter() {
            @Override
            public String getTitle(int index) {
                return ((Form) getForm().getVisibleInnerForms().get(index)).getTitle();
            }

            @Override
            public int size() {
                return getForm().getVisibleInnerForms().size();
            }
        });
        steps.setOnItemChanged((index) -> {
            setCurrentPage(index);
            getForm().setFocusedFormIndex(index);
            setCurrentForm((Form) getForm().getVisibleInnerForms().get(index));
        });
        steps.setOnInterceptClick((idx) -> {
            // Only forward moves validate; the result is true when the current form is invalid,
            // while a move back or to the same step returns false without validating.
            if (idx > getForm().getFocusedFormIndex()) {
                getCurrentForm().validateAndUpdateView();
                return !getCurrentForm().isFormValid();
            }
            return false;
        });
    }

    @Override
    public View onFormAttached(FormGroup form) {
        // swiping is disabled, pages are switched only through the steps view
        viewPager = new ViewPager(this) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return false;
            }
        };
        // The adapter is created here because its constructor sizes the cache from getForm, which
        // attachForm has already set.
        adapter = new Adapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGES_COUNT);
        return viewPager;
    }

    @Override
    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    @Override
    public void updateViews() {
        // getCount re-reads the visible form list, so the page count follows forms that became
        // visible or hidden.
        viewPager.getAdapter().notifyDataSetChanged();
    }


    private static class Adapter extends PagerAdapter {
        private AbsFormViewHolder holder;
        /**
         * Sized from the visible form count at construction and grown when a later page is built.
         * A slot is null while its page is not built.
         */
        private ScrollView[] views;

        Adapter(AbsFormViewHolder holder) {
            this.holder = holder;
            views = new ScrollView[holder.getForm().getVisibleInnerForms().size()];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Clears the cache slot and releases the form's views, so the page is rebuilt from
            // scratch when it comes back.
            views[position] = null;
            ((ScrollView) object).removeAllViews();
            container.removeView((View) object);
            ((Form) holder.getForm().getVisibleInnerForms().get(position)).releaseViews();
        }

        @Override
        public int getCount() {
            return holder.getForm().getVisibleInnerForms().size();
        }

        public ScrollView getView(int idx) {
            return views[idx];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ScrollView view = holder.createFormPage(position, container);
            // For example, with a cache of 3 slots and five visible forms, building page 4 grows
            // the array to max(5, 5) = 5 slots.
            if (position >= views.length) {
                views = Arrays.copyOf(views, Math.max(getCount(), position + 1));
            }
            views[position] = view;
            return view;
        }

        @Override
        public boolean isViewFromObject(View v, Object object) {
            return v == object;
        }
    }
}
