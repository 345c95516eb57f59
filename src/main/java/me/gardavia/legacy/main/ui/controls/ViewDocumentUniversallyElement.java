/*
 * Renders one label and value row of a document view. The constructor inflates the row layout with
 * 6dp top and bottom padding and injects the two TextViews. setLabel hides the label when it is
 * empty, and setValue turns links in the value into click handlers that dial or open them. The
 * padding setters change the value's bottom and the label's top padding from one dimension
 * resource, optionally halved.
 */
package me.gardavia.legacy.main.ui.controls;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.util.IntentUtils;
import me.gardavia.legacy.main.util.views.TextSetter;

public class ViewDocumentUniversallyElement extends LinearLayout
{

    @InjectView(R.id.element_label)
    TextView mLabelView;

    @InjectView(R.id.element_value)
    TextView mValueView;

    public ViewDocumentUniversallyElement(Context context)
    {
        super(context);
        setOrientation(VERTICAL);
        setPadding(getPaddingLeft(), TextSetter.dpToPx(context, 6), getPaddingRight(), TextSetter.dpToPx(context, 6));
        inflate(context, R.layout.control_document_universal_element, this);
        ButterKnife.inject(this);
    }

    /**
     * Call this before setValue: auto-linking is applied when text is set, and setValue relies on
     * the URL spans it creates.
     */
    public void setAutoLinkMask(int mask)
    {
        mValueView.setAutoLinkMask(mask);
    }

    public void setLabel(String label)
    {
        mLabelView.setText(label);

        // GONE rather than INVISIBLE, so an empty or null label takes no space.
        mLabelView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    public String getLabel()
    {
        return TextSetter.getText(mLabelView);
    }

    public void setValue(String value)
    {
        mValueView.setText(value);

        // Replace URL spans with spans that dial "tel:" links and open all other links
        CharSequence text = mValueView.getText();
        // Copies the text as displayed after setText, which carries the URLSpans added by the
        // auto-link mask; with no mask there are none and the loop does nothing.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        URLSpan[] urls = builder.getSpans(0, text.length(), URLSpan.class);
        for (final URLSpan span : urls)
        {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            ClickableSpan myActivityLauncher = new ClickableSpan()
            {
                @Override
                public void onClick(View view)
                {
                    // The URL is read at click time. For "tel:" links the four prefix characters
                    // are skipped, so "tel:+123" dials "+123".
                    String url = span.getURL();
                    if (url != null && url.startsWith("tel:"))
                    {
                        IntentUtils.dialPhone(getContext(), url.substring(4));
                    }
                    else
                    {
                        IntentUtils.openUrl(getContext(), url);
                    }
                }
            };
            // The new span takes the old span's range and flags before the old one is removed, so
            // the linked text keeps its extent.
            builder.setSpan(myActivityLauncher, start, end, flags);
            builder.removeSpan(span);
        }
        // The rebuilt text replaces the displayed value, so only the new click handlers remain on
        // it.
        mValueView.setText(builder);
    }

    public String getValue()
    {
        return TextSetter.getText(mValueView);
    }

    public void setValueBottomPadding(boolean half)
    {
        int padding = getPadding();
        if (half)
        {
            // The compound multiply truncates back to int, e.g. 15 becomes 7.
            padding *= 0.5;
        }
        // Bottom padding goes on the value view, while setValueTopPadding changes the label view
        // instead.
        TextSetter.setBottomPadding(mValueView, padding);
    }

    public void setValueTopPadding(boolean half)
    {
        int padding = getResources().getDimensionPixelOffset(R.dimen.view_document_portrait_element_big_vertical_padding);
        if (half)
        {
            padding *= 0.5;
        }
        // Only the label's top padding changes; its other three sides are kept.
        mLabelView.setPadding(mLabelView.getPaddingLeft(), padding, mLabelView.getPaddingRight(), mLabelView.getPaddingBottom());
    }

    private int getPadding()
    {
        return getResources().getDimensionPixelOffset(R.dimen.view_document_portrait_element_big_vertical_padding);
    }
}
