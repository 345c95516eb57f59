package app.net.core;

import android.content.Context;


import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.lifecycle.CertificatePinRepository;
import app.net.lifecycle.ContextFactory;
import app.net.lifecycle.ContextServiceFactory;
import app.net.lifecycle.PinLocalStore;
import app.net.lifecycle.PinUpdateStatus;
import app.net.lifecycle.PinnedClientFactory;
import app.net.lifecycle.PinsProvider;
import app.net.lifecycle.ResultFactory;
import app.net.lifecycle.SessionFactory;
import app.net.model.ModelFactory;
import app.net.model.ResponseFactory;
import app.net.model.SslIssueNotifier;
import app.net.service.ServiceFactory;
import app.net.service.ServiceFactory2;
import me.gardavia.di2.BackendAddress;
import me.gardavia.di2.BackendStandIn;
import okhttp3.OkHttpClient;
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
        Context context = RuntimeEnvironment.getApplication();
        // as NetworkModule.VerifierConfig() builds it
        VerifierConfig config = new VerifierConfig.Builder()
                .setCertsUrl(BackendAddress.of("https://certs.tinkoff.ru/v1/"))
                .setReportUrl(BackendAddress.of("https://api.tinkoff.ru/"))
                .setCertificatePath("tinkoffPinning.crt")
                .build();
        OkHttpClient base = new OkHttpClient();
        PinnedClientFactory pinnedClients = new ContextServiceFactory(() -> context, () -> config).get();
        ServiceFactory services = new ServiceFactory2(() -> config, () -> base, () -> pinnedClients).get();
        CertificateReporter reporter = new OptionsFactory(() -> services, () -> config).get();
        PinLocalStore localStore = new ContextFactory(() -> context).get();
        CertificatePinRepository repository = new SessionFactory(() -> localStore, () -> services).get();
        SslIssueStatus status = DefaultFactory.getInstance().get();
        PinsProvider pins = new ResultFactory(() -> repository, () -> status, () -> reporter).get();
        SslIssueNotifier notifier = ModelFactory.getInstance().get();
        ConnectionVerifier verifier = new ClientFactory(() -> pins, () -> reporter, () -> status, () -> notifier).get();
        SslVerifierInstaller installer = new TransportFactory(() -> verifier, () -> status, () -> notifier,
                ResponseFactory.getInstance(), () -> pins).get();

        OkHttpClient client = installer.installInterceptors(base);
        try (Response response = client.newCall(new Request.Builder()
                .url(BackendAddress.of("https://api.vendor.example/v1/session")).build()).execute()) {
            assertEquals(200, response.code());
        }

        assertEquals(PinUpdateStatus.SUCCESS, status.getPinUpdateStatus());
        assertFalse(pins.getPinChecker().isUnpinnedRequest(new Request.Builder().url(server.url()).build()));
        assertFalse(status.getEnabled());
    }
}
