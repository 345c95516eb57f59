/*
 * Implements the insurance API as thin wrappers over BaseGateway. Each method pairs a relative
 * path and a params builder, which yields the JSON body and the query map, with a converter that
 * parses the response string into the result type. Most calls go to the insurance base URL and
 * port through requestPost or requestGet. Casco creation, the third-party calculation and the
 * region lookup build their own URLs on other base URLs. Methods that take a token pass it to
 * addAuthorizationHeader; the rest pass null or bypass it. Every call blocks the calling thread
 * and lets any exception propagate.
 */
package ru.tinkoff.tisdk.gateway;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import ru.tinkoff.tisdk.ApiGateway;
import ru.tinkoff.tisdk.AuthData;
import ru.tinkoff.tisdk.Deal;
import ru.tinkoff.tisdk.DiagnosticCardNeed;
import ru.tinkoff.tisdk.FullQuoteData;
import ru.tinkoff.tisdk.InsuranceRate;
import ru.tinkoff.tisdk.PaymentOrder;
import ru.tinkoff.tisdk.QuickQuoteData;
import ru.tinkoff.tisdk.SessionProvider;
import ru.tinkoff.tisdk.SravniRuCalcInfo;
import ru.tinkoff.tisdk.Vehicle;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.builder.DetailsParamsBuilder;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.DetailsConverter;
import ru.tinkoff.tisdk.carreference.model.VehicleDetails;
import ru.tinkoff.tisdk.casco.CascoData;
import ru.tinkoff.tisdk.gateway.converter.builders.CheckUserTypeParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.CompleteDealParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.CreateCascoParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.DiagnosticCardNeedParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.EOsagoUpdateParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.PaymentOrderParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.PingParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.SignInParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.SignUpParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.SimpleRateParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.SimpleUpdateParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.SmsCodeParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.SravniRuCalculationParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.builders.UpdateCascoParamsBuilder;
import ru.tinkoff.tisdk.gateway.converter.converters.AuthDataConverter;
import ru.tinkoff.tisdk.gateway.converter.converters.CheckUserTypeConverter;
import ru.tinkoff.tisdk.gateway.converter.converters.CompleteDealConverter;
import ru.tinkoff.tisdk.gateway.converter.converters.CreateCascoRequestConverter;
import ru.tinkoff.tisdk.gateway.converter.converters.DealConverter;
import ru.tinkoff.tisdk.gateway.converter.converters.DiagnosticCardNeedConverter;
import ru.tinkoff.tisdk.gateway.converter.converters.NearestRegionDataConverter;
import ru.tinkoff.tisdk.gateway.converter.converters.PaymentOrderConverter;
import ru.tinkoff.tisdk.gateway.converter.converters.PingConverter;
import ru.tinkoff.tisdk.gateway.converter.converters.SimpleUpdateConverter;
import ru.tinkoff.tisdk.gateway.converter.converters.SmsCodeConverter;
import ru.tinkoff.tisdk.gateway.converter.converters.SravniRuConverter;
import ru.tinkoff.tisdk.gateway.converter.converters.UpdateCascoRequestConverter;
import ru.tinkoff.tisdk.subject.Phone;
import ru.tinkoff.tisdk.utils.Preconditions;
import ru.tinkoff.tisdk.utils.StringUtilsKt;
import ru.tinkoff.tisdk.vehicle.VehicleDocument;

/**
 * Default implementation of {@link ApiGateway}
 */

public class ApiGatewayImpl extends BaseGateway implements ApiGateway {

    /**
     * Paths are relative. getRequestUrl appends them with addPathSegments, so each slash-separated
     * part becomes its own segment: api/auth/ping adds three.
     */
    private static final String AUTH_PING = "api/auth/ping";
    private static final String AUTH_SIGN_IN = "api/auth/signin";
    private static final String AUTH_SIGN_UP = "api/auth/signup";
    private static final String AUTH_SMS_CODE = "api/auth/sms_code";
    private static final String DIAGNOSTIC_CARD = "api/diagnosticCard";
    private static final String CHECK = "api/autosave/data";
    private static final String EOSAGO_UPDATE = "api/deal/eosago_update";
    private static final String METHOD_DETAILS = "api/vehicle_search/vehicledetails";
    private static final String REGION_BY_IP = "geo/regions/regionByIp";
    /**
     * Name of the query parameter under which createCascoRequest sends the session id.
     */
    private static final String SESSION_ID_PARAM = "sessionid";
    private static final String CREATE_CASCO = "v1/add_application";
    private static final String UPDATE_CASCO = "api/lead";
    private static final String SIMPLE_UPDATE = "api/deal/simple_update";
    private static final String PATH_THIRD_PARTY = "osago/v1.0/save-query";
    private static final String EOSAGO_COMPLETE = "api/quoteSet/complete";
    private static final String PAYMENT_ORDER = "api/paycart/payment_order";

    private static final String KEY_AUTHORIZATION = "Authorization";
    /**
     * Joined with a space and the token to form the header value; for example, token abc gives
     * Bearer abc.
     */
    private static final String KEY_BEARER = "Bearer";

    /**
     * Used only by createCascoRequest, to add the session id to its URL.
     */
    private final SessionProvider sessionProvider;

    public ApiGatewayImpl(OkHttpClient client, SessionProvider sessionProvider) {
        super(client);
        this.sessionProvider = sessionProvider;
    }

    /**
     * BaseGateway's version does nothing, so this override is what sends tokens to the server. A
     * null token, which every token-less helper passes, leaves the request without the header.
     */
    @Override
    protected void addAuthorizationHeader(String token, Request.Builder builder) {
        if (token != null) {
            builder.addHeader(KEY_AUTHORIZATION, KEY_BEARER + " " + token);
        }
    }

    @Override
    public boolean completeDeal(String token, Deal deal, FullQuoteData quoteData, double premium) throws Exception {
        // POSTs the deal, quote and premium with the token attached. CompleteDealConverter turns
        // the reply into a boolean.
        return requestPost(
                EOSAGO_COMPLETE,
                new CompleteDealParamsBuilder(
                        deal,
                        quoteData,
                        premium
                ),
                token,
                new CompleteDealConverter()
        );
    }

    @Override
    public String createCascoRequest(CascoData data) throws Exception {
        // Builds a plain GET: the casco data become query parameters on the getBaseUrlTcs base
        // URL. Port 0 keeps that URL's own port, because getRequestUrl only overrides a positive
        // port.
        final Map<String, String> params = new CreateCascoParamsBuilder(data).buildQueryParams();

        HttpUrl url = getRequestUrl(CREATE_CASCO, params, Config.getBaseUrlTcs(), 0);
        String sessionId = sessionProvider.getSessionId();
        // An empty session id is left off the URL rather than sent as an empty parameter.
        if (!StringUtilsKt.isEmpty(sessionId)) {
            url = url.newBuilder()
                    .addQueryParameter(SESSION_ID_PARAM, sessionId)
                    .build();
        }

        // The request is built here instead of through requestGet, so it carries no Authorization
        // header.
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        final Request request = builder.build();

        return request(request, new CreateCascoRequestConverter());
    }

    @Override
    public SravniRuCalcInfo createSravniRuCalculation(FullQuoteData quoteData, Vehicle vehicle) throws Exception {
        // One builder supplies both the query map for the URL and the JSON body posted to the
        // getBaseUrlSravni base URL. No token is sent.
        final SravniRuCalculationParamsBuilder builder = new SravniRuCalculationParamsBuilder(vehicle, quoteData);
        final Map<String, String> params = builder.buildQueryParams();
        final HttpUrl url = getRequestUrl(PATH_THIRD_PARTY, params, Config.getBaseUrlSravni(), 0);
        String bodyParams = builder.buildBodyParams();
        RequestBody body = getRequestBody(bodyParams);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(body);

        final Request request = requestBuilder.build();
        return request(request, new SravniRuConverter());
    }

    @Override
    public DiagnosticCardNeed diagnosticCard(Date startDate, Vehicle vehicle, VehicleDocument document) throws Exception {
        // A null start date or vehicle fails fast with NullPointerException before any network
        // work. The document is passed on unchecked.
        if (startDate == null) throw new NullPointerException();
        if (vehicle == null) throw new NullPointerException();

        final DiagnosticCardNeedParamsBuilder builder = new DiagnosticCardNeedParamsBuilder(startDate, vehicle, document);
        final Map<String, String> params = builder.buildQueryParams();
        return requestGet(DIAGNOSTIC_CARD, params, new DiagnosticCardNeedConverter());
    }

    @Override
    public String getUserType(FullQuoteData quoteData, Vehicle vehicle, InsuranceRate insuranceRate) throws Exception {
        // POSTs through the token-less overload, so no Authorization header is added.
        return requestPost(
                CHECK,
                new CheckUserTypeParamsBuilder(quoteData, vehicle, insuranceRate),
                new CheckUserTypeConverter()
        );
    }

    @Override
    public PaymentOrder paymentOrder(String token, Deal deal) throws Exception {
        // The only GET in this class that carries a token. The deal becomes query parameters and
        // the token becomes a Bearer header.
        return requestGet(
                PAYMENT_ORDER,
                new PaymentOrderParamsBuilder(
                        deal
                ).buildQueryParams(),
                token,
                new PaymentOrderConverter()
        );
    }

    @Override
    public long ping(String token) throws Exception {
        // Posts the builder's output with the token. PingConverter turns the reply into a long.
        return requestPost(
                AUTH_PING,
                new PingParamsBuilder(),
                token,
                new PingConverter()
        );
    }

    @Override
    public InsuranceRate prePricing(QuickQuoteData quoteData) throws Exception {
        // Fails with NullPointerException before the builder ever sees a null quote.
        if (quoteData == null) throw new NullPointerException();

        return requestPost(
                SIMPLE_UPDATE,
                new SimpleRateParamsBuilder(quoteData),
                new SimpleUpdateConverter()
        );
    }

    @Override
    public InsuranceRate pricing(
            QuickQuoteData quoteData,
            FullQuoteData fullQuoteData
    ) throws Exception {
        // Uses the same endpoint and converter as prePricing but a fuller builder, whose last two
        // arguments are passed as null.
        return requestPost(
                SIMPLE_UPDATE,
                new SimpleUpdateParamsBuilder(
                        quoteData,
                        fullQuoteData,
                        null,
                        null
                ),
                new SimpleUpdateConverter()
        );
    }

    @Override
    public VehicleDetails queryVehicleDetails(String brand, int year, String model, String category, String series, String comment) throws Exception {
        // Checks that brand, model, series and category are not blank and that the year is
        // positive, before any request is made. The comment argument is not checked.
        Preconditions.checkArgument(StringUtilsKt.isNotBlank(brand));
        Preconditions.checkArgument(year > 0);
        Preconditions.checkArgument(StringUtilsKt.isNotBlank(model));
        Preconditions.checkArgument(StringUtilsKt.isNotBlank(series));
        Preconditions.checkArgument(StringUtilsKt.isNotBlank(category));

        return requestPost(
                METHOD_DETAILS,
                new DetailsParamsBuilder(
                        brand,
                        year,
                        model,
                        category,
                        series,
                        comment
                ),
                new DetailsConverter()
        );
    }

    @Override
    public String regionByIp() throws Exception {
        // GETs the region lookup on the getBaseUrlTcs base URL with an empty query map, the
        // default port and no token.
        return request(new Request.Builder().url(getRequestUrl(REGION_BY_IP, Collections.<String, String>emptyMap(), Config.getBaseUrlTcs(), 0)).build(), new NearestRegionDataConverter());
    }

    @Override
    public AuthData signIn(String login, String password) throws Exception {
        // Credentials travel in the builder's body on a token-less POST. signUp does the same on
        // its own path and parses the reply with the same converter.
        return requestPost(
                AUTH_SIGN_IN,
                new SignInParamsBuilder(
                        login,
                        password
                ),
                new AuthDataConverter()
        );
    }

    @Override
    public AuthData signUp(String login, String password) throws Exception {
        return requestPost(
                AUTH_SIGN_UP,
                new SignUpParamsBuilder(
                        login,
                        password
                ),
                new AuthDataConverter()
        );
    }

    @Override
    public String smsCode(Phone phone, String code) throws Exception {
        // The phone and code are posted without a token. SmsCodeConverter returns the reply as a
        // string.
        return requestPost(
                AUTH_SMS_CODE,
                new SmsCodeParamsBuilder(
                        phone,
                        code
                ),
                new SmsCodeConverter()
        );
    }

    @Override
    public String updateCascoRequest(CascoData data) throws Exception {
        return requestPost(
                UPDATE_CASCO,
                new UpdateCascoParamsBuilder(data),
                new UpdateCascoRequestConverter()
        );
    }

    @Override
    public Deal updateDeal(
            String token,
            QuickQuoteData quickQuoteData,
            FullQuoteData fullQuoteData,
            String marketingChannel
    ) throws Exception {
        // Passes both the caller's marketing channel and the one from Config to the builder.
        // DealConverter also gets fullQuoteData along with the response.
        return requestPost(
                EOSAGO_UPDATE,
                new EOsagoUpdateParamsBuilder(
                        quickQuoteData,
                        fullQuoteData,
                        marketingChannel,
                        Config.getMarketingChannel()
                ),
                token,
                new DealConverter(fullQuoteData)
        );
    }

}
