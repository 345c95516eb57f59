/*
 * Phone-number edit field that attaches a MaskedTextWatcher built with the pattern "+7 (###)
 * ###-##-##" to itself, passes every selection change to that watcher, and reads the unmasked
 * value back from it through getRawText. Focus goes through one internal listener registered on
 * the superclass, which forwards to whichever listener callers set.
 */
package me.gardavia.legacy.penalty.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

import me.gardavia.legacy.main.widget.MaskedTextWatcher;

public class MaskedMaterialEditText extends MaterialEditText {

    /**
     * Created in initialize, so it is null only while the superclass constructor is still running.
     */
    private MaskedTextWatcher maskWatcher;
    /**
     * Holds the listener passed to setOnFocusChangeListener; while it is null, focus changes still
     * arrive but go nowhere.
     */
    private View.OnFocusChangeListener userFocusListener;
    // Forwards focus changes to the listener set from outside
    private final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

        @Override
        public final void onFocusChange(android.view.View view, boolean hasFocus) {
            if(userFocusListener != null) {
                userFocusListener.onFocusChange(view, hasFocus);
            }
        }
    };

    public MaskedMaterialEditText(Context context) {
        super(context);
        initialize();
    }

    public MaskedMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MaskedMaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        maskWatcher = new MaskedTextWatcher(this, "+7 (###) ###-##-##", "#", "*");
        // Uses super to register the forwarder, because this class's own setOnFocusChangeListener
        // only stores the listener; focusListener is already set here since field initializers run
        // before the constructor body calls initialize.
        super.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        userFocusListener = l;
    }

    public String getRawText() {
        return maskWatcher != null ? maskWatcher.maskedValue.rawText : getText().toString();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Guards calls that arrive while the watcher is still null, such as any the superclass
        // constructor makes before initialize runs.
        if(maskWatcher != null) {
            maskWatcher.onSelectionChanged(selStart, selEnd);
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
