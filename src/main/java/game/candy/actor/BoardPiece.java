package game.candy.actor;

import app.core.DesignMetrics;
import com.dalvatix.candy_match.graphics.CandyRegions;

/**
 * One cell of the board: its column and row, its place and size, and the direction candies leave
 * it in (0 down, 1 up, 2 left, 3 right, as DirectionUtils). It is drawn as the cell's background.
 */
public class BoardPiece extends CandyActor {

    private int direction;

    public BoardPiece(int column, int row, int direction) {
        this.direction = direction;
        this.active = false;
        setRegionScaled((column + row) % 2 == 0 ? CandyRegions.gridCellSmall : CandyRegions.gridCellTiny, 1f);
        placeAt(column, row);
    }

    /** Hands this cell to a tile placed on it. */
    public void attach(CandyActor tile) {
        tile.onPlaced(this);
    }

    /** Left edge in batch coordinates. */
    public float getDrawX() {
        return getAbsoluteX();
    }

    /** Bottom edge in batch coordinates, where y grows upwards. */
    public float getDrawY() {
        return DesignMetrics.designHeight - (getAbsoluteY() + getHeight());
    }

    public int getDirection() {
        return direction;
    }
}
