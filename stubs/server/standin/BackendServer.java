// Stand-in for the app's backend (not to be had here): a small HTTPS server on loopback for the endpoints that
// the app's current code calls (me/gardavia/api2, repository/backend/services, f/a/a/sms and feedback,
// app/net/service), in the bodies their converters read: sessions, contacts, papers, blobs, quotas, config
// resources, the store, feedback, the pins list and the licence agreement (GET eula.pdf: stubs/server/eula.pdf).
// State (sessions, users, papers, blobs) lives in memory and is gone when the server stops.
// Sign-in by phone and SMS code is a plain stand-in: any phone number is accepted; each sign-up (or resend) "sends"
// a random 4-digit code that nothing delivers: the app's test SMS API (GET get_sms/) reads it back for the session,
// and GET v1/confirm accepts exactly that code. A PIN saved with v1/mobile_save_pin signs the user in again.
// It serves HTTPS with the self-signed certificate in standin.p12 (CN=localhost, IP 127.0.0.1, password "standin").
// Start (from the repository root; Gson is the only library):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.6/gson-2.8.6.jar stubs/server/standin/BackendServer.java
//        [--port 8480] [--keystore stubs/server/standin.p12] [--resources DIR] [--session-timeout SECONDS] [--payments FILE]
// It prints "listening on https://127.0.0.1:PORT/" when ready (--port 0 picks a free port).
// --resources DIR serves each DIR/NAME.json at GET resources?name=NAME (after those of stubs/server/resources).
// --payments FILE: the insurance orders paid ("orderId policyNumber" lines; only tests write it: payments answer unpaid).
// The app's config and its form files are served from the app's own assets (src/main/assets: config/NAME and
// forms/NAME at resources?name=NAME), so that what the app fetches and what it ships agree.
// Each user has a quota (QUOTA below: papers, attachments per paper, attachments, bytes stored); a request past it
// gets QuotaExceeded with the quota's name, and GET paper/contact/ID reports the quota and what is used of it.
// GET/PUT paper/contact/ID/profile read and set the contact's profile (its propagation flag).
// v1/uiobject.parameters, set_parameter and delete_parameter keep each user's settings objects (app settings).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    private static final String PAPERS = "api/prefill/paper/contact";
    /** Each user's quota, by the names the app's QuotaUsage reads. */
    private static final Map<String, Long> QUOTA = new LinkedHashMap<>();

    static {
        QUOTA.put("paperNumber", 1000L);
        QUOTA.put("attachmentPerPaperNumber", 20L);
        QUOTA.put("attachmentNumber", 500L);
        QUOTA.put("attachmentSize", 200L * 1024 * 1024);
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final long sessionTimeoutMillis;
    /** --payments: the insurance payments made by tests ("orderId policyNumber" lines), read by InsuranceGateway. */
    private File payments;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, User> usersByContact = new ConcurrentHashMap<>();
    private final Map<String, Confirmation> confirmations = new ConcurrentHashMap<>();
    /** PIN hash per session id it was saved (or last used) with. */
    private final Map<String, Pin> pins = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> resources = new ConcurrentHashMap<>();
    /** The names and addresses that the suggestion endpoints match by prefix (stubs/server/suggestions.json). */
    private JsonObject suggestions = new JsonObject();
    /** The licence agreement's PDF (stubs/server/eula.pdf), at the config's relative address (eula: eula.pdf). */
    private byte[] eula;
    private final Map<String, Map<String, String>> store = new ConcurrentHashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();

    static final class User {
        final String id = UUID.randomUUID().toString();
        final String contactId = UUID.randomUUID().toString();
        /** The user's key in the session payload (SessionData.key): a PIN sign-in hands it back to the app. */
        final String key = UUID.randomUUID().toString();
        final String phone;
        final Map<String, Paper> papers = new LinkedHashMap<>();
        final List<Deleted> deleted = new ArrayList<>();
        /** The contact's profile (paper/contact/ID/profile): a fresh one is restricted, as the app shows one with no flag. */
        JsonObject profile = JsonParser.parseString("{\"propagation\":{\"restricted\":true}}").getAsJsonObject();

        User(String phone) {
            this.phone = phone;
        }
    }

    static final class Session {
        final String id;
        User user;
        long lastUsed = System.currentTimeMillis();

        Session(String id) {
            this.id = id;
        }
    }

    static final class Confirmation {
        final String ticket;
        final String sessionId;
        final String phone;
        final String operation;
        String code;

        Confirmation(String ticket, String sessionId, String phone, String operation) {
            this.ticket = ticket;
            this.sessionId = sessionId;
            this.phone = phone;
            this.operation = operation;
        }
    }

    static final class Pin {
        final User user;
        final String hash;

        Pin(User user, String hash) {
            this.user = user;
            this.hash = hash;
        }
    }

    static final class Paper {
        final String kind;
        final String id;
        JsonObject value;
        long timestamp;
        final Map<String, Blob> blobs = new LinkedHashMap<>();

        Paper(String kind, String id) {
            this.kind = kind;
            this.id = id;
        }
    }

    static final class Blob {
        final String id = UUID.randomUUID().toString();
        final String attribute;
        String contentType;
        Long size;
        String expectedHash;
        String hash;
        long timestamp;
        byte[] data;

        Blob(String attribute) {
            this.attribute = attribute;
        }
    }

    static final class Deleted {
        final String kind;
        final String id;
        final long timestamp;

        Deleted(String kind, String id, long timestamp) {
            this.kind = kind;
            this.id = id;
            this.timestamp = timestamp;
        }
    }

    /** A reply: HTTP status, content type and body. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One request as the handlers read it. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final String contentType;
        final byte[] body;

        Call(String method, String path, Map<String, String> query, String contentType, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.contentType = contentType;
            this.body = body;
        }

        String sessionId() {
            String id = query.get("sessionid");
            if (id == null) id = query.get("sessionId");
            if (id == null) id = query.get("session");
            return id;
        }
    }

    BackendServer(long sessionTimeoutSeconds) {
        this.sessionTimeoutMillis = sessionTimeoutSeconds * 1000L;
    }

    public static void main(String[] args) throws Exception {
        int port = 8480;
        String keystore = null;
        String resourcesDir = null;
        long timeout = 900;
        File payments = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--keystore": keystore = args[i + 1]; break;
                case "--resources": resourcesDir = args[i + 1]; break;
                case "--session-timeout": timeout = Long.parseLong(args[i + 1]); break;
                case "--payments": payments = new File(args[i + 1]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        BackendServer backend = new BackendServer(timeout);
        backend.payments = payments;
        File keystoreFile = findKeystore(keystore);
        // the resources the app refreshes (stubs/server/resources, next to the keystore), then those of --resources
        File defaults = new File(keystoreFile.getAbsoluteFile().getParentFile(), "resources");
        if (defaults.isDirectory()) backend.loadResources(defaults);
        File assets = new File(keystoreFile.getAbsoluteFile().getParentFile(), "../../src/main/assets");
        backend.loadAssets(new File(assets, "config"));
        backend.loadAssets(new File(assets, "forms"));
        if (resourcesDir != null) backend.loadResources(new File(resourcesDir));
        File suggestions = new File(keystoreFile.getAbsoluteFile().getParentFile(), "suggestions.json");
        if (suggestions.isFile()) {
            backend.suggestions = JsonParser.parseString(new String(Files.readAllBytes(suggestions.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        }
        backend.eula = Files.readAllBytes(new File(keystoreFile.getAbsoluteFile().getParentFile(), "eula.pdf").toPath());
        int bound = backend.start(port, keystoreFile);
        System.out.println("listening on https://127.0.0.1:" + bound + "/");
        System.out.flush();
    }

    private static File findKeystore(String given) {
        if (given != null) return new File(given);
        for (String candidate : new String[]{"stubs/server/standin.p12", "../stubs/server/standin.p12"}) {
            File file = new File(candidate);
            if (file.isFile()) return file;
        }
        throw new IllegalStateException("standin.p12 not found: run from the repository root or give --keystore");
    }

    void loadResources(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) throw new IOException("no such directory: " + dir);
        for (File file : files) {
            String name = file.getName().substring(0, file.getName().length() - ".json".length());
            resources.put(name, JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        }
    }

    /** Each file of dir (the app's assets), served under its own name; a missing dir serves nothing. */
    void loadAssets(File dir) throws IOException {
        File[] files = dir.listFiles(File::isFile);
        if (files == null) return;
        for (File file : files) {
            resources.put(file.getName(), JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        }
    }

    /** Binds to loopback only; returns the port. */
    int start(int port, File keystoreFile) throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystoreFile)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        X509Certificate certificate = (X509Certificate) keyStore.getCertificate(keyStore.aliases().nextElement());
        byte[] spki = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
        String pinValue = Base64.getEncoder().encodeToString(spki);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", exchange -> handle(exchange, pinValue));
        insuranceGateway(keystoreFile.getAbsoluteFile().getParentFile(), sessionId -> {
            Session session = sessionId == null ? null : sessions.get(sessionId);
            return session == null || session.user == null ? null : session.user.phone;
        }, payments).accept(server);
        server.start();
        return server.getAddress().getPort();
    }

    /** The insurance gateway beside this file (standin/InsuranceGateway.java), compiled here: the launcher runs one file. */
    @SuppressWarnings("unchecked")
    private static java.util.function.Consumer<com.sun.net.httpserver.HttpServer> insuranceGateway(File dir,
            java.util.function.Function<String, String> sessionPhone, File payments) throws Exception {
        File classes = Files.createTempDirectory("insurance-gateway").toFile();
        if (javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), "-cp",
                System.getProperty("java.class.path"), new File(dir, "standin/InsuranceGateway.java").getPath()) != 0) {
            throw new IllegalStateException("InsuranceGateway.java does not compile");
        }
        return (java.util.function.Consumer<com.sun.net.httpserver.HttpServer>) new java.net.URLClassLoader(
                new java.net.URL[]{classes.toURI().toURL()}, BackendServer.class.getClassLoader())
                .loadClass("standin.InsuranceGateway").getConstructor(File.class, java.util.function.Function.class, File.class)
                .newInstance(new File(dir, "standin/insurance.json"), sessionPhone, payments);
    }

    private void handle(HttpExchange exchange, String pinValue) throws IOException {
        Reply reply;
        try {
            String rawQuery = exchange.getRequestURI().getRawQuery();
            Call call = new Call(
                    exchange.getRequestMethod(),
                    exchange.getRequestURI().getPath().replaceFirst("^/+", ""),
                    parseForm(rawQuery),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    readAll(exchange.getRequestBody()));
            reply = route(call, pinValue);
        } catch (BadRequest e) {
            reply = text(400, e.getMessage());
        } catch (RuntimeException e) {
            reply = text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private Reply route(Call call, String pinValue) {
        String path = call.path;
        if (path.equals("v1/") || path.equals("v1")) return get(call, () -> pins(pinValue));
        if (path.equals("v1/session")) return get(call, this::newSession);
        if (path.equals("v1/sign_up")) return get(call, () -> call.query.containsKey("pinHash") ? signInWithPin(call) : signUp(call));
        if (path.equals("v1/confirm")) return get(call, () -> confirm(call));
        if (path.equals("v1/resendCode")) return get(call, () -> resendCode(call));
        if (path.equals("v1/ping")) return get(call, () -> ping(call));
        if (path.equals("v1/mobile_save_pin")) return get(call, () -> savePin(call));
        if (path.equals("v1/store")) return post(call, () -> saveStore(call));
        if (path.equals("v1/send_feedback_email")) return get(call, () -> sendFeedback(call));
        if (path.startsWith("v1/uiobject.") || path.equals("v1/feedback_email_topics")) return uiObjects(call);
        if (path.equals("get_sms") || path.equals("get_sms/")) return get(call, () -> lastSms(call));
        if (path.equals("resources")) return get(call, () -> resource(call));
        if (path.equals("eula.pdf")) return get(call, () -> new Reply(200, "application/pdf", eula));
        if (path.equals(PAPERS) || path.startsWith(PAPERS + "/")) return papers(call);
        if (path.equals("v1/get_popular_names")) return get(call, () -> popularNames(call));
        if (path.endsWith("suggestions/api/4_1/rs/suggest/address")) return addresses(call);
        return text(404, "no such endpoint: " + call.method + " /" + path);
    }

    private interface Handler {
        Reply handle();
    }

    private static Reply get(Call call, Handler handler) {
        return call.method.equals("GET") ? handler.handle() : text(405, call.method + " not allowed");
    }

    private static Reply post(Call call, Handler handler) {
        return call.method.equals("POST") ? handler.handle() : text(405, call.method + " not allowed");
    }

    // ---- certificates: the pins of this server's own certificate, in the shape app/net/lifecycle reads

    private Reply pins(String pinValue) {
        JsonArray hosts = new JsonArray();
        for (String host : new String[]{"127.0.0.1", "localhost"}) {
            JsonObject pinObject = new JsonObject();
            pinObject.addProperty("pin", pinValue);
            JsonArray pinList = new JsonArray();
            pinList.add(pinObject);
            JsonObject entry = new JsonObject();
            entry.addProperty("host", host);
            entry.add("pins", pinList);
            hosts.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add("payload", hosts);
        return json(body);
    }

    // ---- sessions and sign-in (portal envelope: resultCode, plainMessage, payload, trackingId)

    private Reply newSession() {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""));
        sessions.put(session.id, session);
        return portal("OK", null, gson.toJsonTree(session.id));
    }

    /** The session of the call, or null when it is missing, unknown or expired (expired ones are dropped). */
    private Session liveSession(Call call) {
        String id = call.sessionId();
        if (id == null) return null;
        Session session = sessions.get(id);
        if (session == null) return null;
        long now = System.currentTimeMillis();
        if (now - session.lastUsed > sessionTimeoutMillis) {
            sessions.remove(id);
            return null;
        }
        session.lastUsed = now;
        return session;
    }

    private Reply signUp(Call call) {
        String phone = required(call, "phone");
        Session session = liveSession(call);
        if (session == null) return portal("SessionNotFound", "Session is not found", null);
        Confirmation confirmation = new Confirmation(UUID.randomUUID().toString(), session.id,
                phone.replaceAll("[^0-9+]", ""), "sign_up");
        confirmation.code = newCode();
        confirmations.put(confirmation.ticket, confirmation);
        return waitingConfirmation(confirmation);
    }

    private String newCode() {
        return String.format("%04d", random.nextInt(10000));
    }

    private Reply waitingConfirmation(Confirmation confirmation) {
        JsonObject body = envelope("WAITING_CONFIRMATION", null);
        JsonArray kinds = new JsonArray();
        kinds.add("SMSBYID");
        body.add("confirmations", kinds);
        JsonObject sms = new JsonObject();
        sms.addProperty("codeLength", confirmation.code.length());
        JsonObject data = new JsonObject();
        data.add("SMSBYID", sms);
        body.add("confirmationData", data);
        body.addProperty("operationTicket", confirmation.ticket);
        body.addProperty("initialOperation", confirmation.operation);
        return json(body);
    }

    private Reply resendCode(Call call) {
        Confirmation confirmation = confirmations.get(required(call, "initialOperationTicket"));
        if (confirmation == null || !confirmation.operation.equals(required(call, "initialOperation"))) {
            return portal("CONFIRMATION_FAILED", "Unknown operation ticket", null);
        }
        confirmation.code = newCode();
        return waitingConfirmation(confirmation);
    }

    private Reply confirm(Call call) {
        Confirmation confirmation = confirmations.get(required(call, "initialOperationTicket"));
        if (confirmation == null || !confirmation.operation.equals(required(call, "initialOperation"))
                || !"SMSBYID".equals(required(call, "confirmationType"))) {
            return portal("CONFIRMATION_FAILED", "Unknown operation ticket", null);
        }
        if (!confirmation.code.equals(required(call, "secretValue"))) {
            return portal("CONFIRMATION_FAILED", "Wrong code", null);
        }
        Session session = sessions.get(confirmation.sessionId);
        if (session == null) return portal("SessionNotFound", "Session is not found", null);
        confirmations.remove(confirmation.ticket);
        session.user = usersByPhone.computeIfAbsent(confirmation.phone, phone -> {
            User user = new User(phone);
            usersByContact.put(user.contactId, user);
            return user;
        });
        return portal("OK", null, sessionPayload(session));
    }

    private JsonObject sessionPayload(Session session) {
        JsonObject payload = new JsonObject();
        payload.addProperty("sessionid", session.id);
        payload.addProperty("accessLevel", "CLIENT");
        payload.addProperty("sessionTimeout", sessionTimeoutMillis / 1000);
        payload.addProperty("userId", session.user.id);
        payload.addProperty("key", session.user.key);
        return payload;
    }

    private Reply lastSms(Call call) {
        Session session = liveSession(call);
        if (session == null) return portal("SessionNotFound", "Session is not found", null);
        JsonArray messages = new JsonArray();
        for (Confirmation confirmation : confirmations.values()) {
            if (confirmation.sessionId.equals(session.id)) {
                JsonObject item = new JsonObject();
                item.addProperty("value", confirmation.code);
                messages.add(item);
            }
        }
        return portal("OK", null, messages);
    }

    private Reply ping(Call call) {
        Session session = liveSession(call);
        if (session == null) return portal("SessionNotFound", "Session is not found", null);
        return portal("OK", null, null);
    }

    private Reply savePin(Call call) {
        String hash = required(call, "pinHash");
        Session session = liveSession(call);
        if (session == null) return portal("SessionNotFound", "Session is not found", null);
        if (session.user == null) return portal("AccessDenied", "Sign in first", null);
        pins.put(session.id, new Pin(session.user, hash));
        return portal("OK", null, null);
    }

    private Reply signInWithPin(Call call) {
        String hash = required(call, "pinHash");
        Pin saved = pins.get(required(call, "oldSessionId"));
        Session session = liveSession(call);
        if (session == null) return portal("SessionNotFound", "Session is not found", null);
        if (saved == null || !saved.hash.equals(hash)) return portal("WRONG_PIN_CODE", "Wrong PIN", null);
        session.user = saved.user;
        pins.put(session.id, saved);
        return portal("OK", null, sessionPayload(session));
    }

    private Reply saveStore(Call call) {
        String group = required(call, "group");
        Map<String, String> fields = parseForm(new String(call.body, StandardCharsets.UTF_8));
        store.computeIfAbsent(group, g -> new ConcurrentHashMap<>()).putAll(fields);
        return portal("OK", null, null);
    }

    private Reply sendFeedback(Call call) {
        Session session = liveSession(call);
        if (session == null) return portal("SessionNotFound", "Session is not found", null);
        Map<String, String> message = new LinkedHashMap<>();
        message.put("message", required(call, "message"));
        for (String name : new String[]{"subject", "email", "type"}) {
            if (call.query.containsKey(name)) message.put(name, call.query.get(name));
        }
        synchronized (feedback) {
            feedback.add(message);
            return portal("OK", null, gson.toJsonTree("feedback " + feedback.size() + " received"));
        }
    }

    // ---- the user's settings objects (api/model/UiObjectApi: parameters of an object type, kept per user) and the
    // feedback topics (f/a/a/feedback: the resource feedback_email_topics when one is given, else none)

    /** Parameter values by user id, object type and object id, then parameter name. */
    private final Map<String, Map<String, String>> uiParameters = new ConcurrentHashMap<>();

    private Reply uiObjects(Call call) {
        if (call.path.equals("v1/feedback_email_topics")) {
            JsonElement topics = resources.get("feedback_email_topics");
            return get(call, () -> portal("OK", null, topics == null ? new JsonObject() : topics));
        }
        Session session = liveSession(call);
        if (session == null) return portal("SessionNotFound", "Session is not found", null);
        if (session.user == null) return portal("AccessDenied", "Sign in first", null);
        String type = required(call, "object_type");
        String prefix = session.user.id + "/" + type + "/";
        switch (call.path) {
            case "v1/uiobject.parameters":
                return get(call, () -> {
                    JsonArray objects = new JsonArray();
                    uiParameters.forEach((key, values) -> {
                        if (!key.startsWith(prefix)) return;
                        JsonArray attributes = new JsonArray();
                        values.forEach((name, value) -> {
                            JsonObject attribute = new JsonObject();
                            attribute.addProperty("name", name);
                            attribute.addProperty("value", value);
                            attributes.add(attribute);
                        });
                        JsonObject object = new JsonObject();
                        object.addProperty("id", key.substring(prefix.length()));
                        object.add("attributes", attributes);
                        objects.add(object);
                    });
                    return portal("OK", null, objects);
                });
            case "v1/uiobject.set_parameter":
                return post(call, () -> {
                    String value = new String(firstPart(call), StandardCharsets.UTF_8);
                    uiParameters.computeIfAbsent(prefix + call.query.getOrDefault("object_id", "ui"),
                            k -> new ConcurrentHashMap<>()).put(required(call, "name"), value);
                    return portal("OK", null, null);
                });
            case "v1/uiobject.delete_parameter":
                return get(call, () -> {
                    Map<String, String> values = uiParameters.get(prefix + call.query.getOrDefault("object_id", "ui"));
                    if (values != null) values.remove(required(call, "name"));
                    return portal("OK", null, null);
                });
            default:
                return text(404, "no such endpoint: " + call.method + " /" + call.path);
        }
    }

    // ---- config resources: {"result":{"type":..,"value":..}}

    private Reply resource(Call call) {
        String name = call.query.get("name");
        JsonElement value = name == null ? null : resources.get(name);
        if (value == null) return text(404, "no resource " + name);
        JsonObject result = new JsonObject();
        result.addProperty("type", value.isJsonPrimitive() ? "string" : "json");
        result.add("value", value);
        JsonObject body = new JsonObject();
        body.add("result", result);
        return json(body);
    }

    // ---- contacts, papers and blobs (prefill envelope: trackingId, status, time, payload)

    private Reply papers(Call call) {
        Session session = liveSession(call);
        if (session == null) return prefillError("SessionNotFound", "session");
        if (session.user == null) return prefillError("AccessDenied", "session");
        User user = session.user;
        String[] parts = call.path.substring(PAPERS.length()).replaceFirst("^/", "").split("/");
        if (parts.length == 1 && parts[0].isEmpty()) {
            if (!call.method.equals("GET")) return text(405, call.method + " not allowed");
            JsonObject contact = new JsonObject();
            contact.addProperty("id", user.contactId);
            JsonArray contacts = new JsonArray();
            contacts.add(contact);
            JsonObject payload = new JsonObject();
            payload.add("contacts", contacts);
            return prefill(payload);
        }
        if (!parts[0].equals(user.contactId)) return prefillError("AccessDenied", "contact");
        synchronized (user) {
            if (parts.length == 1) {
                if (call.method.equals("GET")) return prefill(quota(user));
                if (!call.method.equals("DELETE")) return text(405, call.method + " not allowed");
                long now = System.currentTimeMillis();
                for (Paper paper : user.papers.values()) user.deleted.add(new Deleted(paper.kind, paper.id, now));
                user.papers.clear();
                return prefill(new JsonObject());
            }
            if (parts.length == 2 && parts[1].equals("profile")) {
                if (call.method.equals("PUT")) user.profile = paperValue(call);
                else if (!call.method.equals("GET")) return text(405, call.method + " not allowed");
                JsonObject payload = new JsonObject();
                payload.add("value", user.profile.deepCopy());
                return prefill(payload);
            }
            if (parts.length == 2 && parts[1].equals("all")) {
                return call.method.equals("GET") ? allPapers(user, call) : text(405, call.method + " not allowed");
            }
            String kind = parts[1];
            switch (parts.length) {
                case 2:
                    return call.method.equals("POST") ? createPaper(user, kind, call) : text(405, call.method + " not allowed");
                case 3:
                    if (call.method.equals("PUT")) return updatePaper(user, kind, parts[2], call);
                    if (call.method.equals("DELETE")) return deletePaper(user, kind, parts[2]);
                    return text(405, call.method + " not allowed");
                case 4:
                    return call.method.equals("POST") ? createBlob(user, kind, parts[2], parts[3], call) : text(405, call.method + " not allowed");
                case 5:
                    return call.method.equals("DELETE") ? deleteBlob(user, kind, parts[2], parts[3], parts[4]) : text(405, call.method + " not allowed");
                case 6:
                    if (!parts[5].equals("data")) break;
                    if (call.method.equals("PUT")) return uploadBlob(user, kind, parts[2], parts[3], parts[4], call);
                    if (call.method.equals("GET")) return downloadBlob(user, kind, parts[2], parts[3], parts[4]);
                    return text(405, call.method + " not allowed");
                default:
                    break;
            }
        }
        return text(404, "no such endpoint: " + call.method + " /" + call.path);
    }

    private static String key(String kind, String id) {
        return kind + "/" + id;
    }

    private Reply allPapers(User user, Call call) {
        String since = call.query.get("ifModifiedSince");
        long after = since == null ? -1 : Long.parseLong(since);
        JsonObject papers = new JsonObject();
        int size = 0;
        for (Paper paper : user.papers.values()) {
            if (paper.timestamp <= after) continue;
            if (!papers.has(paper.kind)) papers.add(paper.kind, new JsonArray());
            papers.getAsJsonArray(paper.kind).add(holder(paper));
            size++;
        }
        JsonObject deleted = new JsonObject();
        for (Deleted item : user.deleted) {
            if (item.timestamp <= after) continue;
            if (!deleted.has(item.kind)) deleted.add(item.kind, new JsonArray());
            JsonObject id = new JsonObject();
            id.addProperty("id", item.id);
            deleted.getAsJsonArray(item.kind).add(id);
        }
        JsonObject payload = new JsonObject();
        payload.add("papers", papers);
        payload.add("deleted", deleted);
        payload.addProperty("size", size);
        return prefill(payload);
    }

    /** The paper as it goes out: its value (with kind, id and its blobs' attributes), timestamp and status. */
    private JsonObject holder(Paper paper) {
        JsonObject value = paper.value.deepCopy();
        value.addProperty("id", paper.id);
        value.addProperty("kind", paper.kind);
        for (Blob blob : paper.blobs.values()) {
            JsonObject owner = value;
            String name = blob.attribute;
            if (name.equals("photo")) {
                if (!value.has("person") || !value.get("person").isJsonObject()) value.add("person", new JsonObject());
                owner = value.getAsJsonObject("person");
            }
            if (!owner.has(name) || !owner.get(name).isJsonArray()) owner.add(name, new JsonArray());
            JsonObject info = blobInfo(blob);
            info.addProperty("currentSize", blob.size); // a paper's blob list gives the size as the app's LightBlob reads it
            owner.getAsJsonArray(name).add(info);
        }
        JsonObject status = new JsonObject();
        status.addProperty("isValid", true);
        status.addProperty("isSync", true);
        JsonObject holder = new JsonObject();
        holder.add("value", value);
        holder.addProperty("timestamp", paper.timestamp);
        holder.add("status", status);
        holder.addProperty("isCompleted", true);
        return holder;
    }

    /** The paper's own value: the body's "value" object less the attributes that this server keeps as blobs. */
    private JsonObject paperValue(Call call) {
        JsonElement body = parseJson(call);
        if (!body.isJsonObject() || !body.getAsJsonObject().has("value") || !body.getAsJsonObject().get("value").isJsonObject()) {
            throw new BadRequest("the body must be {\"value\":{...}}");
        }
        return body.getAsJsonObject().getAsJsonObject("value").deepCopy();
    }

    private Reply createPaper(User user, String kind, Call call) {
        JsonObject value = paperValue(call);
        String id = value.has("id") && value.get("id").isJsonPrimitive() ? value.get("id").getAsString() : null;
        if (id != null && user.papers.containsKey(key(kind, id))) {
            return prefill("PathFound", holder(user.papers.get(key(kind, id))));
        }
        if (user.papers.size() >= QUOTA.get("paperNumber")) return prefillError("QuotaExceeded", "paperNumber");
        Paper paper = new Paper(kind, id != null ? id : UUID.randomUUID().toString());
        stripBlobs(value);
        paper.value = value;
        paper.timestamp = tick(user);
        user.papers.put(key(kind, paper.id), paper);
        return prefill(holder(paper));
    }

    /** Blob lists are the server's: what a client sends under a blob attribute is replaced by the stored blobs. */
    private static void stripBlobs(JsonObject value) {
        value.remove("scans");
        if (value.has("person") && value.get("person").isJsonObject()) value.getAsJsonObject("person").remove("photo");
    }

    private Reply updatePaper(User user, String kind, String id, Call call) {
        Paper paper = user.papers.get(key(kind, id));
        if (paper == null) return prefillError("PathNotFound", "paper");
        JsonObject value = paperValue(call);
        stripBlobs(value);
        paper.value = value;
        paper.timestamp = tick(user);
        return prefill(holder(paper));
    }

    private Reply deletePaper(User user, String kind, String id) {
        Paper paper = user.papers.remove(key(kind, id));
        if (paper == null) return prefillError("PathNotFound", "paper");
        user.deleted.add(new Deleted(kind, id, tick(user)));
        return prefill(new JsonObject());
    }

    private Reply createBlob(User user, String kind, String paperId, String attribute, Call call) {
        Paper paper = user.papers.get(key(kind, paperId));
        if (paper == null) return prefillError("PathNotFound", "paper");
        JsonElement body = parseJson(call);
        if (!body.isJsonObject() || !body.getAsJsonObject().has("blob") || !body.getAsJsonObject().get("blob").isJsonObject()) {
            throw new BadRequest("the body must be {\"blob\":{...}}");
        }
        if (paper.blobs.size() >= QUOTA.get("attachmentPerPaperNumber")) {
            return prefillError("QuotaExceeded", "attachmentPerPaperNumber");
        }
        if (usage(user).get("attachmentNumber") >= QUOTA.get("attachmentNumber")) {
            return prefillError("QuotaExceeded", "attachmentNumber");
        }
        JsonObject info = body.getAsJsonObject().getAsJsonObject("blob");
        Blob blob = new Blob(attribute);
        blob.contentType = string(info, "contentType");
        blob.size = info.has("size") && !info.get("size").isJsonNull() ? info.get("size").getAsLong() : null;
        blob.expectedHash = string(info, "expectedHash");
        blob.timestamp = tick(user);
        paper.blobs.put(blob.id, blob);
        return prefill(blobPayload(blob));
    }

    private Blob findBlob(User user, String kind, String paperId, String attribute, String blobId) {
        Paper paper = user.papers.get(key(kind, paperId));
        Blob blob = paper == null ? null : paper.blobs.get(blobId);
        return blob != null && blob.attribute.equals(attribute) ? blob : null;
    }

    private Reply uploadBlob(User user, String kind, String paperId, String attribute, String blobId, Call call) {
        Blob blob = findBlob(user, kind, paperId, attribute, blobId);
        if (blob == null) return prefillError("PathNotFound", "blob");
        byte[] data = firstPart(call);
        long stored = usage(user).get("attachmentSize") - (blob.data == null ? 0 : blob.data.length);
        if (stored + data.length > QUOTA.get("attachmentSize")) return prefillError("QuotaExceeded", "attachmentSize");
        blob.data = data;
        blob.hash = md5Hex(data);
        blob.size = (long) data.length;
        blob.timestamp = tick(user);
        return prefill(blobPayload(blob));
    }

    private Reply downloadBlob(User user, String kind, String paperId, String attribute, String blobId) {
        Blob blob = findBlob(user, kind, paperId, attribute, blobId);
        if (blob == null || blob.data == null) return prefillError("PathNotFound", "blob");
        String type = blob.contentType != null ? blob.contentType : "application/octet-stream";
        return new Reply(200, type, blob.data);
    }

    private Reply deleteBlob(User user, String kind, String paperId, String attribute, String blobId) {
        Blob blob = findBlob(user, kind, paperId, attribute, blobId);
        if (blob == null) return prefillError("PathNotFound", "blob");
        Paper paper = user.papers.get(key(kind, paperId));
        paper.blobs.remove(blobId);
        return prefill(new JsonObject());
    }

    private static Map<String, Long> usage(User user) {
        long attachments = 0;
        long bytes = 0;
        long mostPerPaper = 0;
        for (Paper paper : user.papers.values()) {
            attachments += paper.blobs.size();
            mostPerPaper = Math.max(mostPerPaper, paper.blobs.size());
            for (Blob blob : paper.blobs.values()) bytes += blob.data == null ? 0 : blob.data.length;
        }
        Map<String, Long> usage = new LinkedHashMap<>();
        usage.put("paperNumber", (long) user.papers.size());
        usage.put("attachmentPerPaperNumber", mostPerPaper);
        usage.put("attachmentNumber", attachments);
        usage.put("attachmentSize", bytes);
        return usage;
    }

    private JsonObject quota(User user) {
        JsonObject details = new JsonObject();
        details.add("allocation", gson.toJsonTree(usage(user)));
        details.add("limit", gson.toJsonTree(QUOTA));
        JsonObject payload = new JsonObject();
        payload.add("quota", details);
        return payload;
    }

    private static boolean completed(Blob blob) {
        return blob.data != null && (blob.expectedHash == null || blob.expectedHash.equalsIgnoreCase(blob.hash));
    }

    private static JsonObject blobInfo(Blob blob) {
        JsonObject info = new JsonObject();
        info.addProperty("id", blob.id);
        info.addProperty("contentType", blob.contentType);
        info.addProperty("size", blob.size);
        info.addProperty("isCompleted", completed(blob));
        info.addProperty("expectedHash", blob.expectedHash);
        info.addProperty("timestamp", blob.timestamp);
        info.addProperty("hash", blob.hash);
        return info;
    }

    private static JsonObject blobPayload(Blob blob) {
        JsonObject payload = new JsonObject();
        payload.add("blob", blobInfo(blob));
        return payload;
    }

    /** Server time for a change: strictly increasing per user, so ifModifiedSince never misses one. */
    private static long tick(User user) {
        long last = 0;
        for (Paper paper : user.papers.values()) last = Math.max(last, paper.timestamp);
        for (Deleted item : user.deleted) last = Math.max(last, item.timestamp);
        return Math.max(System.currentTimeMillis(), last + 1);
    }

    // ---- envelopes

    private JsonObject envelope(String resultCode, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("resultCode", resultCode);
        if (message != null) body.addProperty("plainMessage", message);
        body.addProperty("trackingId", UUID.randomUUID().toString());
        return body;
    }

    private Reply portal(String resultCode, String message, JsonElement payload) {
        JsonObject body = envelope(resultCode, message);
        if (payload != null) body.add("payload", payload);
        return json(body);
    }

    private Reply prefill(JsonObject payload) {
        return prefill("OK", payload);
    }

    private Reply prefill(String status, JsonObject payload) {
        JsonObject body = new JsonObject();
        body.addProperty("trackingId", UUID.randomUUID().toString());
        body.addProperty("status", status);
        body.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.ROOT).format(new java.util.Date()));
        body.add("payload", payload);
        return json(body);
    }

    /** An error in the prefill envelope: the code in both status and payload, the object it concerns in info. */
    private Reply prefillError(String code, String objectName) {
        String message = code + ": " + objectName;
        JsonObject info = new JsonObject();
        info.addProperty("objectName", objectName);
        if (code.equals("QuotaExceeded")) info.addProperty("resource", objectName);
        info.addProperty("businessMessage", message);
        JsonObject payload = new JsonObject();
        payload.addProperty("code", code);
        payload.addProperty("message", message);
        payload.add("info", info);
        return prefill(code, payload);
    }

    private Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", String.valueOf(message).getBytes(StandardCharsets.UTF_8));
    }

    // ---- request reading

    private static String required(Call call, String name) {
        String value = call.query.get(name);
        if (value == null || value.isEmpty()) throw new BadRequest("missing query parameter " + name);
        return value;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static JsonElement parseJson(Call call) {
        if (call.contentType == null || !call.contentType.toLowerCase().startsWith("application/json")) {
            throw new BadRequest("expected a JSON body");
        }
        try {
            return JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new BadRequest("malformed JSON: " + e.getMessage());
        }
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The content of the first part of a multipart/form-data body. */
    private static byte[] firstPart(Call call) {
        String type = call.contentType == null ? "" : call.contentType;
        int at = type.indexOf("boundary=");
        if (!type.toLowerCase().startsWith("multipart/") || at < 0) throw new BadRequest("expected a multipart body");
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] body = call.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        if (start < 0) throw new BadRequest("no multipart boundary in the body");
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd + 4);
        if (headersEnd < 0 || end < 0) throw new BadRequest("truncated multipart body");
        byte[] part = new byte[end - headersEnd - 4];
        System.arraycopy(body, headersEnd + 4, part, 0, part.length);
        return part;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- suggestions: names (smart fields' get_popular_names, portal envelope) and addresses (the DaData shape:
    // {"suggestions": [{"value", "data"}]}) from suggestions.json; every word of the query must begin a word of
    // the entry

    private Reply popularNames(Call call) {
        String type = required(call, "type");
        String gender = call.query.get("gender");
        JsonArray found = new JsonArray();
        for (JsonElement element : suggestions.has("names") ? suggestions.getAsJsonArray("names") : new JsonArray()) {
            JsonObject name = element.getAsJsonObject();
            if (!type.equals(name.get("type").getAsString())) continue;
            if (gender != null && !gender.equals(name.get("gender").getAsString())) continue;
            if (!matches(required(call, "name"), name.get("value").getAsString())) continue;
            JsonObject suggest = new JsonObject();
            suggest.add("value", name.get("value"));
            suggest.add("gender", name.get("gender"));
            found.add(suggest);
        }
        return portal("OK", null, found);
    }

    /** GET ?query=...&count=N (smart fields) or POST {"query", "from_bound"} (insurance: cities and settlements). */
    private Reply addresses(Call call) {
        // The count is read only from the query string, so a count in a POST body is ignored and
        // the default of 10 applies. Any from_bound, whatever level it names, keeps only entries
        // without a street, and no Authorization token is required. DaData's suggest API instead
        // reads count from the JSON body, narrows results to the levels its bounds name, and
        // refuses calls without an API key.
        String query = call.query.get("query");
        boolean settlementsOnly = false;
        if (call.method.equals("POST")) {
            JsonObject body = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
            query = body.has("query") ? body.get("query").getAsString() : null;
            settlementsOnly = body.has("from_bound");
        }
        if (query == null) throw new BadRequest("query is missing");
        int count = call.query.containsKey("count") ? Integer.parseInt(call.query.get("count")) : 10;
        JsonArray found = new JsonArray();
        for (JsonElement element : suggestions.has("addresses") ? suggestions.getAsJsonArray("addresses") : new JsonArray()) {
            JsonObject address = element.getAsJsonObject();
            if (found.size() >= count) break;
            if (settlementsOnly && address.getAsJsonObject("data").has("street")) continue;
            if (matches(query, address.get("value").getAsString())) found.add(address);
        }
        JsonObject body = new JsonObject();
        body.add("suggestions", found);
        return json(body);
    }

    private static boolean matches(String query, String entry) {
        String[] words = entry.toLowerCase(java.util.Locale.ROOT).split("[^\\p{L}\\p{N}]+");
        boolean any = false;
        for (String part : query.toLowerCase(java.util.Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (part.isEmpty()) continue;
            any = true;
            boolean begins = false;
            for (String word : words) begins |= word.startsWith(part);
            if (!begins) return false;
        }
        return any;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
