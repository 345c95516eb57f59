/*
 * Shows and edits one driving-licence category. The constructors inflate a layout and inject its
 * views. setCategory copies the category's dates, notes and code name into those views, and
 * getCategory writes the edited values back into the same object before returning it. The remove
 * button is routed to a listener set by the owner, which receives the control itself so it can
 * tell which row to drop.
 */
package me.gardavia.legacy.main.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.gardavia.R;
import me.gardavia.legacy.main.data.internal.DrivingLicenseCategory;
import me.gardavia.legacy.main.dates.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class TransportCategoryControl extends LinearLayout
{

    @InjectView(R.id.lbl_category)
    TextView mCategoryLabel;

    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDate;

    @InjectView(R.id.expiration_date)
    EditDateElement mExpirationDate;

    @InjectView(R.id.limitations)
    EditDocumentElement mLimitations;

    public interface OnRemoveListener
    {
        void onRemove(TransportCategoryControl control);
    }

    /**
     * Holds the object passed to setCategory; getCategory mutates and returns this same instance
     * rather than building a new one.
     */
    private DrivingLicenseCategory category;

    private OnRemoveListener removeListener;

    public TransportCategoryControl(Context context)
    {
        super(context);
        init(context);
    }

    public TransportCategoryControl(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        setOrientation(VERTICAL);
        // Automatic state saving and restoring is off for this control, so its content comes only
        // from setCategory.
        setSaveEnabled(false);
        setSaveFromParentEnabled(false);

        // The layout must be inflated into this view before ButterKnife.inject, which looks up the
        // injected ids among the inflated children and fails if any is missing.
        inflate(context, R.layout.control_transport_category, this);
        ButterKnife.inject(this);
    }

    public void setRemoveListener(OnRemoveListener listener)
    {
        this.removeListener = listener;
    }

    public void setCategory(DrivingLicenseCategory category)
    {
        this.category = category;
        // A null category leaves the views showing whatever they held before.
        if (this.category != null)
        {
            mDeliveryDate.setDate(category.dates.delivery);
            mExpirationDate.setDate(category.dates.expiration);
            mLimitations.setText(category.notes);

            DrivingLicenseCategory.Code[] codes = DrivingLicenseCategory.Code.values();
            Integer code = category.code;
            // The code is used as an index into Code.values(); e.g. with five codes, 4 picks the
            // last name, while null, a negative value or 5 leaves the label unchanged.
            if (code != null && code >= 0 && code < codes.length)
            {
                mCategoryLabel.setText(codes[code].getName());
            }
        }
    }

    public DrivingLicenseCategory getCategory()
    {
        // With no category set, null is returned as is. Otherwise the current view contents
        // overwrite the dates and notes, so callers see the edits without a separate save step.
        if (category != null)
        {
            category.dates.delivery = DateElementReader.readDate(mDeliveryDate);
            category.dates.expiration = DateElementReader.readDate(mExpirationDate);
            category.notes = mLimitations.getTextString();
        }

        return category;
    }

    @OnClick(R.id.btn_remove)
    void onRemoveClicked()
    {
        // Without a listener the click does nothing.
        if (removeListener != null)
            removeListener.onRemove(this);
    }
}
