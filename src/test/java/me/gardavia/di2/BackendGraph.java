package me.gardavia.di2;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import analytics.MainThreadTracker;
import app.net.core.ClientFactory;
import app.net.core.CertificateReporter;
import app.net.core.ConnectionVerifier;
import app.net.core.DefaultFactory;
import app.net.core.OptionsFactory;
import app.net.core.SslIssueStatus;
import app.net.core.SslVerifierInstaller;
import app.net.core.TransportFactory;
import app.net.core.VerifierConfig;
import app.net.lifecycle.CertificatePinRepository;
import app.net.lifecycle.ContextFactory;
import app.net.lifecycle.PinLocalStore;
import app.net.lifecycle.PinnedClientFactory;
import app.net.lifecycle.PinsProvider;
import app.net.lifecycle.ResultFactory;
import app.net.lifecycle.SessionFactory;
import app.net.model.ModelFactory;
import app.net.model.ResponseFactory;
import app.net.model.SslIssueNotifier;
import app.net.service.ServiceFactory;
import app.net.service.ServiceFactory2;
import me.gardavia.Credentials;
import me.gardavia.analytics.AdvertisingIdProvider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.core.EmptyModel;
import me.gardavia.api.auth.ConfirmationResponse;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.auth.SessionManager;
import me.gardavia.domain.auth.SessionTimeout;
import me.gardavia.domain.auth.login.LoginInteractor;
import me.gardavia.domain.sync.BufferedSyncObservable;
import me.gardavia.orders.Preferences;
import me.gardavia.repository.backend.interceptor.CommonHeadersInterceptor;
import me.gardavia.repository.backend.interceptor.ContactIdInterceptor;
import me.gardavia.repository.backend.network.ExecutorCallAdapterFactory;
import me.gardavia.repository.backend.network.executors.ResilientCallExecutor;
import me.gardavia.repository.backend.services.auth.AuthApi;
import me.gardavia.repository.backend.services.auth.AuthService2;
import me.gardavia.repository.local.db.StorageManager;
import me.gardavia.repository.prefs.GsonPreferences;
import me.gardavia.screens.common.contact.ContactIdHolder;
import okhttp3.OkHttpClient;

/**
 * The app's backend clients joined as its DI joins them: NetworkModule's client and Gson, the app/net pinning
 * verifier, one SessionManager on the session API, ClientRegistry, and ApiServiceModule's interfaces. Base URLs
 * follow BackendAddress, so a BackendStandIn rule must be running.
 */
public final class BackendGraph {
    public final Context context = RuntimeEnvironment.getApplication();
    public final Gson gson = NetworkModule.Gson();
    public final ResourceManager resources = new ResourceManager(context);
    public final Preferences preferences = new GsonPreferences(gson, PreferenceManager.getDefaultSharedPreferences(context));
    public final Credentials credentials = new Credentials();
    public final StorageManager storage = new StorageManager(context);
    public final SessionTimeout sessionTimeout = new SessionTimeout();
    public final AnalyticsTracker analytics;
    public final OkHttpClient okHttpClient;
    public final SslIssueStatus sslStatus;
    public final PinsProvider pins;
    public final SslVerifierInstaller sslVerifier;
    public final SessionManager sessions;
    public final ClientRegistry clients;
    public final ContactIdHolder contactId;

    public BackendGraph() {
        AdvertisingIdProvider advertisingId = new AdvertisingIdProvider(context);
        analytics = new AnalyticsTracker(context, new MainThreadTracker(), advertisingId);
        okHttpClient = NetworkModule.OkHttpClient(new OkHttpClientCreator(context,
                NetworkModule.networkInterceptor(new ConnectivityChecker2(context)),
                new CommonHeadersInterceptor(context, advertisingId)));

        VerifierConfig config = NetworkModule.VerifierConfig();
        PinnedClientFactory pinnedClients = new app.net.lifecycle.ContextServiceFactory(() -> context, () -> config).get();
        ServiceFactory services = new ServiceFactory2(() -> config, () -> okHttpClient, () -> pinnedClients).get();
        CertificateReporter reporter = new OptionsFactory(() -> services, () -> config).get();
        PinLocalStore localStore = new ContextFactory(() -> context).get();
        CertificatePinRepository repository = new SessionFactory(() -> localStore, () -> services).get();
        sslStatus = DefaultFactory.getInstance().get();
        pins = new ResultFactory(() -> repository, () -> sslStatus, () -> reporter).get();
        SslIssueNotifier notifier = ModelFactory.getInstance().get();
        ConnectionVerifier verifier = new ClientFactory(() -> pins, () -> reporter, () -> sslStatus, () -> notifier).get();
        sslVerifier = new TransportFactory(() -> verifier, () -> sslStatus, () -> notifier,
                ResponseFactory.getInstance(), () -> pins).get();

        ExecutorCallAdapterFactory logoutAware = ApiServiceModule.provideLogoutAwareCallAdapterFactory(resources, new EmptyModel());
        sessions = new SessionManager(resources,
                new AuthService2(ApiServiceModule.provideSessionApi(logoutAware,
                        ApiServiceModule.provideDefaultConverterFactory(gson), okHttpClient)),
                credentials, storage, analytics, preferences, sessionTimeout);
        clients = new ClientRegistry(okHttpClient, new BufferedSyncObservable(), sessions, sslVerifier);
        contactId = new ContactIdHolder(ApiServiceModule.provideContactIdApi(prefillCalls(),
                ApiServiceModule.provideAlternateConverterFactory(gson), clients));
    }

    /** The executor of the prefill APIs (contacts, papers, blobs). */
    private ExecutorCallAdapterFactory prefillCalls() {
        return ApiServiceModule.providePrefillCallAdapterFactory(resources, preferences, sessions);
    }

    public AuthApi authApi() {
        return ApiServiceModule.provideAuthApi(ApiServiceModule.provideVkRetrofit(
                new ResilientCallExecutor(resources, sessions), clients, gson));
    }

    /** Sign-up as the app runs it: the phone, then the SMS code, read back through the app's test SMS API. */
    public void signUp(String phone) {
        ConfirmationResponse confirmation = sessions.requestSignUp(phone);
        LoginInteractor login = new LoginInteractor(authApi(), analytics,
                ApiServiceModule.provideTestSmsApi(clients, gson), sessionTimeout, resources);
        login.submitSecretCode(login.getTestSmsCode(), "SMSBYID", confirmation.getOperationTicket(),
                confirmation.getInitialOperation());
    }

    public me.gardavia.api2.PaperApi paperApi() {
        return ApiServiceModule.providePrefillApi(prefillCalls(), ApiServiceModule.provideAlternateConverterFactory(gson),
                clients, new ContactIdInterceptor(contactId));
    }
}
