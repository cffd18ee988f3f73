/*
 * Turns one parsed TileSpec into the board actors it stands for. A switch on the spec's type key
 * builds the actors, mapping DENSITY onto the values each tile accepts. A shared pass then places
 * them on the spec's cell and makes the spec their listener. Teleport exits are held back from
 * that pass so they keep the destination cell set in their constructor, and they are appended
 * last. Keys that match no case yield an empty list.
 */
package app.level.parser;

import app.tile.teleport.TeleportExit;
import app.tile.teleport.TeleportPad;
import com.dalvatix.candy_match.tiles.BlockTile;
import com.dalvatix.candy_match.tiles.BoxTile;
import com.dalvatix.candy_match.tiles.ButtonTile;
import com.dalvatix.candy_match.tiles.ChainPiece;
import com.dalvatix.candy_match.tiles.FallingGemTile;
import com.dalvatix.candy_match.tiles.FillerTile;
import com.dalvatix.candy_match.tiles.IceTile;
import com.dalvatix.candy_match.tiles.JewelTile;
import com.dalvatix.candy_match.tiles.RevealTile;
import com.dalvatix.candy_match.tiles.SpiderTile;
import game.candy.actor.CandyActor;

import java.util.ArrayList;

/**
 * Фабрика создания экземпляров тайлов
 *
 * Использует паттерн switch-case + new для создания
 * правильного типа тайла по ключу.
 *
 * Поддерживаемые типы:
 *   "JEWEL"     → JewelTile
 *   "BOX"       → BoxTile
 *   "BLOCK"     → BlockTile
 *   "FALL_GEM"  → FallingGemTile
 *   "BUTTON"    → ButtonTile
 *   "TELEPORT"  → TeleportPad + TeleportExit
 *   "FILLER"    → FillerTile
 *   "ICE"       → IceTile (density 1 или 2)
 *   "ICE_COLOR" → IceTile (density 1, с цветом COLOR)
 *   "CHAIN"     → ChainPiece
 *   "REVEAL"    → RevealTile
 *   "SPIDER"    → SpiderTile
 */
public class TileFactory {

    /**
     * Создаёт список тайлов для заданного описания
     *
     * Некоторые типы (teleport) создают несколько тайлов,
     * поэтому возвращается ArrayList.
     *
     * @param config описание тайла
     * @return список созданных тайлов (может быть пустым)
     */
    public static ArrayList<CandyActor> createTiles(TileSpec config) {
        // piece holds actors that receive the spec's cell. teleGems holds exits, which must keep
        // their own destination cell, so they skip that step and are appended at the end.
        ArrayList<CandyActor> piece = new ArrayList<>();
        ArrayList<TeleportExit> teleGems = new ArrayList<>();

        switch (config.getType()) {
            case "TELEPORT":
                // DESTX becomes the exit's column and DESTY its row. A missing or non-numeric
                // value gives 0.
                int destColumn = config.getIntParam("DESTX");
                int destRow = config.getIntParam("DESTY");

                // The pad is built first so the exit can take it as its partner. reparentTo then
                // ties the pad to the exit, which links the two both ways.
                TeleportPad pad = new TeleportPad();
                TeleportExit exit = new TeleportExit(pad, destColumn, destRow);
                pad.reparentTo(exit);

                piece.add(pad);
                teleGems.add(exit);
                break;

            case "BUTTON":
                piece.add(new ButtonTile());
                break;

            case "FALL_GEM":
                piece.add(new FallingGemTile());
                break;

            case "FILLER":
                piece.add(new FillerTile());
                break;

            case "BOX":
                // Only densities 2 to 4 are kept. Anything else, including the 0 that a missing or
                // bad DENSITY gives, becomes 1, so "BOX 0 3 DENSITY 7" yields BoxTile(1).
                int boxDensity = config.getIntParam("DENSITY");
                switch (boxDensity) {
                    case 2:
                        piece.add(new BoxTile(2));
                        break;

                    case 3:
                        piece.add(new BoxTile(3));
                        break;

                    case 4:
                        piece.add(new BoxTile(4));
                        break;

                    default:
                        piece.add(new BoxTile(1));
                        break;
                }
                break;

            case "JEWEL":
                // Jewels stop at 3, so DENSITY 4 falls to the default and gives JewelTile(1), not
                // JewelTile(3).
                int jewelDensity = config.getIntParam("DENSITY");
                switch (jewelDensity) {
                    case 2:
                        piece.add(new JewelTile(2));
                        break;

                    case 3:
                        piece.add(new JewelTile(3));
                        break;

                    default:
                        piece.add(new JewelTile(1));
                        break;
                }
                break;

            case "BLOCK":
                // Blocks accept 2 to 5, the widest range in this switch; 6 or 0 gives
                // BlockTile(1).
                int density = config.getIntParam("DENSITY");
                switch (density) {
                    case 2:
                        piece.add(new BlockTile(2));
                        break;

                    case 3:
                        piece.add(new BlockTile(3));
                        break;

                    case 4:
                        piece.add(new BlockTile(4));
                        break;

                    case 5:
                        piece.add(new BlockTile(5));
                        break;

                    default:
                        piece.add(new BlockTile(1));
                        break;
                }
                break;

            case "ICE":
                int iceDensity = config.getIntParam("DENSITY");
                // Only 2 is kept; any other density, missing included, makes a single-layer ice
                // tile.
                if (iceDensity == 2) {
                    piece.add(new IceTile(2));
                } else {
                    piece.add(new IceTile(1));
                }
                break;

            case "CHAIN":
                piece.add(new ChainPiece());
                break;

            case "ICE_COLOR":
                // Colored ice is always density 1, and a missing or non-numeric COLOR sets color
                // 0.
                IceTile iceTile = new IceTile(1);
                iceTile.setColor(config.getIntParam("COLOR"));
                piece.add(iceTile);
                break;

            case "REVEAL":
                piece.add(new RevealTile());
                break;

            case "SPIDER":
                int spiderDensity = config.getIntParam("DENSITY");
                // Same two-level rule as ICE: only 2 survives, and everything else gives 1.
                if (spiderDensity == 2) {
                    piece.add(new SpiderTile(2));
                } else {
                    piece.add(new SpiderTile(1));
                }
                break;

            // Unknown keys add nothing, so the result is empty. This includes "NULL", which
            // TileSpec sets when its line fails to parse.
            default:
                break;
        }

        // Every actor built above, the teleport pad included, moves to the spec's column and row
        // and gets the spec itself as listener.
        for (int i = 0; i < piece.size(); i++) {
            piece.get(i).setCell(config.getColumn(), config.getRow());
            piece.get(i).setListener(config);
        }

        // Exits get the listener but no setCell and go last, so a teleport returns [pad, exit].
        for (int i = 0; i < teleGems.size(); i++) {
            teleGems.get(i).setListener(config);
            piece.add(teleGems.get(i));
        }

        return piece;
    }
}
