/*
 * Wraps a company name as a serializable value with data-class equality.
 */
package ru.tinkoff.tisdk

import java.io.Serializable

data class InsuranceCompany(
    val name: String
) : Serializable
