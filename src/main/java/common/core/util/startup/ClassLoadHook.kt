package common.core.util.startup

/**
 * Called from the static initialiser of classes that want to be told apart in a heap or trace; there
 * is nothing to set up here.
 */
object ClassLoadHook {

    @JvmStatic
    fun onClassLoad() {
    }
}
