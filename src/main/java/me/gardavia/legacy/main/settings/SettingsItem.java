/*
 * Reusable settings row: a vertical LinearLayout that inflates its own title and summary labels
 * and fills them from XML attributes. Every constructor runs the same setup, which must inflate
 * before binding and bind before either setter is called.
 */
package me.gardavia.legacy.main.settings;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.StyleResources;

public class SettingsItem extends LinearLayout {

    @InjectView(R.id.lbl_title) TextView mTitle;
    @InjectView(R.id.lbl_summary) TextView mSummary;


    /*******************************  constructor  ******************************/

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Usable only on API 21 and later, where the four-argument LinearLayout constructor exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Inflates straight into this view, so the layout's labels become its children; binding
        // has to follow this.
        inflate(context, R.layout.control_settings_item, this);
        // Animates changes to child visibility, such as setSummary showing or hiding the summary.
        setLayoutTransition(new LayoutTransition());
        ButterKnife.inject(this);

        // Index 0 is read as the title and index 1 as the summary, following the order of the
        // styleable array; recycle must come after both reads.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleResources.Styleable.SettingsItem);
        String mainTitle = attributes.getString(0);
        String summaryText = attributes.getString(1);
        attributes.recycle();

        setTitle(mainTitle);
        setSummary(summaryText);
    }


    /********************************  implementation  ********************************/

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setSummary(String summary) {
        mSummary.setText(summary);
        // A null or empty summary is hidden with INVISIBLE, which keeps its space so the row
        // height stays the same; for example, setSummary("") leaves a blank line under the title.
        mSummary.setVisibility(TextUtils.isEmpty(summary) ? INVISIBLE : VISIBLE);
    }
}
