/*
 * Carries the sign-in dialog type and the hint flag across a Parcel using hand-written
 * serialization.
 */
package me.gardavia.screens.auth.signin

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PasswordEntryState(
	val dialogType: SignInDialogType,
	val isHintAvailable: Boolean = false
) : Parcelable {

	override fun describeContents() = 0

	/**
	 * Field order must match createFromParcel: the dialog type goes first, then the hint flag as 1
	 * or 0. On read, any nonzero int becomes true.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(dialogType, flags)
		parcel.writeInt(if (isHintAvailable) 1 else 0)
	}

	@Suppress("unused")
	companion object CREATOR : Parcelable.Creator<PasswordEntryState> {
		override fun createFromParcel(parcel: Parcel) =
			PasswordEntryState(
				dialogType = parcel.readParcelable(PasswordEntryState::class.java.classLoader),
				isHintAvailable = parcel.readInt() != 0
			)

		override fun newArray(size: Int): Array<PasswordEntryState?> = arrayOfNulls(size)
	}
}
