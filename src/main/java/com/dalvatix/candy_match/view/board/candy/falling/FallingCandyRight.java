/*
 * A falling candy drawn from the labelPlay region at half scale with no flip. Placement and
 * direction changes both call setRotationFor with 1 as the second argument. Unlike the left
 * variant, it sets no angle until it is placed or receives a direction.
 */
package com.dalvatix.candy_match.view.board.candy.falling;

import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.BoardPiece;

public class FallingCandyRight extends FallingCandyBase {

    public FallingCandyRight(){

        setRegionScaled(CandyRegions.labelPlay, 0.5f);
        scoreStep = 100;
        clipsToLevel = true;
    }

    @Override
    protected void onPlaced(BoardPiece cell){
        setRotationFor(cell.getDirection(), 1, 0.45f);
    }

    @Override
    protected void onDirection(int direction){
        setRotationFor(direction, 1, 0.45f);
    }
}
