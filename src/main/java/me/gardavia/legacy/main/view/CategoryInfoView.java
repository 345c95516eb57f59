/*
 * Shows one driving-license category's delivery date, expiration date and limitations in a
 * horizontal row of three text views. The constructor inflates a layout, which an XML attribute
 * can replace, and then looks the three views up by id. Any replacement layout must therefore
 * contain those ids. setCategory fills the views from a DrivingLicenseCategory, and clearFields
 * blanks them.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.gardavia.R;
import me.gardavia.StyleResources.Styleable;
import me.gardavia.legacy.main.data.internal.DrivingLicenseCategory;
import me.gardavia.legacy.main.util.ui.TextSetter;

public class CategoryInfoView extends LinearLayout
{
    private TextView deliveryDateView;
    private TextView expirationDateView;
    private TextView limitationsView;

    public CategoryInfoView(Context context)
    {
        this(context, null);
    }

    public CategoryInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs == null)
        {
            inflate(context, R.layout.category_info_view, this);
        }
        else
        {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CategoryInfoView);
            try
            {
                // Index 0 lets XML choose another layout. Without it, the default is used, the
                // same as in the no-attribute branch.
                int layoutId = a.getResourceId(0, R.layout.category_info_view);
                inflate(context, layoutId, this);
            }
            finally
            {
                a.recycle();
            }
        }

        // Looked up after either branch, so both construction paths end with the same three fields
        // set.
        deliveryDateView = (TextView) findViewById(R.id.categoryInfoDeliveryDate);
        expirationDateView = (TextView) findViewById(R.id.categoryInfoExpirationDate);
        limitationsView = (TextView) findViewById(R.id.categoryInfoLimitations);
    }

    public final void clearFields()
    {
        setDeliveryDate("");
        setExpirationDate("");
        setLimitations("");
    }

    public void setCategory(DrivingLicenseCategory category)
    {
        if (category == null)
        {
            // A null category blanks all three fields.
            clearFields();
        }
        else
        {
            // The notes go straight to setText, while the dates go through TextSetter.
            setLimitations(category.notes);
            // When dates is null, only the limitations change and the date views keep their
            // earlier text.
            if (category.dates != null)
            {
                TextSetter.setText(deliveryDateView, category.dates.delivery);
                TextSetter.setText(expirationDateView, category.dates.expiration);
            }
        }
    }

    public void setDeliveryDate(String date)
    {
        deliveryDateView.setText(date);
    }

    public void setExpirationDate(String date)
    {
        expirationDateView.setText(date);
    }

    public void setLimitations(String limitations)
    {
        limitationsView.setText(limitations);
    }

    public TextView getDeliveryDateView()
    {
        return deliveryDateView;
    }

    public TextView getExpirationDateView()
    {
        return expirationDateView;
    }

    public TextView getLimitationsView()
    {
        return limitationsView;
    }
}
