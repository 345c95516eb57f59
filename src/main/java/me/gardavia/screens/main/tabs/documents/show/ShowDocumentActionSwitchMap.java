package me.gardavia.screens.main.tabs.documents.show;

public final class ShowDocumentActionSwitchMap {
    // Maps ScreenState ordinals to the case labels of a switch over the state.
    public static final int[] $SwitchMap$me$gardavia$screens$main$tabs$documents$show$ScreenState = new int[ScreenState.values().length];

    static {
        // Case labels start at 1. Any ScreenState not listed here keeps 0, which no case label
        // uses.
        $SwitchMap$me$gardavia$screens$main$tabs$documents$show$ScreenState[ScreenState.CONTENT.ordinal()] = 1;
        $SwitchMap$me$gardavia$screens$main$tabs$documents$show$ScreenState[ScreenState.PROGRESS.ordinal()] = 2;
    }
}
