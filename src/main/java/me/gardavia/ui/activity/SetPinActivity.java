/*
 * Drives the screen where a new user types a four-digit PIN twice on an on-screen keypad. onCreate
 * copies the session id from the launching intent into the presenter's setup data and wires the
 * keypad: digits fill the first PIN field, then the confirm field. Once both fields hold four
 * digits, setPin validates them and runs an Rx chain that saves and stores the PIN through the
 * presenter's repository and action objects. The presenter then calls back through the
 * PinSetupView methods here to show messages, clear the fields, or move on to fingerprint,
 * re-encoding or the document list.
 */
package me.gardavia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.business.repository.auth.AuthRepository;
import me.gardavia.business.repository.auth.PinHasher;
import me.gardavia.business.repository.auth.PinResponseMapper;
import me.gardavia.business.presenter.pin.setup.PinSavedFunc;
import me.gardavia.business.presenter.pin.setup.PinSetupData;
import me.gardavia.business.presenter.pin.setup.PinStoredFunc;
import me.gardavia.business.presenter.pin.setup.SetPinErrorAction;
import me.gardavia.business.presenter.pin.setup.SetPinPresenter;
import me.gardavia.business.presenter.pin.setup.SetPinSuccessAction;
import me.gardavia.business.presenter.pin.setup.StorePinAction;
import me.gardavia.business.presenter.reencoding.ReEncodingExtras;
import me.gardavia.business.view.PinSetupView;
import me.gardavia.legacy.main.ui.activities.DocumentListActivity;
import me.gardavia.ui.activity.signup.SignUpActivity;
import me.gardavia.ui.fingerprint.FingerprintCallback;
import me.gardavia.ui.widget.KeyboardView;
import me.gardavia.ui.widget.pincode.PinCodeView;

import ru.tinkoff.core.fingerprint.FingerprintManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPinActivity extends BaseActivity implements PinSetupView {


    @InjectView(R.id.pinText)
    TextView pinText;
    @InjectView(R.id.pinCodeView)
    PinCodeView pinCodeView;
    @InjectView(R.id.pinTextConfirm)
    TextView pinTextConfirm;
    @InjectView(R.id.pinCodeViewConfirm)
    PinCodeView pinCodeViewConfirm;
    @InjectView(R.id.keyboard_container)
    KeyboardView keyboardView;

    /**
     * Created together with this activity, so it exists before onCreate runs; onCreate fills its
     * setupData and onResume its fingerprintManager.
     */
    private SetPinPresenter presenter = new SetPinPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin);
        ButterKnife.inject(this);
        // Expects the launching intent to carry a "session_id" extra, the key
        // SignUpConfirmActivity.openSetPin puts there.
        Bundle extras = getIntent().getExtras();
        PinSetupData setupData = new PinSetupData();
        setupData.sessionId = extras.getString("session_id");
        presenter.setupData = setupData;
        keyboardView.setListener(new KeyboardView.KeyboardListener() {
            @Override
            public void onDigit(String i) {
                // When both fields hold four digits, setPin has already been called, so further
                // digits are ignored until the fields are cleared.
                if (pinCodeView.buffer.digits.size() == 4 && pinCodeViewConfirm.buffer.digits.size() == 4) {
                    //Do nothing here
                    return;
                }
                // Digits go to the first field until it has four, and the fourth digit reveals the
                // confirm field and its label. Example: keys 1,2,3,4 fill the first field and show
                // the confirm row; keys 1,2,3,4 again fill the confirm field and call setPin with
                // both fields' getPin values.
                if (pinCodeView.buffer.digits.size() != 4) {
                    pinCodeView.addDigit(i);
                    if (pinCodeView.buffer.digits.size() == 4) {
                        pinCodeViewConfirm.setVisibility(View.VISIBLE);
                        pinTextConfirm.setVisibility(View.VISIBLE);
                    }
                } else {
                    pinCodeViewConfirm.addDigit(i);
                    if (pinCodeViewConfirm.buffer.digits.size() == 4) {
                        setPin(pinCodeView.getPin(), pinCodeViewConfirm.getPin());
                    }
                }
            }

            @Override
            public void onDelete() {
                // Deletes from the confirm field first, and the first field loses a digit only
                // when the confirm field's removeLastDigit returns false. Example: with four
                // digits and an empty confirm field, delete drops the first field to three and
                // hides the confirm row again.
                if (!pinCodeViewConfirm.removeLastDigit()) {
                    pinCodeView.removeLastDigit();
                    if (pinCodeViewConfirm.buffer.digits.size() == 0 && pinCodeView.buffer.digits.size() == 3) {
                        pinCodeViewConfirm.setVisibility(View.INVISIBLE);
                        pinTextConfirm.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onCancel() {
                // Cancel leaves PIN setup for SignUpActivity and finishes this screen, so back
                // does not return here.
                Intent loginIntent = new Intent(SetPinActivity.this, SignUpActivity.class);
                startActivity(loginIntent);
                finish();
            }
        });
    }

    /**
     * Runs every check before deciding, so an empty value and a mismatch can each show a message
     * in one call. Only a mismatch also clears both fields, so the user starts over.
     */
    private void setPin(String pin, String pinConfirm) {
        boolean hasError = false;
        if (TextUtils.isEmpty(pin)) {
            presenter.view.showMessageRes(R.string.error_empty_edittext);
            hasError = true;
        }
        if (TextUtils.isEmpty(pinConfirm)) {
            presenter.view.showMessageRes(R.string.error_empty_edittext);
            hasError = true;
        }
        if (!pin.equals(pinConfirm)) {
            presenter.view.showMessageRes(R.string.pin_codes_are_not_equal);
            presenter.view.resetPinFields();
            hasError = true;
        }
        if (!hasError) {
            presenter.view.showProgress();
            // Only the value returned by PinHasher.hash is sent to savePin and handed to the store
            // and success actions; the typed digits are not passed on.
            String hashedPin = PinHasher.hash(pin);
            AuthRepository repository = presenter.authRepository;
            // subscribeOn(Schedulers.io()) moves subscribing to the request off the main thread,
            // wherever it sits in the chain. observeOn then delivers the final result to the
            // success or error action on the main thread, where those actions can update views.
            presenter.addSubscription(repository.request(repository.api.savePin(hashedPin))
                    .flatMap(PinResponseMapper.create(repository))
                    .subscribeOn(Schedulers.io())
                    .flatMap(PinSavedFunc.create(presenter))
                    .doOnNext(StorePinAction.create(presenter, hashedPin))
                    .flatMap(PinStoredFunc.create(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SetPinSuccessAction.create(presenter, hashedPin), SetPinErrorAction.create(presenter)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new FingerprintManager is built from the presenter's fingerprintStorage on every
        // resume, replacing any earlier one.
        presenter.fingerprintManager = new FingerprintManager(presenter.fingerprintStorage, new FingerprintCallback());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageRes(int messageRes) {
        Toast.makeText(this, getString(messageRes), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resetPinFields() {
        pinCodeView.clear();
        pinCodeViewConfirm.clear();
    }

    @Override
    public void openFingerprint(String sessionId, String aes) {
        Intent fingerPrint = new Intent(SetPinActivity.this, FingerPrintActivity.class);
        // The aes string is stored as bytes in the platform default charset under "secret", and
        // the session id under FingerPrintActivity.reEncodeKeyExtra.
        fingerPrint.putExtra("secret", aes.getBytes());
        fingerPrint.putExtra(FingerPrintActivity.reEncodeKeyExtra, sessionId);
        startActivity(fingerPrint);
        finish();
    }

    @Override
    public void openDocumentList() {
        Intent docs = new Intent(this, DocumentListActivity.class);
        startActivity(docs);
        finish();

    }

    @Override
    public void openReEncoding(String sessionId) {
        // Unlike the other navigation methods this one does not finish, so the PIN screen stays on
        // the back stack under ReEncodingActivity.
        Intent intent = new Intent(SetPinActivity.this, ReEncodingActivity.class);
        intent.putExtras(ReEncodingExtras.create(sessionId));
        startActivity(intent);
    }
}
