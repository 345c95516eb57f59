/*
 * Runs the sign-up step where the user enters a four-character confirmation code. onCreate reads
 * the operation, ticket, confirmation type and phone number that start put into the intent, stores
 * them as the presenter's confirmData and shows the number. Typing the fourth character sends a
 * confirm request with those values, and the resend link asks for a new code; both Rx chains
 * report to success and error actions built from the presenter. The presenter calls back into the
 * SignUpConfirmView methods here, for example openSetPin to move on to SetPinActivity with the new
 * session id, or clearCode to allow another attempt.
 */
package me.gardavia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.data.api.model.SignUpResponse;
import me.gardavia.data.api.model.SignUpResult;
import me.gardavia.business.repository.auth.ResendCodeRepository;
import me.gardavia.business.repository.auth.ResendResponseMapper;
import me.gardavia.business.repository.auth.SignUpRepository;
import me.gardavia.business.repository.auth.ConfirmResponseMapper;
import me.gardavia.business.presenter.signup.confirm.ConfirmErrorAction;
import me.gardavia.business.presenter.signup.confirm.ConfirmSuccessAction;
import me.gardavia.business.presenter.signup.confirm.ResendErrorAction;
import me.gardavia.business.presenter.signup.confirm.ResendSuccessAction;
import me.gardavia.business.presenter.signup.confirm.SignUpConfirmData;
import me.gardavia.business.presenter.signup.confirm.SignUpConfirmPresenter;
import me.gardavia.business.rx.RxTransformers;
import me.gardavia.business.view.SignUpConfirmView;
import me.gardavia.ui.util.KeyboardHelper;

public class SignUpConfirmActivity extends BaseActivity implements SignUpConfirmView {

    @InjectView(R.id.code)
    EditText codeEditText;

    @InjectView(R.id.nav_arrow_back)
    ImageView arrowBack;

    @InjectView(R.id.phone_number)
    TextView phoneNumber;

    @InjectView(R.id.resend)
    TextView resend;

    /**
     * Created with this activity. onCreate replaces its confirmData at the end, and both listeners
     * read confirmData each time they fire, not when they are set up, so they see that value.
     */
    SignUpConfirmPresenter presenter = new SignUpConfirmPresenter(this);

    /**
     * Holds the last text the watcher accepted. Once it reaches four characters the watcher stops
     * reacting until clearCode sets it back to empty.
     */
    private String enteredCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_sign_up_confirm);
        ButterKnife.inject(this);
        arrowBack.setOnClickListener(view -> onBackPressed());
        // SRC_ATOP tints the code field's background drawable with the sign-up button color.
        codeEditText.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.sign_up_button_color), PorterDuff.Mode.SRC_ATOP);
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /* Do nothing */
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /* Do nothing */
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Makes a code submit only once. Example: typing 1,2,3,4 stores "1234" and sends
                // it. A later fifth character or a deletion returns here without a request until
                // clearCode resets enteredCode.
                if (enteredCode.length() == 4) {
                    return;
                }
                enteredCode = s.toString();
                if (enteredCode.length() == 4) {
                    String code = enteredCode;
                    // The keyboard is hidden through openNextStep and progress is shown before the
                    // request starts. The code is copied to a local, so the request uses the text
                    // seen at this edit.
                    presenter.view.openNextStep();
                    presenter.view.showProgress();
                    SignUpRepository repository = presenter.signUpRepository;
                    String confirmationType = presenter.confirmData.confirmationType;
                    String ticket = presenter.confirmData.ticket;
                    String operation = presenter.confirmData.operation;
                    presenter.addSubscription(repository.request(repository.api.confirm(code, confirmationType, ticket, operation))
                            .flatMap(ConfirmResponseMapper.create(repository))
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(ConfirmSuccessAction.create(presenter), ConfirmErrorAction.create(presenter)));
                }
            }
        });

        // Nothing here limits taps, so each tap shows progress and adds another resend
        // subscription with the same ticket, type and operation as the confirm call.
        resend.setOnClickListener(view -> {
            presenter.view.showProgress();
            ResendCodeRepository repository = presenter.resendRepository;
            String ticket = presenter.confirmData.ticket;
            String confirmationType = presenter.confirmData.confirmationType;
            String operation = presenter.confirmData.operation;
            presenter.addSubscription(repository.request(repository.api.resendCode(ticket, confirmationType, operation))
                    .flatMap(ResendResponseMapper.create(repository))
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(ResendSuccessAction.create(presenter), ResendErrorAction.create(presenter)));
        });
        Intent intent = getIntent();
        SignUpConfirmData confirmData = new SignUpConfirmData();
        // Without extras the confirmData fields keep whatever SignUpConfirmData starts with, and
        // setPhoneNumber receives that value.
        if (intent.getExtras() != null) {
            confirmData.operation = intent.getExtras().getString("initial_operation");
            confirmData.ticket = intent.getExtras().getString("initial_operation_ticket");
            confirmData.confirmationType = intent.getExtras().getString("confirmation_type");
            confirmData.phoneNumber = intent.getExtras().getString("phone_number");
        }
        presenter.confirmData = confirmData;
        presenter.view.setPhoneNumber(presenter.confirmData.phoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Builds the intent that onCreate reads back, so its four keys must match the ones read there.
     * Only the first entry of result.confirmationTypes is used, so the list must not be empty,
     * because get(0) on an empty list throws. The caller is not finished here.
     */
    public static void start(Activity caller, SignUpResponse result, String phoneNumber) {
        Intent intent = new Intent(caller, SignUpConfirmActivity.class);
        String ticket = result.ticket;
        String operation = result.operation;
        String confirmationType = result.confirmationTypes.get(0);
        Bundle signUpConfirmData = new Bundle();
        signUpConfirmData.putString("initial_operation", operation);
        signUpConfirmData.putString("initial_operation_ticket", ticket);
        signUpConfirmData.putString("confirmation_type", confirmationType);
        signUpConfirmData.putString("phone_number", phoneNumber);
        intent.putExtras(signUpConfirmData);
        caller.startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openNextStep() {
        KeyboardHelper.hide(this);

    }

    @Override
    public void openSetPin(SignUpResult result) {
        Intent signUpConfirm = new Intent(this, SetPinActivity.class);
        String sessionId = result.session.sessionId;
        Bundle pinSetupData = new Bundle();
        pinSetupData.putString("session_id", sessionId);
        signUpConfirm.putExtras(pinSetupData);
        // CLEAR_TASK together with NEW_TASK clears the current task before SetPinActivity starts,
        // so back cannot return to the sign-up screens. The "session_id" key is the one
        // SetPinActivity.onCreate reads.
        signUpConfirm.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(signUpConfirm);
        finish();
    }

    @Override
    public void clearCode() {
        // Resetting enteredCode reopens the watcher, so the next four characters send a new
        // confirm request.
        enteredCode = "";
        codeEditText.getText().clear();
    }

    @Override
    public void setPhoneNumber(String phoneNum) {
        phoneNumber.setText(phoneNum);
    }


}
