package me.gardavia.screens.main.tabs.documents.show;

public final class ShowDocumentActionSwitchMap {
    // Maps ContentState ordinals to the case labels of a switch over the state.
    public static final int[] $SwitchMap$me$gardavia$screens$main$tabs$documents$show$ContentState = new int[ContentState.values().length];

    static {
        // Case labels start at 1. Any ContentState not listed here keeps 0, which no case label
        // uses.
        $SwitchMap$me$gardavia$screens$main$tabs$documents$show$ContentState[ContentState.CONTENT.ordinal()] = 1;
        $SwitchMap$me$gardavia$screens$main$tabs$documents$show$ContentState[ContentState.PROGRESS.ordinal()] = 2;
    }
}
