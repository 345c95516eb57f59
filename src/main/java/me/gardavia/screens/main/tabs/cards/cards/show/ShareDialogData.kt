/*
 * Pairs the content to share with the dialog options offered for it.
 */
package me.gardavia.screens.main.tabs.cards.cards.show

import me.gardavia.sharing.ShareData
import me.gardavia.g.share.ShareDialogItem

class ShareDialogData(val shareField: ShareData,
                      val dialogItems: List<ShareDialogItem>)
