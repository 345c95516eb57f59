package me.gardavia.accounts

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper

/**
 * RxJava Function that hands the whole paper list to the repository's toAccountCards to get
 * accounts.
 */
internal class AccountsMapper(val repository: AccountRepository) :
  Function<List<Paper>, List<Account>> {

  override fun apply(papers: List<Paper>) = repository.toAccountCards(papers)
}
