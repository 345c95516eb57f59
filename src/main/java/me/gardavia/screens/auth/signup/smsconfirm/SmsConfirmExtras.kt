/*
 * Carries the SMS confirmation parameters between screens. createBundle writes them into a Bundle
 * under fixed string keys, and fromIntent reads the same keys back from an intent's extras into an
 * SmsConfirmExtras.
 */
package me.gardavia.screens.auth.signup.smsconfirm

import android.content.Intent
import android.os.Bundle

/**
 * Every field has a default, so an intent without extras yields an object whose strings are all
 * null and whose codeLength is 4.
 */
class SmsConfirmExtras(val initialOperationTicket: String? = null,
                       val initialOperation: String? = null,
                       val confirmationType: String? = null,
                       val phoneNumber: String? = null,
                       val phoneMask: String? = null,
                       val codeLength: Int = 4) {

    companion object {
        /**
         * These keys must match the ones read in fromIntent. A null phoneMask is stored as null,
         * which later skips the mask.
         */
        fun createBundle(initialOperationTicket: String, initialOperation: String,
                         confirmationType: String, phoneNumber: String, phoneMask: String? = null, codeLength: Int): Bundle {
            val bundle = Bundle()
            bundle.putString("initial_operation", initialOperation)
            bundle.putString("initial_operation_ticket", initialOperationTicket)
            bundle.putString("confirmation_type", confirmationType)
            bundle.putString("phone_number", phoneNumber)
            bundle.putString("phone_mask", phoneMask)
            bundle.putInt("code_length", codeLength)


            return bundle
        }


        fun fromIntent(intent: Intent): SmsConfirmExtras {
            val extras = intent.extras
            if (extras != null) {
                // Bundle.getInt returns 0 for a missing key, so extras that lack code_length give
                // codeLength 0 rather than the constructor default of 4.
                return SmsConfirmExtras(
                        extras.getString("initial_operation_ticket"),
                        extras.getString("initial_operation"),
                        extras.getString("confirmation_type"),
                        extras.getString("phone_number"),
                        extras.getString("phone_mask"),
                        extras.getInt("code_length")
                )
            }

            return SmsConfirmExtras()
        }
    }
}
