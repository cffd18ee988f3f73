/*
 * A falling candy drawn from the labelPlay region at half scale and flipped on its Y axis. Its
 * rotation follows a board direction through setRotationFor with 0 as the second argument.
 */
package com.dalvatix.candy_match.view.board.candy.falling;

import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.BoardPiece;

public class FallingCandyLeft extends FallingCandyBase {

    public FallingCandyLeft(){

        setRegionScaled(CandyRegions.labelPlay, 0.5f);
        // A Y scale of -1 mirrors the region vertically, which the right variant does not do.
        setScaleYOnly(-1);
        // Applies direction 0 at once, so the piece is angled before any direction arrives.
        onDirection(0);
        scoreStep = 101;
        clipsToLevel = true;
    }

    @Override
    protected void onPlaced(BoardPiece cell){
        // Placement uses the cell's direction with the same arguments as onDirection, so a given
        // direction gives the same angle on either path.
        setRotationFor(cell.getDirection(), 0, 0.45f);
    }

    @Override
    protected void onDirection(int direction){
        setRotationFor(direction, 0, 0.45f);
    }
}
