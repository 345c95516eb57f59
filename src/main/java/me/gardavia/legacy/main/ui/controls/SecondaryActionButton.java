/*
 * Button with two looks and two labels, chosen by whether a linked EditText holds text. The active
 * label comes from the first styled attribute and the inactive one is the button's text at
 * construction. setTargetEditText subscribes to the field for updates until the takeUntil stream
 * emits.
 */
package me.gardavia.legacy.main.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

import me.gardavia.R;
import me.gardavia.StyleResources;

public class SecondaryActionButton extends Button {

  String activeLabel;
  String inactiveLabel;

  public SecondaryActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray array = context.obtainStyledAttributes(attrs, StyleResources.Styleable.SecondaryActionButton);
    activeLabel = array.getString(0);
    // Captured once here, so later setText calls don't change what is shown for an empty field.
    inactiveLabel = getText().toString(); // why not use the raw resource here?
    array.recycle();
  }

  public void setTargetEditText(EditText editText) {
    // Switches between the accent and the secondary look depending on whether the field has text
    com.d.a.c.a_2.a(editText).takeUntil(com.d.a.b.a_2.a(editText)).subscribe(event -> {
      // Non-empty text switches to the accent background, white text and activeLabel. An empty
      // field restores the secondary background, the accent colour and the original text.
      if (event.a().length() > 0) {
        setBackgroundResource(R.drawable.bg_button_accent);
        setTextColor(getResources().getColor(R.color.white));
        setText(activeLabel);
      } else {
        setBackgroundResource(R.drawable.bg_button_secondary_accent);
        setTextColor(getResources().getColor(R.color.accent_500));
        setText(inactiveLabel);
      }
    });
  }
}
