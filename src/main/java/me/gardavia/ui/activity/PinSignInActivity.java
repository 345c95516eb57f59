/*
 * PIN sign-in screen where four-digit keypad entry and, when enabled, a fingerprint both feed
 * SignInPresenter.signinWithPin. The presenter's results come back through the SignInView methods
 * below, which show messages, clear the PIN or leave for the next screen. Fingerprint listening
 * starts in onResume and is released in onPause, so it is tied to the foreground. The cancel key
 * loads the stored documents before asking for exit confirmation.
 */
package me.gardavia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.security.InvalidKeyException;
import java.util.List;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.business.domain.data.DocumentRepository;
import me.gardavia.business.domain.security.PinHasher;
import me.gardavia.business.presenter.auth.pin.DocumentMapper;
import me.gardavia.business.presenter.auth.pin.ShowExitConfirmationAction;
import me.gardavia.business.presenter.auth.pin.SignInPresenter;
import me.gardavia.business.presenter.reencoding.ReEncodingExtras;
import me.gardavia.business.view.SignInView;
import me.gardavia.legacy.main.activity.StartActivity;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.settings.Settings;
import me.gardavia.legacy.main.ui.activities.DocumentListActivity;
import me.gardavia.legacy.main.util.ActivityUtils;
import me.gardavia.ui.fingerprint.FingerprintCallback;
import me.gardavia.ui.widget.KeyboardView;
import me.gardavia.ui.widget.pincode.PinCodeView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Экран авторизации пользователя с помощью ввода PIN-кода
 */
public class PinSignInActivity extends InjectableActivity implements SignInView {

    @InjectView(R.id.user_name)
    TextView userName;

    @InjectView(R.id.keyboard_container)
    KeyboardView keyboardView;

    @InjectView(R.id.pin_code_view)
    PinCodeView pinCodeView;

    @InjectView(R.id.fingerprint_container)
    View fingerPrintContainer;

    @Inject
    Settings settings;

    SignInPresenter signInPresenter = new SignInPresenter(this);

    private ru.tinkoff.core.fingerprint.c_2 fingerPrintManager;
    private android.support.v4.d.b_2 fingerPrintSubscription;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_pin);
        // Fills the @Inject settings field; it must run before applySettings reads that field.
        getComponent().inject(this);
        this.applySettings(this.settings);
        // Binds the annotated views after setContentView; keyboardView and the other views are
        // null until this runs, so it precedes the keyboard setup below.
        ButterKnife.inject(this);
        fingerPrintManager = new ru.tinkoff.core.fingerprint.c_2(this, new FingerprintCallback());
        // Обрабатываем пресс на клавиатуре
        keyboardView.setCancelText(R.string.number_exit);
        keyboardView.setListener(new KeyboardView.KeyboardListener() {

            @Override
            public void onDigit(String digit) {
                // Digits beyond the fourth are ignored. When the fourth digit lands, the entered
                // PIN is hashed with PinHasher and submitted: keys 1, 2, 3 leave the count at 3,
                // and the next key triggers the sign-in.
                if (pinCodeView.buffer.digits.size() != 4) {
                    pinCodeView.addDigit(digit);
                    if (pinCodeView.buffer.digits.size() == 4)
                        signInPresenter.signinWithPin(PinHasher.hash(pinCodeView.getPin()));
                }
            }

            @Override
            public void onCancel() {
                SignInPresenter presenter = signInPresenter;
                // Collects every stored document into one list and maps it through DocumentMapper
                // with the presenter's repository. The result reaches ShowExitConfirmationAction
                // on the main thread.
                Observable<List<Document>> documents = presenter.documentStorage.getDocuments().toList();
                DocumentRepository repository = presenter.documentRepository;
                documents.map(DocumentMapper.create(repository)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ShowExitConfirmationAction.create(presenter));
            }

            @Override
            public void onDelete() {
                pinCodeView.removeLastDigit();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openAfterSignIn() {
        //проверяем, был ли аргмеунет в интенте - нет такой аппы, то из списка аппы
        final Intent intentFromBundle = getIntent().getParcelableExtra("INTENT_EXTRA_ARG");
        // The forwarded intent is used only if some activity can handle it; otherwise the document
        // list opens.
        if (intentFromBundle != null && intentFromBundle.resolveActivity(getPackageManager()) != null) {
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and drops what
            // sits above it, instead of stacking a new copy.
            intentFromBundle.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intentFromBundle);
        } else {
            startActivity(new Intent(this, DocumentListActivity.class));
        }
        // Finishing in both branches removes the sign-in screen from the back stack.
        finish();
    }

    @Override
    public void openReEncoding(String key) {
        final Intent intent = new Intent(this, ReEncodingActivity.class);
        intent.putExtras(ReEncodingExtras.createBundle(key));
        startActivity(intent);
        this.finish();
    }

    @Override
    public void cancelFingerprintAuth() {
        this.fingerPrintManager.c();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        signInPresenter.stop();
    }

    @Override
    public void clearPin() {
        pinCodeView.clear();
    }

    @Override
    public void openStartScreen() {
        ActivityUtils.launch(this, StartActivity.class);
    }

    @Override
    public void showExitConfirmation(int message) {
        new com.afollestad.materialdialogs.f_2.a_2(this)
                .a(R.string.sign_in_exit_confirmation_title)
                .b(message)
                .c(R.string.ok)
                .a(new ExitConfirmationCallback(this))
                .d(R.string.cancel)
                .g();
    }

    void signOut() {
        signInPresenter.signOut();
    }

    /**
     * Listens only when fingerPrintManager.b() returns true, and keeps the returned subscription
     * so onPause can release it.
     */
    final void startFingerprintListening() {
        try {
            if (fingerPrintManager.b())
                fingerPrintSubscription = fingerPrintManager.a(
                        new ru.tinkoff.core.fingerprint.c_2.a_2() {
                            @Override
                            public void a(byte[] pin) {
                                // The bytes from the fingerprint callback are decoded with the
                                // platform default charset and passed to signinWithPin as they
                                // are, without the PinHasher step the keypad uses.
                                signInPresenter.signinWithPin(new String(pin));
                            }

                            @Override
                            public void a() {
                                new com.afollestad.materialdialogs.f_2.a_2(PinSignInActivity.this)
                                        .a(R.string.core_fingerprint_error_title)
                                        .b(R.string.core_fingerprint_auth_error)
                                        .c(R.string.core_fingerprint_ok)
                                        .a(FingerprintErrorCallback.create(PinSignInActivity.this))
                                        .g();
                            }
                        }
                );
        } catch (final InvalidKeyException e) {
            // On InvalidKeyException the fingerprint option is dropped for this screen: c() is
            // called on the manager, the container is hidden and the expiry message is shown.
            fingerPrintManager.c();
            fingerPrintContainer.setVisibility(View.GONE);
            new com.afollestad.materialdialogs.f_2.a_2(PinSignInActivity.this)
                    .a(R.string.core_fingerprint_error_title)
                    .b(R.string.core_fingerprint_expire_text)
                    .c(R.string.core_fingerprint_ok)
                    .g();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fingerPrintSubscription != null) {
            // Releasing and then nulling the subscription means a later onPause won't release it
            // twice, and the next onResume creates a fresh one.
            fingerPrintSubscription.a();
            fingerPrintSubscription = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, so back does not return to an earlier screen of this task.
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both a() and b() must return true for listening to start and the container to show;
        // otherwise the fingerprint container is hidden.
        if (fingerPrintManager.a() && fingerPrintManager.b()) {
            startFingerprintListening();
            fingerPrintContainer.setVisibility(View.VISIBLE);
        } else {
            fingerPrintContainer.setVisibility(View.GONE);
        }
    }

}
