/*
 * Fixed lists of document type names grouped as cards, bank requisites and account kinds.
 */
package me.gardavia.api.storage.model

object DocumentTypes {

    val cardTypes = listOf(
            "BankCard",
            "USACreditCard",
            "BlrBankCard",
            "KazBankCard",
            "RusBankCard",
            "UkrBankCard"
    )

    val requisitesTypes = listOf(
            "RusBankRequisites",
            "USABankRequisites",
            "KazBankRequisites",
            "BlrBankRequisites",
            "UkrBankRequisites"
    )

    /**
     * Includes all five requisitesTypes names plus three more, so a type can sit in both lists.
     */
    val accountTypes = listOf(
            "RusAccountDetails",
            "USABankAccount",
            "RusBankRequisites",
            "USABankRequisites",
            "KazBankRequisites",
            "BlrBankRequisites",
            "UkrBankRequisites",
            "SwiftBankRequisites"
    )

    /**
     * Copies cardTypes before adding, so cardTypes stays six entries and this list has eight.
     */
    val cardAndProfileTypes = cardTypes.toMutableList().apply {
        add("Note")
        add("UserProfiles")
    }
}
