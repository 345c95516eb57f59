/*
 * Shared flags: enabled is set on a pin mismatch and cleared by a passing check.
 */
package app.net.core

import app.net.lifecycle.PinUpdateStatus

open class SslIssueStatus {
    @Suppress("MemberVisibilityCanBePrivate")
    open var enabled = false

    open var pinUpdateStatus = PinUpdateStatus.SUCCESS
}
