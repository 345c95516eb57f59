package me.gardavia.accounts

import me.gardavia.domain.papers.Paper

/**
 * Deferred action that, when invoked, asks the repository to update the service card for the
 * paper's uid with the given service, which may be null.
 */
internal class SaveAccountAction(
  val repository: AccountRepository,
  val paper: Paper,
  val service: Service?
) : () -> Unit {

  override fun invoke() {
    repository.updateServiceCard(paper.uid, service)
  }
}
