/*
 * Bank card document whose short bank name comes from its Bank; the bank joins equality and
 * hashing on top of the base class checks.
 */
package me.gardavia.legacy.main.data;

import me.gardavia.legacy.main.data.internal.Bank;
import me.gardavia.legacy.main.data.internal.BankCardBase;

public class BankCard extends BankCardBase {

    public Bank bank = new Bank();

    /**
     * The 0 passed up matches the case 0 that Data.setDocuments routes into its bank card list.
     */
    public BankCard() {
        super(0);
    }

    public BankCard(String id) {
        super(id, 0);
    }

    @Override
    public String getBankShortName() {

        // Returns null rather than throwing when bank has been set to null.
        return bank == null ? null : bank.name;
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((bank == null) ? 0 : bank.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;
        if (!super.equals(obj)) return false;
        if (getClass() != obj.getClass()) return false;
        BankCard other = (BankCard) obj;
        if (bank == null) {
            if (other.bank != null) return false;
        } else if (!bank.equals(other.bank)) {
            return false;
        }

        return true;
    }
}
