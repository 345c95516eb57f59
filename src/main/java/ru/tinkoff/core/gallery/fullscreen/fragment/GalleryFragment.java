/*
 * Shows a fullscreen image gallery: a view pager, a horizontal thumbnail strip tied to it, a
 * toolbar whose title reports the position, and a grid that a view-all menu action reveals with
 * animated color and fade changes. onCreateView reads the arguments written by newInstance. It
 * then calls initToolbar, initPager, initThumbnails and initGallery in that order. The title, menu
 * actions, thumbnails and pager all share items and currentIndex. onAttach takes callbacks and the
 * image loader from the parent fragment or else the context, and onDetach clears them. removeItem
 * rebuilds both adapters from a copied list and closes the screen once nothing is left.
 */
package ru.tinkoff.core.gallery.fullscreen.fragment;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.math.MathUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.core.gallery.GalleryImageLoader;
import ru.tinkoff.core.gallery.GalleryItem;
import ru.tinkoff.core.gallery.GalleryPageView;
import ru.tinkoff.core.gallery.GalleryView;
import ru.tinkoff.core.gallery.GalleryAttrs;
import ru.tinkoff.core.gallery.GalleryColors;
import ru.tinkoff.core.gallery.GalleryDimens;
import ru.tinkoff.core.gallery.GalleryResources;
import ru.tinkoff.core.gallery.GalleryStrings;
import ru.tinkoff.core.gallery.GalleryStyles;
import ru.tinkoff.core.gallery.LayoutIds;
import ru.tinkoff.core.gallery.StyleIds;
import ru.tinkoff.core.gallery.ViewIds;
import ru.tinkoff.core.gallery.fullscreen.ClickableViewPager;
import ru.tinkoff.core.gallery.fullscreen.FullscreenActionListener;
import ru.tinkoff.core.gallery.fullscreen.FullscreenPagerAdapter;
import ru.tinkoff.core.gallery.fullscreen.GalleryThumbnailsLayoutManager;
import ru.tinkoff.core.gallery.fullscreen.ThumbnailAdapter;

/**
 * Fragment that also receives gallery page events (drag start, background alpha, image loaded,
 * close) through the GalleryPageView.GalleryListener interface.
 */
@SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "WeakerAccess", "StringBufferReplaceableByString", "unused"})
public class GalleryFragment extends Fragment implements GalleryPageView.GalleryListener {

    public static final String TAG = "ru.tinkoff.core.gallery.fullscreen.a.p";

    // Argument keys shared by newInstance, which writes them, and onCreateView, which reads them
    // back; the two must stay in step.
    private static final String ARG_ITEMS = "items";
    private static final String ARG_CURRENT_INDEX = "current_index";
    private static final String ARG_SHOW_DELETE_BUTTON = "show_delete_button";
    private static final String ARG_SHOW_SHARE_BUTTON = "show_share_button";
    private static final String ARG_SHOW_VIEW_ALL_BUTTON = "show_view_all_button";
    private static final String ARG_REVERSED_TITLE = "reversed_title";

    Toolbar toolbar;
    private AppBarLayout appBar;
    Drawable navigationIcon;
    private Drawable background;

    ClickableViewPager viewPager;
    private FullscreenPagerAdapter pagerAdapter;
    RecyclerView thumbnailsRecycler;
    private ThumbnailAdapter thumbnailsAdapter;
    private GalleryThumbnailsLayoutManager thumbnailsLayoutManager;

    private GalleryView galleryView;
    View galleryContainer;

    // Horizontal thumbnail offset in pixels, kept as a whole number of thumbStep units by the
    // layout manager's scroll listener and by removeItem.
    int scrollX;
    // Width of one thumbnail slot, the thumbnail size plus a margin on each side, set in
    // initThumbnails.
    int thumbStep;

    private MenuItem shareItem;
    private MenuItem deleteItem;
    private MenuItem viewAllItem;

    @Nullable private FullscreenActionListener callback;
    @Nullable private GalleryImageLoader galleryLoader;

    private List<GalleryItem> items;

    private boolean showShareButton;
    private boolean showDeleteButton;
    private boolean showViewAllButton;

    private boolean reversedTitle;

    @ColorInt private int toolbarColor;
    @ColorInt private int controlColor;
    @ColorInt private int defaultTintColor;
    @ColorInt private int defaultBackgroundColor;

    // Index of the page shown; stays -1 until onCreateView reads it from the arguments, so nothing
    // that reads it may run earlier.
    int currentIndex = -1;

    boolean scrollPending;

    int pendingIndex = -1;

    private boolean viewAllMode = false;

    private int cursorCornerRadius;

    // Non-null while the view-all transition runs; updateTitle stays silent during that time so it
    // does not overwrite the animated title.
    AnimatorSet animatorSet = null;

    private final ViewPager.OnPageChangeListener pageChangeListener;
    private final RecyclerView.OnScrollListener thumbnailScrollListener;

    // Both listeners are built once per instance and reused each time the pager and recycler are
    // wired up.
    public GalleryFragment() {
        this.pageChangeListener = new PageChangeListener(this);
        this.thumbnailScrollListener = new ThumbnailsScrollListener(this);
    }

    // Picks a 1-based position for display. With 5 items and currentIndex 0 it gives 1, or 5 when
    // reversed (5 - 0); at index 4 it gives 5, or 1 when reversed.
    private String buildTitle() {
        final int position = reversedTitle
            ? items.size() - currentIndex
            : currentIndex + 1;
        return requireContext().getString(
            GalleryStrings.gallery_view_fullscreen_dialog_title, position, items.size());
    }

    // View-all mode hides every action; otherwise each item follows its flag from the arguments.
    private void updateMenuVisibility() {
        if (viewAllMode) {
            shareItem.setVisible(false);
            deleteItem.setVisible(false);
            viewAllItem.setVisible(false);
        } else {
            shareItem.setVisible(showShareButton);
            deleteItem.setVisible(showDeleteButton);
            viewAllItem.setVisible(showViewAllButton);
        }
    }

    final void updateTitle() {
        if (animatorSet != null) return;
        toolbar.setTitle(buildTitle());
    }

    // Posting delays the work until the recycler has been attached and queued for layout. The
    // layout manager then receives currentIndex, and the requested layout applies it on the next
    // pass.
    private void scheduleThumbnailScroll() {
        thumbnailsRecycler.post(() -> {
            thumbnailsLayoutManager.setPendingPosition(currentIndex);
            thumbnailsRecycler.requestLayout();
        });
    }

    @Override
    public void close() {
        if (callback != null) {
            callback.onViewAllClick();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listening parent fragment wins over the context, and the image loader is resolved the
        // same way on its own, so the two may come from different hosts.
        if (getParentFragment() instanceof FullscreenActionListener) {
            callback = (FullscreenActionListener) getParentFragment();
        } else if (context instanceof FullscreenActionListener) {
            callback = (FullscreenActionListener) context;
        }
        if (getParentFragment() instanceof GalleryImageLoader.ImageLoaderProvider) {
            GalleryImageLoader.ImageLoaderProvider provider = (GalleryImageLoader.ImageLoaderProvider) getParentFragment();
            galleryLoader = provider.getLoader();
        } else if (context instanceof GalleryImageLoader.ImageLoaderProvider) {
            GalleryImageLoader.ImageLoaderProvider provider = (GalleryImageLoader.ImageLoaderProvider) context;
            galleryLoader = provider.getLoader();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The screen style comes from the activity theme, falling back to the dark style; its
        // attributes are then read through a themed wrapper so the style's own values apply.
        TypedArray screenAttrs = getActivity().obtainStyledAttributes(GalleryAttrs.GalleryScreen);
        final int styleId = screenAttrs.getResourceId(GalleryAttrs.GalleryScreen_gallery_fullscreen_style,
                GalleryStyles.GalleryFullScreenStyle_Dark);
        screenAttrs.recycle();

        final ContextWrapper wrapper = new ContextThemeWrapper(getActivity(), styleId);

        final TypedArray styledAttrs = wrapper.obtainStyledAttributes(GalleryAttrs.GalleryScreen);
        toolbarColor = styledAttrs.getColor(GalleryAttrs.GalleryScreen_gallery_fragment_toolbar_color,
                ResourcesCompat.getColor(getResources(), GalleryColors.uikit_n7, null));
        controlColor = styledAttrs.getColor(GalleryAttrs.GalleryScreen_gallery_fragment_control_color, Color.WHITE);
        cursorCornerRadius = styledAttrs.getDimensionPixelSize(
                GalleryAttrs.GalleryScreen_gallery_fragment_thumbnail_cursor_corner_radius,
                getResources().getDimensionPixelSize(GalleryDimens.gallery_fullscreen_thumb_cursor_corner_radius)
        );
        styledAttrs.recycle();

        // The view-all palette is fixed and does not come from the style; setViewAllMode animates
        // between it and the styled toolbar and control colors.
        defaultBackgroundColor = ResourcesCompat.getColor(getResources(), GalleryColors.uikit_n7, null);
        defaultTintColor = ResourcesCompat.getColor(getResources(), GalleryColors.uikit_n1, null);

        // Inflating with a clone bound to the themed wrapper makes the layout's views use the
        // chosen style.
        final LayoutInflater styledInflater = getActivity().getLayoutInflater().cloneInContext(wrapper);
        final View root = styledInflater.inflate(LayoutIds.gallery_fragment, container, false);

        final Bundle args = getArguments();
        // Missing arguments or a missing item list fail fast here, before any view is wired.
        if (args == null) {
            throw new IllegalArgumentException("Arguments must not be null");
        }

        reversedTitle = args.getBoolean(ARG_REVERSED_TITLE, false);
        showShareButton = args.getBoolean(ARG_SHOW_SHARE_BUTTON);
        showDeleteButton = args.getBoolean(ARG_SHOW_DELETE_BUTTON);
        showViewAllButton = args.getBoolean(ARG_SHOW_VIEW_ALL_BUTTON);
        items = args.getParcelableArrayList(ARG_ITEMS);
        if (items == null) {
            throw new IllegalArgumentException("Items must not be null");
        }
        currentIndex = args.getInt(ARG_CURRENT_INDEX);

        // The background is reset to opaque here; onBackgroundAlphaChanged lowers its alpha later
        // as pages report it.
        background = root.getBackground();
        background.setAlpha(0xFF);

        // The order matters. initToolbar sets appBar, which initPager hands to the pager adapter.
        // initThumbnails must create the recycler and layout manager before
        // scheduleThumbnailScroll uses them.
        initToolbar(root);

        initPager(root);
        initThumbnails(root);
        initGallery(root);
        scheduleThumbnailScroll();
        return root;
    }

    @Override
    public void onDetach() {
        // Dropping the references stops menu clicks and close from reaching a host the fragment is
        // no longer attached to.
        super.onDetach();
        callback = null;
        galleryLoader = null;
    }

    private void initPager(View root) {
        viewPager = root.findViewById(ViewIds.gallery_view_pager);
        final View thumbnailsContainer = root.findViewById(ViewIds.gallery_view_thumbnails_container);
        // A host may supply its own adapter, checked on the parent fragment first and then the
        // context; otherwise a default adapter is created.
        if (getParentFragment() instanceof FullscreenPagerAdapter.PagerHost) {
            pagerAdapter = ((FullscreenPagerAdapter.PagerHost) getParentFragment()).getPagerAdapter();
        } else if (getContext() instanceof FullscreenPagerAdapter.PagerHost) {
            pagerAdapter = ((FullscreenPagerAdapter.PagerHost) getContext()).getPagerAdapter();
        } else {
            pagerAdapter = new FullscreenPagerAdapter();
        }
        pagerAdapter.init(items, appBar, thumbnailsContainer, this, galleryLoader);
        // Swiping starts disabled; pages then change through thumbnail taps, the grid, or
        // scrollToPage.
        pagerAdapter.setSwipeEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setPageMargin(
            getResources().getDimensionPixelSize(GalleryDimens.gallery_fullscreen_pager_margin)
        );
        // Runs after the adapter is set so the pager can open straight at the requested page.
        viewPager.setCurrentItem(currentIndex);
    }

    // Left inset that centers one thumbnail in the recycler. For example, width 1080, thumb 120
    // and margin 8 give 540 - 60 - 8 = 472, with integer division.
    final int computeThumbnailInset() {
        final Resources resources = getResources();
        return (thumbnailsRecycler.getMeasuredWidth() / 2)
            - (resources.getDimensionPixelSize(GalleryDimens.gallery_fullscreen_thumb_size) / 2)
            - resources.getDimensionPixelSize(GalleryDimens.gallery_fullscreen_thumb_margin);
    }

    @Override
    public void onDragStarted() {
        // Pager dragging stays off until the thumbnail layout manager reports a scroll, which
        // turns it back on in initThumbnails.
        pagerAdapter.setDragEnabled(false);
    }

    private void initThumbnails(View root) {
        // A thumbnail tap goes straight to scrollToPage, so the pager animates to that index.
        thumbnailsAdapter = new ThumbnailAdapter(requireContext(), items, this::scrollToPage, galleryLoader);

        thumbnailsRecycler = root.findViewById(ViewIds.gallery_view_thumbnails_recycler);

        thumbnailsLayoutManager = new GalleryThumbnailsLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);

        thumbnailsRecycler.setLayoutManager(thumbnailsLayoutManager);
        thumbnailsRecycler.setAdapter(thumbnailsAdapter);
        thumbnailsRecycler.addOnScrollListener(thumbnailScrollListener);
        thumbnailsRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ThumbnailsLayoutListener(this));

        // For example, a thumb size of 120 and a margin of 8 give a step of 120 + 8 * 2 = 136
        // pixels.
        thumbStep = getResources().getDimensionPixelSize(GalleryDimens.gallery_fullscreen_thumb_size)
            + getResources().getDimensionPixelSize(GalleryDimens.gallery_fullscreen_thumb_margin) * 2;

        final View cursor = root.findViewById(ViewIds.gallery_view_cursor);
        // The cursor's background must be a GradientDrawable, otherwise this cast throws; its
        // corner radius comes from the style.
        final GradientDrawable cursorBackground = (GradientDrawable) cursor.getBackground();
        cursorBackground.setCornerRadius(cursorCornerRadius);

        // The layout manager reports distance in whole thumbnails, so 3 steps of 136 give scrollX
        // = 408. The same report turns pager dragging back on.
        thumbnailsLayoutManager.setScrollListener((distance, direction) -> {
            scrollX = distance * thumbStep;
            pagerAdapter.setDragEnabled(true);
        });
    }

    private void initToolbar(final View root) {
        appBar = root.findViewById(ViewIds.gallery_view_appbar);
        appBar.bringToFront();

        toolbar = root.findViewById(ViewIds.gallery_view_toolbar);
        toolbar.inflateMenu(StyleIds.gallery_full_screen_dialog);

        shareItem = toolbar.getMenu().findItem(ViewIds.action_share);
        DrawableCompat.setTint(DrawableCompat.wrap(shareItem.getIcon()), controlColor);
        deleteItem = toolbar.getMenu().findItem(ViewIds.action_delete);
        DrawableCompat.setTint(DrawableCompat.wrap(deleteItem.getIcon()), controlColor);

        viewAllItem = toolbar.getMenu().findItem(ViewIds.action_view_all);
        DrawableCompat.setTint(DrawableCompat.wrap(viewAllItem.getIcon()), controlColor);

        updateMenuVisibility();

        // Share and delete are only handled while a callback is attached; otherwise they fall
        // through and report the click as not consumed. Both act on items.get(currentIndex).
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == ViewIds.action_share) {
                if (callback != null) {
                    callback.onItemShared(currentIndex, items.get(currentIndex));
                    return true;
                }
            } else if (item.getItemId() == ViewIds.action_delete) {
                if (callback != null) {
                    callback.onItemRemoved(currentIndex, items.get(currentIndex));
                    return true;
                }
            } else if (item.getItemId() == ViewIds.action_view_all) {
                setViewAllMode(!viewAllMode);
                return true;
            }
            return false;
        });

        toolbar.setNavigationIcon(GalleryResources.gallery_ic_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> close());

        toolbar.setTitleTextColor(controlColor);
        appBar.setBackgroundColor(toolbarColor);

        // The wrapped navigation icon is kept so setViewAllMode can animate its tint.
        navigationIcon = DrawableCompat.wrap(toolbar.getNavigationIcon());
        DrawableCompat.setTint(navigationIcon, controlColor);
        // Safe only because onCreateView has already read items and currentIndex before calling
        // initToolbar.
        updateTitle();
    }

    private void initGallery(View root) {
        galleryContainer = root.findViewById(ViewIds.gallery_view_container);
        galleryView = root.findViewById(ViewIds.gallery_view);
        galleryView.setMaxRowCount(0);
        // A grid tap records the index, leaves view-all mode (which rebuilds the title from that
        // index) and animates the pager to it.
        galleryView.setOnItemClickListener((view, position) -> {
            currentIndex = position;
            setViewAllMode(false);
            scrollToPage(position);
        });
        // INVISIBLE rather than GONE keeps the container laid out, so the alpha fade in
        // setViewAllMode can reveal it.
        galleryContainer.setVisibility(View.INVISIBLE);
    }

    public static GalleryFragment newInstance(List<GalleryItem> items,
                                              @IntRange(from = 0) int currentIndex,
                                              boolean showDeleteButton,
                                              boolean showShareButton,
                                              boolean showViewAllButton,
                                              boolean reversedTitle) {
        final Bundle args = new Bundle();
        // The list is copied into an ArrayList, which the bundle call requires; currentIndex is
        // not range-checked here.
        args.putParcelableArrayList(ARG_ITEMS, new ArrayList<>(items));
        args.putInt(ARG_CURRENT_INDEX, currentIndex);
        args.putBoolean(ARG_SHOW_SHARE_BUTTON, showShareButton);
        args.putBoolean(ARG_SHOW_DELETE_BUTTON, showDeleteButton);
        args.putBoolean(ARG_SHOW_VIEW_ALL_BUTTON, showViewAllButton);
        args.putBoolean(ARG_REVERSED_TITLE, reversedTitle);
        return newInstance(args);
    }

    public static GalleryFragment newInstance(Bundle args) {
        final GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    int roundSigned(float val) {
        // Rounds the magnitude and then restores the sign, so halves move away from zero: -2.5
        // gives -3, where Math.round would give -2, and 2.5 gives 3.
        return (int) (Math.signum(val) * Math.round(Math.abs(val)));
    }

    @Override
    public void onBackgroundAlphaChanged(int alpha) {
        background.setAlpha(alpha);
    }

    @Override
    public void onImageLoaded() {
        // Share only appears once the current page reports its image loaded and the share flag is
        // set.
        boolean imageLoaded = pagerAdapter.isPageLoaded(currentIndex);
        if (shareItem != null) {
            shareItem.setVisible(imageLoaded && showShareButton);
        }
    }

    public void removeItem(@IntRange(from = 0) int index) {
        // Removing from a copy leaves items untouched when this is the last item and the screen
        // closes instead. An out-of-range index throws IndexOutOfBoundsException.
        final ArrayList<GalleryItem> newItems = new ArrayList<>(items);
        newItems.remove(index);

        if (newItems.isEmpty()) {
            close();
            return;
        }
        items = newItems;

        final int oldIndex = currentIndex;
        // Keeps the index in range. With 3 items at index 2, removing index 2 leaves 2 items and
        // clamps the index to 1; scrollX then moves to 1 * thumbStep.
        currentIndex = MathUtils.clamp(oldIndex, 0, items.size() - 1);
        updateTitle();

        thumbnailsAdapter.setItems(items);
        thumbnailsAdapter.notifyDataSetChanged();
        thumbnailsRecycler.scrollToPosition(currentIndex);
        if (oldIndex != currentIndex) {
            scrollX = currentIndex * thumbStep;
        }

        pagerAdapter.setItems(items);
        pagerAdapter.notifyDataSetChanged();
        // Clearing the pager's views and setting the adapter again forces every page to be rebuilt
        // for the new list before the current page is restored.
        viewPager.removeAllViews();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);

        // The grid only holds items while view-all mode is on, so it is updated only then.
        if (viewAllMode) {
            galleryView.removeItem(index);
        }
    }

    void scrollToPage(int index) {
        viewPager.setCurrentItem(index, true);
    }

    private void setViewAllMode(boolean viewAllMode) {
        // Repeated calls with the same mode do nothing; a transition still running is cancelled
        // before the new one replaces it.
        if (this.viewAllMode == viewAllMode) return;
        this.viewAllMode = viewAllMode;
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        final ArgbEvaluator evaluator = new ArgbEvaluator();

        final int title_from_color;
        @NonNull final String title_text;
        @ColorInt final int title_to_color;

        @ColorInt final int appbar_from_color;
        @ColorInt final int appbar_to_color;

        @ColorInt final int tint_from_color;
        @ColorInt final int tint_to_color;

        // Entering view-all moves the title, icon tint and app bar from the styled colors to the
        // fixed defaults; leaving runs the reverse and restores the position title.
        if (viewAllMode) {
            title_from_color = controlColor;
            title_text = getString(GalleryStrings.gallery_view_all_photos_title);
            title_to_color = defaultTintColor;

            appbar_to_color = defaultBackgroundColor;
            appbar_from_color = toolbarColor;

            tint_from_color = controlColor;
            tint_to_color = defaultTintColor;
        } else {
            title_from_color = defaultTintColor;
            title_text = buildTitle();
            title_to_color = controlColor;

            appbar_from_color = defaultBackgroundColor;
            appbar_to_color = toolbarColor;

            tint_from_color = defaultTintColor;
            tint_to_color = controlColor;
        }

        final ObjectAnimator tintToLeft = ObjectAnimator.ofInt(
            navigationIcon, new TintProperty(this, Integer.class, "tint"),
            tint_from_color,
            tint_to_color
        );

        // The extra listener is only attached below API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            tintToLeft.addListener(new NavigationIconResetListener(this));
        }

        // ArgbEvaluator makes the int animation blend colors per channel instead of counting
        // through raw int values.
        tintToLeft.setEvaluator(evaluator);

        // 0..1 fades the old title out, 1..2 fades the new title in
        final ValueAnimator toolbarAnimator = ValueAnimator.ofFloat(0f, 2f);
        // The interpolator bends the whole 0..2 range, so the old title is gone and the new one
        // appears after about 29% of the duration, not at half.
        toolbarAnimator.setInterpolator(new DecelerateInterpolator());
        toolbarAnimator.addUpdateListener(new TitleAnimationUpdateListener(this, evaluator, title_from_color,
            title_to_color, title_text));
        toolbarAnimator.addListener(new TitleUpdateListener(this, title_to_color, title_text));

        // Animates the app bar through its setBackgroundColor setter, again blended by the ARGB
        // evaluator.
        final ObjectAnimator backAnimator = ObjectAnimator.ofInt(appBar,
                "backgroundColor",
                appbar_from_color,
                appbar_to_color);
        backAnimator.setEvaluator(evaluator);

        final ObjectAnimator galleryAnimator;
        // Showing makes the container visible and fills the grid before it fades in. Hiding clears
        // the grid's loader and lets HideViewListener act once the fade ends.
        if (viewAllMode) {
            galleryAnimator = ObjectAnimator.ofFloat(galleryContainer, View.ALPHA, 1f);
            galleryContainer.setVisibility(View.VISIBLE);
            galleryView.setGalleryLoader(galleryLoader);
            galleryView.setItems(items);
        } else {
            galleryAnimator = ObjectAnimator.ofFloat(galleryContainer, View.ALPHA, 0f);
            galleryView.setGalleryLoader(null);
            galleryAnimator.addListener(new HideViewListener(this));
        }
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new ClearAnimatorListener(this));

        animatorSet.playTogether(
            tintToLeft,
            toolbarAnimator,
            backAnimator,
            galleryAnimator
        );
        animatorSet.start();
        // Runs right after start, so the menu actions change at once instead of at the end of the
        // transition.
        updateMenuVisibility();
    }

    public void onTitleAnimationUpdate(ArgbEvaluator evaluator, int title_from_color,
            int title_to_color, String title_text,
            ValueAnimator animation) {
        // The value runs from 0 to 2. Below 1 the title fades toward 0, which is fully transparent
        // black. From 1 on, it fades from transparent to the target color.
        final float fraction = (float) animation.getAnimatedValue();
        if (fraction < 1) {
            Integer color = (Integer) evaluator.evaluate(fraction, title_from_color, 0);
            toolbar.setTitleTextColor(color);
        } else {
            // For example, a value of 1.5 gives the midpoint between transparent and
            // title_to_color.
            Integer color = (Integer) evaluator.evaluate(fraction - 1, 0, title_to_color);
            toolbar.setTitleTextColor(color);
            // The text check lets the new title be set only once, not on every later frame.
            if (!toolbar.getTitle().equals(title_text)) {
                toolbar.setTitle(title_text);
            }
        }
    }

    boolean isNearZero(float value) {
        // Treats magnitudes under 0.001 as zero, so 0.0005 counts as zero and 0.002 does not.
        return Math.abs(value) < 0.001f;
    }

    // Item decoration that adds horizontal spacing before the first item and after the last one.
    static class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        SpacingDecoration(int spacingDp) {
            this.spacing = spacingDp;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            final int totalCount = state.getItemCount();
            final int currentPosition = parent.getChildAdapterPosition(view);

            // With several items, the last one gets right spacing and the first gets left spacing.
            // A single item only gets left spacing, since position 0 fails the position > 0 test.
            // A view with no adapter position (-1) gets no offset.
            if (totalCount > 0 && currentPosition == totalCount - 1 && currentPosition > 0) {
                outRect.set(0, 0, spacing, 0);
            } else if (currentPosition == 0) {
                outRect.set(spacing, 0, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
