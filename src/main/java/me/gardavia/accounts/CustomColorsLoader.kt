package me.gardavia.accounts

import me.gardavia.core.services.CustomServiceColor

/**
 * Supplies the custom service colors. It reads the stored gardavia_user_services_colors file and
 * parses it with Gson into a list. When that file is absent or parses to null, it parses the
 * bundled asset of the same name instead. Each call reads and parses again, with no caching.
 */
internal class CustomColorsLoader(val repository: AccountRepository) :
  () -> List<CustomServiceColor> {

  override fun invoke(): List<CustomServiceColor> {
    val configResources = repository.configResourcesRepository
    val customColors = configResources.filesStore.getFile("gardavia_user_services_colors")
      ?.readText()?.let {
        configResources.gson.fromJson<List<CustomServiceColor>>(
          it,
          ServiceColorListType().type
        )
      }

    // Fall back to the bundled colors when no user file is stored
    return customColors ?: configResources.resourceManager.readAsset(
        "gardavia_user_services_colors")
        .let {
          configResources.gson.fromJson<List<CustomServiceColor>>(
            it,
            DefaultServiceColorListType().type
          )
        }
  }
}
