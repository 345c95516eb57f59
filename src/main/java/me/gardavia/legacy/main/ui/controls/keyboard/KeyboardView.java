/*
 * Builds a 3-by-4 phone keypad. readAttributes reads sizes, colours and spacing from styled
 * attributes and adds one full-size KeyView per key, in array order. It also wires each non-spacer
 * key so its clicks push the key into the public keyPresses subject. onMeasure splits the width
 * into three equal columns and sizes the height for four rows. onLayout then places the children
 * left to right, starting a new row every third child, so the grid follows the key array order.
 */
package me.gardavia.legacy.main.ui.controls.keyboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import me.gardavia.AppResources;
import me.gardavia.R;
import me.gardavia.legacy.main.util.views.MeasureUtils;
import me.gardavia.legacy.main.util.views.TextSetter;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Control which lays out keys of keyboard in a proper order.
 */
public class KeyboardView extends FrameLayout
{
    /**
     * Twelve entries fill four rows of three in order. The tenth is built without a value
     * argument, and the last is the key that setDonekeyEnabled shows or hides.
     */
    private KeyboardKey[] keys = {
            new KeyboardKey("1", "", 1),
            new KeyboardKey("2", "ABC", 2),
            new KeyboardKey("3", "DEF", 3),
            new KeyboardKey("4", "GHI", 4),
            new KeyboardKey("5", "JKL", 5),
            new KeyboardKey("6", "MNO", 6),
            new KeyboardKey("7", "PQRS", 7),
            new KeyboardKey("8", "TUV", 8),
            new KeyboardKey("9", "WXYZ", 9),
            new KeyboardKey("", ""),
            new KeyboardKey("0", "+", 0),
            new KeyboardKey("", "", (byte) 0)
    };

    private int keySpacing;

    /**
     * Subscribers receive the KeyboardKey of each tapped non-spacer key; as a PublishSubject it
     * delivers only presses made after they subscribe.
     */
    public PublishSubject<KeyboardKey> keyPresses = PublishSubject.create();

    @TargetApi(21)
    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public KeyboardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        // Values are read by position 0 to 4 of the styleable array: number size, number colour,
        // letter size, letter colour and key spacing. Any that are missing default to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleResources.KeyboardView);

        int numberSize = typedArray.getDimensionPixelOffset(0, 0);
        int numberColor = typedArray.getColor(1, 0);
        int letterSize = typedArray.getDimensionPixelOffset(2, 0);
        int letterColor = typedArray.getColor(3, 0);
        keySpacing = typedArray.getDimensionPixelOffset(4, 0);

        // Recycled before any views are created, since every needed value has already been copied
        // into locals.
        typedArray.recycle();

        for (KeyboardKey key: keys)
        {
            KeyView keyView = new KeyView(context, key, numberColor, numberSize, letterColor, letterSize);
            addView(keyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            // Spacer keys stay unclickable with no background, so they never reach keyPresses.
            if (!key.spacer)
            {
                keyView.setClickable(true);
                keyView.setBackgroundResource(R.drawable.bg_button_borderless_accent);
                com.d.a.b.a_2.b(keyView)
                        // Map click to a key
                        .flatMap(click -> Observable.just(key))
                        // Send key to subject
                        .subscribe(keyPresses::onNext);
            }
        }
    }

    public void setDonekeyEnabled(boolean enabled)
    {
        // Relies on the last child being the last key in the array. INVISIBLE keeps its cell in
        // the grid, so the other keys do not shift.
        getChildAt(getChildCount() - 1).setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredHeight = 0;
        // Preferred width is three 100dp columns, e.g. 900px at a density factor of 3.
        int desiredWidth = TextSetter.dpToPx(getContext(), 100) * 3;
        int width = MeasureUtils.resolveSize(widthMeasureSpec, desiredWidth);

        int countPerRow = 3;
        // The column width is an integer, e.g. 1000px / 3 = 333, leaving up to 2px unused at the
        // right edge.
        int columnWidth = (int) (width / (countPerRow * 1.0f));
        int widthMeasureSpecPx = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);

        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            // Each key gets an exact column width and an unconstrained height, so its measured
            // height is its own preferred height.
            getChildAt(i).measure(widthMeasureSpecPx, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int rowsCount = 4;
            // Overwritten on each pass, so the last child's height decides: four rows plus three
            // gaps, e.g. 120px keys with 8px spacing give (120+8)*4-8 = 504.
            desiredHeight = (getChildAt(i).getMeasuredHeight() + keySpacing) * rowsCount - keySpacing;
        }

        setMeasuredDimension(width, MeasureUtils.resolveSize(heightMeasureSpec, desiredHeight));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // FrameLayout's own placement runs first, then every child is repositioned below.
        super.onLayout(changed, left, top, right, bottom);

        int count = getChildCount();
        int currentX = 0;
        int currentY = 0;

        for (int i = 0; i < count; i++)
        {
            View v = getChildAt(i);
            int vWidth = v.getMeasuredWidth();
            int vHeight = v.getMeasuredHeight();

            // Every third child starts a new row, moving down by that child's height plus
            // keySpacing. Only rows are separated by keySpacing; columns sit side by side.
            if (i > 0 && i % 3 == 0)
            {
                currentY += vHeight + keySpacing;
                currentX = 0;
            }

            v.layout(currentX, currentY, currentX + vWidth, currentY + vHeight);
            currentX += vWidth;
        }
    }
}
