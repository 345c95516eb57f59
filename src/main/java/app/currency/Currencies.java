/*
 * Builds, once at class load, a table of currencies keyed by numeric code and a second table of
 * display symbols keyed by the same codes, then offers lookups over both. The code pairs follow
 * ISO 4217 numeric and alphabetic codes. Lookups come in three styles: find and get return null on
 * a miss, require throws IllegalArgumentException, and findByCodeOrDefault substitutes a value the
 * caller supplies. Currency objects read their symbol back through getSymbol, so both classes
 * share the static symbol table. Methods of this class only read the tables after the static block
 * fills them.
 */
package app.currency;

import androidx.collection.SparseArrayCompat;

public class Currencies {

    /**
     * The number is only an initial capacity, because SparseArrayCompat grows as needed. It keeps
     * keys sorted and finds them by binary search, so the ascending puts below append at the end
     * without shifting. The field is package-private, so other classes in app.currency can reach
     * it directly.
     */
    static final SparseArrayCompat<Currency> currenciesByCode = new SparseArrayCompat<>(177);
    /**
     * Holds symbols for a subset of the codes. A code missing here makes getSymbol return null
     * while findByCode may still succeed, as with 8 (ALL).
     */
    static final SparseArrayCompat<String> symbolsByCode = new SparseArrayCompat<>(90);

    /**
     * These constants are resolved from the table after the puts below rather than built
     * separately, so RUB is the same object that findByCode(643) returns.
     */
    public static final Currency RUB;
    public static final Currency USD;
    public static final Currency EUR;
    public static final Currency GBP;
    public static final Currency CNY;

    /**
     * Symbols for the same five currencies, read from symbolsByCode only after it is filled.
     */
    public static final String RUB_SYMBOL;
    public static final String USD_SYMBOL;
    public static final String EUR_SYMBOL;
    public static final String GBP_SYMBOL;
    public static final String CNY_SYMBOL;

    static {
        // One local is reused for every entry. Each line passes the same number to the constructor
        // and to put, so getCode() of a stored value equals its key.
        Currency currency;

        // Entries are listed in ascending code order. A put with a smaller code than the last one
        // would still work, but SparseArrayCompat would then shift its arrays to insert it.
        currency = new Currency(8, "ALL"); currenciesByCode.put(8, currency);
        currency = new Currency(12, "DZD"); currenciesByCode.put(12, currency);
        currency = new Currency(32, "ARS"); currenciesByCode.put(32, currency);
        currency = new Currency(36, "AUD"); currenciesByCode.put(36, currency);
        currency = new Currency(44, "BSD"); currenciesByCode.put(44, currency);
        currency = new Currency(48, "BHD"); currenciesByCode.put(48, currency);
        currency = new Currency(50, "BDT"); currenciesByCode.put(50, currency);
        currency = new Currency(51, "AMD"); currenciesByCode.put(51, currency);
        currency = new Currency(52, "BBD"); currenciesByCode.put(52, currency);
        currency = new Currency(60, "BMD"); currenciesByCode.put(60, currency);
        currency = new Currency(64, "BTN"); currenciesByCode.put(64, currency);
        currency = new Currency(68, "BOB"); currenciesByCode.put(68, currency);
        currency = new Currency(72, "BWP"); currenciesByCode.put(72, currency);
        currency = new Currency(84, "BZD"); currenciesByCode.put(84, currency);
        currency = new Currency(90, "SBD"); currenciesByCode.put(90, currency);
        currency = new Currency(96, "BND"); currenciesByCode.put(96, currency);
        currency = new Currency(104, "MMK"); currenciesByCode.put(104, currency);
        currency = new Currency(108, "BIF"); currenciesByCode.put(108, currency);
        currency = new Currency(116, "KHR"); currenciesByCode.put(116, currency);
        currency = new Currency(124, "CAD"); currenciesByCode.put(124, currency);
        currency = new Currency(132, "CVE"); currenciesByCode.put(132, currency);
        currency = new Currency(136, "KYD"); currenciesByCode.put(136, currency);
        currency = new Currency(144, "LKR"); currenciesByCode.put(144, currency);
        currency = new Currency(152, "CLP"); currenciesByCode.put(152, currency);
        // The CNY constant and CNY_SYMBOL below depend on this entry.
        currency = new Currency(156, "CNY"); currenciesByCode.put(156, currency);
        currency = new Currency(170, "COP"); currenciesByCode.put(170, currency);
        currency = new Currency(174, "KMF"); currenciesByCode.put(174, currency);
        currency = new Currency(188, "CRC"); currenciesByCode.put(188, currency);
        currency = new Currency(191, "HRK"); currenciesByCode.put(191, currency);
        currency = new Currency(192, "CUP"); currenciesByCode.put(192, currency);
        currency = new Currency(203, "CZK"); currenciesByCode.put(203, currency);
        currency = new Currency(208, "DKK"); currenciesByCode.put(208, currency);
        currency = new Currency(214, "DOP"); currenciesByCode.put(214, currency);
        currency = new Currency(222, "SVC"); currenciesByCode.put(222, currency);
        currency = new Currency(230, "ETB"); currenciesByCode.put(230, currency);
        currency = new Currency(232, "ERN"); currenciesByCode.put(232, currency);
        currency = new Currency(238, "FKP"); currenciesByCode.put(238, currency);
        currency = new Currency(242, "FJD"); currenciesByCode.put(242, currency);
        currency = new Currency(262, "DJF"); currenciesByCode.put(262, currency);
        currency = new Currency(270, "GMD"); currenciesByCode.put(270, currency);
        currency = new Currency(292, "GIP"); currenciesByCode.put(292, currency);
        currency = new Currency(320, "GTQ"); currenciesByCode.put(320, currency);
        currency = new Currency(324, "GNF"); currenciesByCode.put(324, currency);
        currency = new Currency(328, "GYD"); currenciesByCode.put(328, currency);
        currency = new Currency(332, "HTG"); currenciesByCode.put(332, currency);
        currency = new Currency(340, "HNL"); currenciesByCode.put(340, currency);
        currency = new Currency(344, "HKD"); currenciesByCode.put(344, currency);
        currency = new Currency(348, "HUF"); currenciesByCode.put(348, currency);
        currency = new Currency(352, "ISK"); currenciesByCode.put(352, currency);
        currency = new Currency(356, "INR"); currenciesByCode.put(356, currency);
        currency = new Currency(360, "IDR"); currenciesByCode.put(360, currency);
        currency = new Currency(364, "IRR"); currenciesByCode.put(364, currency);
        currency = new Currency(368, "IQD"); currenciesByCode.put(368, currency);
        currency = new Currency(376, "ILS"); currenciesByCode.put(376, currency);
        currency = new Currency(388, "JMD"); currenciesByCode.put(388, currency);
        currency = new Currency(392, "JPY"); currenciesByCode.put(392, currency);
        currency = new Currency(398, "KZT"); currenciesByCode.put(398, currency);
        currency = new Currency(400, "JOD"); currenciesByCode.put(400, currency);
        currency = new Currency(404, "KES"); currenciesByCode.put(404, currency);
        currency = new Currency(408, "KPW"); currenciesByCode.put(408, currency);
        currency = new Currency(410, "KRW"); currenciesByCode.put(410, currency);
        currency = new Currency(414, "KWD"); currenciesByCode.put(414, currency);
        currency = new Currency(417, "KGS"); currenciesByCode.put(417, currency);
        currency = new Currency(418, "LAK"); currenciesByCode.put(418, currency);
        currency = new Currency(422, "LBP"); currenciesByCode.put(422, currency);
        currency = new Currency(426, "LSL"); currenciesByCode.put(426, currency);
        currency = new Currency(430, "LRD"); currenciesByCode.put(430, currency);
        currency = new Currency(434, "LYD"); currenciesByCode.put(434, currency);
        currency = new Currency(446, "MOP"); currenciesByCode.put(446, currency);
        currency = new Currency(454, "MWK"); currenciesByCode.put(454, currency);
        currency = new Currency(458, "MYR"); currenciesByCode.put(458, currency);
        currency = new Currency(462, "MVR"); currenciesByCode.put(462, currency);
        currency = new Currency(480, "MUR"); currenciesByCode.put(480, currency);
        currency = new Currency(484, "MXN"); currenciesByCode.put(484, currency);
        currency = new Currency(496, "MNT"); currenciesByCode.put(496, currency);
        currency = new Currency(498, "MDL"); currenciesByCode.put(498, currency);
        currency = new Currency(504, "MAD"); currenciesByCode.put(504, currency);
        currency = new Currency(512, "OMR"); currenciesByCode.put(512, currency);
        currency = new Currency(516, "NAD"); currenciesByCode.put(516, currency);
        currency = new Currency(524, "NPR"); currenciesByCode.put(524, currency);
        currency = new Currency(532, "ANG"); currenciesByCode.put(532, currency);
        currency = new Currency(533, "AWG"); currenciesByCode.put(533, currency);
        currency = new Currency(548, "VUV"); currenciesByCode.put(548, currency);
        currency = new Currency(554, "NZD"); currenciesByCode.put(554, currency);
        currency = new Currency(558, "NIO"); currenciesByCode.put(558, currency);
        currency = new Currency(566, "NGN"); currenciesByCode.put(566, currency);
        currency = new Currency(578, "NOK"); currenciesByCode.put(578, currency);
        currency = new Currency(586, "PKR"); currenciesByCode.put(586, currency);
        currency = new Currency(590, "PAB"); currenciesByCode.put(590, currency);
        currency = new Currency(598, "PGK"); currenciesByCode.put(598, currency);
        currency = new Currency(600, "PYG"); currenciesByCode.put(600, currency);
        currency = new Currency(604, "PEN"); currenciesByCode.put(604, currency);
        currency = new Currency(608, "PHP"); currenciesByCode.put(608, currency);
        currency = new Currency(634, "QAR"); currenciesByCode.put(634, currency);
        // The RUB constant and RUB_SYMBOL below depend on this entry. Without it, class
        // initialization throws.
        currency = new Currency(643, "RUB"); currenciesByCode.put(643, currency);
        currency = new Currency(646, "RWF"); currenciesByCode.put(646, currency);
        currency = new Currency(654, "SHP"); currenciesByCode.put(654, currency);
        currency = new Currency(682, "SAR"); currenciesByCode.put(682, currency);
        currency = new Currency(690, "SCR"); currenciesByCode.put(690, currency);
        currency = new Currency(694, "SLL"); currenciesByCode.put(694, currency);
        currency = new Currency(702, "SGD"); currenciesByCode.put(702, currency);
        currency = new Currency(704, "VND"); currenciesByCode.put(704, currency);
        currency = new Currency(706, "SOS"); currenciesByCode.put(706, currency);
        currency = new Currency(710, "ZAR"); currenciesByCode.put(710, currency);
        currency = new Currency(728, "SSP"); currenciesByCode.put(728, currency);
        currency = new Currency(748, "SZL"); currenciesByCode.put(748, currency);
        currency = new Currency(752, "SEK"); currenciesByCode.put(752, currency);
        currency = new Currency(756, "CHF"); currenciesByCode.put(756, currency);
        currency = new Currency(760, "SYP"); currenciesByCode.put(760, currency);
        currency = new Currency(764, "THB"); currenciesByCode.put(764, currency);
        currency = new Currency(776, "TOP"); currenciesByCode.put(776, currency);
        currency = new Currency(780, "TTD"); currenciesByCode.put(780, currency);
        currency = new Currency(784, "AED"); currenciesByCode.put(784, currency);
        currency = new Currency(788, "TND"); currenciesByCode.put(788, currency);
        currency = new Currency(800, "UGX"); currenciesByCode.put(800, currency);
        currency = new Currency(807, "MKD"); currenciesByCode.put(807, currency);
        currency = new Currency(818, "EGP"); currenciesByCode.put(818, currency);
        currency = new Currency(826, "GBP"); currenciesByCode.put(826, currency);
        currency = new Currency(834, "TZS"); currenciesByCode.put(834, currency);
        currency = new Currency(840, "USD"); currenciesByCode.put(840, currency);
        currency = new Currency(858, "UYU"); currenciesByCode.put(858, currency);
        currency = new Currency(860, "UZS"); currenciesByCode.put(860, currency);
        currency = new Currency(882, "WST"); currenciesByCode.put(882, currency);
        currency = new Currency(886, "YER"); currenciesByCode.put(886, currency);
        currency = new Currency(901, "TWD"); currenciesByCode.put(901, currency);
        currency = new Currency(929, "MRU"); currenciesByCode.put(929, currency);
        currency = new Currency(930, "STN"); currenciesByCode.put(930, currency);
        currency = new Currency(931, "CUC"); currenciesByCode.put(931, currency);
        currency = new Currency(932, "ZWL"); currenciesByCode.put(932, currency);
        currency = new Currency(933, "BYN"); currenciesByCode.put(933, currency);
        currency = new Currency(934, "TMT"); currenciesByCode.put(934, currency);
        currency = new Currency(936, "GHS"); currenciesByCode.put(936, currency);
        currency = new Currency(937, "VEF"); currenciesByCode.put(937, currency);
        currency = new Currency(938, "SDG"); currenciesByCode.put(938, currency);
        currency = new Currency(940, "UYI"); currenciesByCode.put(940, currency);
        currency = new Currency(941, "RSD"); currenciesByCode.put(941, currency);
        currency = new Currency(943, "MZN"); currenciesByCode.put(943, currency);
        currency = new Currency(944, "AZN"); currenciesByCode.put(944, currency);
        currency = new Currency(946, "RON"); currenciesByCode.put(946, currency);
        currency = new Currency(947, "CHE"); currenciesByCode.put(947, currency);
        currency = new Currency(948, "CHW"); currenciesByCode.put(948, currency);
        currency = new Currency(949, "TRY"); currenciesByCode.put(949, currency);
        currency = new Currency(950, "XAF"); currenciesByCode.put(950, currency);
        currency = new Currency(951, "XCD"); currenciesByCode.put(951, currency);
        currency = new Currency(952, "XOF"); currenciesByCode.put(952, currency);
        currency = new Currency(953, "XPF"); currenciesByCode.put(953, currency);
        currency = new Currency(955, "XBA"); currenciesByCode.put(955, currency);
        currency = new Currency(956, "XBB"); currenciesByCode.put(956, currency);
        currency = new Currency(957, "XBC"); currenciesByCode.put(957, currency);
        currency = new Currency(958, "XBD"); currenciesByCode.put(958, currency);
        currency = new Currency(959, "XAU"); currenciesByCode.put(959, currency);
        currency = new Currency(960, "XDR"); currenciesByCode.put(960, currency);
        currency = new Currency(961, "XAG"); currenciesByCode.put(961, currency);
        currency = new Currency(962, "XPT"); currenciesByCode.put(962, currency);
        currency = new Currency(963, "XTS"); currenciesByCode.put(963, currency);
        currency = new Currency(964, "XPD"); currenciesByCode.put(964, currency);
        currency = new Currency(965, "XUA"); currenciesByCode.put(965, currency);
        currency = new Currency(967, "ZMW"); currenciesByCode.put(967, currency);
        currency = new Currency(968, "SRD"); currenciesByCode.put(968, currency);
        currency = new Currency(969, "MGA"); currenciesByCode.put(969, currency);
        currency = new Currency(970, "COU"); currenciesByCode.put(970, currency);
        currency = new Currency(971, "AFN"); currenciesByCode.put(971, currency);
        currency = new Currency(972, "TJS"); currenciesByCode.put(972, currency);
        currency = new Currency(973, "AOA"); currenciesByCode.put(973, currency);
        currency = new Currency(975, "BGN"); currenciesByCode.put(975, currency);
        currency = new Currency(976, "CDF"); currenciesByCode.put(976, currency);
        currency = new Currency(977, "BAM"); currenciesByCode.put(977, currency);
        currency = new Currency(978, "EUR"); currenciesByCode.put(978, currency);
        currency = new Currency(979, "MXV"); currenciesByCode.put(979, currency);
        currency = new Currency(980, "UAH"); currenciesByCode.put(980, currency);
        currency = new Currency(981, "GEL"); currenciesByCode.put(981, currency);
        currency = new Currency(984, "BOV"); currenciesByCode.put(984, currency);
        currency = new Currency(985, "PLN"); currenciesByCode.put(985, currency);
        currency = new Currency(986, "BRL"); currenciesByCode.put(986, currency);
        currency = new Currency(990, "CLF"); currenciesByCode.put(990, currency);
        currency = new Currency(994, "XSU"); currenciesByCode.put(994, currency);
        currency = new Currency(997, "USN"); currenciesByCode.put(997, currency);
        // This is the largest code, so a new entry with a higher code can simply be appended after
        // it.
        currency = new Currency(999, "XXX"); currenciesByCode.put(999, currency);

        // These calls must come after the puts above. Run earlier, the lookup misses,
        // requireByCode throws, and the class fails to initialize, so every later use of
        // Currencies or Currency.getSymbol fails as well. They also depend on the two table fields
        // being declared above this block, because static initializers run in text order.
        RUB = requireByCode(643);
        USD = requireByCode(840);
        EUR = requireByCode(978);
        GBP = requireByCode(826);
        CNY = requireByCode(156);

        // Symbols are not unique: "$" is stored for many codes. A symbol therefore cannot be
        // mapped back to one currency, and no lookup by symbol is offered.
        symbolsByCode.put(32, "$");
        symbolsByCode.put(36, "A$");
        symbolsByCode.put(44, "$");
        symbolsByCode.put(50, "৳");
        symbolsByCode.put(51, "֏");
        symbolsByCode.put(52, "$");
        symbolsByCode.put(60, "$");
        symbolsByCode.put(84, "$");
        symbolsByCode.put(90, "$");
        symbolsByCode.put(96, "$");
        symbolsByCode.put(116, "៛");
        symbolsByCode.put(124, "C$");
        symbolsByCode.put(132, "$");
        symbolsByCode.put(136, "$");
        symbolsByCode.put(144, "₨");
        symbolsByCode.put(152, "$");
        // 156 and 392 share this symbol, so only the code tells them apart.
        symbolsByCode.put(156, "¥");
        symbolsByCode.put(170, "$");
        symbolsByCode.put(188, "₡");
        symbolsByCode.put(192, "$");
        symbolsByCode.put(203, "Kč");
        symbolsByCode.put(214, "$");
        symbolsByCode.put(222, "₡");
        symbolsByCode.put(238, "£");
        symbolsByCode.put(242, "$");
        symbolsByCode.put(292, "£");
        symbolsByCode.put(328, "$");
        symbolsByCode.put(344, "H$");
        symbolsByCode.put(348, "Ft");
        symbolsByCode.put(356, "₹");
        symbolsByCode.put(360, "₨");
        symbolsByCode.put(364, "﷼");
        symbolsByCode.put(376, "₪");
        symbolsByCode.put(388, "$");
        symbolsByCode.put(392, "¥");
        symbolsByCode.put(398, "₸");
        symbolsByCode.put(408, "₩");
        symbolsByCode.put(410, "₩");
        symbolsByCode.put(418, "₭");
        symbolsByCode.put(422, "£");
        symbolsByCode.put(430, "$");
        symbolsByCode.put(480, "₨");
        symbolsByCode.put(484, "$");
        symbolsByCode.put(496, "₮");
        symbolsByCode.put(512, "﷼");
        symbolsByCode.put(516, "$");
        symbolsByCode.put(524, "₨");
        symbolsByCode.put(532, "ƒ");
        symbolsByCode.put(554, "$");
        symbolsByCode.put(566, "₦");
        symbolsByCode.put(578, "NKr");
        symbolsByCode.put(586, "₨");
        symbolsByCode.put(600, "₲");
        symbolsByCode.put(608, "₱");
        symbolsByCode.put(634, "﷼");
        // RUB_SYMBOL below requires this entry.
        symbolsByCode.put(643, "₽");
        symbolsByCode.put(654, "£");
        symbolsByCode.put(690, "₨");
        symbolsByCode.put(702, "S$");
        symbolsByCode.put(704, "₫");
        symbolsByCode.put(728, "£");
        symbolsByCode.put(752, "Kr");
        symbolsByCode.put(756, "₣");
        symbolsByCode.put(760, "£");
        symbolsByCode.put(764, "฿");
        symbolsByCode.put(780, "$");
        symbolsByCode.put(784, "Dh");
        symbolsByCode.put(818, "£");
        symbolsByCode.put(826, "£");
        symbolsByCode.put(840, "$");
        symbolsByCode.put(858, "$");
        symbolsByCode.put(886, "﷼");
        symbolsByCode.put(901, "$");
        symbolsByCode.put(931, "$");
        symbolsByCode.put(932, "$");
        symbolsByCode.put(933, "Br");
        symbolsByCode.put(936, "₵");
        symbolsByCode.put(938, "£");
        symbolsByCode.put(940, "$");
        symbolsByCode.put(944, "₼");
        symbolsByCode.put(949, "₺");
        symbolsByCode.put(951, "$");
        symbolsByCode.put(968, "$");
        symbolsByCode.put(971, "؋");
        // This is written as Java Unicode escapes. The stored string holds the characters they
        // denote, not the backslash text.
        symbolsByCode.put(975, "\u041b\u0412");
        symbolsByCode.put(978, "€");
        symbolsByCode.put(980, "₴");
        symbolsByCode.put(981, "₾");
        symbolsByCode.put(985, "zł");
        symbolsByCode.put(997, "$");

        // The same ordering rule as for the currency constants applies. These lines run after the
        // symbol puts, and a missing code here throws during class initialization.
        RUB_SYMBOL = requireSymbol(643);
        USD_SYMBOL = requireSymbol(840);
        EUR_SYMBOL = requireSymbol(978);
        GBP_SYMBOL = requireSymbol(826);
        CNY_SYMBOL = requireSymbol(156);

    }

    /**
     * Returns null for any code not in the table, including negative codes. The search is a binary
     * search over the sorted keys.
     */
    public static Currency findByCode(int code) {
        return currenciesByCode.get(code);
    }

    /**
     * Returns null when the code has no symbol, even if the currency exists. For example, 8 gives
     * null while findByCode(8) returns ALL.
     */
    public static String getSymbol(int code) {
        return symbolsByCode.get(code);
    }

    /**
     * Use this where a missing code is a programming error rather than bad input. The message
     * carries the code for diagnosis.
     */
    public static Currency requireByCode(int code) {
        Currency currency = findByCode(code);
        if (currency == null)
            throw new IllegalArgumentException("There is no currency with code: " + code);
        return currency;
    }

    /**
     * Same contract as requireByCode, applied to the symbol table.
     */
    public static String requireSymbol(int code) throws IllegalArgumentException {
        String symbol = getSymbol(code);
        if (symbol == null)
            throw new IllegalArgumentException("There is no currency symbol with code: " + code);
        return symbol;
    }

    /**
     * The default is returned unchanged and may itself be null, in which case this behaves like
     * findByCode.
     */
    public static Currency findByCodeOrDefault(int codeOrig, Currency currencyDefault) {
        Currency result = findByCode(codeOrig);
        return result == null ? currencyDefault : result;
    }

    /**
     * Returns the table entry when the code exists, otherwise a new Currency(code, name) that is
     * not stored. A later findByCode(code) therefore still returns null, and two calls with an
     * unknown code give equal but distinct objects. The new object is built before the lookup, so
     * a null name throws even for a known code. For a known code the name is otherwise ignored:
     * findOrAdd(840, "X") returns USD.
     */
    public static Currency findOrAdd(int code, String name) {
        Currency currencyAdd = new Currency(code, name);
        return findByCodeOrDefault(code, currencyAdd);
    }

    /**
     * Scans linearly in ascending code order and returns the first currency whose name matches
     * exactly, case-sensitively, or null. A null name throws NullPointerException on the first
     * comparison.
     */
    public static Currency findByName(String name) {
        for (int i = 0; i < currenciesByCode.size(); ++i) {
            Currency currency = currenciesByCode.valueAt(i);
            if (name.equals(currency.getName())) {
                return currency;
            }
        }
        return null;
    }
}
