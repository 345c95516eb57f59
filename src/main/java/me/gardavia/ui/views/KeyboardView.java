/*
 * A numeric keypad view that inflates its own layout with ten digit buttons plus delete and
 * cancel, and reports presses to one KeyboardListener. Every constructor inflates the layout and
 * wires the buttons, and the view itself handles all twelve clicks. onClick maps delete and cancel
 * by id and treats any other clicked TextView as a digit. Presses are ignored while no listener is
 * set.
 */
package me.gardavia.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import me.gardavia.R;

public class KeyboardView extends FrameLayout implements View.OnClickListener {
    public KeyboardView(Context context) {
        super(context);
        inflateKeyboard(context);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateKeyboard(context);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateKeyboard(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateKeyboard(context);
    }

    private KeyboardListener listener;

    private void inflateKeyboard(Context context) {
        // Attaches the layout as children of this view, so the findViewById calls below search it.
        // A layout missing any of these ids would throw NullPointerException here.
        inflate(context, R.layout.include_custom_keyboard, this);
        findViewById(R.id.cancelView).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.btn0).setOnClickListener(this);
        findViewById(R.id.btn1).setOnClickListener(this);
        findViewById(R.id.btn2).setOnClickListener(this);
        findViewById(R.id.btn3).setOnClickListener(this);
        findViewById(R.id.btn4).setOnClickListener(this);
        findViewById(R.id.btn5).setOnClickListener(this);
        findViewById(R.id.btn6).setOnClickListener(this);
        findViewById(R.id.btn7).setOnClickListener(this);
        findViewById(R.id.btn8).setOnClickListener(this);
        findViewById(R.id.btn9).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) return;
        switch (view.getId()) {
            case R.id.delete:
                listener.onDelete();
                break;
            case R.id.cancelView:
                listener.onCancel();
                break;
            default:
                // Any other view that is a TextView reports its current text, so a button showing
                // "7" calls onDigit("7"). A view that is not a TextView is ignored.
                if (!(view instanceof TextView)) return;
                TextView textView = (TextView) view;
                listener.onDigit(textView.getText().toString());
                break;
        }
    }

    /**
     * Changes the label of the same view that fires onCancel.
     */
    public void setCancelText(@StringRes int text) {
        TextView cancel = findViewById(R.id.cancelView);
        cancel.setText(text);
    }

    /**
     * Passing null turns presses off, because onClick then returns early.
     */
    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onDigit(String digit);

        void onDelete();

        void onCancel();
    }
}
