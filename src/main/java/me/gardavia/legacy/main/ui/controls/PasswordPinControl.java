/*
 * A four-digit PIN prompt. Presses from the on-screen keyboard are turned into integers by
 * DigitMapper and fed into a PinBuffer, which collects the digits and publishes the text typed so
 * far on a BehaviorSubject. A second subscription to that subject redraws the dots, the hint label
 * and the lock icon on every change, and callers read the same subject through observePins or
 * reset. Both subscriptions live in a CompositeSubscription that is made on attach and dropped on
 * detach, and reset swaps in a fresh buffer and resubscribes. The error and unlock animations each
 * hand back an Observable of PasswordStatus from a PinResultEmitter made for that call.
 */
package me.gardavia.legacy.main.ui.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.gardavia.R;
import me.gardavia.legacy.main.animation.AnimationEndListener;
import me.gardavia.legacy.main.lock.PasswordStatus;
import me.gardavia.legacy.main.lock.PinResultEmitter;
import me.gardavia.legacy.main.ui.controls.keyboard.KeyboardView;
import me.gardavia.legacy.main.util.view.TextSetter;
import me.gardavia.legacy.main.view.auth.PasswordPinView;

import rx.Observable;
import rx.Observer;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class PasswordPinControl extends LinearLayout implements PasswordPinView {

  /**
   * Matches the four dots that PinView binds, and PinBuffer completes its subject as soon as it
   * holds this many digits.
   */
  private static final int PIN_LENGTH = 4;
  @InjectView(R.id.lock_icon) LockIconView mLockIcon;
  @InjectView(R.id.lbl_hint_caption) TextView mHintCaption;
  @InjectView(R.id.pin_view) PinView mPinView;
  @InjectView(R.id.keyboard) KeyboardView mKeyboardView;
  @InjectView(R.id.lbl_input_hint) TextView mInputHint;

  /**
   * A null or empty value means there is no hint: the lock's state listener, the lock tap and
   * animateError all check TextUtils.isEmpty before they use it.
   */
  String passwordHint;

  private CompositeSubscription subscriptions = new CompositeSubscription();
  private PinBuffer pinBuffer = new PinBuffer();

  public PasswordPinControl(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public PasswordPinControl(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PasswordPinControl(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context);
  }

  private void initView(Context context) {
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);
    TextSetter.applyPadding(this, TextSetter.dpToPx(context, 25.0F));
    // The layout must be inflated into this view before ButterKnife.inject, which looks up the ids
    // inside it, and the listeners below need the injected lock and caption fields.
    inflate(context, R.layout.control_password_pin_prompt, this);
    ButterKnife.inject(this);
    // It only acts when a hint is set. State 1 hides the caption, and any other state shows it
    // with the generic hint caption text.
    mLockIcon.setOnStateChangeListener(state -> {
      if (!TextUtils.isEmpty(passwordHint)) {
        mHintCaption.setText(R.string.password_hint_caption);
        mHintCaption.setVisibility(state == 1 ? GONE : VISIBLE);
      }
    });
    // Tapping the lock reveals the password hint in place of the caption
    mLockIcon.setOnClickListener(v -> {
      if (mHintCaption.getVisibility() == VISIBLE && !TextUtils.isEmpty(passwordHint)) {
        mHintCaption.setText(passwordHint);
        mLockIcon.setVisibility(GONE);
      }
    });
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    subscribeInputs();
  }

  @OnClick(R.id.btn_backspace) void onBackspaceClicked() {
    PinBuffer buffer = pinBuffer;
    // Once the buffer's subject has completed, after four digits or an early submit, backspace
    // does nothing. Otherwise it drops the last digit, so "123" becomes "12". It republishes even
    // when nothing was removed, so the dots and hints are redrawn from the current text.
    if (!buffer.subject.hasCompleted()) {
      int length = buffer.digits.length();
      if (length > 0) {
        buffer.digits.deleteCharAt(length - 1);
      }
      buffer.subject.onNext(buffer.digits.toString());
    }
  }

  private void subscribeInputs() {
    // Key presses are mapped to integers and the buffer is their observer. Its onCompleted and
    // onError are empty, so the keyboard stream ending doesn't complete the PIN subject.
    subscriptions.add(mKeyboardView.keyPresses.map(DigitMapper.create()).subscribe(pinBuffer));
    // This runs once for the seeded value on subscribe and again for each digit or backspace.
    // applyActiveDot(length) shows the first length dots, so "12" shows two.
    subscriptions.add(pinBuffer.subject.subscribe(pin -> {
      int length = pin.length();
      mPinView.applyActiveDot(length);
      // INVISIBLE rather than GONE keeps the hint's space, so the layout doesn't shift while
      // typing.
      mInputHint.setVisibility(length > 0 ? INVISIBLE : VISIBLE);
      if (length > 0) {
        mHintCaption.setVisibility(GONE);
        mLockIcon.setVisibility(VISIBLE);
        mLockIcon.showLocked();
      }
    }));
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // A CompositeSubscription that has been unsubscribed also unsubscribes anything added to it
    // later, so a new one is needed for the next onAttachedToWindow.
    subscriptions.unsubscribe();
    subscriptions = new CompositeSubscription();
  }

  public void setSignInEnabled(boolean on) {
    mKeyboardView.setDonekeyEnabled(on);
  }

  public void setSignInLabel(String label) {
  }

  @Override public final Observable<String> observePins() {
    // Callers subscribed here keep the old subject after reset, and reset returns the new one.
    return pinBuffer.subject;
  }

  @Override public final void resetLock() {
    mLockIcon.startSpinning();
  }

  @Override public final void onIdle() {
  }

  @Override public final Observable<PasswordStatus> observeUnlockResult() {
    final PinResultEmitter emitter = new PinResultEmitter();
    // A fresh emitter per call, so each unlock animation reports on its own Observable.
    mLockIcon.animateUnlock(emitter);
    return emitter.results;
  }

  @Override public final Observable<PasswordStatus> animateError() {
    final PinResultEmitter emitter = new PinResultEmitter();
    final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_error);
    animation.setAnimationListener(new AnimationEndListener() {
      @Override public void onAnimationEnd(Animation animation) {
        // The shake's end is passed on to this call's emitter, whose results Observable is
        // returned below.
        emitter.onAnimationEnd(null);
      }
    });
    mPinView.startAnimation(animation);
    // The red dots stay until the next input, because applyActiveDot first resets every dot to the
    // normal drawable.
    mPinView.setDotsBackground(R.drawable.ic_dot_red);
    // With a hint set, the lock shows a cross. Without one, the spinner is only stopped.
    if (!TextUtils.isEmpty(passwordHint)) {
      mLockIcon.showCross();
    } else {
      mLockIcon.stopSpinning();
    }
    return emitter.results;
  }

  @Override public final Observable<String> reset() {
    // Unsubscribing first stops the old buffer from still receiving key presses after the new one
    // is subscribed.
    subscriptions.unsubscribe();

    subscriptions = new CompositeSubscription();
    // A new buffer clears the digits and brings an uncompleted subject, since the old one may have
    // completed after four digits.
    pinBuffer = new PinBuffer();

    subscribeInputs();

    return pinBuffer.subject;
  }

  @Override public void setPasswordHint(String passwordHint) {
    this.passwordHint = passwordHint;
  }

  @Override public void setInputHint(String inputHint) {
    mInputHint.setHint(inputHint);
  }

  /**
   * Accumulates digits and republishes the whole text after each change. onBackspaceClicked edits
   * the same digits and emits on the same subject directly.
   */
  private static final class PinBuffer implements Observer<Integer> {

    StringBuilder digits;
    BehaviorSubject<String> subject;

    public PinBuffer() {
      digits = new StringBuilder();
      // Seeded with the builder's text, so each new subscriber gets a value right away.
      subject = BehaviorSubject.create(digits.toString());
    }

    @Override public final void onCompleted() {
    }

    @Override public final void onError(Throwable e) {
    }

    @Override public final void onNext(Integer digit) {
      // A non-negative value is appended as a digit. For example, "123" plus 4 emits "1234" and
      // then completes the subject, which ends entry.
      if (digit >= 0) {
        digits.append(digit);
        subject.onNext(digits.toString());
        if (digits.length() == PIN_LENGTH) {
          subject.onCompleted();
        }
      } else {
        // A negative value completes early: with "12" it re-emits "12" and completes. With no
        // digits, or with a subject that has already completed, it is ignored.
        if (digits.length() > 0 && !subject.hasCompleted()) {
          subject.onNext(digits.toString());
          subject.onCompleted();
        }
      }
    }
  }
}
