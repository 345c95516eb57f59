/*
 * Runs StartApp.launch to check where the start route settles. With nothing stored it ends on
 * GreetingActivity showing its title and sign-in texts; after a secret is stored through
 * KeyStoreManager it ends on PasswordEntryActivity. Both runs expect SplashActivity as the first
 * screen started.
 */
package me.gardavia;

import android.app.Application;
import com.google.gson.Gson;
import me.gardavia.crypto2.DataCryptorFactory;
import me.gardavia.crypto2.KeyStoreManager;
import me.gardavia.di.modules.AppModule;
import me.gardavia.di2.BackendStandIn;
import me.gardavia.orders.Preferences;
import me.gardavia.screens.auth.signin.passwordentry.PasswordEntryActivity;
import me.gardavia.screens.start.greeting.GreetingActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start: the launcher opens SplashActivity, and StartScreenRouter picks the first screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartPathTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void freshInstallShowsGreeting() throws Exception {
        StartApp.Screen screen = StartApp.launch();
        assertEquals("SplashActivity", screen.path.get(0));
        assertEquals(GreetingActivity.class, screen.activity.getClass());
        Application app = RuntimeEnvironment.getApplication();
        // Texts are compared with the app's own string resources, so wording changes there do not
        // break the check.
        assertTrue(screen.texts().contains(app.getString(R.string.greeting_title)));
        assertTrue(screen.texts().contains(app.getString(R.string.greeting_sign_in)));
    }

    @Test
    public void storedSessionAsksForPassword() throws Exception {
        // the master password kept as a signed-up user's is (KeyStoreManagers.userPassword, in the user preferences)
        Application app = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        // Both stores come from AppModule's factory methods, so the secret is written through the
        // same store setup the module provides.
        Preferences user = AppModule.createSharedPreferencesStore(gson, app);
        Preferences common = AppModule.createPreferenceStore(gson, app);
        // storeSecret relies on the AndroidKeyStore provider, which KeyStoreStandInListener
        // installs before any test runs.
        new KeyStoreManager(app, user, common, "USER_PASSWORD_ALIAS", new DataCryptorFactory()).storeSecret("Secret-pass-42");

        StartApp.Screen screen = StartApp.launch();
        assertEquals("SplashActivity", screen.path.get(0));
        assertEquals(PasswordEntryActivity.class, screen.activity.getClass());
    }
}
