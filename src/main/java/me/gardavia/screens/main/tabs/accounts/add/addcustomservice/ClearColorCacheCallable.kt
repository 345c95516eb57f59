/*
 * Wraps a refresh-if-expired call for the colors resource on the view model's config repository,
 * so it can run inside an Rx Single off the main thread.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

import java.io.IOException
import java.util.concurrent.Callable
import org.json.JSONException

internal class ClearColorCacheCallable(private val viewModel: CustomServiceViewModel) : Callable<Unit> {
  @Throws(IOException::class, JSONException::class)
  override fun call() {
    viewModel.configResourcesRepository.refreshIfExpired("gardavia_user_services_colors")
  }
}
