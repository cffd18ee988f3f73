/*
 * A board position by row and column, with its tile actor.
 */
package app.tile.api;

import app.scene.SceneActor;

public interface GridCell {
    int getRow();
    int getColumn();
    SceneActor getTile();
}
