package me.gardavia.accounts

import io.reactivex.functions.Function
import me.gardavia.helpers.UidGenerator
import me.gardavia.screens.main.accounts.all.AccountGroup

/**
 * Groups accounts into AccountGroups by service category. Accounts without a service, or whose
 * category is null, go under "other". Each key must match the id of a configured section, because
 * first throws NoSuchElementException otherwise. Each group gets a freshly generated uid and
 * carries the section's name and weight, and the groups are finally sorted by sortOrder.
 */
internal class ServiceGroupMapper(val repository: AccountRepository) :
  Function<List<Account>, List<AccountGroup>> {

  override fun apply(accounts: List<Account>): List<AccountGroup> {
    return repository.configInteractor.sections.let {
      accounts.groupBy { it.service?.category ?: "other" }
        .map { (key, value) ->
          val category = it.first { it.id == key }
          AccountGroup(
            UidGenerator.generate(),
            category.name,
            value,
            key,
            category.weight
          )
        }
        .sortedWith(ItemOrderComparator())
        .toMutableList()
    }
  }
}
