/*
 * A vertical password prompt that combines a LockIconView, a password field, a caption and a
 * sign-in button, and serves a presenter through PasswordPinView. The constructor inflates the
 * layout and injects the views, then applies the styled sign-in label and wires the text-change
 * and lock-icon listeners. A non-empty password is emitted on a PublishSubject that is then
 * completed. resetPassword swaps in a fresh subject, so callers must subscribe to the observable
 * it returns. Loading, wrong-password and unlock feedback are all delegated to the lock icon.
 */
package me.gardavia.legacy.main.ui.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

import me.gardavia.R;
import me.gardavia.StyleResources;
import me.gardavia.legacy.main.rx.PasswordStatus;
import me.gardavia.legacy.main.rx.PinResultEmitter;
import me.gardavia.legacy.main.view.auth.PasswordPinView;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PasswordMasterControl extends LinearLayout implements PasswordPinView {
    /**
     * Set through setPasswordHint. While it is null or empty, the state listener and click handler
     * leave the caption untouched.
     */
    String passwordHint;
    @InjectView(R.id.lock_icon)
    LockIconView mLockIcon;
    @InjectView(R.id.edit_password)
    MaterialEditText mEditPassword;
    @InjectView(R.id.lbl_hint_caption)
    TextView mHintCaption;
    @InjectView(R.id.btn_sign_in)
    Button mSignInBtn;
    /**
     * resetPassword replaces this subject, and passwordEntered returns whichever instance is
     * current. A subscriber to an older instance has already received its completion.
     */
    private PublishSubject<String> passwordSubject = PublishSubject.create();

    public PasswordMasterControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PasswordMasterControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PasswordMasterControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.control_password_master_prompt, this);
        // Injection must come after inflate, because the annotated views exist only once the
        // layout has been added to this view.
        ButterKnife.inject(this);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleResources.Styleable.PasswordMasterControl);
            // Index 0 of the styleable is the sign-in label. When it is absent, the text from the
            // layout stays.
            String signInBtnLabel = typedArray.getString(0);
            if (signInBtnLabel != null) {
                mSignInBtn.setText(signInBtnLabel);
            }
            typedArray.recycle();
        }

        // typing into the field brings the lock icon back
        RxTextView.textChangeEvents(mEditPassword)
                .takeUntil(RxView.detaches(mEditPassword))
                .filter(event -> event.text().length() > 0)
                .subscribe(event -> {
                    // Only non-empty text reaches here, so the setText(null) in resetPassword does
                    // not trigger it. The subscription ends when the field detaches. reset returns
                    // the icon to state 1, which fires the state listener and hides the caption.
                    // Setting VISIBLE undoes the GONE set by the click handler.
                    mLockIcon.reset();
                    mLockIcon.setVisibility(VISIBLE);
                });

        mLockIcon.setOnStateChangeListener(state -> {
            // The caption shows only outside state 1 and only when a hint exists. Its text is
            // reset to the generic caption on each transition, replacing any hint a tap had
            // revealed.
            if (!TextUtils.isEmpty(passwordHint)) {
                mHintCaption.setText(R.string.password_hint_caption);

                mHintCaption.setVisibility(state == 1 ?
                        GONE : VISIBLE);
            }
        });
        // tapping the lock reveals the password hint in place of the caption
        mLockIcon.setOnClickListener(view -> {
            // A tap swaps in the actual hint and hides the lock only while the caption is visible,
            // which means after a wrong password. Typing brings the lock back.
            if (mHintCaption.getVisibility() == VISIBLE && !TextUtils.isEmpty(passwordHint)) {
                mHintCaption.setText(passwordHint);
                mLockIcon.setVisibility(GONE);
            }
        });
    }

    @OnEditorAction(R.id.edit_password)
    boolean onEditorAction(TextView v, int actionId) {
        // IME_NULL is what an enter key press reports. Returning true marks the action as handled,
        // and any other action falls through to the default behaviour.
        if ((actionId == EditorInfo.IME_ACTION_DONE) ||
                (actionId == EditorInfo.IME_NULL) ||
                (actionId == EditorInfo.IME_ACTION_NEXT)) {
            submitPassword();
            return true;
        }
        return false;
    }

    private void submitPassword() {
        String passwordStr = mEditPassword.getText().toString();
        // Empty text sets an error instead of emitting. The subject stays open, so a later
        // non-empty submission still goes through.
        if (!TextUtils.isEmpty(passwordStr)) {
            // submit password
            passwordSubject.onNext(passwordStr);
            // Once completed, the subject ignores further values, so a second submit emits nothing
            // until resetPassword supplies a new subject.
            passwordSubject.onCompleted();
        } else {
            mEditPassword.setError(getContext().getString(R.string.error_enter_password));
        }
    }

    @OnClick(R.id.btn_sign_in)
    void onSignIn() {
        submitPassword();
    }

    /**
     * The flag controls visibility, not the enabled state. false removes the button from the
     * layout entirely.
     */
    public void setSignInEnabled(boolean visible) {
        mSignInBtn.setVisibility(visible ? VISIBLE : GONE);

    }

    public void setSignInLabel(String text) {
        mSignInBtn.setText(text);
    }

    @Override
    public final Observable<String> passwordEntered() {
        return passwordSubject;
    }

    @Override
    public final void startLoading() {
        mLockIcon.startSpinning();
    }

    @Override
    public final void stopLoading() {
        mLockIcon.stopSpinning();
    }

    @Override
    public final Observable<PasswordStatus> unlockAnimation() {
        // The emitter serves as the shake animation's listener, and its results observable is what
        // the caller receives.
        PinResultEmitter r = new PinResultEmitter();
        mLockIcon.shake(r);
        return r.results;
    }

    @Override
    public final Observable<PasswordStatus> showWrongPassword() {
        mEditPassword.setError(getContext().getString(R.string.wrong_password));
        // With a hint, the icon moves to state 2 and the accent colour, which fires the state
        // listener and shows the caption. Without one, the spin just stops. The result is emitted
        // immediately as OK.
        if (!TextUtils.isEmpty(passwordHint)) {
            mLockIcon.showCross();
        } else {
            mLockIcon.stopSpinning();
        }
        return Observable.just(PasswordStatus.OK);
    }

    @Override
    public final Observable<String> resetPassword() {
        // The error is read before the field is cleared and set again afterwards, so the
        // wrong-password message stays on the emptied field.
        CharSequence error = mEditPassword.getError();
        mEditPassword.setText(null);
        mEditPassword.setError(error);
        // A fresh subject is needed because the previous one was completed by submitPassword.
        passwordSubject = PublishSubject.create();
        return passwordSubject;
    }

    @Override
    public void setPasswordHint(String hint) {
        passwordHint = hint;
    }

    @Override
    public void setInputHint(String hint) {
        // This sets the field's placeholder text, which is separate from passwordHint and shown
        // before anything is typed.
        mEditPassword.setHint(hint);
    }

}
