/*
 * Immutable value for one currency: a numeric code plus a non-null name. Equality and hashing use
 * both fields, and symbol lookup goes to the shared table in Currencies.
 */
package app.currency;

import java.io.Serializable;

public final class Currency implements Serializable {

    private final int code;
    private final String name;

    public Currency(int code, String name) {
        // Rejecting null here lets equals, hashCode and getDisplaySymbol call methods on name
        // without checks.
        if (name == null)
            throw new IllegalArgumentException("name must not be null");
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return Currencies.getSymbol(code);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Currency.class != o.getClass()) {
            return false;
        }
        final Currency other = (Currency) o;
        return code == other.code && name.equals(other.name);
    }

    /**
     * Falls back from the symbol table to the name. For example, 840 gives "$", while 8, which has
     * no symbol entry, gives "ALL".
     */
    public String getDisplaySymbol() {
        String symbol = getSymbol() == null ? "" : getSymbol();
        if (symbol.equals("")) {
            symbol = Currencies.getSymbol(code);
        }
        if (symbol == null) {
            symbol = name;
        }
        return symbol;
    }

    @Override
    public int hashCode() {
        // Matches equals because it uses the same two fields; integer overflow simply wraps.
        return code * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        return "Currency{code=" + code + ", name='" + name + "'}";
    }
}
