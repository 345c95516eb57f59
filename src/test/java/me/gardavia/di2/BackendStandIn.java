package me.gardavia.di2;

import com.google.gson.Gson;

import org.junit.rules.ExternalResource;

import me.gardavia.AndroidKeyStoreStandIn;
import me.gardavia.api.auth.ConfirmationResponse;
import me.gardavia.di.AppComponent;
import me.gardavia.domain.auth.login.LoginInteractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Starts the backend stand-in (stubs/server) on a free loopback port as the README does, points the app's base
 * URLs at it (BackendAddress.PROPERTY), makes the JVM trust its self-signed certificate and installs the device key
 * store's stand-in that App needs; stops the stand-in afterwards.
 */
public final class BackendStandIn extends ExternalResource {
    private final String[] options;
    private Process process;
    private String url;

    /** options: more of the server's options, e.g. "--resources", DIR. */
    public BackendStandIn(String... options) {
        this.options = options;
    }

    public String url() {
        return url;
    }

    /**
     * Sign-up as the app runs it (SessionManager.requestSignUp, then SmsConfirmViewModel's LoginInteractor call) with
     * the SMS code that the stand-in gives back through the app's test SMS API.
     */
    public static void signUp(AppComponent app, String phone) {
        ConfirmationResponse confirmation = app.getSessionManager().requestSignUp(phone);
        LoginInteractor login = app.getLoginInteractor();
        login.submitSecretCode(login.getTestSmsCode(), confirmation.getConfirmations().get(0),
                confirmation.getOperationTicket(), confirmation.getInitialOperation());
    }

    @Override
    protected void before() throws Exception {
        File server = new File("stubs/server");
        if (!server.isDirectory()) server = new File("../stubs/server");
        // the Gson jar of the test class path: "jar:file:/.../gson-X.jar!/com/google/gson/Gson.class"
        String gsonClass = Gson.class.getResource("Gson.class").toString();
        String gson = new File(new java.net.URI(gsonClass.substring("jar:".length(), gsonClass.indexOf("!/")))).getPath();
        java.util.List<String> command = new java.util.ArrayList<>(java.util.Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", gson, new File(server, "standin/BackendServer.java").getPath(),
                "--port", "0", "--keystore", new File(server, "standin.p12").getPath()));
        command.addAll(java.util.Arrays.asList(options));
        process = new ProcessBuilder(command)
                .redirectErrorStream(true)
                .start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("listening on ")) {
            process.destroy();
            throw new IllegalStateException("the backend stand-in did not start: " + line);
        }
        url = line.substring("listening on ".length());
        System.setProperty(BackendAddress.PROPERTY, url);
        System.setProperty("javax.net.ssl.trustStore", new File(server, "standin.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        // App, which the tests run against the stand-in, keeps its keys in the device key store
        AndroidKeyStoreStandIn.install();
    }

    @Override
    protected void after() {
        for (String name : new String[]{BackendAddress.PROPERTY, "javax.net.ssl.trustStore",
                "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword"}) {
            System.clearProperty(name);
        }
        process.destroy();
        try {
            process.waitFor(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
