/*
 * Posts each submitted runnable to the main looper's Handler, running it later on the main thread.
 */
package ru.tinkoff.core.biometric

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

internal class MainThreadExecutor : Executor {
  private val mainHandler = Handler(Looper.getMainLooper())

  override fun execute(runnable: Runnable) {
    mainHandler.post(runnable)
  }
}
