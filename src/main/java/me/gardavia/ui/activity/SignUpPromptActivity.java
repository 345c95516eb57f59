/*
 * Shows a sign-up prompt whose description has one phrase colored and one phrase in bold, then
 * sends the user on to SignUpActivity. Both phrases are located inside the full description
 * string, so each must appear in it word for word.
 */
package me.gardavia.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.activities.LegacyBaseActivity;
import me.gardavia.ui.activity.signup.SignUpActivity;

public class SignUpPromptActivity extends LegacyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_prompt);
        String fullText = getString(R.string.templates_free_description);
        String coloredText = getString(R.string.templates_free_colored_text);
        String boldText = getString(R.string.templates_free_bold_text);
        SpannableString spanText = new SpannableString(fullText);
        // indexOf gives the first occurrence: with the phrase at index 10 and 4 characters long,
        // the span covers 10 to 14. If the phrase is absent, indexOf returns -1 and setSpan throws
        // on the negative start.
        int colorStart = fullText.indexOf(coloredText);
        int colorEnd = colorStart + coloredText.length();
        int colorFix = ContextCompat.getColor(this, R.color.sign_up_button_color);
        spanText.setSpan(new ForegroundColorSpan(colorFix),
                colorStart,
                colorEnd,
                0);
        int boldStart = fullText.indexOf(boldText);
        int boldEnd = boldStart + boldText.length();
        spanText.setSpan(new StyleSpan(Typeface.BOLD),
                boldStart,
                boldEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView description = (TextView) findViewById(R.id.description);
        description.setText(spanText, TextView.BufferType.SPANNABLE);
        // The prompt finishes as it leaves, so back from SignUpActivity does not return to it.
        findViewById(R.id.next).setOnClickListener(view -> {
            startActivity(new Intent(this, SignUpActivity.class));
            finish();
        });
    }

}
