package me.gardavia.g.share

import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.fragment_sharing.*
import me.gardavia.g.share.ShareViewModel.ShareUiState

internal class TitleObserver<T>(private val fragment: ShareDialogFragment) : Observer<T> {
    override fun onChanged(value: T?) {
        value?.let { uiState ->
            val uiState = uiState as ShareUiState
            fragment.dialogTitle.text = uiState.titleId
            // True lays out the content buttons with file counts. False lays out the channel
            // buttons, with SMS following smsAvailable.
            if (uiState.selectContent) {
                fragment.updateFileCount(uiState.blobsSize)
            } else {
                fragment.setSmsVisible(uiState.smsAvailable)
            }
        }
    }
}
