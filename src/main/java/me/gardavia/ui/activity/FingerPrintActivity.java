/*
 * Offers to hook up a fingerprint before the user moves on. The "not now" label and a returning
 * result with request code 1 both ask FingerPrintPresenter to check whether a finger is set,
 * passing the re-encode key read from the launching intent. The view callbacks showDocumentList
 * and openReEncoding each start the next screen and finish this one, so this screen does not stay
 * under them on the back stack. onDestroy stops the presenter.
 */
package me.gardavia.ui.activity;

import android.content.Intent;

import me.gardavia.R;
import me.gardavia.business.presenter.auth.fingerprint.FingerPrintPresenter;
import me.gardavia.business.presenter.reencoding.ReEncodingExtras;
import me.gardavia.business.view.FingerPrintView;
import me.gardavia.legacy.main.ui.activities.BaseActivity;
import me.gardavia.legacy.main.ui.activities.DocumentListActivity;
import me.gardavia.ui.fingerprint.CustomFingerPrintSetupActivity;

public class FingerPrintActivity extends BaseActivity implements FingerPrintView {

    public static String reEncodeKeyExtra = "re_encode_key_extra";

    FingerPrintPresenter fingerPrintPresenter = new FingerPrintPresenter(this);
    String reEncodeKey;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_print);
        // Read once here, so the skip path and the post-setup path both check with the same key.
        reEncodeKey = getIntent().getExtras().getString(reEncodeKeyExtra);
        findViewById(R.id.not_now_text_view).setOnClickListener(v -> fingerPrintPresenter.checkUserFingerSet(reEncodeKey));
        // The "secret" bytes from the launching intent are forwarded unchanged to the setup
        // screen.
        findViewById(R.id.hook_up_btn).setOnClickListener(
                v -> CustomFingerPrintSetupActivity.start(this, getIntent().getByteArrayExtra("secret")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 triggers the check; other results go to the base class alone.
        if (requestCode == 1) {
            fingerPrintPresenter.checkUserFingerSet(reEncodeKey);
        }
    }

    @Override
    public void showDocumentList() {
        startActivity(new Intent(this, DocumentListActivity.class));
        finish();
    }

    @Override
    public void openReEncoding(String key) {
        final Intent intent = new Intent(this, ReEncodingActivity.class);
        intent.putExtras(ReEncodingExtras.createBundle(key));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fingerPrintPresenter.stop();
    }
}
