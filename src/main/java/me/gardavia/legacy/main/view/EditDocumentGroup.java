/*
 * Lays out a labelled group of document fields: a label view from the inflated layout sits
 * alongside the child elements, with horizontal padding set to a keyline dimension. XML attributes
 * choose a country, a label resource and the orientation. setCountry stores a new country and
 * re-applies the stored label resource.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.StyleResources;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.util.view.AttributeReader;
import me.gardavia.legacy.main.util.view.TextSetter;

public class EditDocumentGroup extends LinearLayout {

    @InjectView(R.id.label)
    TextView mLabelView;

    private Country2 country;
    private int labelResId;

    public EditDocumentGroup(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.editDocumentGroupStyle);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        Resources resources = getResources();
        // Left and right padding are replaced by the keyline dimension, while top and bottom keep
        // the values from the style.
        setPadding(resources.getDimensionPixelOffset(R.dimen.padding_first_keyline), paddingTop,
                resources.getDimensionPixelOffset(R.dimen.padding_first_keyline), paddingBottom);

        inflate(context, R.layout.edit_document_group, this);
        ButterKnife.inject(this);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    StyleResources.Styleable.EditDocumentGroup);
            try {
                int countryOrdinal = AttributeReader.getInt(context, a, 1, 0);
                // The attribute is an ordinal into Country2.values(), defaulting to 0, so it must
                // lie within the enum's range.
                country = Country2.values()[countryOrdinal];
                labelResId = a.getResourceId(2, 0);
                if (labelResId != 0) {
                    setLabel(labelResId);
                }
                // -1 when unset leaves the default orientation; 0 means horizontal and any other
                // non-negative value means vertical.
                int orientation = a.getInt(0, -1);
                if (orientation >= 0) {
                    setOrientation(orientation == 0 ? HORIZONTAL : VERTICAL);
                }
            } finally {
                a.recycle();
            }

        }
    }

    public String getLabel() {
        return TextSetter.getTextString(mLabelView);
    }

    public String getInitialLabel() {
        // Reads the raw text of the label view, whereas getLabel goes through
        // TextSetter.getTextString.
        return mLabelView.getText().toString();
    }

    public void setLabel(int resId) {
        labelResId = resId;
        String label = getResources().getString(resId);
        mLabelView.setText(label);
        // An empty string resource hides the label view entirely.
        mLabelView.setVisibility(label.length() > 0 ? VISIBLE : GONE);
    }

    public int getElementsCount() {
        return getChildCount() - 1;
    }

    public void setCountry(Country2 country) {
        this.country = country;
        if (labelResId != 0) {
            setLabel(labelResId);
        }
    }
}
