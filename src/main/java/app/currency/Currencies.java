package app.currency;

import androidx.collection.SparseArrayCompat;

/**
 * Fixed currency table keyed by numeric code, with optional display symbols, built once in the
 * static initializer.
 */
public class Currencies {

    static final SparseArrayCompat<Currency> currenciesByCode = new SparseArrayCompat<>(177);
    static final SparseArrayCompat<String> symbolsByCode = new SparseArrayCompat<>(90);

    public static final Currency RUB;
    public static final Currency USD;
    public static final Currency EUR;
    public static final Currency GBP;
    public static final Currency CNY;

    public static final String RUB_SYMBOL;
    public static final String USD_SYMBOL;
    public static final String EUR_SYMBOL;
    public static final String GBP_SYMBOL;
    public static final String CNY_SYMBOL;

    static {
        Currency currency;

        // Each line passes the same number to Currency and to currenciesByCode. Keep the two
        // equal, or findByCode would return a currency whose getCode differs from the code asked
        // for.
        currency = new Currency(8, "ALL"); currenciesByCode.a(8, currency);
        currency = new Currency(12, "DZD"); currenciesByCode.a(12, currency);
        currency = new Currency(32, "ARS"); currenciesByCode.a(32, currency);
        currency = new Currency(36, "AUD"); currenciesByCode.a(36, currency);
        currency = new Currency(44, "BSD"); currenciesByCode.a(44, currency);
        currency = new Currency(48, "BHD"); currenciesByCode.a(48, currency);
        currency = new Currency(50, "BDT"); currenciesByCode.a(50, currency);
        currency = new Currency(51, "AMD"); currenciesByCode.a(51, currency);
        currency = new Currency(52, "BBD"); currenciesByCode.a(52, currency);
        currency = new Currency(60, "BMD"); currenciesByCode.a(60, currency);
        currency = new Currency(64, "BTN"); currenciesByCode.a(64, currency);
        currency = new Currency(68, "BOB"); currenciesByCode.a(68, currency);
        currency = new Currency(72, "BWP"); currenciesByCode.a(72, currency);
        currency = new Currency(84, "BZD"); currenciesByCode.a(84, currency);
        currency = new Currency(90, "SBD"); currenciesByCode.a(90, currency);
        currency = new Currency(96, "BND"); currenciesByCode.a(96, currency);
        currency = new Currency(104, "MMK"); currenciesByCode.a(104, currency);
        currency = new Currency(108, "BIF"); currenciesByCode.a(108, currency);
        currency = new Currency(116, "KHR"); currenciesByCode.a(116, currency);
        currency = new Currency(124, "CAD"); currenciesByCode.a(124, currency);
        currency = new Currency(132, "CVE"); currenciesByCode.a(132, currency);
        currency = new Currency(136, "KYD"); currenciesByCode.a(136, currency);
        currency = new Currency(144, "LKR"); currenciesByCode.a(144, currency);
        currency = new Currency(152, "CLP"); currenciesByCode.a(152, currency);
        currency = new Currency(156, "CNY"); currenciesByCode.a(156, currency);
        currency = new Currency(170, "COP"); currenciesByCode.a(170, currency);
        currency = new Currency(174, "KMF"); currenciesByCode.a(174, currency);
        currency = new Currency(188, "CRC"); currenciesByCode.a(188, currency);
        currency = new Currency(191, "HRK"); currenciesByCode.a(191, currency);
        currency = new Currency(192, "CUP"); currenciesByCode.a(192, currency);
        currency = new Currency(203, "CZK"); currenciesByCode.a(203, currency);
        currency = new Currency(208, "DKK"); currenciesByCode.a(208, currency);
        currency = new Currency(214, "DOP"); currenciesByCode.a(214, currency);
        currency = new Currency(222, "SVC"); currenciesByCode.a(222, currency);
        currency = new Currency(230, "ETB"); currenciesByCode.a(230, currency);
        currency = new Currency(232, "ERN"); currenciesByCode.a(232, currency);
        currency = new Currency(238, "FKP"); currenciesByCode.a(238, currency);
        currency = new Currency(242, "FJD"); currenciesByCode.a(242, currency);
        currency = new Currency(262, "DJF"); currenciesByCode.a(262, currency);
        currency = new Currency(270, "GMD"); currenciesByCode.a(270, currency);
        currency = new Currency(292, "GIP"); currenciesByCode.a(292, currency);
        currency = new Currency(320, "GTQ"); currenciesByCode.a(320, currency);
        currency = new Currency(324, "GNF"); currenciesByCode.a(324, currency);
        currency = new Currency(328, "GYD"); currenciesByCode.a(328, currency);
        currency = new Currency(332, "HTG"); currenciesByCode.a(332, currency);
        currency = new Currency(340, "HNL"); currenciesByCode.a(340, currency);
        currency = new Currency(344, "HKD"); currenciesByCode.a(344, currency);
        currency = new Currency(348, "HUF"); currenciesByCode.a(348, currency);
        currency = new Currency(352, "ISK"); currenciesByCode.a(352, currency);
        currency = new Currency(356, "INR"); currenciesByCode.a(356, currency);
        currency = new Currency(360, "IDR"); currenciesByCode.a(360, currency);
        currency = new Currency(364, "IRR"); currenciesByCode.a(364, currency);
        currency = new Currency(368, "IQD"); currenciesByCode.a(368, currency);
        currency = new Currency(376, "ILS"); currenciesByCode.a(376, currency);
        currency = new Currency(388, "JMD"); currenciesByCode.a(388, currency);
        currency = new Currency(392, "JPY"); currenciesByCode.a(392, currency);
        currency = new Currency(398, "KZT"); currenciesByCode.a(398, currency);
        currency = new Currency(400, "JOD"); currenciesByCode.a(400, currency);
        currency = new Currency(404, "KES"); currenciesByCode.a(404, currency);
        currency = new Currency(408, "KPW"); currenciesByCode.a(408, currency);
        currency = new Currency(410, "KRW"); currenciesByCode.a(410, currency);
        currency = new Currency(414, "KWD"); currenciesByCode.a(414, currency);
        currency = new Currency(417, "KGS"); currenciesByCode.a(417, currency);
        currency = new Currency(418, "LAK"); currenciesByCode.a(418, currency);
        currency = new Currency(422, "LBP"); currenciesByCode.a(422, currency);
        currency = new Currency(426, "LSL"); currenciesByCode.a(426, currency);
        currency = new Currency(430, "LRD"); currenciesByCode.a(430, currency);
        currency = new Currency(434, "LYD"); currenciesByCode.a(434, currency);
        currency = new Currency(446, "MOP"); currenciesByCode.a(446, currency);
        currency = new Currency(454, "MWK"); currenciesByCode.a(454, currency);
        currency = new Currency(458, "MYR"); currenciesByCode.a(458, currency);
        currency = new Currency(462, "MVR"); currenciesByCode.a(462, currency);
        currency = new Currency(480, "MUR"); currenciesByCode.a(480, currency);
        currency = new Currency(484, "MXN"); currenciesByCode.a(484, currency);
        currency = new Currency(496, "MNT"); currenciesByCode.a(496, currency);
        currency = new Currency(498, "MDL"); currenciesByCode.a(498, currency);
        currency = new Currency(504, "MAD"); currenciesByCode.a(504, currency);
        currency = new Currency(512, "OMR"); currenciesByCode.a(512, currency);
        currency = new Currency(516, "NAD"); currenciesByCode.a(516, currency);
        currency = new Currency(524, "NPR"); currenciesByCode.a(524, currency);
        currency = new Currency(532, "ANG"); currenciesByCode.a(532, currency);
        currency = new Currency(533, "AWG"); currenciesByCode.a(533, currency);
        currency = new Currency(548, "VUV"); currenciesByCode.a(548, currency);
        currency = new Currency(554, "NZD"); currenciesByCode.a(554, currency);
        currency = new Currency(558, "NIO"); currenciesByCode.a(558, currency);
        currency = new Currency(566, "NGN"); currenciesByCode.a(566, currency);
        currency = new Currency(578, "NOK"); currenciesByCode.a(578, currency);
        currency = new Currency(586, "PKR"); currenciesByCode.a(586, currency);
        currency = new Currency(590, "PAB"); currenciesByCode.a(590, currency);
        currency = new Currency(598, "PGK"); currenciesByCode.a(598, currency);
        currency = new Currency(600, "PYG"); currenciesByCode.a(600, currency);
        currency = new Currency(604, "PEN"); currenciesByCode.a(604, currency);
        currency = new Currency(608, "PHP"); currenciesByCode.a(608, currency);
        currency = new Currency(634, "QAR"); currenciesByCode.a(634, currency);
        currency = new Currency(643, "RUB"); currenciesByCode.a(643, currency);
        currency = new Currency(646, "RWF"); currenciesByCode.a(646, currency);
        currency = new Currency(654, "SHP"); currenciesByCode.a(654, currency);
        currency = new Currency(682, "SAR"); currenciesByCode.a(682, currency);
        currency = new Currency(690, "SCR"); currenciesByCode.a(690, currency);
        currency = new Currency(694, "SLL"); currenciesByCode.a(694, currency);
        currency = new Currency(702, "SGD"); currenciesByCode.a(702, currency);
        currency = new Currency(704, "VND"); currenciesByCode.a(704, currency);
        currency = new Currency(706, "SOS"); currenciesByCode.a(706, currency);
        currency = new Currency(710, "ZAR"); currenciesByCode.a(710, currency);
        currency = new Currency(728, "SSP"); currenciesByCode.a(728, currency);
        currency = new Currency(748, "SZL"); currenciesByCode.a(748, currency);
        currency = new Currency(752, "SEK"); currenciesByCode.a(752, currency);
        currency = new Currency(756, "CHF"); currenciesByCode.a(756, currency);
        currency = new Currency(760, "SYP"); currenciesByCode.a(760, currency);
        currency = new Currency(764, "THB"); currenciesByCode.a(764, currency);
        currency = new Currency(776, "TOP"); currenciesByCode.a(776, currency);
        currency = new Currency(780, "TTD"); currenciesByCode.a(780, currency);
        currency = new Currency(784, "AED"); currenciesByCode.a(784, currency);
        currency = new Currency(788, "TND"); currenciesByCode.a(788, currency);
        currency = new Currency(800, "UGX"); currenciesByCode.a(800, currency);
        currency = new Currency(807, "MKD"); currenciesByCode.a(807, currency);
        currency = new Currency(818, "EGP"); currenciesByCode.a(818, currency);
        currency = new Currency(826, "GBP"); currenciesByCode.a(826, currency);
        currency = new Currency(834, "TZS"); currenciesByCode.a(834, currency);
        currency = new Currency(840, "USD"); currenciesByCode.a(840, currency);
        currency = new Currency(858, "UYU"); currenciesByCode.a(858, currency);
        currency = new Currency(860, "UZS"); currenciesByCode.a(860, currency);
        currency = new Currency(882, "WST"); currenciesByCode.a(882, currency);
        currency = new Currency(886, "YER"); currenciesByCode.a(886, currency);
        currency = new Currency(901, "TWD"); currenciesByCode.a(901, currency);
        currency = new Currency(929, "MRU"); currenciesByCode.a(929, currency);
        currency = new Currency(930, "STN"); currenciesByCode.a(930, currency);
        currency = new Currency(931, "CUC"); currenciesByCode.a(931, currency);
        currency = new Currency(932, "ZWL"); currenciesByCode.a(932, currency);
        currency = new Currency(933, "BYN"); currenciesByCode.a(933, currency);
        currency = new Currency(934, "TMT"); currenciesByCode.a(934, currency);
        currency = new Currency(936, "GHS"); currenciesByCode.a(936, currency);
        currency = new Currency(937, "VEF"); currenciesByCode.a(937, currency);
        currency = new Currency(938, "SDG"); currenciesByCode.a(938, currency);
        currency = new Currency(940, "UYI"); currenciesByCode.a(940, currency);
        currency = new Currency(941, "RSD"); currenciesByCode.a(941, currency);
        currency = new Currency(943, "MZN"); currenciesByCode.a(943, currency);
        currency = new Currency(944, "AZN"); currenciesByCode.a(944, currency);
        currency = new Currency(946, "RON"); currenciesByCode.a(946, currency);
        currency = new Currency(947, "CHE"); currenciesByCode.a(947, currency);
        currency = new Currency(948, "CHW"); currenciesByCode.a(948, currency);
        currency = new Currency(949, "TRY"); currenciesByCode.a(949, currency);
        currency = new Currency(950, "XAF"); currenciesByCode.a(950, currency);
        currency = new Currency(951, "XCD"); currenciesByCode.a(951, currency);
        currency = new Currency(952, "XOF"); currenciesByCode.a(952, currency);
        currency = new Currency(953, "XPF"); currenciesByCode.a(953, currency);
        currency = new Currency(955, "XBA"); currenciesByCode.a(955, currency);
        currency = new Currency(956, "XBB"); currenciesByCode.a(956, currency);
        currency = new Currency(957, "XBC"); currenciesByCode.a(957, currency);
        currency = new Currency(958, "XBD"); currenciesByCode.a(958, currency);
        currency = new Currency(959, "XAU"); currenciesByCode.a(959, currency);
        currency = new Currency(960, "XDR"); currenciesByCode.a(960, currency);
        currency = new Currency(961, "XAG"); currenciesByCode.a(961, currency);
        currency = new Currency(962, "XPT"); currenciesByCode.a(962, currency);
        currency = new Currency(963, "XTS"); currenciesByCode.a(963, currency);
        currency = new Currency(964, "XPD"); currenciesByCode.a(964, currency);
        currency = new Currency(965, "XUA"); currenciesByCode.a(965, currency);
        currency = new Currency(967, "ZMW"); currenciesByCode.a(967, currency);
        currency = new Currency(968, "SRD"); currenciesByCode.a(968, currency);
        currency = new Currency(969, "MGA"); currenciesByCode.a(969, currency);
        currency = new Currency(970, "COU"); currenciesByCode.a(970, currency);
        currency = new Currency(971, "AFN"); currenciesByCode.a(971, currency);
        currency = new Currency(972, "TJS"); currenciesByCode.a(972, currency);
        currency = new Currency(973, "AOA"); currenciesByCode.a(973, currency);
        currency = new Currency(975, "BGN"); currenciesByCode.a(975, currency);
        currency = new Currency(976, "CDF"); currenciesByCode.a(976, currency);
        currency = new Currency(977, "BAM"); currenciesByCode.a(977, currency);
        currency = new Currency(978, "EUR"); currenciesByCode.a(978, currency);
        currency = new Currency(979, "MXV"); currenciesByCode.a(979, currency);
        currency = new Currency(980, "UAH"); currenciesByCode.a(980, currency);
        currency = new Currency(981, "GEL"); currenciesByCode.a(981, currency);
        currency = new Currency(984, "BOV"); currenciesByCode.a(984, currency);
        currency = new Currency(985, "PLN"); currenciesByCode.a(985, currency);
        currency = new Currency(986, "BRL"); currenciesByCode.a(986, currency);
        currency = new Currency(990, "CLF"); currenciesByCode.a(990, currency);
        currency = new Currency(994, "XSU"); currenciesByCode.a(994, currency);
        currency = new Currency(997, "USN"); currenciesByCode.a(997, currency);
        currency = new Currency(999, "XXX"); currenciesByCode.a(999, currency);

        // These lookups must come after the entries above. requireByCode throws
        // IllegalArgumentException when findByCode gives null, which aborts class initialisation
        // and makes every later use of Currencies fail.
        RUB = requireByCode(643);
        USD = requireByCode(840);
        EUR = requireByCode(978);
        GBP = requireByCode(826);
        CNY = requireByCode(156);

        // Only some codes get a symbol, and many share one ("$", "£", "₨", "﷼"), so a symbol never
        // identifies a currency. When getSymbol gives null, Currency.getDisplaySymbol shows the
        // name instead.
        symbolsByCode.a(32, "$");
        symbolsByCode.a(36, "A$");
        symbolsByCode.a(44, "$");
        symbolsByCode.a(50, "৳");
        symbolsByCode.a(51, "֏");
        symbolsByCode.a(52, "$");
        symbolsByCode.a(60, "$");
        symbolsByCode.a(84, "$");
        symbolsByCode.a(90, "$");
        symbolsByCode.a(96, "$");
        symbolsByCode.a(116, "៛");
        symbolsByCode.a(124, "C$");
        symbolsByCode.a(132, "$");
        symbolsByCode.a(136, "$");
        symbolsByCode.a(144, "₨");
        symbolsByCode.a(152, "$");
        symbolsByCode.a(156, "¥");
        symbolsByCode.a(170, "$");
        symbolsByCode.a(188, "₡");
        symbolsByCode.a(192, "$");
        symbolsByCode.a(203, "Kč");
        symbolsByCode.a(214, "$");
        symbolsByCode.a(222, "₡");
        symbolsByCode.a(238, "£");
        symbolsByCode.a(242, "$");
        symbolsByCode.a(292, "£");
        symbolsByCode.a(328, "$");
        symbolsByCode.a(344, "H$");
        symbolsByCode.a(348, "Ft");
        symbolsByCode.a(356, "₹");
        symbolsByCode.a(360, "₨");
        symbolsByCode.a(364, "﷼");
        symbolsByCode.a(376, "₪");
        symbolsByCode.a(388, "$");
        symbolsByCode.a(392, "¥");
        symbolsByCode.a(398, "₸");
        symbolsByCode.a(408, "₩");
        symbolsByCode.a(410, "₩");
        symbolsByCode.a(418, "₭");
        symbolsByCode.a(422, "£");
        symbolsByCode.a(430, "$");
        symbolsByCode.a(480, "₨");
        symbolsByCode.a(484, "$");
        symbolsByCode.a(496, "₮");
        symbolsByCode.a(512, "﷼");
        symbolsByCode.a(516, "$");
        symbolsByCode.a(524, "₨");
        symbolsByCode.a(532, "؋");
        symbolsByCode.a(554, "$");
        symbolsByCode.a(566, "₦");
        symbolsByCode.a(578, "NKr");
        symbolsByCode.a(586, "₨");
        symbolsByCode.a(600, "₲");
        symbolsByCode.a(608, "₱");
        symbolsByCode.a(634, "﷼");
        symbolsByCode.a(643, "₽");
        symbolsByCode.a(654, "£");
        symbolsByCode.a(690, "₨");
        symbolsByCode.a(702, "S$");
        symbolsByCode.a(704, "₫");
        symbolsByCode.a(728, "£");
        symbolsByCode.a(752, "Kr");
        symbolsByCode.a(756, "₣");
        symbolsByCode.a(760, "£");
        symbolsByCode.a(764, "฿");
        symbolsByCode.a(780, "$");
        symbolsByCode.a(784, "Dh");
        symbolsByCode.a(818, "£");
        symbolsByCode.a(826, "£");
        symbolsByCode.a(840, "$");
        symbolsByCode.a(858, "$");
        symbolsByCode.a(886, "﷼");
        symbolsByCode.a(901, "$");
        symbolsByCode.a(931, "$");
        symbolsByCode.a(932, "$");
        symbolsByCode.a(933, "Br");
        symbolsByCode.a(936, "₵");
        symbolsByCode.a(938, "£");
        symbolsByCode.a(940, "$");
        symbolsByCode.a(944, "₼");
        symbolsByCode.a(949, "₺");
        symbolsByCode.a(951, "$");
        symbolsByCode.a(968, "$");
        symbolsByCode.a(971, "؋");
        symbolsByCode.a(975, "\u041b\u0412");
        symbolsByCode.a(978, "€");
        symbolsByCode.a(980, "₴");
        symbolsByCode.a(981, "₾");
        symbolsByCode.a(985, "zł");
        symbolsByCode.a(997, "$");

        // These five codes must keep a symbol entry above; otherwise requireSymbol throws during
        // class initialisation.
        RUB_SYMBOL = requireSymbol(643);
        USD_SYMBOL = requireSymbol(840);
        EUR_SYMBOL = requireSymbol(978);
        GBP_SYMBOL = requireSymbol(826);
        CNY_SYMBOL = requireSymbol(156);

    }

    /**
     * May return null; requireByCode turns that case into an exception.
     */
    public static Currency findByCode(int code) {
        return currenciesByCode.a(code);
    }

    public static String getSymbol(int code) {
        return symbolsByCode.a(code);
    }

    public static Currency requireByCode(int code) {
        Currency currency = findByCode(code);
        if (currency == null)
            throw new IllegalArgumentException("There is no currency with code: " + code);
        return currency;
    }

    public static String requireSymbol(int code) throws IllegalArgumentException {
        String symbol = getSymbol(code);
        if (symbol == null)
            throw new IllegalArgumentException("There is no currency symbol with code: " + code);
        return symbol;
    }

    /**
     * The default is returned exactly as given, including null.
     */
    public static Currency findByCodeOrDefault(int codeOrig, Currency currencyDefault) {
        Currency result = findByCode(codeOrig);
        return result == null ? currencyDefault : result;
    }

    /**
     * The name is used only when the code is not found; otherwise the listed currency wins, so
     * findOrAdd(840, "X") gives USD with name "USD". A null name throws even for a known code,
     * because the Currency is built before the lookup.
     */
    public static Currency findOrAdd(int code, String name) {
        Currency currencyAdd = new Currency(code, name);
        return findByCodeOrDefault(code, currencyAdd);
    }

    /**
     * Linear, case-sensitive exact match that returns the first hit or null. A null name throws
     * NullPointerException.
     */
    public static Currency findByName(String name) {
        for (int i = 0; i < currenciesByCode.b(); ++i) {
            Currency currency = currenciesByCode.e(i);
            if (name.equals(currency.getName())) {
                return currency;
            }
        }
        return null;
    }
}
