/*
 * Backs the screen that creates a new custom service or edits an existing one. onInitialize reads
 * the launch bundle, starts a background refresh of the colors resource, then fills either the
 * create or the edit state. The name, category and color callbacks write into a ServiceDataHolder
 * and republish the matching LiveData. The holder keeps only the user's changes and falls back to
 * the edited service for any field left unset. onDoneClicked turns it into a Service returned as a
 * result-only navigation, and the holder is written into the arguments bundle and read back in
 * onRestoreState under the same key.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.gardavia.R
import me.gardavia.di.modules.ConfigRepository
import me.gardavia.di.modules.ResourceManager
import me.gardavia.accounts.Service
import me.gardavia.core.services.CustomServiceColor
import me.gardavia.model.ConfigFacade
import me.gardavia.model.ServiceCategory
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import io.reactivex.Single

class CustomServiceViewModel(private val resourceManager: ResourceManager, private val configInteractor: ConfigFacade, internal val configResourcesRepository: ConfigRepository) : BaseViewModel() {
  /**
   * Replaced as a whole in onRestoreState, so read it through this field each time rather than
   * keeping a reference.
   */
  private var serviceData = ServiceDataHolder()

  private val titleData = MutableLiveData<String>()
  private val nameData = MutableLiveData<String>()
  private val categoryNameData = MutableLiveData<String>()
  private val counterData = MutableLiveData<String>()
  private val saveEnabledData = MutableLiveData<Boolean>()
  private val optionsMenuData = MutableLiveData<OptionsMenuState>()
  private val categoriesData = MutableLiveData<List<ServiceCategory>>()
  private val colorsData = MutableLiveData<List<CustomServiceColor>>()

  fun getColorsData(): LiveData<List<CustomServiceColor>> {
    return colorsData
  }
  fun getCategoriesData(): LiveData<List<ServiceCategory>> {
    return categoriesData
  }
  fun getOptionsMenuData(): LiveData<OptionsMenuState> {
    return optionsMenuData
  }
  fun getSaveEnabledData(): LiveData<Boolean> {
    return saveEnabledData
  }
  fun getTitleData(): LiveData<String> {
    return titleData
  }
  fun getCategoryNameData(): LiveData<String> {
    return categoryNameData
  }


  fun getNameData(): LiveData<String> {
    return nameData
  }
  fun getCounterData(): LiveData<String> {
    return counterData
  }

  //region: New Service
  fun onDoneClicked() {
    finishWithResult()
  }

  /**
   * Packs the holder's Service under the same extra key that onInitialize reads for an edited
   * service, and navigates with resultOnly set.
   */
  private fun finishWithResult() {
    val bundle = Bundle()
    bundle.putParcelable("extra_custom_service", serviceData.toCustomService(resourceManager))
    navigate(NavigationCommand(extras = bundle, resultOnly = true))
  }

  /**
   * Publishes the config's sections sorted by ascending weight; their checked flags are set
   * separately by selectCategory.
   */
  fun loadCategories() {
    val categories = configInteractor.sections
    categoriesData.value = categories.sortedWith(CategoryOrderComparator())
  }


  private val editingData = MutableLiveData<Boolean>()

  /**
   * The loading state and the colors refresh start before any LiveData is filled. The refresh
   * result is ignored, and loadColors below reads whatever the file store holds at that moment.
   */
  override fun onInitialize(arguments: Bundle?) {
    super.onInitialize(arguments)
    setState(UiState.UiStateFactory.ofLoading(true))

    addDisposable(Single.fromCallable(ClearColorCacheCallable(this))
        .compose(schedulers().ioToMain())
        .doOnEvent(ErrorNotifier(this, true))
        .doOnDispose(CompletionNotifier(this, true))
        .subscribe(IgnoreResultConsumer<Unit>(), LogErrorConsumer()))


    // A parcelled Service means edit mode; otherwise an optional prefilled name from the arguments
    // seeds create mode.
    val service = arguments?.getParcelable<Service>("extra_custom_service")
    val newServiceName = arguments?.getString("extra_new_custom_service_name")
    editingData.value = service != null
    // The menu gets the save title and is enabled when either a service name or a prefilled name
    // exists; create mode with no name gets the create title and a disabled item.
    optionsMenuData.value = OptionsMenuState.create((service?.name ?: newServiceName) != null, resourceManager)

    if (service != null) {
      bindEditingService(service)
    } else {
      showCreateState(newServiceName)
    }
  }

  val isEditingData: LiveData<Boolean>
    get() = editingData

  /**
   * On a fresh holder getCategoryId is null, so selectCategory checks the "other" category and no
   * color is checked unless a bg color was restored.
   */
  private fun showCreateState(name: String?) {
    nameData.value = (name)
    titleData.value = (resourceManager.getString(R.string.user_service_create_title))
    categoryNameData.value = (configInteractor.getCountryTitle(serviceData.getCategoryId()))
    selectCategory(serviceData.getCategoryId())

    colorsData.value = loadColors(serviceData.getBgColor())
  }

  /**
   * Prefers the colors JSON in the file store and falls back to the bundled asset of the same name
   * only when no file exists or it parses to null. The list is sorted by weight and each entry's
   * isChecked is set to whether its color equals selectedColor. With "#112233" only entries
   * holding exactly that string are checked; with null, none are unless an entry's color is null.
   */
  private fun loadColors(selectedColor: String?): List<CustomServiceColor> {
    var colors: List<CustomServiceColor>? = null
    val file = configResourcesRepository.filesStore.getFile("gardavia_user_services_colors")
    if (file != null) {
      val rawData = file.readText()
      colors = configResourcesRepository.gson.fromJson<List<CustomServiceColor>>(rawData, ServiceColorListType().type)
    }
    if (colors == null) {
      val fallback = configResourcesRepository.resourceManager.readAsset("gardavia_user_services_colors")
      colors = configResourcesRepository.gson.fromJson<List<CustomServiceColor>>(fallback, ServiceColorListTypeFallback().type)
    }
    val sorted = colors!!.sortedWith(ServiceColorOrderComparator())

    sorted.forEach { color ->
      val checked = color.color == selectedColor
      color.isChecked = checked

    }
    return sorted
  }

  /**
   * The holder stores the trimmed name, but the counter counts the raw input: "  ab " stores "ab",
   * shows a count of 5, and enables save because the trimmed text is not empty.
   */
  fun onNameChanged(newServiceName: String) {
    val trim = newServiceName.trim()
    serviceData.name(trim)
    counterData.value = resourceManager.getFormattedString(R.string.user_service_counter, newServiceName.length)
    saveEnabledData.value = trim.isNotEmpty()
  }

  /**
   * Updates the holder, the shown name and the checked flags together; categoriesData itself is
   * not republished.
   */
  fun onCategorySelected(selectedServiceCategory: ServiceCategory) {
    serviceData.category(selectedServiceCategory.id)
    categoryNameData.value = selectedServiceCategory.name
    selectCategory(selectedServiceCategory.id)
  }

  // Without a selected category, the "other" category is checked.
  private fun selectCategory(selectedCategoryId: String?): List<ServiceCategory> {
    val categories = configInteractor.sections
    categories.forEach { subcategory -> subcategory.setChecked(subcategory.id == (selectedCategoryId ?: "other")) }
    return categories
  }
  //endregion

  //region: Editing Service
  private fun bindEditingService(service: Service) {
    // Set first, because the getters below fall back to the editing service for fields the holder
    // hasn't overridden.
    serviceData.editingService = (service)
    titleData.value = (resourceManager.getString(R.string.user_service_edit_title))
    nameData.value = serviceData.getName()
    categoryNameData.value = configInteractor.getCountryTitle(serviceData.getCategoryId())
    colorsData.value = loadColors(serviceData.getBgColor())
    selectCategory(serviceData.getCategoryId())
  }
  //endregion

  override fun onRestoreState(savedState: Bundle) {
    super.onRestoreState(savedState)
    // Keeps the current holder when the bundle has no saved one.
    serviceData = savedState.getParcelable(RESTORE_STATE) ?: return
  }

  override fun onArguments(arguments: Bundle) {
    super.onArguments(arguments)
    // Writes the holder under the key that onRestoreState reads.
    arguments.putParcelable(RESTORE_STATE, serviceData)
  }

  /**
   * Reloads the palette from storage rather than flipping flags on the current list, so colorsData
   * receives new objects with only the matching color checked.
   */
  fun onColorSelected(selectedColor: String) {
    serviceData.bgColor(selectedColor)
    colorsData.value = loadColors(selectedColor)
  }

  /**
   * Form state as overrides on top of an optional edited service: each getter returns the user's
   * value when set, otherwise the edited service's, otherwise null.
   */
  data class ServiceDataHolder constructor(var editingService: Service? = null,
                                           private var name: String? = null,
                                           private var categoryId: String? = null,
                                           private var bgColor: String? = null) : Parcelable {

    fun name(name: String) {
      this.name = name
    }

    fun category(categoryId: String) {
      this.categoryId = categoryId
    }

    fun bgColor(bgColor: String) {
      this.bgColor = bgColor
    }

    fun getBgColor(): String? {
      return bgColor ?: editingService?.bgColor
    }

    /**
     * In edit mode each unset field falls back to the edited service's value and the image is
     * rebuilt from the final name. Renaming to "Mail" with nothing else changed copies the service
     * with the new name and a default image for "Mail". Without an edited service a placeholder is
     * created, which requires name() to have been called first or the !! throws.
     */
    fun toCustomService(resourceManager: ResourceManager): Service {
      var result = editingService?.let { editing ->
        val editName = name ?: editing.name
        val editCategory = categoryId ?: editing.category
        val editBgColor = bgColor ?: editing.bgColor
        editing.copy(bgColor = editBgColor,
                     name = editName,
                     image = Service.getDefaultImageUri(editName, resourceManager),
                     category = editCategory
        )
      }
      if (result == null) {
        result = Service.createPlaceholder(name!!, resourceManager, bgColor, categoryId)
      }
      return result
    }

    fun getName(): String? {
      return name ?: editingService?.name
    }

    fun getCategoryId(): String? {
      return categoryId ?: editingService?.category
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * The layout is a presence flag, then the Service when the flag is 1, then name, category and
     * bg color; createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      if (editingService != null) {
        dest.writeInt(1)
        editingService!!.writeToParcel(dest, 0)
      } else {
        dest.writeInt(0)
      }
      dest.writeString(this.name)
      dest.writeString(this.categoryId)
      dest.writeString(this.bgColor)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<ServiceDataHolder> = object : Parcelable.Creator<ServiceDataHolder> {
        override fun createFromParcel(source: Parcel): ServiceDataHolder {
          // Reads the flag first to decide whether a Service follows, then the three strings in
          // write order.
          return ServiceDataHolder(if (source.readInt() != 0) Service.CREATOR.createFromParcel(source) else null,
                                   source.readString(), // name
                                   source.readString(), // category
                                   source.readString())
        }

        override fun newArray(size: Int): Array<ServiceDataHolder?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  data class OptionsMenuState(val title: String, val isEnabled: Boolean) {

    override fun toString(): String {
      return "OptionsMenuState(title=" + title + ", enabled=" + isEnabled + ")"
    }

    companion object {

      /**
       * Returns the save title and an enabled state when a name already exists, otherwise the
       * create title and a disabled state.
       */
      fun create(someExistingService: Boolean, resourceManager: ResourceManager): OptionsMenuState {
        val btnSaveTitle = if (someExistingService)
          resourceManager.getString(R.string.user_service_btn_save)
        else
          resourceManager.getString(R.string.user_service_btn_create)
        return OptionsMenuState(btnSaveTitle, someExistingService)
      }
    }
  }

  companion object {
    private const val RESTORE_STATE = "restore_state"
  }
}
