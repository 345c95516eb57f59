/*
 * Snap logic that keeps one page centered. A fling fast enough picks a target one step from the
 * current center candidate, or the candidate itself. The scroller from createSnapScroller then
 * animates until that page's center meets the container center, as measured by
 * calculateDistanceToFinalSnap. findSnapView returns the child nearest the center, while
 * findCenterView uses a separate edge-based rule. OrientationHelper instances are cached per
 * layout manager, and attachToRecyclerView must run before the center and fling methods, which
 * read the stored RecyclerView.
 */
package ru.tinkoff.lib.recyclerviewpager;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

class PagerSnapHelper extends SnapHelper {

    /**
     * Stored on attach; findCenterView and onFling dereference it.
     */
    private RecyclerView recyclerView;
    /**
     * Each cached helper is tied to the layout manager it was built for, held in the matching
     * field below.
     */
    private OrientationHelper verticalHelper, horizontalHelper;
    private RecyclerView.LayoutManager verticalLayoutManager, horizontalLayoutManager;

    /**
     * Returns the cached horizontal-axis helper, rebuilding it when it is absent or a different
     * layout manager is passed; the horizontal-scrolling paths use it.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalLayoutManager != layoutManager) {
            verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            verticalLayoutManager = layoutManager;
        }
        return verticalHelper;
    }

    /**
     * Counterpart that caches a vertical-axis helper, used only where the layout manager scrolls
     * vertically.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalLayoutManager != layoutManager) {
            horizontalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            horizontalLayoutManager = layoutManager;
        }
        return horizontalHelper;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        // Kept so that methods without a layout-manager argument can reach the list.
        this.recyclerView = recyclerView;
    }

    /**
     * Vertical scrolling is checked first; a manager that scrolls in neither direction yields
     * null.
     */
    public View findCenterView() {
        final RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager.canScrollVertically()) {
            return findCenterCandidate(layoutManager, getHorizontalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterCandidate(layoutManager, getVerticalHelper(layoutManager));
        } else {
            return null;
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 holds the horizontal distance and index 1 the vertical one; a positive value
        // means the target's center lies past the container center, so scrolling by it centers the
        // target.
        final int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = this.distanceToCenter(layoutManager, targetView, this.getVerticalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = this.distanceToCenter(layoutManager, targetView, this.getHorizontalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    // Picks the child with the smallest right edge among those reaching past the middle of the pager.
    private View findCenterCandidate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // An empty layout has no candidate.
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        } else {
            View centerCandidate = null;
            // Starts unbounded; after each accepted child it holds that child's left x, and a
            // later child must have a right edge below it.
            int center = Integer.MAX_VALUE;
            for (int i = 0; i < childCount; ++i) {
                View child = layoutManager.getChildAt(i);
                int x = (int) child.getX();
                // A child qualifies when its right edge passes the pager middle minus half its
                // width; for example, with a pager of 1000, a child of 800 at x 100 has its right
                // edge at 900 > 100, and the next child at x 900 then fails 1700 < 100.
                if (child.getMeasuredWidth() + x < center && child.getMeasuredWidth() + x > recyclerView.getMeasuredWidth() / 2 - child.getMeasuredWidth() / 2) {
                    center = x;
                    centerCandidate = child;
                }
            }
            return centerCandidate;
        }
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Uses the same axis dispatch as findCenterView, but chooses by the smallest distance
        // between centers.
        if (layoutManager.canScrollVertically()) {
            return findClosestToCenterView(layoutManager, getHorizontalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findClosestToCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else {
            return null;
        }
    }

    private boolean startFlingScroll(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Without a ScrollVectorProvider no scroll starts; each false return leaves the fling to
        // RecyclerView's own handling.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        } else {
            final RecyclerView.SmoothScroller smoothScroller = createSnapScroller(layoutManager);
            if (smoothScroller == null) {
                return false;
            } else {
                // The target comes from the current center candidate, so it is at most one page
                // away from it.
                final int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
                if (targetPosition == RecyclerView.NO_POSITION) {
                    return false;
                } else {
                    smoothScroller.setTargetPosition(targetPosition);
                    layoutManager.startSmoothScroll(smoothScroller);
                    return true;
                }
            }
        }
    }

    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Returns a wrapped adapter position, or NO_POSITION when there are no items, no
        // candidate, or no position for the candidate.
        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        } else {
            final View currentView = findCenterView();
            if (currentView == null) {
                return RecyclerView.NO_POSITION;
            }
            final int currentPosition = layoutManager.getPosition(currentView);
            if (currentPosition == RecyclerView.NO_POSITION) {
                return RecyclerView.NO_POSITION;
            } else {
                // Zero velocity counts as backward.
                boolean forwardDirection = (layoutManager.canScrollHorizontally() ? velocityX : velocityY) > 0;
                boolean rtl = false;
                // A negative vector toward the last item means positions run backward, so forward
                // and backward swap which neighbour is picked.
                if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
                    PointF vectorForEnd = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1);
                    if (vectorForEnd != null && (vectorForEnd.x < 0 || vectorForEnd.y < 0)) {
                        rtl = true;
                    }
                }
                // For example, with candidate 5 a forward fling gives 6 and a backward one gives
                // 5; with positions running backward, forward gives 4 and backward 5, and
                // candidate 0 can yield -1.
                return rtl ? (forwardDirection ? currentPosition - 1 : currentPosition) : (forwardDirection ? currentPosition + 1 : currentPosition);
            }
        }
    }

    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        throw null;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // There is nothing to snap without a layout manager or an adapter, so false is returned.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        } else if (recyclerView.getAdapter() == null) {
            return false;
        } else {
            final int minFlingVelocity = recyclerView.getMinFlingVelocity();
            // Either axis above the platform's minimum fling velocity starts a snap; slower flings
            // return false.
            return (Math.abs(velocityY) > minFlingVelocity || Math.abs(velocityX) > minFlingVelocity) && this.startFlingScroll(layoutManager, velocityX, velocityY);
        }
    }

    private int distanceToCenter(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        // For example, a start of 900 and a width of 800 give a center of 1300; with no padding
        // and a total space of 1000, the container center is 500, so the distance is 800.
        final int childCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2;
        // With clipToPadding the center is taken inside the padding; otherwise it is half the
        // helper's end.
        return childCenter - (layoutManager.getClipToPadding() ? helper.getStartAfterPadding() + helper.getTotalSpace() / 2 : helper.getEnd() / 2);
    }

    private View findClosestToCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        final int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        } else {
            View closestView = null;
            // Uses the same center rule as distanceToCenter.
            final int center = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() + helper.getTotalSpace() / 2 : helper.getEnd() / 2;
            int absClosest = Integer.MAX_VALUE;
            for (int i = 0; i < childCount; ++i) {
                final View child = layoutManager.getChildAt(i);
                final int childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2;
                final int absDistance = Math.abs(childCenter - center);
                // The strict comparison keeps the earlier child on a tie.
                if (absDistance < absClosest) {
                    absClosest = absDistance;
                    closestView = child;
                }
            }
            return closestView;
        }
    }

}
