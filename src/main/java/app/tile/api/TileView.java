package app.tile.api;

import app.scene.SceneActor;

/**
 * A tile view with its kind, an active flag and its neighbours above and below.
 */
public interface TileView {
    int getKind();
    void setKind(int kind);
    boolean isActive();
    void setActive(boolean active);
    SceneActor getTile();
    SceneActor getTileAbove();
    SceneActor getTileBelow();
    void setFrame(int row, int col, int tileSize);
    void reset();
}
