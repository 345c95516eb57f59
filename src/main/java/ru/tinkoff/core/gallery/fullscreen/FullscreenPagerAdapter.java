/*
 * Supplies a ViewPager with one full-screen gallery page per item and moves a pair of control bars
 * above and below the pages. init must run before the pager asks for anything, because it sets the
 * item list, the two bars, the page listener, the image loader and the page cache. instantiateItem
 * builds each page through the overridable createPage and initPage and records it by position, so
 * isPageLoaded can ask it whether its image loaded; destroyItem drops it again. A tap on a page or
 * outside its image flips the bars between shown and shifted off their edges, and a host can also
 * set them directly, with or without animation.
 */
package ru.tinkoff.core.gallery.fullscreen;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import kotlin.Unit;

import ru.tinkoff.core.gallery.GalleryImageLoader;
import ru.tinkoff.core.gallery.GalleryItem;
import ru.tinkoff.core.gallery.GalleryItemView;
import ru.tinkoff.core.gallery.GalleryPageView;

public class FullscreenPagerAdapter extends PagerAdapter {
    /**
     * Pages currently attached to the pager, keyed by adapter position; only these can report a
     * load result.
     */
    private SparseArray<GalleryItemView> pages;
    private View topView;
    private View bottomView;

    private GalleryPageView.GalleryListener listener;
    private GalleryImageLoader imageLoader;

    protected List<GalleryItem> items;
    /**
     * Whether the bars are meant to be on screen; both visibility setters return early when asked
     * for the state already held, so repeated calls do nothing.
     */
    private boolean controlsVisible = true;
    private boolean swipeEnabled = true;
    private boolean dragEnabled = true;

    public interface PagerHost {
        FullscreenPagerAdapter getPagerAdapter();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Removing the cached page makes isPageLoaded report false for a position whose page has
        // gone.
        pages.remove(position);
    }

    public void init(List<GalleryItem> items,
                     View topView,
                     View bottomView,
                     GalleryPageView.GalleryListener listener,
                     GalleryImageLoader imageLoader) {
        this.items = items;
        this.topView = topView;
        this.bottomView = bottomView;
        this.listener = listener;
        this.imageLoader = imageLoader;
        // The item count is only a capacity hint; getCount and instantiateItem read items and
        // pages, so they depend on init having run.
        pages = new SparseArray<>(items.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        GalleryItemView page = createPage(container.getContext(), items.get(position));
        initPage(page);
        container.addView(page);
        // Cached before returning, so isPageLoaded can find the page for as long as it stays
        // attached.
        pages.put(position, page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setControlsVisible(boolean isVisible) {
        if (isVisible == controlsVisible) {
            return;
        }
        controlsVisible = isVisible;
        if (!isVisible) {
            // A zero UNSPECIFIED spec lets each bar measure to its natural height even before it
            // has been laid out; each bar is then shifted by that height, the top bar upward and
            // the bottom bar downward, with no animation.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            topView.measure(measureSpec, measureSpec);
            topView.setTranslationY(-topView.getMeasuredHeight());

            bottomView.measure(measureSpec, measureSpec);
            bottomView.setTranslationY(bottomView.getMeasuredHeight());
        } else {
            topView.setTranslationY(0);

            bottomView.setTranslationY(0);
        }
    }

    protected GalleryItemView createPage(Context context, GalleryItem item) {
        GalleryPageView page = new GalleryPageView(context);
        page.loadImage(imageLoader, item);
        return page;
    }

    protected void initPage(GalleryItemView page) {
        // Taps on the image and outside it both toggle the bars; the listeners are Kotlin function
        // types, so each lambda returns Unit.INSTANCE.
        page.setOnTapListener(() -> {
            toggleControls();
            return Unit.INSTANCE;
        });
        page.setOnOutsideTapListener(() -> {
            toggleControls();
            return Unit.INSTANCE;
        });
        page.setListener(listener);
    }

    private void toggleControls() {
        animateControlsVisible(!controlsVisible);
    }

    /**
     * Unlike setControlsVisible, this animates and uses laid-out coordinates: hiding slides each
     * bar by its current bottom coordinate with an accelerating curve, and showing decelerates
     * both bars back to zero translation.
     */
    public void animateControlsVisible(boolean isVisible) {
        if (isVisible == controlsVisible) {
            return;
        }
        controlsVisible = isVisible;
        if (!isVisible) {
            topView.animate()
                    .translationY(-topView.getBottom())
                    .setInterpolator(new AccelerateInterpolator());
            bottomView.animate()
                    .translationY(bottomView.getBottom())
                    .setInterpolator(new AccelerateInterpolator());
        } else {
            topView.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator());
            bottomView.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator());
        }
    }

    public void setItems(List<GalleryItem> items) {
        // Only swaps the list reference: getCount reflects it at once, but the pager sees the
        // change only after the caller notifies it, and the page cache is left as it is.
        this.items = items;
    }

    /**
     * Set by the host fragment: off once it has set the pager up. Nothing in the pages reads it yet.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Set by the host fragment: off when a page drag starts, on again when the thumbnail strip
     * settles. Nothing in the pages reads it yet.
     */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /**
     * True only when a page is attached at this position and reports a successful load; a position
     * never instantiated, or already destroyed, gives false.
     */
    public boolean isPageLoaded(int position) {
        GalleryItemView page = pages.get(position);
        return page != null && page.getLoadingSuccess();
    }
}
