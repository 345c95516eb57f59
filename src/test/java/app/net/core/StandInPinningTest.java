package app.net.core;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.lifecycle.PinUpdateStatus;
import me.gardavia.di2.BackendAddress;
import me.gardavia.di2.BackendGraph;
import me.gardavia.di2.BackendStandIn;
import me.gardavia.di2.ClientRegistry;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StandInPinningTest {
    @ClassRule
    public static final BackendStandIn server = new BackendStandIn();

    @Test
    public void pinsComeFromTheCertsServiceAndGuardTheConnections() throws Exception {
        BackendGraph app = new BackendGraph();

        try (Response response = app.clients.getClient(ClientRegistry.CLIENT_TYPE_COMMON).newCall(new Request.Builder()
                .url(BackendAddress.of("https://api.vendor.example/v1/session")).build()).execute()) {
            assertEquals(200, response.code());
        }

        assertEquals(PinUpdateStatus.SUCCESS, app.sslStatus.getPinUpdateStatus());
        assertFalse(app.pins.getPinChecker().isUnpinnedRequest(new Request.Builder().url(server.url()).build()));
        assertFalse(app.sslStatus.getEnabled());
    }
}
