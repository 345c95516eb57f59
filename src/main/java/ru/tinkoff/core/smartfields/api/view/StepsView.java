package ru.tinkoff.core.smartfields.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A row of step titles for a form shown page by page. Each step has a state: 0 passed (can be
 * clicked back to), 1 current, 2 not reached yet (cannot be clicked). At the start the first step
 * is current and the others are not reached.
 */
public class StepsView extends LinearLayout {

    public static final int STATE_PASSED = 0;
    public static final int STATE_CURRENT = 1;
    public static final int STATE_DISABLED = 2;

    private IAdapter adapter;
    private OnItemChanged onItemChanged;
    private OnInterceptClick onInterceptClick;
    private int[] states = new int[0];
    private int currentItem;

    public StepsView(Context context) {
        super(context);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(IAdapter adapter) {
        this.adapter = adapter;
        states = new int[adapter.size()];
        resetStates();
    }

    public void setOnItemChanged(OnItemChanged onItemChanged) {
        this.onItemChanged = onItemChanged;
    }

    public void setOnInterceptClick(OnInterceptClick onInterceptClick) {
        this.onInterceptClick = onInterceptClick;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the step current; the step left becomes passed. The listener is told the new index.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= states.length) return;
        if (states[currentItem] == STATE_CURRENT) states[currentItem] = STATE_PASSED;
        states[index] = STATE_CURRENT;
        currentItem = index;
        updateViews();
        if (onItemChanged != null) onItemChanged.onItemChanged(index);
    }

    /** The steps after the given one can no longer be clicked. */
    public void disableNextSteps(int index) {
        for (int i = index + 1; i < states.length; i++) states[i] = STATE_DISABLED;
        updateViews();
    }

    public int[] getStates() {
        return Arrays.copyOf(states, states.length);
    }

    /** Takes the given states; the step in state 1, if any, becomes current. */
    public void setStates(int[] states) {
        if (states == null) return;
        this.states = Arrays.copyOf(states, states.length);
        for (int i = 0; i < this.states.length; i++) {
            if (this.states[i] == STATE_CURRENT) {
                setCurrentItem(i);
                return;
            }
        }
        updateViews();
    }

    /** Back to the start: the first step current, the others not reached. */
    public void resetStates() {
        Arrays.fill(states, STATE_DISABLED);
        currentItem = 0;
        setCurrentItem(0);
        if (states.length == 0) updateViews();
    }

    private void updateViews() {
        removeAllViews();
        for (int i = 0; i < states.length; i++) {
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(adapter != null && i < adapter.size() ? adapter.getTitle(i) : null);
            title.setGravity(Gravity.CENTER);
            title.setEnabled(states[i] != STATE_DISABLED);
            title.setSelected(states[i] == STATE_CURRENT);
            title.setOnClickListener(v -> onStepClick(index));
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private void onStepClick(int index) {
        if (states[index] == STATE_DISABLED || index == currentItem) return;
        if (onInterceptClick != null && onInterceptClick.onInterceptClick(index)) return;
        setCurrentItem(index);
    }

    public interface IAdapter {
        String getTitle(int index);

        int size();
    }

    public interface OnItemChanged {
        void onItemChanged(int index);
    }

    /** Returns true to block the click on the step. */
    public interface OnInterceptClick {
        boolean onInterceptClick(int index);
    }
}
