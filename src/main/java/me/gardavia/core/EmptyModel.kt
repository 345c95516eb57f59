/*
 * Declares a SubjectSource over Any with no members of its own.
 */
package me.gardavia.core

import me.gardavia.di.modules.SubjectSource

class EmptyModel : SubjectSource<Any>()
