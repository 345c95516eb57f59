/*
 * Lets through every value except Unit, which drops placeholder Unit items from a stream.
 */
package me.gardavia.screens.photos.gallery

import io.reactivex.functions.Predicate

internal val notUnitPredicate = Predicate<Any> { it != Unit }
