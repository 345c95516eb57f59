/*
 * Bundles the LocalBlob list with availableBlobsLimit, and as a data class it is compared by
 * value.
 */
package me.gardavia.screens.main.tabs.common

import me.gardavia.domain.papers.model.LocalBlob

data class BlobsListState(
  val blobs: List<LocalBlob>,
  val availableBlobsLimit: Int
)
