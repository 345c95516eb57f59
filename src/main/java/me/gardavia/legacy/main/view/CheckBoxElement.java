/*
 * Shows a line of text beside a check box and offers two ways to set the box. A plain click
 * toggles it. confirmClickListener, handed to NextButtonBinder, asks the text as a yes/no question
 * and then calls proceed. The constructor inflates a layout, binds the two views, applies the XML
 * text and initial state, and then wires both listeners. The text field keeps the last string
 * given to setText so the question dialog can show it.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.f_2;

import me.gardavia.R;
import me.gardavia.StyleResources.Styleable;
import me.gardavia.legacy.main.ui.binding.ClickBinder;
import me.gardavia.legacy.main.ui.binding.NextButtonBinder;
import me.gardavia.legacy.main.util.ui.AttributeReader;
import me.gardavia.legacy.main.util.ui.TextSetter;

public class CheckBoxElement extends LinearLayout implements TextSetter.NextButtonAware
{
    @InjectView(R.id.value) TextView mValueView;
    @InjectView(R.id.checkbox) public CheckBox mCheckBox;
    private String text;
    private NextButtonBinder nextButtonController;

    public CheckBoxElement(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.layout.checkbox_element);
    }

    /**
     * Protected so a subclass can supply its own layout. That layout must contain the value and
     * checkbox ids, because injection requires them.
     */
    protected CheckBoxElement(Context context, AttributeSet attrs, int layoutResId)
    {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        inflate(context, layoutResId, this);
        // Injection runs before the attributes are read, because setText and setChecked below use
        // the bound views.
        ButterKnife.inject(this);

        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CheckBoxElement);
            try
            {
                // Index 1 supplies the text and index 0 the starting checked state, which defaults
                // to unchecked.
                String textStr = AttributeReader.getString(context, a, 1);
                setText(textStr);
                boolean isChecked = a.getBoolean(0, false);
                mCheckBox.setChecked(isChecked);
            }
            finally
            {
                a.recycle();
            }
        }
        // Both listeners are field initializers, which have already run by this point, so neither
        // is null when handed to the binders.
        nextButtonController = new NextButtonBinder(this, confirmClickListener);
        new ClickBinder(this, toggleClickListener);
    }

    // Asks a yes/no question with the element's text and checks the box accordingly
    private final OnClickListener confirmClickListener = new OnClickListener()
    {
        @Override
        public final void onClick(View v)
        {
            new f_2.a_2(getContext())
                    .b(text)
                    .c(R.string.yes)
                    .d(R.string.no)
                    .a(new DialogInterface.OnCancelListener()
                    {
                        @Override
                        public final void onCancel(DialogInterface dialog)
                        {
                            // Dismissing the dialog leaves the box unchanged but still calls
                            // proceed.
                            nextButtonController.proceed();
                        }
                    })
                    .a(new f_2.b_2()
                    {
                        @Override
                        public final void a()
                        {
                            // Each callback sets the box to a fixed state rather than toggling it,
                            // then calls proceed like the cancel path.
                            mCheckBox.setChecked(true);
                            nextButtonController.proceed();
                        }

                        @Override
                        public final void b()
                        {
                            mCheckBox.setChecked(false);
                            nextButtonController.proceed();
                        }
                    })
                    .g();
        }
    };

    @Override
    public void setOnButtonNextClickListener(TextSetter.NextButtonListener listener)
    {
        // Relies on nextButtonController, which exists only once the constructor has finished.
        nextButtonController.setOnButtonNextClickListener(listener);
    }

    private final OnClickListener toggleClickListener = new OnClickListener()
    {
        @Override
        public final void onClick(View v)
        {
            // Flips the current state. A listener set through setOnCheckedChangeListener is
            // notified because the state changes.
            mCheckBox.setChecked(!mCheckBox.isChecked());
        }
    };

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener)
    {
        mCheckBox.setOnCheckedChangeListener(listener);
    }

    public void setChecked(boolean checked)
    {
        mCheckBox.setChecked(checked);
    }

    public void setText(String text)
    {
        // Stored as well as shown, because confirmClickListener reads this field each time the
        // dialog opens.
        this.text = text;
        mValueView.setText(text);
    }
}
