package app.tile.api;

import app.scene.SceneActor;

/**
 * The level HUD as the board sees it: score, start moves, the selected item and its panels.
 */
public interface TileView {
    int getSelectedItem();
    void setScore(int score);
    boolean isItemSelected();
    void setShowingLimit(boolean state);
    SceneActor getProgressBar();
    SceneActor getMovesPanel();
    SceneActor getFirstMultiplier();
    void setStartMoves(int moves, int levelIndex, int param1);
    void useSelectedItem();
}
