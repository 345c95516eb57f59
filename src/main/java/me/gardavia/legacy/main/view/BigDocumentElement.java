/*
 * Lays out one labelled field of a document by inflating a chosen layout into itself. When XML
 * attributes are present, it looks up the value, label and underline views and applies the label
 * font, the underline's width, color and left margin, and the value and label texts. If the value
 * view is a ClipboardedTextView, it is labelled for the clipboard with a document type taken from
 * the layout and a field category taken from this view's id. Built without attributes, it only
 * inflates the default layout and its view fields stay null.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.gardavia.R;
import me.gardavia.StyleResources.Styleable;
import me.gardavia.legacy.main.clipboard.ClipboardLabeler;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.ui.AttributeReader;
import me.gardavia.legacy.main.util.ui.FontFace;

public class BigDocumentElement extends RelativeLayout
{
    private TextView valueView;
    private TextView labelView;
    private View underline;

    public BigDocumentElement(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        int layoutId;
        // Without attributes no views are looked up, so valueView, labelView and underline all
        // stay null.
        if (attrs == null)
        {
            layoutId = R.layout.passport_element;
            inflate(context, layoutId, this);
        }
        else
        {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.BigDocumentElement);
            try
            {
                // Index 0 is read as a layout resource. Any layout other than the default is
                // treated as the second document type further down.
                layoutId = a.getResourceId(0, R.layout.passport_element);
                inflate(context, layoutId, this);

                underline = findViewById(R.id.elementUnderline);
                valueView = (TextView) findViewById(R.id.elementText);
                labelView = (TextView) findViewById(R.id.elementLabel);

                // Index 3 selects a FontFace by ordinal, so it must lie within the enum's range.
                // The font is not applied when isInEditMode() is true.
                Integer labelTypefaceIndex = AttributeReader.getInteger(context, a, 3);
                if (!isInEditMode() && labelTypefaceIndex != null)
                {
                    labelView.setTypeface(FontFace.values()[labelTypefaceIndex].get(context));
                }

                // The chosen layout may lack an underline view, and then all underline styling is
                // skipped.
                if (underline != null)
                {
                    // Index 4, when present, replaces the underline's layout width.
                    Integer width = AttributeReader.getDimension(context, a, 4);
                    if (width != null)
                    {
                        ViewGroup.LayoutParams layoutParams = underline.getLayoutParams();
                        layoutParams.width = width;
                        underline.setLayoutParams(layoutParams);
                    }

                    // The underline color may be given as a color resource or as a raw color value
                    Integer value = null;
                    if (a.hasValue(6))
                    {
                        // getResourceId returns 0 when the attribute is not a reference. That is
                        // how the raw color form is told apart from a color resource.
                        int resourceId = a.getResourceId(6, 0);
                        if (resourceId != 0)
                        {
                            value = context.getResources().getColor(resourceId);
                        }
                        else
                        {
                            value = a.getInt(6, 0);
                        }
                    }

                    if (value != null)
                    {
                        underline.setBackgroundColor(value);
                    }

                    // Index 7 sets the underline's left margin. The cast requires the underline's
                    // params to be RelativeLayout.LayoutParams.
                    Integer leftMargin = AttributeReader.getDimension(context, a, 7);
                    if (leftMargin != null)
                    {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) underline.getLayoutParams();
                        layoutParams.leftMargin = leftMargin;
                        underline.setLayoutParams(layoutParams);
                        underline.requestLayout();
                    }
                }

                // Indexes 1 and 5 hold string resources for the value and the label. An id of 0
                // means none, and the layout's own text is kept.
                int textId = a.getResourceId(1, 0);
                if (textId != 0)
                {
                    valueView.setText(textId);
                }

                textId = a.getResourceId(5, 0);
                if (textId != 0)
                {
                    labelView.setText(textId);
                }

                // Index 2 makes the value text selectable and defaults to false.
                valueView.setTextIsSelectable(a.getBoolean(2, false));
            }
            finally
            {
                // Recycled in finally, so the TypedArray is released even if a lookup above
                // throws.
                a.recycle();
            }
        }
        // The instanceof test is false when valueView is null. That skips elements built without
        // attributes and layouts lacking elementText.
        if (valueView instanceof ClipboardedTextView)
        {
            // Only two document labels are possible: the default layout gives the first, and any
            // other layout gives the second.
            String documentType = layoutId == R.layout.passport_element ? "RU Passport" : "UA Passport";

            String elementType;
            // The category comes from this view's own id. Unlisted ids, or no id, fall to "Other";
            // an element with id town is labelled "Address".
            switch (getId())
            {
                case R.id.deliveredBy:
                case R.id.registrationDepartament:
                    elementType = "Department";
                    break;
                case R.id.lastName:
                case R.id.firstName:
                case R.id.middleName:
                    elementType = "Name";
                    break;
                case R.id.birthDate:
                case R.id.registrationDate:
                    elementType = "Date";
                    break;
                case R.id.birthPlace:
                case R.id.region:
                case R.id.district:
                case R.id.town:
                case R.id.street:
                case R.id.building:
                case R.id.corps:
                case R.id.flat:
                case R.id.point:
                    elementType = "Address";
                    break;
                default:
                    elementType = "Other";
            }

            ClipboardLabeler.label((ClipboardedTextView) valueView, documentType, elementType);
        }
    }

    /**
     * Does nothing when the views were never looked up, which happens for an element built without
     * attributes.
     */
    public void setText(String text)
    {
        if (valueView != null)
        {
            valueView.setText(text);
        }
    }

    /**
     * Null for an element built without attributes.
     */
    public TextView getValueView()
    {
        return valueView;
    }
}
