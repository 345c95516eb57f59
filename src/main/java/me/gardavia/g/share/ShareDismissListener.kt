/*
 * Host activities can implement this to hear when the share field sheet has been dismissed.
 */
package me.gardavia.g.share

interface ShareDismissListener {
    fun onDismiss()
}
