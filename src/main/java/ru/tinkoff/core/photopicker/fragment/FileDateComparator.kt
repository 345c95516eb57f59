/*
 * Orders files newest first by last-modified time, for sorting gallery files.
 */
package ru.tinkoff.core.photopicker.fragment

import java.io.File
import java.util.Comparator

class FileDateComparator : Comparator<File> {

  override fun compare(first: File, second: File): Int {
    return second.lastModified().compareTo(first.lastModified())
  }
}
