/*
 * Declares the insurance flow's gateway calls, each returning its result directly and declaring
 * Exception, so every caller deals with failure itself. AuthServiceImpl, for example, catches a
 * GatewayException from ping to spot an expired or wrong token and then signs in again.
 */
package ru.tinkoff.tisdk;

import java.util.Date;

import ru.tinkoff.tisdk.carreference.model.VehicleDetails;
import ru.tinkoff.tisdk.casco.CascoData;
import ru.tinkoff.tisdk.subject.Phone;
import ru.tinkoff.tisdk.vehicle.VehicleDocument;

/**
 * The insurance gateway's calls (ApiGatewayImpl sends them over HTTP). A token names the signed-in
 * session of the calls that need one.
 */
public interface ApiGateway {

    boolean completeDeal(String token, Deal deal, FullQuoteData quoteData, double premium) throws Exception;

    String createCascoRequest(CascoData data) throws Exception;

    SravniRuCalcInfo createSravniRuCalculation(FullQuoteData quoteData, Vehicle vehicle) throws Exception;

    DiagnosticCardNeed diagnosticCard(Date startDate, Vehicle vehicle, VehicleDocument document) throws Exception;

    String getUserType(FullQuoteData quoteData, Vehicle vehicle, InsuranceRate insuranceRate) throws Exception;

    PaymentOrder paymentOrder(String token, Deal deal) throws Exception;

    long ping(String token) throws Exception;

    InsuranceRate prePricing(QuickQuoteData quoteData) throws Exception;

    InsuranceRate pricing(QuickQuoteData quoteData, FullQuoteData fullQuoteData) throws Exception;

    VehicleDetails queryVehicleDetails(String brand, int year, String model, String category, String series,
                                       String comment) throws Exception;

    String regionByIp() throws Exception;

    /**
     * AuthServiceImpl renews a session with this call, passing the refresh token as login and the
     * device id as password. signUp is called with the code token from smsCode and the SMS code.
     */
    AuthData signIn(String login, String password) throws Exception;

    AuthData signUp(String login, String password) throws Exception;

    /**
     * AuthServiceImpl passes its device id as the second argument and keeps the returned string as
     * the code token for signUp.
     */
    String smsCode(Phone phone, String code) throws Exception;

    String updateCascoRequest(CascoData data) throws Exception;

    Deal updateDeal(String token, QuickQuoteData quickQuoteData, FullQuoteData fullQuoteData,
                    String marketingChannel) throws Exception;
}
