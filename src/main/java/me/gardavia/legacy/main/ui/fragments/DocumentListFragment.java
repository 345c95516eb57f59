/*
 * Shows the user's documents in a RecyclerView that can switch between a card grid and a plain
 * list, and implements DocumentListContract so a controller can push loading, content, empty,
 * error and update states into it. onCreate builds a FilterController around this fragment and
 * registers it; the contract methods then feed DocumentListAdapter, whose click observables flow
 * back out through the getters. The chosen mode lives in viewType, is read from and written to
 * AppPreferences, and applyViewType rebuilds the layout manager, padding and decorations from it.
 * When the expandable_toolbar resource is true, a scroll listener moves the toolbar, its
 * extension, the background and the create button together.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.business.documents.DocumentListContract;
import me.gardavia.core.model.DocumentStatus;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.AppPreferences;
import me.gardavia.legacy.main.analytics.AnalyticsTracker;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.models.DocumentRepository;
import me.gardavia.legacy.main.presenters.documents.FilterController;
import me.gardavia.legacy.main.ui.adapters.DocumentListAdapter;
import me.gardavia.legacy.main.ui.binders.CardDecoration;
import me.gardavia.legacy.main.ui.binders.ListDecoration;
import me.gardavia.legacy.main.ui.controls.DocumentEmptyView;
import me.gardavia.legacy.main.ui.controls.LoadingLayout;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;
import me.gardavia.legacy.main.ui.lists.DividerItemDecoration;
import me.gardavia.legacy.main.ui.lists.DocumentFilter;
import me.gardavia.legacy.main.ui.presenters.DocumentListPresenter;
import me.gardavia.legacy.main.util.display.DisplayUtils;
import me.gardavia.legacy.main.view.documents.DocumentCallbacks;

import rx.Observable;

public class DocumentListFragment extends BaseFragment implements DocumentListContract, DocumentCallbacks {

    /**
     * Passed to the swipe helper and to both item decorations, so it must be injected in onCreate
     * before onViewCreated runs.
     */
    @Inject com.h.a.v imageLoader;
    @Inject AppPreferences preferences;
    /**
     * Holds the AnalyticsTracker: it is told the card or list mode after the activity is created
     * and gets a track call on each toggle.
     */
    @Inject AnalyticsTracker presenter;
    @InjectView(R.id.list) RecyclerView mList;
    @InjectView(R.id.loading_layout) LoadingLayout mLoadingLayout;
    @InjectView(R.id.background_view) View mBackgroundView;
    @InjectView(R.id.extended_toolbar_view) View mExtendedToolbarView;
    @InjectView(R.id.toolbar) Toolbar mToolbar;

    /**
     * Created once per view in onViewCreated and kept across view-type switches; updateDocuments
     * edits its documents list in place.
     */
    DocumentListAdapter adapter;
    /**
     * Divider used only in list mode: it is created on the first switch to list mode and reused
     * afterwards. It is removed again when cards are applied, so toggling never stacks two copies.
     */
    private DividerItemDecoration itemDecoration;
    private FilterController filterController;

    /**
     * Last filter passed to setFilter; here it only feeds the log line, while FilterController
     * keeps its own copy that drives reloads.
     */
    private DocumentFilter filter = DocumentFilter.DEFAULT;
    /**
     * Inflated lazily from a ViewStub on the first empty state and cleared in onDestroyView, so
     * the next view inflates its own.
     */
    private DocumentEmptyView emptyView;

    // 1 = cards, 2 = list
    private int viewType = 1;

    /**
     * Filled from the fragment arguments by FragmentArgs.inject in onCreate; the adapter sees it
     * only once setEditable copies it over.
     */
    @Arg public boolean filterEnabled;

    /**
     * When true, the next setDocuments scrolls to the last item. It is cleared by that scroll, by
     * showEmptyState and by resetPendingScroll.
     */
    public boolean scrollPending;
    /**
     * Built in onViewCreated from the list and the activity, and dropped in onDestroyView.
     */
    private DocumentListPresenter swipeHelper;

    @InjectView(R.id.btn_create_document) View fab;
    @InjectView(R.id.error_container) View errorView;
    @InjectView(R.id.delete_message_icon) View deleteErrorMessageView;
    @InjectView(R.id.error_message) TextView errorMessageView;

    /**
     * Order matters here. Injection first fills preferences, imageLoader and presenter, then
     * FragmentArgs fills filterEnabled. Only then is the FilterController created around this
     * fragment and handed to register.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        App.getComponent().activityComponent.inject(this);
        FragmentArgs.inject(this);
        filterController = new FilterController(this);
        register(filterController);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragments_document_list, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up under the activity's drawer_layout rather than in the returned
        // fragment view, so any of the ids anywhere under that layout resolves; the activity
        // layout must contain drawer_layout.
        ButterKnife.inject(this, getActivity().findViewById(R.id.drawer_layout));

        // Lets items scroll into the padded area instead of being clipped at the padded edge.
        mList.setClipToPadding(false);

        adapter = new DocumentListAdapter(mList);

        // -1 marks that nothing was saved, which keeps the default 1 (cards); a stored 2 restores
        // list mode.
        int savedViewType = preferences.sharedPreferences.getInt("gardavia:last_document_list_view_type", -1);
        if (savedViewType != -1) {
            viewType = savedViewType;
        }

        applyViewType(viewType);

        swipeHelper = new DocumentListPresenter(imageLoader, mList, getActivity());

        boolean isExpandable = getResources().getBoolean(R.bool.expandable_toolbar);

        mExtendedToolbarView.setVisibility(isExpandable ? View.VISIBLE : View.GONE);

        // The value read from the toolbar is kept before 0 is applied, so the scroll listener can
        // give it back once offset falls to zero or below.
        if (isExpandable) {
            final float defaultElevation = ViewCompat.w(mToolbar);
            ViewCompat.h(mToolbar, 0);
            final int padding = getResources().getDimensionPixelOffset(R.dimen.padding_normal);

            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBackgroundView.getLayoutParams();
                    // The background follows the content one-to-one with no clamp: a dy of 30
                    // lowers topMargin by 30, and scrolling back by 30 restores it.
                    params.topMargin -= dy;
                    mBackgroundView.setLayoutParams(params);

                    int toolbarHeight = mToolbar.getHeight();
                    // Toolbar translation is clamped to the range from -toolbarHeight to 0. With
                    // height 56 and translation 0, a dy of 20 gives -20; a further dy of 50 gives
                    // -70, clamped to -56; a dy of -100 then gives 44, clamped to 0.
                    float toolbarShift = Math.max(-toolbarHeight, Math.min(0, mToolbar.getTranslationY() - dy));
                    mToolbar.setTranslationY(toolbarShift);

                    // The extension is clamped only above, at 0, so it keeps moving up past the
                    // screen as the content scrolls.
                    float extendedToolbarShift = Math.min(0, mExtendedToolbarView.getTranslationY() - dy);
                    mExtendedToolbarView.setTranslationY(extendedToolbarShift);

                    // offset is how far the extension's bottom still reaches below the toolbar's
                    // bottom. An extension shift of -20 with bottom 200, and a toolbar of 56
                    // shifted -20, give 180 - 36 = 144, so the toolbar keeps 0.
                    float offset = extendedToolbarShift + mExtendedToolbarView.getBottom() - (toolbarHeight + toolbarShift);

                    if (offset <= 0) {
                        ViewCompat.h(mToolbar, defaultElevation);
                    } else {
                        ViewCompat.h(mToolbar, 0);
                    }

                    if (fab != null) {
                        float fabTranslationY = fab.getTranslationY();
                        // While the toolbar is partly hidden, or the extension still leaves room
                        // for padding plus half the button, the button moves with the scroll. Its
                        // translation is capped so its top stops padding pixels below its parent's
                        // top: top 600 with padding 16 caps it at -584.
                        if (toolbarShift < 0 || offset >= padding + fab.getHeight() / 2) {
                            // scrolling
                            float shift = Math.min(0, fabTranslationY - dy);
                            float fabShift = Math.max(-(fab.getTop() - padding), shift);
                            fab.setTranslationY(fabShift);
                        } else if (toolbarShift == 0 && offset < padding + fab.getHeight() / 2) {
                            float fabShift = fab.getTop() - toolbarHeight - padding;
                            fab.setTranslationY(-fabShift);
                        }
                    }
                }
            });
        }

        // The dismiss icon only hides the container; the message text stays until the next
        // showError or setErrorVisible(true).
        deleteErrorMessageView.setOnClickListener(_v -> errorView.setVisibility(View.GONE));
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so viewType already reflects the saved preference.
        presenter.setCardViewMode(viewType == 1);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views along with the lazily built empty view and the swipe helper,
        // so a recreated view starts fresh.
        ButterKnife.reset(this);
        emptyView = null;
        mToolbar = null;
        swipeHelper = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.document_list, menu);
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.switch_document_list_view_type);

        // findItem returns null when the inflated menu lacks this item, in which case the update
        // is skipped.
        if (item != null) {
            // the item offers the other view type
            if (viewType == 1) {
                item.setIcon(R.drawable.ic_view_list_with_padding);
                item.setTitle(R.string.list);
            } else {
                item.setIcon(R.drawable.ic_view_card_with_padding);
                item.setTitle(R.string.cards);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // Toggles between 1 and 2 and saves the result under the key onViewCreated reads. It then
        // reports the mode, rebuilds the list and invalidates the menu, so onPrepareOptionsMenu
        // swaps the icon and title.
        if (item.getItemId() == R.id.switch_document_list_view_type) {
            if (viewType == 1) {
                viewType = 2;
            } else {
                viewType = 1;
            }

            preferences.putInt("gardavia:last_document_list_view_type", viewType);

            if (viewType == 1) {
                presenter.trackCardView();
            } else {
                presenter.trackListView();
            }

            applyViewType(viewType);

            getActivity().invalidateOptionsMenu();
        } else {
            // Any other item falls through to the base handling, and its result is returned.
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override public final void showLoading() {
        // isAdded guards against calls that arrive while the fragment is detached.
        if (isAdded()) {
            mLoadingLayout.setContentShown(false);
        }
    }

    @Override public final void showContent() {
        if (isAdded()) {
            mLoadingLayout.setContentShown(true);
        }
    }

    @Override public final void resetPendingScroll() {
        scrollPending = false;
    }

    /**
     * Replaces all adapter items at once; the call is ignored while the fragment is not added.
     */
    @Override public final void setDocuments(List<Document> documents, Map<String, DocumentStatus> statusMap) {
        if (isAdded()) {
            adapter.setItems(documents, statusMap);

            if (scrollPending) {
                scrollPending = false;
                // Posted so the scroll runs after the adapter change; Math.max keeps the target at
                // 0 for an empty list instead of -1.
                mList.post(() -> mList.scrollToPosition(Math.max(0, adapter.getItemCount() - 1)));
            }

            // A previously shown empty state is hidden once real documents arrive.
            if (emptyView != null) {
                emptyView.setVisibility(View.INVISIBLE);
            }

            logDocumentsShown();
        }
    }

    private void logDocumentsShown() {
        // Uses the fragment's filter field, which changes only through setFilter.
        filterController.log("Docs shown " + adapter.getItemCount() + " Filter: " + filter.getName());
    }

    /**
     * The parameter shadows the filter field, so the empty view shows the filter passed in and the
     * field is left unchanged.
     */
    @Override public final void showEmptyState(DocumentFilter filter) {
        if (isAdded()) {
            scrollPending = false;
            if (emptyView == null) {
                View containerView = getView();
                // Returns with nothing shown when the view is gone, since the stub can't be
                // reached.
                if (containerView == null || !isAdded()) {
                    return;
                }
                // A ViewStub replaces itself when inflated and its id then finds nothing, so the
                // result is cached in emptyView and inflation happens once per view.
                emptyView = (DocumentEmptyView) ((ViewStub)containerView.findViewById(R.id.empty_view_stub)).inflate();

                boolean isExpandable = getResources().getBoolean(R.bool.expandable_toolbar);

                // With the expandable toolbar, the empty view is pushed down by the toolbar's
                // current height so it isn't drawn under the toolbar.
                if (isExpandable) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) emptyView.getLayoutParams();
                    params.topMargin = mToolbar.getHeight();
                    emptyView.setLayoutParams(params);
                }
            }

            mLoadingLayout.setEmptyView(emptyView);
            // Clearing the adapter makes isEmpty report true, so a later updateDocuments takes the
            // setDocuments path.
            adapter.setItems(Collections.<Document>emptyList(), new HashMap<>());
            emptyView.setDocumentFilter(filter);
            mLoadingLayout.showEmpty();
        }
    }

    @Override public final void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override public final Observable<Document> getDocumentClicks() {
        return adapter.documentClicks;
    }

    @Override public final Observable<Document> getDocumentLongClicks() {
        return adapter.documentLongClicks;
    }

    @Override public final Observable<DocumentRepository.DocumentAction> getActionClicks() {
        return adapter.actionClicks;
    }

    @Override public final void setEditable(boolean editable) {
        // Copies the argument-supplied filterEnabled to the adapter along with editable.
        adapter.filterEnabled = filterEnabled;
        adapter.editable = editable;
    }

    @Override public final void setDocumentStatus(String documentUid, DocumentStatus status) {
        adapter.setStatus(documentUid, status);
    }

    @Override public final void showError(String message) {
        errorView.setVisibility(View.VISIBLE);
        errorMessageView.setText(message);
    }

    @Override public final void setErrorVisible(boolean visible) {
        // Showing always resets the text to the network error, replacing any message set by
        // showError.
        if (visible) {
            errorMessageView.setText(R.string.error_network);
        }
        errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override public final void updateDocuments(List<Document> documents, Map<String, DocumentStatus> statusMap) {
        // An empty adapter takes the full setDocuments path, including the pending scroll and
        // hiding the empty view. Otherwise the adapter's list is merged in place.
        if (adapter.getItemCount() == 0) {
            setDocuments(documents, statusMap);
        } else {
            DocumentListAdapter listAdapter = adapter;
            // The first pass removes adapter documents that are not in the new list, as judged by
            // contains and so by Document equality; position advances for each visited entry,
            // whether removed or kept.
            Iterator<Document> iterator = listAdapter.documents.iterator();
            int position = -1;
            while (iterator.hasNext()) {
                position++;
                if (!documents.contains(iterator.next())) {
                    iterator.remove();
                    listAdapter.notifyItemChanged(position);
                }
            }
            // The second pass gives each incoming document its status from statusMap, which is
            // null for a uid the map lacks. When setStatus returns false, the document is appended
            // at the end of the list.
            for (Document document : documents) {
                if (!listAdapter.setStatus(document.getUid(), statusMap.get(document.getUid()))) {
                    listAdapter.documents.add(document);
                    statusMap.put(document.getUid(), statusMap.get(document.getUid()));
                }
            }
            // A full refresh follows both passes and covers the appended items.
            listAdapter.notifyDataSetChanged();
            logDocumentsShown();
        }
    }

    @Override public final boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    /**
     * The controller reloads only when the filter is a different object and its view state is
     * attached. Otherwise the new filter waits in controller.filter for the next load.
     */
    public final void setFilter(DocumentFilter filter) {
        this.filter = filter;
        FilterController controller = this.filterController;
        if (filter != controller.filter) {
            controller.filter = filter;
            if (controller.viewState.isAttached()) {
                controller.reload();
            }
        }
    }

    /**
     * Rebuilds the list for one mode. 1 gives a padded grid with num_columns columns and no
     * divider; any other value gives a linear list over a visible background, with a divider. The
     * adapter is set again after its decoration is swapped, which rebinds the items.
     */
    private void applyViewType(int viewType) {
        FragmentActivity activity = getActivity();
        Resources res = getActivity().getResources();

        if (viewType == 1) {
            mBackgroundView.setVisibility(View.INVISIBLE);
            // This removal pairs with the add in the list branch, so repeated toggling keeps at
            // most one divider.
            if (itemDecoration != null) mList.removeItemDecoration(itemDecoration);
            int padding = res.getDimensionPixelOffset(R.dimen.cards_margin_horizontal);

            int paddingBottom = res.getDimensionPixelOffset(R.dimen.cards_margin_vertical);
            int paddingTop = res.getDimensionPixelOffset(R.dimen.cards_margin_top);

            mList.setPadding(padding, paddingTop, padding, paddingBottom);

            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.num_columns)) {
                // Lays out 420dp beyond the visible area, so items below the fold are already
                // built when scrolling starts.
                @Override protected int getExtraLayoutSpace(RecyclerView.State state) {
                    // Make list appear earlier
                    return DisplayUtils.dpToPx(getActivity(), 420);
                }
            };

            mList.setLayoutManager(layoutManager);
            adapter.setDecoration(new CardDecoration(activity, imageLoader));

            mList.setAdapter(adapter);
        } else {
            mList.setHasFixedSize(true);
            mList.setClipToPadding(false);
            int padding = res.getDimensionPixelOffset(R.dimen.list_margin_horizontal);
            int paddingTop = res.getDimensionPixelOffset(R.dimen.list_margin_top);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBackgroundView.getLayoutParams();
            // The background sits 5dp outside the list padding on the top and both sides: with
            // 16dp of padding each margin becomes 11dp.
            params.topMargin = paddingTop - DisplayUtils.dpToPx(getActivity(), 5);
            params.leftMargin = padding - DisplayUtils.dpToPx(getActivity(), 5);
            params.rightMargin = padding - DisplayUtils.dpToPx(getActivity(), 5);
            mBackgroundView.setVisibility(View.VISIBLE);

            mList.setPadding(padding, paddingTop, padding, 0);

            mList.setLayoutManager(new LinearLayoutManager(activity) {
                @Override protected int getExtraLayoutSpace(RecyclerView.State state) {
                    // Make list appear earlier
                    return DisplayUtils.dpToPx(getActivity(), 250);
                }
            });
            adapter.setDecoration(new ListDecoration(activity, imageLoader));
            mList.setAdapter(adapter);

            // Built once with a 1dp line and two dimension offsets, then reused on every later
            // switch to list mode.
            if (itemDecoration == null) {
                itemDecoration = new DividerItemDecoration(DisplayUtils.dpToPx(activity, 1),
                        getResources().getDimensionPixelOffset(R.dimen.padding_second_keyline),
                        getResources().getDimensionPixelOffset(R.dimen.padding_extra_small));
            }
            mList.addItemDecoration(itemDecoration);
        }
    }
}
