/*
 * Parcelable creator that rebuilds a BankCard through its Parcel constructor and allocates
 * null-filled arrays.
 */
package me.gardavia.bankcard

import android.os.Parcel
import android.os.Parcelable

class BankCardCreator : Parcelable.Creator<BankCard> {
    override fun createFromParcel(source: Parcel): BankCard = BankCard(source)
    override fun newArray(size: Int): Array<BankCard?> = arrayOfNulls(size)
}
