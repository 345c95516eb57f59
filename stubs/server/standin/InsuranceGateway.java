// Stand-in for the insurance gateway (ru/tinkoff/tisdk/gateway, carreference/gateway/vehicle: not to be had here), served
// by BackendServer on its own port: it registers the paths below on that server (BackendServer compiles this file
// at start, since the source launcher runs one file). Each answer is computed from its request and insurance.json:
// - the vehicle reference (api/vehicle_search/...): makers and models by name prefix, a model's production years
//   (newest first), its modifications (every engine x body x gearbox), "maker model" parsed from a free text;
// - vehicle details: Id from model and year, GroupId the engine's power (hp), Price the model's price less 10% a year;
// - region by IP (geo/regions/regionByIp): the region of the caller's address (ipRegions);
// - the quick quote (api/deal/simple_update): OSAGO = base rate x region (KLADR of the contact's address) x power x
//   KBM (1) x drivers (unnamed ones, or the highest of the named ones by age and experience);
//   KASKO (when the quote asks for it) = (rate + rate a year of the car's age) x the vehicle's price;
// - the diagnostic card: needed for a car older than diagnosticCardAge years at the effective date;
// - the client check (api/autosave/data): the direct-sale client type for a region where the insurer sells
//   (regionCoefficients), otherwise a new query id (the app then goes to the comparison site);
// - the SDK's sign-in by SMS (a plain stand-in): api/auth/sms_code makes a 4-digit code that nothing delivers (tests
//   read it back with GET api/auth/last_sms_code?phone=), signup takes it (3 wrong codes end the attempt), ping and
//   signin keep the tokens; with no such token: WrongAccessToken;
// - deals (api/deal/eosago_update): kept with their ids, the OSAGO premium the quick quote formula gives for them
//   (named drivers by age and experience); api/quoteSet/complete completes a deal once (Completed after, Expired for
//   an unknown one); api/paycart/payment_order makes an order for the deal's premium;
// - KASKO applications (v1/add_application on the second API host): a new id; api/lead takes a known id as its hash.
// - the user's policies (the app's policies API, me/gardavia/f/a/a/policy: envelope "ResultCode":"Ok"): a completed
//   deal whose payment order stands in the payments file (BackendServer's --payments: "orderId policyNumber" lines,
//   which only tests write, as payments answer unpaid) is an OSAGO policy of that number, listed by policy/all_active
//   to the app user (the app's session, through BackendServer) of the same phone as the buyer, with its details
//   (policy/{term}/{no}: number, dates from the deal's quote, plate, VIN, premium) and one printed file
//   (document/printed_policy: a JPEG page with those lines, served at document/policy_file).
// Envelope {"ResultCode":"OK","Payload":...} as the SDK's converters read it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.time.Year;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class InsuranceGateway implements Consumer<HttpServer> {
    private final JsonObject data;
    private final java.util.Random random = new java.security.SecureRandom();
    private final Map<String, String[]> codes = new java.util.concurrent.ConcurrentHashMap<>(); // token: phone, code, tries
    private final Map<String, String> lastCodes = new java.util.concurrent.ConcurrentHashMap<>(); // phone: code
    private final Map<String, String> tokens = new java.util.concurrent.ConcurrentHashMap<>(); // access/refresh: phone
    private final Map<String, JsonObject> deals = new java.util.concurrent.ConcurrentHashMap<>(); // id or set: deal
    private final Map<String, String> applications = new java.util.concurrent.ConcurrentHashMap<>(); // id: phone
    private final java.util.concurrent.atomic.AtomicInteger ids = new java.util.concurrent.atomic.AtomicInteger(1000);
    private final java.util.function.Function<String, String> sessionPhone; // the app's session id: its user's phone
    private final File payments; // "orderId policyNumber" lines, or null: none paid

    public InsuranceGateway(File dataFile, java.util.function.Function<String, String> sessionPhone, File payments) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        this.sessionPhone = sessionPhone;
        this.payments = payments;
    }

    @Override
    public void accept(HttpServer server) {
        for (String path : new String[]{"/api/vehicle_search", "/api/deal/", "/geo/regions/regionByIp",
                "/api/diagnosticCard", "/api/autosave/data", "/api/auth/", "/api/quoteSet/complete", "/api/paycart/payment_order",
                "/v1/add_application", "/api/lead", "/api/policy/", "/api/document/printed_policy"}) {
            server.createContext(path, this::handle);
        }
        server.createContext("/api/document/policy_file", this::policyFile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply = new JsonObject();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            String bearer = exchange.getRequestHeaders().getFirst("Authorization");
            JsonElement payload = route(path, query(exchange.getRequestURI().getRawQuery()),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    exchange.getRemoteAddress().getAddress().getHostAddress(),
                    bearer == null ? null : bearer.replaceFirst("^Bearer ", ""));
            if (payload == null) status = 404;
            // the second API host's envelopes: {status, payload} for the region, {resultCode, payload} for applications
            reply.addProperty(path.startsWith("geo/") ? "status" : path.startsWith("v1/") ? "resultCode" : "ResultCode",
                    path.startsWith("api/policy/") || path.startsWith("api/document/") ? "Ok" : "OK");
            reply.add(path.startsWith("geo/") || path.startsWith("v1/") ? "payload" : "Payload", payload);
        } catch (Refused e) {
            JsonObject error = new JsonObject();
            error.addProperty("Domain", path);
            error.addProperty("ResultCode", e.getMessage());
            error.addProperty("UserMessage", e.userMessage);
            reply.addProperty("ResultCode", "Error");
            reply.addProperty("ErrorId", java.util.UUID.randomUUID().toString());
            reply.add("Error", error);
        } catch (RuntimeException e) {
            status = 400;
            reply.addProperty("ResultCode", String.valueOf(e));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A gateway error: ResultCode (the message) and the user's message. */
    static final class Refused extends RuntimeException {
        final String userMessage;

        Refused(String resultCode, String userMessage) {
            super(resultCode);
            this.userMessage = userMessage;
        }
    }

    private JsonElement route(String path, Map<String, String> query, String body, String caller, String token) {
        switch (path) {
            case "api/vehicle_search/mark": return named(data.getAsJsonArray("makers"), query.get("term"));
            case "api/vehicle_search/model": return named(maker(query.get("makerId")).getAsJsonArray("models"), query.get("term"));
            case "api/vehicle_search/years": return years(model(query.get("modelId")));
            case "api/vehicle_search/modifications": return modifications();
            case "api/vehicle_search": return makerAndModel(query.getOrDefault("vehicleName", ""));
            case "api/vehicle_search/vehicledetails": return details(JsonParser.parseString(body).getAsJsonObject());
            case "geo/regions/regionByIp": return regionByIp(caller);
            case "api/deal/simple_update": return quote(JsonParser.parseString(body).getAsJsonObject());
            case "api/diagnosticCard": return diagnosticCard(query);
            case "api/autosave/data": return clientType(JsonParser.parseString(body).getAsJsonObject());
            case "api/auth/sms_code": return smsCode(JsonParser.parseString(body).getAsJsonObject());
            case "api/auth/last_sms_code": return new com.google.gson.JsonPrimitive(lastCodes.get(query.get("phone")));
            case "api/auth/signup": return signUp(JsonParser.parseString(body).getAsJsonObject());
            case "api/auth/ping": return ping(token);
            case "api/auth/signin": return tokens(phone(JsonParser.parseString(body).getAsJsonObject().get("RefreshToken").getAsString()));
            case "api/deal/eosago_update": return deal(phone(token), JsonParser.parseString(body).getAsJsonObject());
            case "api/quoteSet/complete": return complete(phone(token), JsonParser.parseString(body).getAsJsonObject());
            case "api/paycart/payment_order": return paymentOrder(phone(token), query.get("setNumber"));
            case "v1/add_application": return application(query);
            case "api/lead": return lead(JsonParser.parseString(body).getAsJsonObject());
            case "api/policy/all_active": return policies(userPhone(query));
            case "api/document/printed_policy": return printedPolicy(policy(userPhone(query), query.get("termNumber"), query.get("policyNumber")));
            default:
                String[] policyPath = path.split("/");
                return policyPath.length == 4 && path.startsWith("api/policy/")
                        ? policyDetails(policy(userPhone(query), policyPath[2], policyPath[3])) : null;
        }
    }

    // ---- the vehicle reference

    /** The entries whose name begins with term (any case), as {Id, Name}. */
    private static JsonArray named(JsonArray entries, String term) {
        JsonArray result = new JsonArray();
        for (JsonElement entry : entries) {
            String name = entry.getAsJsonObject().get("Name").getAsString();
            if (term == null || name.toLowerCase().startsWith(term.toLowerCase())) {
                JsonObject item = new JsonObject();
                item.add("Id", entry.getAsJsonObject().get("Id"));
                item.addProperty("Name", name);
                result.add(item);
            }
        }
        return result;
    }

    private JsonObject maker(String id) {
        for (JsonElement maker : data.getAsJsonArray("makers")) {
            if (maker.getAsJsonObject().get("Id").getAsString().equals(id)) return maker.getAsJsonObject();
        }
        throw new IllegalArgumentException("no maker " + id);
    }

    private JsonObject model(String id) {
        for (JsonElement maker : data.getAsJsonArray("makers")) {
            for (JsonElement model : maker.getAsJsonObject().getAsJsonArray("models")) {
                if (model.getAsJsonObject().get("Id").getAsString().equals(id)) return model.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no model " + id);
    }

    private static JsonArray years(JsonObject model) {
        JsonArray range = model.getAsJsonArray("years");
        JsonArray result = new JsonArray();
        for (int year = range.get(1).getAsInt(); year >= range.get(0).getAsInt(); year--) result.add(year);
        return result;
    }

    private JsonArray modifications() {
        JsonArray result = new JsonArray();
        for (JsonElement engine : named(data.getAsJsonArray("engines"), null)) {
            for (JsonElement autobox : named(data.getAsJsonArray("autoboxes"), null)) {
                for (JsonElement gearbox : named(data.getAsJsonArray("gearboxes"), null)) {
                    JsonObject item = new JsonObject();
                    item.add("AutoBox", autobox);
                    item.add("Engine", engine);
                    item.add("GeerBox", gearbox);
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** "maker model ...": the makers the text begins with, and those of their models the rest begins with. */
    private JsonArray makerAndModel(String text) {
        String name = text.trim().toLowerCase();
        JsonArray result = new JsonArray();
        for (JsonElement maker : data.getAsJsonArray("makers")) {
            String makerName = maker.getAsJsonObject().get("Name").getAsString();
            if (!name.startsWith(makerName.toLowerCase())) continue;
            String rest = name.substring(makerName.length()).trim();
            for (JsonElement model : maker.getAsJsonObject().getAsJsonArray("models")) {
                String modelName = model.getAsJsonObject().get("Name").getAsString();
                if (rest.startsWith(modelName.toLowerCase())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("Maker", makerName);
                    item.add("MakerId", maker.getAsJsonObject().get("Id"));
                    item.addProperty("Model", modelName);
                    item.add("ModelId", model.getAsJsonObject().get("Id"));
                    result.add(item);
                }
            }
        }
        return result;
    }

    private JsonObject details(JsonObject request) {
        JsonObject model = model(request.get("ModelId").getAsString());
        int year = request.get("Year").getAsInt();
        int age = Math.max(0, Year.now().getValue() - year);
        JsonObject details = new JsonObject();
        details.addProperty("Id", model.get("Id").getAsString() + year);
        details.addProperty("GroupId", String.valueOf(engine(request.get("EngineId").getAsString()).get("power").getAsInt()));
        details.addProperty("Price", Math.round(model.get("price").getAsDouble() * Math.pow(0.9, age)));
        details.addProperty("RsaCode", "RSA" + model.get("Id").getAsString());
        return details;
    }

    private JsonObject engine(String id) {
        for (JsonElement engine : data.getAsJsonArray("engines")) {
            if (engine.getAsJsonObject().get("Id").getAsString().equals(id)) return engine.getAsJsonObject();
        }
        throw new IllegalArgumentException("no engine " + id);
    }

    private JsonObject regionByIp(String caller) {
        String name = null;
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("ipRegions").entrySet()) {
            if (caller.startsWith(entry.getKey())) name = entry.getValue().getAsString();
        }
        if (name == null) throw new IllegalArgumentException("no region for " + caller);
        JsonObject region = new JsonObject();
        region.addProperty("name", name);
        JsonObject payload = new JsonObject();
        payload.add("region", region);
        return payload;
    }

    // ---- prices

    private JsonObject quote(JsonObject deal) {
        JsonObject vehicle = deal.getAsJsonObject("VehicleDetails");
        JsonObject reference = vehicle.getAsJsonObject("VehicleReferenceInfo").getAsJsonObject("VehicleReferenceDetails");
        JsonObject setDetails = deal.getAsJsonObject("SetDetails");
        double kbm = 1.0;
        double osago = data.get("osagoBaseRate").getAsDouble() * regionCoefficient(deal) * powerCoefficient(reference)
                * kbm * driversCoefficient(setDetails.getAsJsonObject("OsagoQuote").getAsJsonObject("Quote").getAsJsonObject("Drivers"),
                deal.getAsJsonArray("Contacts"));
        double kasko = 0;
        if (setDetails.has("KaskoQuote") && reference.has("VehicleAvgPrice")) {
            JsonElement year = vehicle.getAsJsonObject("VehicleLegalInfo").get("Year");
            int age = year == null ? 0 : Math.max(0, Year.now().getValue() - year.getAsInt());
            kasko = (data.get("kaskoRate").getAsDouble() + age * data.get("kaskoRatePerYearOfAge").getAsDouble())
                    * reference.get("VehicleAvgPrice").getAsDouble();
        }
        JsonObject rate = new JsonObject();
        rate.addProperty("OsagoPremium", Math.round(osago * 100) / 100.0);
        rate.addProperty("KaskoPremium", Math.round(kasko * 100) / 100.0);
        rate.addProperty("KBM", kbm);
        return rate;
    }

    /** By the region (first two digits of the KLADR id) of the first contact's first address. */
    private double regionCoefficient(JsonObject deal) {
        JsonArray contacts = deal.getAsJsonArray("Contacts");
        JsonObject contact = contacts == null || contacts.size() == 0 ? new JsonObject() : contacts.get(0).getAsJsonObject();
        JsonArray addresses = contact.getAsJsonArray("Addresses");
        JsonElement code = addresses == null || addresses.size() == 0 ? null : addresses.get(0).getAsJsonObject().get("RegionCode");
        JsonObject regions = data.getAsJsonObject("regionCoefficients");
        String region = code == null || code.getAsString().length() < 2 ? "" : code.getAsString().substring(0, 2);
        return regions.has(region) ? regions.get(region).getAsDouble() : data.get("otherRegionCoefficient").getAsDouble();
    }

    /** By the power (hp) that the vehicle details' GroupId carries. */
    private double powerCoefficient(JsonObject reference) {
        int power = reference.has("RateGroup") ? Integer.parseInt(reference.get("RateGroup").getAsString()) : 0;
        for (JsonElement step : data.getAsJsonArray("powerCoefficients")) {
            if (power <= step.getAsJsonArray().get(0).getAsInt()) return step.getAsJsonArray().get(1).getAsDouble();
        }
        throw new IllegalArgumentException("power " + power);
    }

    /**
     * Listed drivers (named or not): the highest of theirs by age and experience; none or Multidrive: any driver. A full
     * quote's named driver gives its contact (SubjectNumber: its birth date) and the date of its first licence.
     */
    private double driversCoefficient(JsonObject drivers, JsonArray contacts) {
        JsonArray named = drivers == null ? null : drivers.has("NamedDrivers") ? drivers.getAsJsonArray("NamedDrivers")
                : drivers.getAsJsonArray("UnnamedDrivers");
        if (named == null || named.size() == 0) return data.get("unnamedDriversCoefficient").getAsDouble();
        double highest = 0;
        for (JsonElement driver : named) {
            JsonObject d = driver.getAsJsonObject();
            JsonObject contact = null;
            for (JsonElement c : contacts == null || !d.has("SubjectNumber") ? new JsonArray() : contacts) {
                if (c.getAsJsonObject().get("SubjectNumber").equals(d.get("SubjectNumber"))) contact = c.getAsJsonObject();
            }
            int age = d.has("Age") ? d.get("Age").getAsInt() : yearsSince(contact == null ? null : contact.get("BirthDate"));
            int experience = d.has("Experience") ? d.get("Experience").getAsInt() : yearsSince(d.get("DrivingLicenseIssueDateOriginal"));
            boolean young = age < 22;
            boolean novice = experience < 3;
            highest = Math.max(highest, young && novice ? 1.87 : novice ? 1.77 : young ? 1.63 : 1.0);
        }
        return highest;
    }

    /** Whole years from a dd.MM.yyyy date to today; none given: many. */
    private static int yearsSince(JsonElement date) {
        return date == null ? Integer.MAX_VALUE : Period.between(LocalDate.parse(date.getAsString(),
                DateTimeFormatter.ofPattern("dd.MM.yyyy")), LocalDate.now()).getYears();
    }

    // ---- the diagnostic card and the client check

    private JsonObject diagnosticCard(Map<String, String> query) {
        int effectiveYear = Integer.parseInt(query.get("effectiveDate").substring(0, 4));
        JsonObject need = new JsonObject();
        need.addProperty("Need", effectiveYear - Integer.parseInt(query.get("year")) > data.get("diagnosticCardAge").getAsInt());
        return need;
    }

    private JsonObject clientType(JsonObject check) {
        String region = check.has("Region") && check.get("Region").getAsString().length() >= 2
                ? check.get("Region").getAsString().substring(0, 2) : "";
        JsonObject type = new JsonObject();
        type.addProperty("TempId", data.getAsJsonObject("regionCoefficients").has(region)
                ? data.get("directSaleClientType").getAsString() : "query" + ids.incrementAndGet());
        return type;
    }

    // ---- sign-in by SMS code (plain stand-in)

    private JsonObject smsCode(JsonObject request) {
        String phone = request.get("Phone").getAsString();
        String code = String.format("%04d", random.nextInt(10000));
        String token = java.util.UUID.randomUUID().toString();
        codes.put(token, new String[]{phone, code, "0"});
        lastCodes.put(phone, code);
        JsonObject reply = new JsonObject();
        reply.addProperty("AccessToken", token);
        return reply;
    }

    private JsonObject signUp(JsonObject request) {
        String[] sent = codes.get(request.get("AccessToken").getAsString());
        if (sent == null) throw new Refused("WrongAccessToken", "Request a new code");
        if (!sent[1].equals(request.get("Code").getAsString())) {
            sent[2] = String.valueOf(Integer.parseInt(sent[2]) + 1);
            if (Integer.parseInt(sent[2]) >= 3) {
                codes.remove(request.get("AccessToken").getAsString());
                throw new Refused("AuthAttemptsLimitReachedError", "Too many wrong codes");
            }
            throw new Refused("AuthWrongCode", "Wrong code");
        }
        codes.remove(request.get("AccessToken").getAsString());
        return tokens(sent[0]);
    }

    private JsonObject tokens(String phone) {
        JsonObject reply = new JsonObject();
        for (String name : new String[]{"AccessToken", "RefreshToken"}) {
            String token = java.util.UUID.randomUUID().toString();
            tokens.put(token, phone);
            reply.addProperty(name, token);
        }
        return reply;
    }

    private String phone(String token) {
        String phone = token == null ? null : tokens.get(token);
        if (phone == null) throw new Refused("WrongAccessToken", "Sign in again");
        return phone;
    }

    private JsonObject ping(String token) {
        phone(token);
        JsonObject reply = new JsonObject();
        reply.addProperty("ExpiresIn", 3600L);
        return reply;
    }

    // ---- deals, their completion and payment orders

    private JsonObject deal(String phone, JsonObject request) {
        String id = request.has("Id") && !request.get("Id").isJsonNull() ? request.get("Id").getAsString() : "deal" + ids.incrementAndGet();
        JsonObject deal = request.deepCopy();
        deal.addProperty("Id", id);
        deal.addProperty("Owner", phone);
        for (JsonElement contact : deal.has("Contacts") ? deal.getAsJsonArray("Contacts") : new JsonArray()) {
            JsonObject c = contact.getAsJsonObject();
            c.addProperty("PublicId", "contact" + ids.incrementAndGet());
            for (String list : new String[]{"Passports", "Addresses"}) {
                for (JsonElement item : c.has(list) ? c.getAsJsonArray(list) : new JsonArray()) {
                    item.getAsJsonObject().addProperty(list.equals("Passports") ? "DocumentId" : "AddressId", "doc" + ids.incrementAndGet());
                }
            }
        }
        JsonObject set = deal.getAsJsonObject("SetDetails");
        set.addProperty("SetNumber", "set" + ids.incrementAndGet());
        JsonObject osago = set.getAsJsonObject("OsagoQuote");
        osago.addProperty("QuoteNumber", "quote" + ids.incrementAndGet());
        JsonObject result = new JsonObject();
        result.addProperty("PolicyStatus", "Draft");
        result.addProperty("TotalPremium", quote(deal).get("OsagoPremium").getAsDouble());
        osago.add("Result", result);
        deals.put(id, deal);
        deals.put(set.get("SetNumber").getAsString(), deal);
        JsonObject reply = new JsonObject();
        reply.add("Deal", deal);
        reply.addProperty("IsRequiredDocumentsScan", false);
        return reply;
    }

    private JsonObject ownDeal(String phone, String key) {
        JsonObject deal = key == null ? null : deals.get(key);
        if (deal == null || !deal.get("Owner").getAsString().equals(phone)) throw new Refused("Expired", "The quote has expired");
        return deal;
    }

    private JsonObject complete(String phone, JsonObject request) {
        JsonObject deal = ownDeal(phone, request.get("SetNumber").getAsString());
        JsonObject result = deal.getAsJsonObject("SetDetails").getAsJsonObject("OsagoQuote").getAsJsonObject("Result");
        if (!result.get("PolicyStatus").getAsString().equals("Draft")) throw new Refused(result.get("PolicyStatus").getAsString(), "The deal is done");
        result.addProperty("PolicyStatus", "Completed");
        JsonObject reply = new JsonObject();
        reply.add("SetNumber", request.get("SetNumber"));
        return reply;
    }

    private JsonObject paymentOrder(String phone, String setNumber) {
        JsonObject deal = ownDeal(phone, setNumber);
        JsonObject reply = new JsonObject();
        reply.addProperty("OrderId", "order" + ids.incrementAndGet());
        deals.put(reply.get("OrderId").getAsString(), deal);
        reply.addProperty("PaymentAmount", deal.getAsJsonObject("SetDetails").getAsJsonObject("OsagoQuote")
                .getAsJsonObject("Result").get("TotalPremium").getAsDouble());
        return reply;
    }

    // ---- KASKO applications: a new id for each (with its phone, name and product), then the lead that carries it

    private JsonObject application(Map<String, String> query) {
        for (String name : new String[]{"phone_mobile", "name", "product_name"}) {
            if (query.get(name) == null || query.get(name).isEmpty()) throw new IllegalArgumentException("no " + name);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", "application" + ids.incrementAndGet());
        applications.put(reply.get("id").getAsString(), query.get("phone_mobile"));
        return reply;
    }

    private JsonObject lead(JsonObject request) {
        String id = request.get("RequestId").getAsString();
        if (!applications.containsKey(id)) throw new Refused("NotFound", "No such application");
        JsonObject reply = new JsonObject();
        reply.addProperty("LeadHash", id);
        return reply;
    }

    // ---- the user's policies: completed deals whose orders the payments file names, with details and a printed file

    /** The phone of the app user whose session the call carries (the policies API's client adds it). */
    private String userPhone(Map<String, String> query) {
        String phone = sessionPhone.apply(query.get("sessionid"));
        if (phone == null) throw new Refused("AccessDenied", "Sign in first");
        return phone;
    }

    /** A phone's national number (its last 10 digits): the app and the SDK write the country code differently. */
    private static String national(String phone) {
        String digits = phone.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /** The phone's completed deals paid by the payments file's orders, each with its PolicyNumber. */
    private java.util.List<JsonObject> paidDeals(String phone) {
        java.util.List<JsonObject> result = new java.util.ArrayList<>();
        java.util.List<String> paid;
        try {
            paid = payments == null || !payments.isFile() ? java.util.List.of() : Files.readAllLines(payments.toPath());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        for (String line : paid) {
            String[] orderAndNumber = line.trim().split("\\s+");
            JsonObject deal = orderAndNumber.length == 2 ? deals.get(orderAndNumber[0]) : null;
            if (deal == null || !national(deal.get("Owner").getAsString()).equals(national(phone)) || !deal.getAsJsonObject("SetDetails")
                    .getAsJsonObject("OsagoQuote").getAsJsonObject("Result").get("PolicyStatus").getAsString().equals("Completed")) continue;
            JsonObject policy = deal.deepCopy();
            policy.addProperty("PolicyNumber", orderAndNumber[1]);
            result.add(policy);
        }
        return result;
    }

    private JsonArray policies(String phone) {
        JsonArray result = new JsonArray();
        for (JsonObject deal : paidDeals(phone)) {
            JsonObject policy = new JsonObject();
            policy.add("TermNumber", deal.get("Id"));
            policy.add("PolicyNumber", deal.get("PolicyNumber"));
            policy.addProperty("Type", "OSAGO");
            result.add(policy);
        }
        return result;
    }

    private JsonObject policy(String phone, String term, String number) {
        for (JsonObject deal : paidDeals(phone)) {
            if (deal.get("Id").getAsString().equals(term) && deal.get("PolicyNumber").getAsString().equals(number)) return deal;
        }
        throw new Refused("NotFound", "No such policy");
    }

    /** Number, dates (the quote's, dd.MM.yyyy, as yyyy-MM-ddT00:00:00), plate, VIN and premium of a paid deal. */
    private static JsonObject policyDetails(JsonObject deal) {
        JsonObject quote = deal.getAsJsonObject("SetDetails").getAsJsonObject("OsagoQuote");
        JsonObject legal = deal.getAsJsonObject("VehicleDetails").getAsJsonObject("VehicleLegalInfo");
        JsonObject details = new JsonObject();
        details.add("PolicyNumber", deal.get("PolicyNumber"));
        details.add("TermNumber", deal.get("Id"));
        details.addProperty("Type", "OSAGO");
        for (String[] date : new String[][]{{"StartDate", "EffectiveDate"}, {"EndDate", "ExpirationDate"}}) {
            String[] dayMonthYear = quote.getAsJsonObject("Quote").get(date[1]).getAsString().split("\\.");
            details.addProperty(date[0], dayMonthYear[2] + "-" + dayMonthYear[1] + "-" + dayMonthYear[0] + "T00:00:00");
        }
        details.add("LicensePlate", legal.get("RegistrationNumber"));
        details.add("VIN", legal.get("VIN"));
        details.add("Premium", quote.getAsJsonObject("Result").get("TotalPremium"));
        return details;
    }

    private static JsonArray printedPolicy(JsonObject deal) {
        JsonObject file = new JsonObject();
        file.addProperty("Type", "Policy");
        file.addProperty("Path", "/api/document/policy_file?termNumber=" + deal.get("Id").getAsString()
                + "&policyNumber=" + deal.get("PolicyNumber").getAsString());
        file.addProperty("Extension", "jpg");
        JsonArray files = new JsonArray();
        files.add(file);
        return files;
    }

    /** The printed policy: a JPEG page with the policy's number, dates, plate and premium. */
    private void policyFile(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] bytes;
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject details = policyDetails(policy(userPhone(query), query.get("termNumber"), query.get("policyNumber")));
            java.awt.image.BufferedImage page = new java.awt.image.BufferedImage(420, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = page.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, page.getWidth(), page.getHeight());
            g.setColor(java.awt.Color.BLACK);
            int y = 40;
            for (String line : new String[]{"OSAGO policy " + details.get("PolicyNumber").getAsString(),
                    "from " + details.get("StartDate").getAsString().substring(0, 10) + " to " + details.get("EndDate").getAsString().substring(0, 10),
                    "vehicle " + details.get("LicensePlate").getAsString() + ", VIN " + details.get("VIN").getAsString(),
                    "premium " + details.get("Premium").getAsString() + " RUB"}) {
                g.drawString(line, 20, y);
                y += 30;
            }
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(page, "jpg", out);
            bytes = out.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        } catch (RuntimeException e) {
            status = e instanceof Refused ? 404 : 400;
            bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int at = pair.indexOf('=');
            if (at < 0) continue;
            result.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
        }
        return result;
    }
}
