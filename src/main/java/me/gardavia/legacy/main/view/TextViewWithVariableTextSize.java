/*
 * Shrinks the text size one pixel at a time, from the size last set from outside down to
 * minTextSize, until the text's bounds fit the view's inner width. The resizing flag keeps the
 * size changes made during that search from overwriting the stored original size or starting
 * another resize. A resize is posted after every measure, and it runs at once on text, size or
 * minimum changes once the view has a measured width.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import me.gardavia.Attrs.Styleable;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.view.AttributeReader;
import me.gardavia.legacy.main.util.view.TextSetter;

public class TextViewWithVariableTextSize extends ClipboardedTextView {
    /**
     * True while resizeText runs, so the setText and setTextSize overrides skip their own resize
     * work.
     */
    private boolean resizing;
    /**
     * Start of the size search in pixels, rounded. Only construction and outside setTextSize calls
     * update it, never the resize itself.
     */
    private int originalTextSize;
    private int minTextSize;

    /**
     * Posted from onMeasure so the resize runs on a later pass of the message queue, once the
     * measured width is set.
     */
    private Runnable resizeRunnable = new Runnable() {
        @Override
        public final void run() {
            resizeText();
        }
    };

    public TextViewWithVariableTextSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public TextViewWithVariableTextSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TextViewWithVariableTextSize(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public void setMinTextSize(int textSize) {
        minTextSize = textSize;
        resizeIfMeasured();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (!resizing) {
            resizeIfMeasured();
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!resizing) {
            // Stored before resizing so the search starts from the newly requested size, not the
            // shrunken one.
            storeOriginalTextSize();
            resizeIfMeasured();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        post(resizeRunnable);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // In the layout editor nothing is read, so originalTextSize stays 0.
        if (!isInEditMode()) {
            if (attrs != null) {
                TypedArray attributes = context.obtainStyledAttributes(
                        attrs, Styleable.TextViewWithVariableTextSize);
                try {
                    // Absent attribute leaves the minimum at 0. The view is not measured yet, so
                    // setMinTextSize does not resize here.
                    Integer minTextSize = AttributeReader.getOptionalInt(context, attributes, 0);
                    if (minTextSize != null) {
                        setMinTextSize(minTextSize);
                    }
                } finally {
                    attributes.recycle();
                }
            }
            storeOriginalTextSize();
        }
    }

    private void storeOriginalTextSize() {
        originalTextSize = Math.round(getTextSize());
    }

    private void resizeIfMeasured() {
        // A zero width means no measure has happened yet. The posted runnable resizes after the
        // first one.
        if (getMeasuredWidth() != 0) {
            resizeText();
        }
    }

    // Picks the largest size, from the original one down to the minimum, at which the text fits the width.
    private void resizeText() {
        resizing = true;

        // Example: original 20, minimum 12, inner width 100. If the text measures 130 at 20 and
        // first fits at 15, applyTextSize(old, 15) runs.
        int oldTextSize = Math.round(getTextSize());
        String text = TextSetter.getText(this);

        if (!TextUtils.isEmpty(text)) {
            int availableWidth = getMeasuredWidth() - getCompoundPaddingLeft()
                    - getCompoundPaddingRight();
            Rect textBounds = new Rect();

            // If originalTextSize is below minTextSize the loop never runs and the minimum is
            // applied.
            for (int textSize = originalTextSize; textSize >= minTextSize; textSize--) {
                getPaint().setTextSize(textSize);
                getPaint().getTextBounds(text, 0, text.length(), textBounds);
                if (textBounds.width() <= availableWidth) {
                    applyTextSize(oldTextSize, textSize);
                    resizing = false;
                    return;
                }
            }

            // Nothing fit, so the minimum is used even though the text still overflows.
            applyTextSize(oldTextSize, minTextSize);
        }

        resizing = false;
    }

    private void applyTextSize(int oldTextSize, int textSize) {
        if (oldTextSize != textSize) {
            // Runs while resizing is true, so originalTextSize is kept and no nested resize
            // starts.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Switching the ellipsize mode back and forth makes the view re-layout its text.
            TextUtils.TruncateAt ellipsize = getEllipsize();
            setEllipsize(ellipsize != TextUtils.TruncateAt.MARQUEE ? TextUtils.TruncateAt.MARQUEE
                    : TextUtils.TruncateAt.END);
            setEllipsize(ellipsize);
        }
    }
}
