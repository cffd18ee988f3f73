package com.dalvatix.candy_match.tiles;

import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.CandyActor;

import java.util.List;

/**
 * Candle filling its cell: a candy collected next to it lights it or puts it out (frame 1 out,
 * 2 lit). The candles are done only when all are lit at once.
 */
public class ButtonTile extends CandyActor {

    public ButtonTile() {
        setKind(6);
        setScoreStep(30);
        this.pressable = true;
        this.enabled = false;
        this.active = false;
        putRegion(1, CandyRegions.iconClose);
        putRegion(2, CandyRegions.iconSettings);
        setFrame(1);
    }

    public boolean isLit() {
        return this.frameIndex == 2;
    }

    /** Toggles instead of counting down; busy until clearBusy, so one step toggles it once. */
    @Override
    public void advanceStep() {
        this.busy = true;
        setFrame(isLit() ? 1 : 2);
        // The two regions differ in height, so the candle is centred in its cell again.
        placeAt(this.column, this.row);
    }

    /** Finishes every candle when all candles still on the board are lit. */
    public static void finishIfAllLit(List<? extends CandyActor> tiles) {
        boolean any = false;
        for (CandyActor tile : tiles) {
            if (tile instanceof ButtonTile && !tile.isFinished2()) {
                if (!((ButtonTile) tile).isLit()) {
                    return;
                }
                any = true;
            }
        }

        for (CandyActor tile : tiles) {
            if (any && tile instanceof ButtonTile) {
                tile.finish();
            }
        }
    }
}
