/*
 * Builds a FingerprintSetupFragment from the intent's "secret" byte array extra and passes it,
 * along with android.R.id.content, into the chained b_() calls. The savedInstanceState check
 * limits this to a first launch, so it does not run again when the activity is restored from saved
 * state.
 */
package ru.tinkoff.core.fingerprint.ui;

import android.os.Bundle;
import android.support.v7.app.e_2;

public class FingerprintSetupActivity extends e_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FingerprintSetupFragment fragment = FingerprintSetupFragment.newInstance(getIntent().getByteArrayExtra("secret"));
            b_().a()
                    .a(android.R.id.content, fragment)
                    .d();
        }
    }
}
