/*
 * A copy of a candy's region and size that glides from the candy's position to a board piece's
 * position. The target column and row are kept in the inherited value list. Each motion step moves
 * each axis by a tenth of the actor's width toward the target, snapping an axis once it is within
 * one step. The action is marked finished when within that same distance of the target.
 */
package game.logic.action;

import app.tile.piece.Candy;
import game.candy.actor.BoardPiece;

/**
 * Overrides isIdle's source of truth only through setState; callers must set the state, as the
 * default 0 is not idle.
 */
public class MovingAction extends BoosterAction {
    private float targetX2;
    private float targetY2;

    /**
     * Starts idle at the candy's position. Column is stored first and row second, so
     * getTargetColumn gives the column and getTargetRow the row.
     */
    public MovingAction(Candy candy, BoardPiece bounds){
        setState(1);
        setRegion(candy.getRegion());
        matchSizeOf(candy);
        moveTo(candy.getX(), candy.getY());
        targetX2 = bounds.getX();
        targetY2 = bounds.getY();
        addValue(bounds.getColumn());
        addValue(bounds.getRow());
    }

    /**
     * Example with width 50, so the step is 5: x at 0 with a target of 12 moves to 5 and then 10.
     * At 10 the gap of 2 is within 5, so x snaps to 12 and dx becomes 0.
     */
    @Override
    protected void updateMotionStep() {
        float dx = 0;
        float dy = 0;
        if (getX() < targetX2){
            dx = 0.1f * getWidth();
        }else if (getX() > targetX2){
            dx = -0.1f * getWidth();
        }
        if (Math.abs(getX() - targetX2) <= Math.abs(dx)){
            setX(targetX2);
            dx = 0f;
        }
        if (getY() < targetY2){
            // The vertical step is also based on width, not height.
            dy = 0.1f * getWidth();
        }else if (getY() > targetY2){
            dy = -0.1f * getWidth();
        }
        if (Math.abs(getY() - targetY2) <= Math.abs(dy)){
            setY(targetY2);
            dy = 0f;
        }
        translateX(dx);
        translateY(dy);
        float dx1 = getX() - targetX2;
        float dy1 = getY() - targetY2;
        double distance = Math.sqrt(Math.pow(dx1, 2) + Math.pow(dy1, 2));
        // Finishing is tested against the same tenth of width, so the action can be marked
        // finished while still up to one step away from the target.
        if (distance <= 0.1f * getWidth()) {
            markFinished();
        }
    }
}
