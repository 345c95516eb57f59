/*
 * Lets the user pick one string from a list shown in a dialog and shows the pick in the inherited
 * valueView. A click hides the keyboard and opens the dialog. Picking an item notifies the
 * PickItemListener, stores the index and calls proceed on the NextButtonBinder, while cancelling
 * only calls proceed. setValues must be called before a pick or setValueIndex can show anything.
 * Only the index is kept, so getValue looks the string up in the current array.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.afollestad.materialdialogs.f_2;

import me.gardavia.legacy.main.ui.binding.ClickBinder;
import me.gardavia.legacy.main.ui.binding.NextButtonBinder;
import me.gardavia.legacy.main.util.ui.TextSetter;

public class ClickablePickItemElement extends BaseElement implements TextSetter.NextButtonAware
{
    /**
     * Null means nothing is picked; otherwise it is an index into values.
     */
    private Integer valueIndex;
    private String[] values;

    public ClickablePickItemElement(Context context)
    {
        this(context, null);
    }

    public ClickablePickItemElement(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        new ClickBinder(this, openDialogClickListener);
    }

    @Override
    public void setOnButtonNextClickListener(TextSetter.NextButtonListener listener)
    {
        nextButtonController.setOnButtonNextClickListener(listener);
    }

    // Shows the list of values to pick from
    private final OnClickListener openDialogClickListener = new OnClickListener()
    {
        @Override
        public final void onClick(View v)
        {
            TextSetter.hideKeyboard(getContext(), ClickablePickItemElement.this);
            // Without values, a click only hides the keyboard.
            if (values != null)
            {
                f_2.a_2 builder = new f_2.a_2(getContext());
                String title = getTitle();
                // The title is set only when getTitle returns a non-empty string.
                if (!TextUtils.isEmpty(title))
                {
                    builder.a(title);
                }

                builder.a(values);
                builder.a(pickDialogCallback);
                builder.a(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        nextButtonController.proceed();
                    }
                });
                builder.g();
            }
        }
    };

    /**
     * Declared after openDialogClickListener, so that listener is already assigned when this
     * initializer runs. Moving this line above it would pass null.
     */
    private NextButtonBinder nextButtonController = new NextButtonBinder(this, openDialogClickListener);

    private PickItemListener pickItemListener;

    public interface PickItemListener
    {
        void onItemPicked(int index);
    }

    public void setOnPickItemListener(PickItemListener listener)
    {
        pickItemListener = listener;
    }

    private final f_2.e_2 pickDialogCallback = new f_2.e_2()
    {
        @Override
        public final void a(f_2 dialog, int which)
        {
            if (pickItemListener != null)
            {
                pickItemListener.onItemPicked(which);
            }
            // The listener is told first, then the index is stored and shown. Picking the third
            // item gives which = 2 and shows values[2].
            setValueIndex(which);
            nextButtonController.proceed();
        }
    };

    /**
     * Resets the pick to none and blanks the shown text.
     */
    private final OnClickListener clearClickListener = new OnClickListener()
    {
        @Override
        public final void onClick(View v)
        {
            setValueIndex(null);
        }
    };

    public void setValueIndex(Integer index)
    {
        valueIndex = index;
        if (index == null)
        {
            valueView.setText("");
        }
        else
        {
            // Requires values to be set and index to lie within its bounds.
            valueView.setText(values[index]);
        }
    }

    public Integer getValueIndex()
    {
        return valueIndex;
    }

    public void setValues(String[] values)
    {
        // Replacing the array does not reset valueIndex or the shown text, so a kept index now
        // refers into the new array.
        this.values = values;
    }

    public String getValue()
    {
        // Reads through the current array, so the result follows any later setValues.
        return valueIndex == null ? null : values[valueIndex];
    }
}
