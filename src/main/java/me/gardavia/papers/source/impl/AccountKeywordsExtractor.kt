/*
 * Builds an account's keywords from its login, password and name, plus the service name and words
 * when a service is set.
 */
package me.gardavia.papers.source.impl

import me.gardavia.accounts.Account

class AccountKeywordsExtractor : BaseKeywordsExtractor<Account>() {
    fun extract(entity: Account): String {
        return buildList {
            add(entity.login)
            add(entity.password)
            add(entity.name)
            entity.service?.let {
                add(it.name)
                addAll(it.words)
            }
        }.notBlankJoinTo()
    }
}
