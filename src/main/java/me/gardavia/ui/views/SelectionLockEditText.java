/*
 * An EditText that can pin the cursor to the end of the text. selectionEnabled starts false, so
 * pinning is active until setSelectionEnabled(true) is called. While pinned, each selection change
 * is overridden by moving the cursor to the end instead of being passed to the superclass.
 */
package me.gardavia.ui.views;

public class SelectionLockEditText extends androidx.appcompat.widget.AppCompatEditText {
    private boolean selectionEnabled;

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        if (selectionEnabled) {
            super.onSelectionChanged(selStart, selEnd);
        } else {
            // keep the cursor at the end of the text
            setSelection(getText().length());
        }
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    protected SelectionLockEditText() {
        super(null);
    }

    public SelectionLockEditText(android.content.Context context) {
        super(context);
    }

    public SelectionLockEditText(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
