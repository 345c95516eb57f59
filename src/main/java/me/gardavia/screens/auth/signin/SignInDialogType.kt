/*
 * Defines the sign-in dialog variants, each serialized by hand with its own CREATOR. When a
 * containing Parcelable writes one via writeParcelable, the recorded class name picks which
 * CREATOR reads it back. The singleton variants write only a marker int, while PromptDialogType
 * and RetryDialogType write their one field.
 */
package me.gardavia.screens.auth.signin

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
sealed class SignInDialogType : Parcelable {

	object EmptyDialogType : SignInDialogType() {

		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// Always writes 1, so the creator returns this singleton; it gives null only if the
			// int read back is 0.
			parcel.writeInt(1)
		}

		@Suppress("unused")
		@JvmField
		val CREATOR: Parcelable.Creator<EmptyDialogType> = object : Parcelable.Creator<EmptyDialogType> {

			override fun createFromParcel(parcel: Parcel): EmptyDialogType? =
				when (parcel.readInt()) {
					0 -> null
					else -> EmptyDialogType
				}

			override fun newArray(size: Int): Array<EmptyDialogType?> = arrayOfNulls(size)
		}
	}

	class PromptDialogType(val prompt: String) : SignInDialogType() {

		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// The prompt is required on read, because a null string makes createFromParcel throw
			// at the !! operator.
			parcel.writeString(prompt)
		}

		companion object {
			@Suppress("unused")
			@JvmField
			val CREATOR: Parcelable.Creator<PromptDialogType> = object : Parcelable.Creator<PromptDialogType> {

				override fun createFromParcel(parcel: Parcel): PromptDialogType? {
					return PromptDialogType(parcel.readString()!!)
				}

				override fun newArray(size: Int): Array<PromptDialogType?> = arrayOfNulls(size)
			}
		}
	}

	object SecondaryDialogType : SignInDialogType() {

		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// Uses the same marker scheme as EmptyDialogType: writes 1 and reads any nonzero value
			// as the singleton.
			parcel.writeInt(1)
		}

		@Suppress("unused")
		@JvmField
		val CREATOR: Parcelable.Creator<SecondaryDialogType> = object : Parcelable.Creator<SecondaryDialogType> {

			override fun createFromParcel(parcel: Parcel): SecondaryDialogType? =
				when (parcel.readInt()) {
					0 -> null
					else -> SecondaryDialogType
				}

			override fun newArray(size: Int): Array<SecondaryDialogType?> = arrayOfNulls(size)
		}
	}

	object TertiaryDialogType : SignInDialogType() {

		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// Uses the same marker scheme as EmptyDialogType, returning the singleton for any
			// nonzero int.
			parcel.writeInt(1)
		}

		@Suppress("unused")
		@JvmField
		val CREATOR: Parcelable.Creator<TertiaryDialogType> = object : Parcelable.Creator<TertiaryDialogType> {

			override fun createFromParcel(parcel: Parcel): TertiaryDialogType? =
				when (parcel.readInt()) {
					0 -> null
					else -> TertiaryDialogType
				}

			override fun newArray(size: Int): Array<TertiaryDialogType?> = arrayOfNulls(size)
		}
	}

	class RetryDialogType(val attempts: Int) : SignInDialogType() {

		override fun describeContents() = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// Stores only the attempt count, so createFromParcel builds a new instance from it,
			// unlike the singleton variants, which come back as the same object.
			parcel.writeInt(attempts)
		}

		@Suppress("unused")
		companion object CREATOR : Parcelable.Creator<RetryDialogType> {

			override fun createFromParcel(parcel: Parcel) = RetryDialogType(parcel.readInt())

			override fun newArray(size: Int): Array<RetryDialogType?> {
				return arrayOfNulls(size)
			}
		}
	}
}
