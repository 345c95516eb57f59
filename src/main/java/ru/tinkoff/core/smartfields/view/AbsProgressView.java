/*
 * Base View for progress indicators: subclasses draw progress as a position out of a maximum, and
 * the constructors only pass through to View.
 */
package ru.tinkoff.core.smartfields.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbsProgressView extends View {
    public AbsProgressView(Context context) {
        super(context);
    }

    public AbsProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes the current progress and the maximum it is measured against.
     */
    abstract public void setPosition(int progress, int max);
}
