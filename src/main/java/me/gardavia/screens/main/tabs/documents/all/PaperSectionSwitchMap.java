/*
 * Maps FormTagKind constants to integer case labels, indexed by ordinal, for use by a switch.
 */
package me.gardavia.screens.main.tabs.documents.all;

/** Maps {@link me.gardavia.documents.FormTagKind} constants to switch case indices. */
public final class PaperSectionSwitchMap {
  /**
   * Sized to the enum's constant count; kinds other than Tags and Copies keep the default 0, which
   * matches no case.
   */
  public static final int[] $SwitchMap$me$gardavia$documents$FormTagKind =
      new int[me.gardavia.documents.FormTagKind.values().length];

  static {
    $SwitchMap$me$gardavia$documents$FormTagKind[
            me.gardavia.documents.FormTagKind.Tags.ordinal()] =
        1;
    $SwitchMap$me$gardavia$documents$FormTagKind[
            me.gardavia.documents.FormTagKind.Copies.ordinal()] =
        2;
  }
}
