package app.net.core;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.net.lifecycle.PinUpdateStatus;
import me.gardavia.App;
import me.gardavia.di.AppComponent;
import me.gardavia.di2.BackendAddress;
import me.gardavia.di2.BackendStandIn;
import me.gardavia.di2.ClientRegistry;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StandInPinningTest {
    @ClassRule
    public static final BackendStandIn server = new BackendStandIn();

    @Test
    public void pinsComeFromTheCertsServiceAndGuardTheConnections() throws Exception {
        AppComponent app = App.Companion.get(RuntimeEnvironment.getApplication()).getComponent();

        try (Response response = app.clientRegistry().getClient(ClientRegistry.CLIENT_TYPE_COMMON).newCall(new Request.Builder()
                .url(BackendAddress.of("https://api.vendor.example/v1/session")).build()).execute()) {
            assertEquals(200, response.code());
        }

        assertEquals(PinUpdateStatus.SUCCESS, app.sslIssueStatus().getPinUpdateStatus());
        assertFalse(app.pinsProvider().getPinChecker().isUnpinnedRequest(new Request.Builder().url(server.url()).build()));
        assertFalse(app.sslIssueStatus().getEnabled());
    }
}
