/*
 * Numeric keypad view that inflates its keys into itself and reports presses to a single
 * KeyboardListener. Every constructor runs setupButtons, which makes this view the click listener
 * of the cancel key, the delete key and the ten digit keys. onClick then sends the cancel and
 * delete ids to their own callbacks and passes any other key's label text as the digit.
 */
package me.gardavia.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.gardavia.R;

/**
 * Клавиатура
 */
public class KeyboardView extends FrameLayout implements View.OnClickListener {

    /**
     * Receiver of key presses. While it is null, onClick drops every press.
     */
    private KeyboardListener listener;

    public KeyboardView(Context context) {
        super(context);
        setupButtons(context);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupButtons(context);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupButtons(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupButtons(context);
    }

    private void setupButtons(Context context) {
        // The layout is inflated with this view as its parent, so the keys become its children and
        // the findViewById calls below can reach them.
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
        if (listener != null) {
            switch (view.getId()) {
                case R.id.cancelView:
                    listener.onCancel();
                    break;
                case R.id.delete:
                    listener.onDelete();
                    break;
                // The digit keys share this branch, and the key's visible text is the value passed
                // on, so a key showing 7 yields "7".
                default:
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        listener.onDigit(tv.getText().toString());
                    }
                    break;
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops delivery of presses.
     */
    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * id is a string resource. The cast assumes cancelView is a TextView and throws a
     * ClassCastException if it is not.
     */
    public void setCancelText(int id) {
        TextView tv = (TextView) findViewById(R.id.cancelView);
        tv.setText(id);
    }

    /**
     * Callbacks fired from onClick, one per key press: onDigit with the key's text, onDelete for
     * the delete key and onCancel for the cancel key.
     */
    public interface KeyboardListener {
        void onDigit(String digit);

        void onDelete();

        void onCancel();
    }
}
