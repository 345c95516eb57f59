/*
 * Recreates BankBrand values from a Parcel through its Parcel constructor and allocates arrays for
 * the Parcelable machinery.
 */
package me.gardavia.currency

class BankBrandCreator : android.os.Parcelable.Creator<BankBrand> {
    override fun createFromParcel(parcel: android.os.Parcel) = BankBrand(parcel)
    override fun newArray(size: Int): Array<BankBrand?> = arrayOfNulls(size)
}
