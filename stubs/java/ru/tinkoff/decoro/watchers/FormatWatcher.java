// Stand-in for the decoro text-mask library (ru.tinkoff.decoro, not served): a TextWatcher that runs every edit of a
// text view through a mask and puts the formatted text back, with the cursor after the same input.
package ru.tinkoff.decoro.watchers;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.TextView;

import ru.tinkoff.decoro.FormattedTextChangeListener;
import ru.tinkoff.decoro.Mask;

public abstract class FormatWatcher implements TextWatcher {
    private Mask mask;
    private TextView textView;
    private FormattedTextChangeListener callback;
    private boolean selfEdit;
    private String textBefore = "";
    private int editEnd;
    private boolean deletion;
    private int cursorPosition;

    protected abstract Mask createMask();

    public void installOn(TextView view) {
        install(view, false);
    }

    public void installOnAndFill(TextView view) {
        install(view, true);
    }

    private void install(TextView view, boolean fill) {
        if (view == null) {
            throw new IllegalArgumentException("text view is null");
        }
        removeFromTextView();
        textView = view;
        view.addTextChangedListener(this);
        if (fill) {
            refreshMask(view.getText());
        }
    }

    public void removeFromTextView() {
        if (textView != null) {
            textView.removeTextChangedListener(this);
            textView = null;
        }
    }

    public boolean isInstalled() {
        return textView != null;
    }

    public void setCallback(FormattedTextChangeListener callback) {
        this.callback = callback;
    }

    public Mask getMask() {
        return mask;
    }

    public boolean hasMask() {
        return mask != null;
    }

    public int getCursorPosition() {
        return cursorPosition;
    }

    /** Makes the mask again, empty (or with the value its maker gives it). */
    public void refreshMask() {
        mask = createMask();
    }

    /** Makes the mask again with the text in it and shows it in the installed view. */
    public void refreshMask(CharSequence initialValue) {
        mask = createMask();
        if (initialValue != null) {
            mask.insertFront(initialValue);
        }
        if (textView != null) {
            String formatted = mask.toString();
            selfEdit = true;
            textView.setText(formatted);
            selfEdit = false;
            cursorPosition = formatted.length();
            CharSequence shown = textView.getText();
            if (shown instanceof Editable) {
                Selection.setSelection((Editable) shown, Math.min(cursorPosition, shown.length()));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (selfEdit) {
            return;
        }
        textBefore = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (selfEdit) {
            return;
        }
        editEnd = start + count;
        deletion = count == 0 && before > 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (selfEdit || mask == null) {
            return;
        }
        String newText = editable.toString();
        if (callback != null && callback.beforeFormatting(textBefore, newText)) {
            return;
        }
        String formatted = format(newText);
        int cursorInput = Math.min(editEnd, newText.length());
        // Deleting only fixed characters (a bracket, a dash) deletes the input before them.
        while (deletion && formatted.equals(textBefore) && cursorInput > 0) {
            newText = newText.substring(0, cursorInput - 1) + newText.substring(cursorInput);
            cursorInput--;
            formatted = format(newText);
        }
        cursorPosition = Math.min(format(newText.substring(0, cursorInput)).length(), formatted.length());
        format(newText);
        selfEdit = true;
        if (!formatted.contentEquals(editable)) {
            editable.replace(0, editable.length(), formatted);
        }
        selfEdit = false;
        Selection.setSelection(editable, Math.min(cursorPosition, editable.length()));
        textBefore = formatted;
        if (callback != null) {
            callback.onTextFormatted(this, formatted);
        }
    }

    private String format(String text) {
        mask.clear();
        mask.insertFront(text);
        return mask.toString();
    }
}
