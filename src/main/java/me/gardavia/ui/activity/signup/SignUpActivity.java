/*
 * Sign-up screen that collects a phone number and passes it to a presenter. The number is typed
 * into a field with a mask, and the mask starts with a default country code. Picking a country in
 * SelectCountryActivity replaces the code, the mask and the flag image. Typing past the code
 * reveals the sign-up button and a tappable offer link. The presenter is created in onCreate but
 * gets this view and a router only between onStart and onStop.
 */
package me.gardavia.ui.activity.signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.h.a.v;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.ui.activity.BaseActivity;
import me.gardavia.ui.activity.SelectCountryActivity;
import me.gardavia.ui.util.KeyboardHelper;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.watchers.d_2;

public class SignUpActivity extends BaseActivity implements SignUpContract.SignUpView {

    /**
     * Sent with the country-picker request and checked in onActivityResult, so only that
     * activity's result changes the mask.
     */
    private final int countryRequestCode = 101;
    private ImageView countryFlag;
    /**
     * The text listener compares typed length against this prefix, so it must always hold the code
     * currently in the field.
     */
    String phoneCode;
    /**
     * Replaced on every country pick; the button and text listeners read this field, so they
     * always use the current instance.
     */
    d_2 phoneWatcher;
    @Inject DocumentDownloader signUpInteractor;
    SignUpContract.SignUpPresenter presenter;
    Button signUpButton;
    EditText phoneInput;


    {
        // The initializer runs before onCreate, so the first mask set up there starts with "+7".
        phoneCode = "+7";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter is built on the next lines, which reads the injected
        // signUpInteractor.
        getComponent().inject(this);
        setContentView(R.layout.activity_sign_up);
        presenter = new SignUpPresenterImpl(getApplicationContext(), signUpInteractor);

        countryFlag = (ImageView) findViewById(R.id.country_flag);

        findViewById(R.id.icons_container).setOnClickListener(
                v -> {
                    startActivityForResult(new Intent(SignUpActivity.this, SelectCountryActivity.class), countryRequestCode);
                }
        );

        signUpButton = (Button) findViewById(R.id.signUpBtn);
        phoneInput = (EditText) findViewById(R.id.phone);

        // Build the object, attach it to phoneInput, then pass in the code; onActivityResult
        // repeats this same order.
        phoneWatcher = new d_2(new MaskImpl(ru.tinkoff.decoro.slots.a_2.b, true));
        phoneWatcher.b(phoneInput);
        phoneWatcher.a(phoneCode);

        signUpButton.setOnClickListener(v -> {
            KeyboardHelper.hideKeyboard(SignUpActivity.this);
            // Whatever d().a() returns is what the presenter receives as the phone number.
            presenter.onSignUpNext(phoneWatcher.d().a());
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public final void onTextChanged(CharSequence s, int start, int count, int after) {}

            public final void afterTextChanged(Editable s) {
                // If the text is shorter than e()'s string plus one character but not empty, the
                // cursor goes to the end. post defers this until the current edit is finished, so
                // that edit cannot override the new selection.
                if (s.length() < phoneWatcher.e().toString().length() + 1 && phoneInput.getText().length() > 0) {
                    phoneInput.post(() -> {
                        phoneInput.setSelection(phoneInput.getText().length());
                    });
                }

                // Once something is typed past the country code, show the offer link and the sign-up button
                if (s.length() > phoneCode.length() && signUpButton.getVisibility() != View.VISIBLE) {
                    // Runs only once, because the button is visible afterwards and the check above
                    // then fails.
                    TextView hintText = (TextView) findViewById(R.id.hint_text);
                    TextView offerHintText = (TextView) findViewById(R.id.offer_hint_text);

                    // The click and underline spans cover the string from index 32 to its end, so
                    // the resource must have at least 32 characters or setSpan throws.
                    Spannable textToSpan = Spannable.Factory.getInstance().newSpannable(getResources().getString(R.string.offer_conditions));
                    textToSpan.setSpan(new ClickableSpan() {
                        public final void onClick(View view) {
                            KeyboardHelper.hideKeyboard(SignUpActivity.this);
                            presenter.onOfferClick();
                        }

                        public final void updateDrawState(TextPaint ds) {
                            // Does not call super, so the link colour is not applied and the text
                            // keeps its normal colour; the underline comes from the UnderlineSpan
                            // below.
                            ds.setUnderlineText(false);
                        }
                    }, 32, textToSpan.length(), 33);

                    textToSpan.setSpan(new UnderlineSpan(), 32, textToSpan.length(), 0);

                    hintText.setVisibility(View.GONE);
                    offerHintText.setVisibility(View.VISIBLE);
                    // Without LinkMovementMethod, taps never reach the ClickableSpan.
                    offerHintText.setMovementMethod(LinkMovementMethod.getInstance());
                    offerHintText.setText(textToSpan, TextView.BufferType.SPANNABLE);

                    signUpButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new router is attached on each start, and onStop detaches it, so presenter callbacks
        // only reach a started activity.
        presenter.attachView(this, new SignUpRouter(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick (null data or not RESULT_OK) keeps the current code, mask and flag.
        if (data != null && resultCode == RESULT_OK && requestCode == countryRequestCode) {
            phoneCode = data.getStringExtra("phoneCode");
            // Clears the field and calls b() on the old object before replacing it with one built
            // from the "phoneMask" extra.
            phoneInput.getText().clear();
            phoneWatcher.b();

            Slot[] mask = new ru.tinkoff.decoro.a.c_2().a(data.getStringExtra("phoneMask"));
            phoneWatcher = new d_2(MaskImpl.a(mask));
            phoneWatcher.b(phoneInput);
            phoneWatcher.a(phoneCode);

            // Loads the "countryFlag" extra into the flag ImageView through the v.a(this) chain.
            v.a(this).a(data.getStringExtra("countryFlag")).a(countryFlag, null);
        }
    }

    @Override
    public final void showMessage(String message) {
        Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showPhoneError(String error) {
        phoneInput.setError(error);
    }
}
