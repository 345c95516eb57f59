/*
 * Extends the library's fingerprint setup screen with two starters, one for an activity and one
 * for a fragment. Both put the given secret bytes under the "secret" extra and launch the screen
 * for a result with request code 1, so callers match that code. On Lollipop and later, onCreate
 * also gives the screen an opaque status bar in the app's own colour.
 */
package me.gardavia.ui.fingerprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import me.gardavia.R;

import ru.tinkoff.core.fingerprint.ui.FingerprintSetupActivity;

public class CustomFingerPrintSetupActivity extends FingerprintSetupActivity {
    public static void start(Activity context, byte[] secret) {
        Intent starter = new Intent(context, CustomFingerPrintSetupActivity.class);
        starter.putExtra("secret", secret);
        // The result comes back to the calling activity's onActivityResult with request code 1.
        context.startActivityForResult(starter, 1);
    }

    public static void start(Fragment fragment, byte[] secret) {
        Intent starter = new Intent(fragment.getActivity(), CustomFingerPrintSetupActivity.class);
        starter.putExtra("secret", secret);
        // Starting through the fragment sends the result to that fragment's onActivityResult
        // rather than only to its activity.
        fragment.startActivityForResult(starter, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Draw an opaque, custom-coloured status bar
            Window window = getWindow();
            // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
            // because setStatusBarColor takes effect only with that flag set and translucency off.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.fingerprint_setup_status_bar_color));
        }
    }
}
