/*
 * Lists contact kinds; findByName upper-cases its input and returns null when nothing matches.
 */
package me.gardavia.screens.main.tabs.documents.show

enum class ContactType {
  PHONE;

  companion object {
    fun findByName(name: String?): ContactType? {
      return values().find { it.name == name?.toUpperCase() }
    }
  }

}
