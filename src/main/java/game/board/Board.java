package game.board;

import app.core.DesignMetrics;
import app.core.TouchState;
import app.level.definition.LevelDefinition;
import app.level.definition.ObjectiveEntry;
import app.level.parser.LevelProgress;
import app.level.parser.TileFactory;
import app.level.parser.TileSpec;
import app.level.state.LevelState;
import app.scene.SceneActor;
import app.tile.api.SpriteProvider;
import app.tile.api.TileView;
import app.tile.objective.TileMapper;
import app.tile.piece.Candy;
import app.tile.teleport.TeleportExit;
import app.tile.teleport.TeleportPad;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.effects2.AlphaPulseEffect;
import com.dalvatix.candy_match.graphics.CandyRegions;
import com.dalvatix.candy_match.logic.game.settings.GameSettings;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.tiles.ButtonTile;
import com.dalvatix.candy_match.tiles.FillerTile;
import com.dalvatix.candy_match.tiles.IceTile;
import com.dalvatix.candy_match.tiles.RevealTile;
import com.dalvatix.candy_match.treasure.loot.TreasureDrop;
import com.dalvatix.candy_match.ui.text.FloatingLabel;
import com.dalvatix.candy_match.view.board.effects.CellHighlight;
import com.dalvatix.candy_match.view.board.effects.SparkBurstLarge;
import com.dalvatix.candy_match.view.board.effects.SparkBurstSmall;
import engine.core.game.level.data.parser.counters.CountersModel;
import game.candy.actor.BoardPiece;
import game.candy.actor.CandyActor;
import game.effects.EffectManager;
import game.logic.action.MovingAction;
import game.ui.Overlay;
import game.ui.ScreenManager;
import lib.engine.match.board.registry.EffectRegistry;

import java.util.ArrayList;

/**
 * The play field: candies in a grid of {@link BoardPiece} cells, swaps, matches, gravity, refill,
 * moves, goals and the end of the level. Also the {@link SpriteProvider} of all candies. PlayScene
 * builds it from the chosen level and hands it to the HUD.
 *
 * <p>Contract with the tiles ({@code CandyActor}s from {@code TileFactory.createTiles}; the board
 * never caches a tile's cell, it reads {@code getColumn()/getRow()} each time):
 * <ul>
 * <li>Placing: {@code placeAt(column,row)}, added to the board, then {@code onPlaced(cell)} with the
 *     cell's BoardPiece (direction {@code getDirection()}, 0 = candies fall down).</li>
 * <li>Kinds of tile, by flags: {@code isSwapping()} = a piece: it stands in the candy slot of its
 *     cell, swaps and falls like a candy, never matches (JEWEL, FALL_GEM). Otherwise
 *     {@code isEnabled()==false} = fills its cell: no candy there, candies fall past it (BOX, BLOCK,
 *     BUTTON). Otherwise {@code isLocked()} = holds the candy of its cell: not swapped, does not fall
 *     (CHAIN). Anything else lies over/under the candy of its cell (ICE, FILLER, SPIDER, REVEAL).
 *     A tile stops filling/holding once {@code isFinished2()}. TeleportPad/TeleportExit are known by
 *     class: a candy leaving the pad's cell downwards enters the exit's cell ({@code exit.getNext()}
 *     is the pad) from above.</li>
 * <li>For each candy collected at (c,r) with colour k (0..): {@code pick(k)} on every tile of cell
 *     (c,r); {@code tryPress(k)} on tiles of the 4 neighbour cells that are pressable and not
 *     selected ({@code isPressableOrSelected() && !isSelected()}).</li>
 * <li>Every settled frame, before anything else: {@code ButtonTile.finishIfAllLit(tiles)},
 *     {@code RevealTile.revealFree(tiles)}, then {@code clearBusy()} on all tiles.</li>
 * <li>A tile whose {@code isFinished2()} turned true counts down once the goal
 *     {@code TileMapper.parseTypeId(getListener().getType())} (DESTROY and FILL_AREA_CEILS goals);
 *     a piece leaves its slot then. It is removed from the board when {@code isFinished()}.</li>
 * <li>{@code onUpdate()} on every tile once per turn, after the cascade of a swap ends (spiders
 *     move themselves with setCell/setTargetCell).</li>
 * <li>The board waits while any candy or piece in a cell is not {@code isAtTarget()}. Item 1
 *     (collect) calls {@code finish()} on the uppermost tile of the tapped cell.</li>
 * </ul>
 */
public class Board extends Overlay implements SpriteProvider {

    private static final int IDLE = 0, SWAP = 1, BACK = 2, RESOLVE = 3, CONTINUE = 4, ENDED = 5, LEFT = 6;

    protected LevelProgress progress;
    protected CountersModel counters;
    protected TileView hud;

    private int columns, rows, colors;
    private float cellSize;
    private SceneActor field, cellLayer, candyLayer, tileLayer, fxLayer;
    /** The candy or piece standing in each cell, null while the cell is empty. */
    private CandyActor[][] grid;
    private ArrayList<CandyActor> tiles = new ArrayList<CandyActor>();
    private ArrayList<CandyActor> counted = new ArrayList<CandyActor>();
    private ArrayList<SceneActor> flying = new ArrayList<SceneActor>();

    private int state = IDLE;
    private CandyActor dragged, picked, swapA, swapB;
    private boolean paid, turnPending;
    private int score, combo, startMoves, idleFrames;
    private ArrayList<CandyActor> hinted = new ArrayList<CandyActor>();

    /**
     * Reads the level: SIZE columns rows and COLORS into LevelState, cell size from the design
     * size; then lays out the cells, the tiles and candies without a starting match.
     */
    protected void build(LevelDefinition definition) {
        LevelState.reset();
        LevelState level = LevelState.getInstance();
        ObjectiveEntry size = definition.getEntry("SIZE");
        if (size != null) {
            level.columns = size.getIntValue(0);
            level.rows = size.getIntValue(1);
        }
        ObjectiveEntry colorsEntry = definition.getEntry("COLORS");
        if (colorsEntry != null) {
            level.tileSetId = colorsEntry.getIntValue(0);
        }
        columns = level.columns;
        rows = level.rows;
        colors = Math.min(level.tileSetId, CandyRegions.animationFramesA.length);
        level.widthCells = columns;
        level.heightCells = rows;
        level.cellSize = cellSize = Math.min(DesignMetrics.designWidth * 0.96f / columns, DesignMetrics.designHeight * 0.6f / rows);
        level.originX = (DesignMetrics.designWidth - columns * cellSize) / 2;
        level.originY = DesignMetrics.designHeight * 0.52f - rows * cellSize / 2;
        level.computeBounds();
        CandyActor.spriteProvider = this;

        progress = new LevelProgress(definition);
        counters = new CountersModel(definition);
        startMoves = counters.getCounterValue(CountersModel.MOVES);

        field = new SceneActor();
        addChild(field);
        field.setSize(columns * cellSize, rows * cellSize);
        field.moveTo(level.originX, level.originY);
        cellLayer = addLayer();
        candyLayer = addLayer();
        tileLayer = addLayer();
        fxLayer = addLayer();

        grid = new CandyActor[columns][rows];
        BoardPiece[][] cells = new BoardPiece[columns][rows];
        for (int c = 0; c < columns; c++) {
            for (int r = 0; r < rows; r++) {
                cells[c][r] = new BoardPiece(c, r, 0);
                cellLayer.addChild(cells[c][r]);
            }
        }

        ArrayList<TileSpec> specs = definition.getTileSpecs();
        for (int i = 0; i < specs.size(); i++) {
            ArrayList<CandyActor> made = TileFactory.createTiles(specs.get(i));
            for (int k = 0; k < made.size(); k++) {
                CandyActor tile = made.get(k);
                if (!inside(tile.getColumn(), tile.getRow())) {
                    continue;
                }
                tile.placeAt(tile.getColumn(), tile.getRow());
                tiles.add(tile);
                if (tile.isSwapping() && !isTeleport(tile)) {
                    grid[tile.getColumn()][tile.getRow()] = tile;
                    candyLayer.addChild(tile);
                } else if (tile instanceof IceTile || tile instanceof FillerTile) {
                    cellLayer.addChild(tile);
                } else {
                    tileLayer.addChild(tile);
                }
                cells[tile.getColumn()][tile.getRow()].attach(tile);
            }
        }

        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                if (grid[c][r] == null && !fills(c, r)) {
                    Candy candy = new Candy(freeType(c, r));
                    candy.placeAt(c, r);
                    grid[c][r] = candy;
                    candyLayer.addChild(candy);
                }
            }
        }
        if (!hasMove()) {
            shuffle();
        }
    }

    /** The HUD shows the score and the items; the board asks it for the picked item. */
    protected void setHud(TileView hud) {
        this.hud = hud;
        hud.setStartMoves(startMoves, GameSettings.getInstance().levelIndex, 0);
    }

    private SceneActor addLayer() {
        SceneActor layer = new SceneActor();
        field.addChild(layer);
        layer.matchSizeOf(field);
        return layer;
    }

    @Override
    public void act() {
        super.act();
        sweep();

        if (state == ENDED && EffectManager.getInstance().isEmpty()) {
            state = LEFT;
            ScreenManager.getInstance().switchScreen(4);
        }
        if (state >= CONTINUE || !isSettled()) {
            return;
        }
        settleTiles();

        switch (state) {
            case IDLE:
                if (gravity() || resolve()) {
                    state = RESOLVE;
                } else {
                    handleInput();
                }
                break;
            case SWAP:
                if (paid && !hasMatch()) {
                    swap(swapA, swapB);
                    state = BACK;
                    break;
                }
                if (paid) {
                    counters.addCounterValue(CountersModel.MOVES, -1);
                }
                turnPending = true;
                combo = 0;
                state = RESOLVE;
                break;
            case BACK:
                state = IDLE;
                break;
            case RESOLVE:
                if (!gravity() && !resolve()) {
                    endTurn();
                }
                break;
        }
    }

    /** The cascade is over: tiles take their turn, then the level is won, lost or goes on. */
    private void endTurn() {
        state = IDLE;
        if (turnPending) {
            turnPending = false;
            for (int i = 0; i < tiles.size(); i++) {
                tiles.get(i).onUpdate();
            }
        }
        if (progress.isComplete()) {
            win();
        } else if (counters.hasCounter(CountersModel.MOVES) && counters.getCounterValue(CountersModel.MOVES) <= 0) {
            state = CONTINUE;
            EffectManager.getInstance().add(new ContinuePopup(this));
        } else if (!hasMove()) {
            shuffle();
        }
    }

    private void win() {
        state = ENDED;
        GameSettings settings = GameSettings.getInstance();
        int left = counters.getCounterValue(CountersModel.MOVES);
        int stars = startMoves == 0 || left * 10 >= startMoves * 3 ? 3 : left * 10 >= startMoves ? 2 : 1;
        if (PlayerData.getInstance().getStars(settings.levelPack, settings.levelIndex) < stars) {
            PlayerData.getInstance().setStars(settings.levelPack, settings.levelIndex, stars);
        }
        SoundManager.playSound(SoundManager.levelCompletedSound);
        EffectManager.getInstance().add(new ResultPopup(true, stars, score));
        if (settings.levelPack == 0) {
            TreasureDrop.rollDrop(stars, 0);
        }
    }

    /** The player gave up the offer of more turns: the level is failed. */
    void fail() {
        state = ENDED;
        EffectManager.getInstance().add(new ResultPopup(false, 0, score));
    }

    /** More turns, bought or from a booster; play goes on. */
    void addTurns(int turns) {
        counters.addCounterValue(CountersModel.MOVES, turns);
        EffectManager.getInstance().add(new FloatingLabel("+" + turns, 0.5f, 0.5f, 30));
        if (state == CONTINUE) {
            state = IDLE;
        }
    }

    // ── Input ────────────────────────────────────────────────────────────────

    private void handleInput() {
        if (!EffectManager.getInstance().isEmpty()) {
            dragged = null;
            return;
        }
        if (hud != null && hud.isItemSelected()) {
            useItem(hud.getSelectedItem());
            return;
        }
        if (picked != null) {
            picked.setEffect(null);
            picked = null;
        }
        if (TouchState.isJustTouched()) {
            dragged = touchedPiece();
            if (dragged != null) {
                dragged.startDrag();
                clearHint();
            }
        }
        if (dragged != null) {
            float dx = dragged.getDeltaX();
            float dy = dragged.getDeltaY();
            boolean released = dragged.consumeDragEnd();
            if (Math.max(Math.abs(dx), Math.abs(dy)) >= cellSize * 0.3f) {
                CandyActor piece = dragged;
                dragged = null;
                int c = piece.getColumn() + (Math.abs(dx) > Math.abs(dy) ? (int) Math.signum(dx) : 0);
                int r = piece.getRow() + (Math.abs(dx) > Math.abs(dy) ? 0 : (int) Math.signum(dy));
                if (inside(c, r) && swappable(c, r)) {
                    startSwap(piece, grid[c][r], true);
                }
            } else if (released) {
                dragged = null;
            }
        }
        if (++idleFrames == 300) {
            showHint();
        }
    }

    /** Item 1 collects the tapped candy or obstacle, 2 swaps any two candies, 5 adds 6 turns. */
    private void useItem(int kind) {
        if (kind == 5) {
            addTurns(6);
            hud.useSelectedItem();
            return;
        }
        CandyActor piece = TouchState.isJustTouched() ? touchedPiece() : null;
        int c = touchColumn(), r = touchRow();
        if (kind == 1 && inside(c, r)) {
            CandyActor tile = topTile(c, r);
            if (tile != null) {
                tile.finish();
            } else if (grid[c][r] instanceof Candy) {
                boolean[][] hit = new boolean[columns][rows];
                hit[c][r] = true;
                collectAll(hit);
            } else {
                return;
            }
            hud.useSelectedItem();
            state = RESOLVE;
        } else if (kind == 2 && piece != null) {
            if (picked == null) {
                picked = piece;
                picked.setEffect(EffectRegistry.glowEffect);
            } else if (piece != picked) {
                picked.setEffect(null);
                startSwap(picked, piece, false);
                picked = null;
                hud.useSelectedItem();
            }
        }
    }

    private int touchColumn() {
        return (int) Math.floor((TouchState.getTouchX() - field.getAbsoluteX()) / cellSize);
    }

    private int touchRow() {
        return (int) Math.floor((TouchState.getTouchY() - field.getAbsoluteY()) / cellSize);
    }

    private CandyActor touchedPiece() {
        int c = touchColumn(), r = touchRow();
        return inside(c, r) && swappable(c, r) ? grid[c][r] : null;
    }

    private void startSwap(CandyActor a, CandyActor b, boolean paid) {
        swap(a, b);
        swapA = a;
        swapB = b;
        this.paid = paid;
        idleFrames = 0;
        state = SWAP;
        SoundManager.playSound(SoundManager.swapSound);
    }

    private void swap(CandyActor a, CandyActor b) {
        int c = a.getColumn(), r = a.getRow();
        grid[b.getColumn()][b.getRow()] = a;
        grid[c][r] = b;
        a.slideTo(b.getColumn(), b.getRow());
        b.slideTo(c, r);
    }

    // ── Matching ─────────────────────────────────────────────────────────────

    private int typeAt(int c, int r) {
        return inside(c, r) && grid[c][r] instanceof Candy ? ((Candy) grid[c][r]).getType() : -1;
    }

    /** Runs of 3+ as {column, row, length, 1 across or 0 down}; hit cells are marked. */
    private ArrayList<int[]> findRuns(boolean[][] hit) {
        ArrayList<int[]> runs = new ArrayList<int[]>();
        for (int across = 0; across < 2; across++) {
            for (int c = 0; c < columns; c++) {
                for (int r = 0; r < rows; r++) {
                    int type = typeAt(c, r);
                    int n = 1;
                    while (type >= 0 && typeAt(c + across * n, r + (1 - across) * n) == type) {
                        n++;
                    }
                    boolean start = typeAt(c - across, r - (1 - across)) != type;
                    if (type >= 0 && n >= 3 && start) {
                        runs.add(new int[]{c, r, n, across});
                        for (int i = 0; i < n && hit != null; i++) {
                            hit[c + across * i][r + (1 - across) * i] = true;
                        }
                    }
                }
            }
        }
        return runs;
    }

    private boolean hasMatch() {
        return !findRuns(null).isEmpty();
    }

    /**
     * Collects every run of 3+; a run of 4+ leaves a super candy that clears its line, row for a
     * run across, column for a run down.
     */
    private boolean resolve() {
        boolean[][] hit = new boolean[columns][rows];
        ArrayList<int[]> runs = findRuns(hit);
        if (runs.isEmpty()) {
            return false;
        }
        combo++;
        for (int i = 0; i < runs.size(); i++) {
            int[] run = runs.get(i);
            int keep = run[2] / 2;
            for (int k = 0; k < run[2]; k++) {
                CandyActor piece = grid[run[0] + run[3] * k][run[1] + (1 - run[3]) * k];
                if (piece == swapA || piece == swapB) {
                    keep = k;
                }
            }
            Candy candy = (Candy) grid[run[0] + run[3] * keep][run[1] + (1 - run[3]) * keep];
            if (run[2] >= 4 && !candy.isSuperCandy()) {
                hit[candy.getColumn()][candy.getRow()] = false;
                candy.makeSuper(run[3] == 1 ? 1 : 2);
            }
        }
        int[] first = runs.get(0);
        int gained = collectAll(hit);
        EffectManager.getInstance().add(new FloatingLabel("" + gained,
                (field.getAbsoluteX() + (first[0] + 0.5f) * cellSize) / DesignMetrics.designWidth,
                (field.getAbsoluteY() + (first[1] + 0.5f) * cellSize) / DesignMetrics.designHeight, 10));
        SoundManager.playCollectGem(Math.min(combo, 4));
        swapA = swapB = null;
        return true;
    }

    /** Collects the hit candies, first spreading the hits along the lines of super candies. */
    private int collectAll(boolean[][] hit) {
        boolean spread = true;
        boolean[][] fired = new boolean[columns][rows];
        while (spread) {
            spread = false;
            for (int c = 0; c < columns; c++) {
                for (int r = 0; r < rows; r++) {
                    if (hit[c][r] && !fired[c][r] && grid[c][r] instanceof Candy && ((Candy) grid[c][r]).isSuperCandy()) {
                        int level = ((Candy) grid[c][r]).getSuperLine();
                        fired[c][r] = spread = true;
                        grid[c][r].setEffect(EffectRegistry.burstEffect);
                        for (int i = 0; i < Math.max(columns, rows); i++) {
                            if (level == 1 && i < columns) hit[i][r] = true;
                            if (level != 1 && i < rows) hit[c][i] = true;
                        }
                        addEffect(level == 1 ? new SparkBurstLarge(c, r) : new SparkBurstSmall(c, r));
                    }
                }
            }
        }
        int before = score;
        for (int c = 0; c < columns; c++) {
            for (int r = 0; r < rows; r++) {
                if (hit[c][r] && grid[c][r] instanceof Candy) {
                    collect(c, r);
                }
            }
        }
        if (hud != null) {
            hud.setScore(score);
        }
        return score - before;
    }

    private void collect(int c, int r) {
        Candy candy = (Candy) grid[c][r];
        int type = candy.getType();
        grid[c][r] = null;
        candy.finish();
        flying.add(candy);
        score += candy.getScoreStep() * Math.max(combo, 1);
        addEffect(new CellHighlight(c, r));

        int gems = progress.getBonusGoals().get(type).getCount();
        if (gems > 0) {
            progress.updateBonusCount(type, gems - 1);
            if (hud != null && hud.getProgressBar() != null) {
                BoardPiece icon = new BoardPiece(0, 0, 0);
                icon.moveTo(hud.getProgressBar().getCenterX() - field.getAbsoluteX(), hud.getProgressBar().getCenterY() - field.getAbsoluteY());
                addEffect(new MovingAction(candy, icon));
            }
        }

        for (int i = 0; i < tiles.size(); i++) {
            CandyActor tile = tiles.get(i);
            int d = Math.abs(tile.getColumn() - c) + Math.abs(tile.getRow() - r);
            if (d == 0) {
                tile.pick(type);
            } else if (d == 1 && tile.isPressableOrSelected() && !tile.isSelected()) {
                tile.tryPress(type);
            }
        }
    }

    // ── Tiles ────────────────────────────────────────────────────────────────

    /** Counts tiles that just finished against their goal and frees the slot of a piece. */
    private void settleTiles() {
        ButtonTile.finishIfAllLit(tiles);
        RevealTile.revealFree(tiles);
        for (int i = 0; i < tiles.size(); i++) {
            CandyActor tile = tiles.get(i);
            tile.clearBusy();
            if (!tile.isFinished2() || counted.contains(tile)) {
                continue;
            }
            counted.add(tile);
            score += tile.getScoreStep();
            if (inside(tile.getColumn(), tile.getRow()) && grid[tile.getColumn()][tile.getRow()] == tile) {
                grid[tile.getColumn()][tile.getRow()] = null;
            }
            int id = tile.getListener() == null ? 0 : TileMapper.parseTypeId(tile.getListener().getType());
            switch (TypeSwitchMap.OBJECTIVE_TYPE_SWITCH[TileMapper.toObjectiveType(id).ordinal()]) {
                case 1:
                case 2:
                    if (progress.getGoalCount(id) > 0) {
                        progress.updateGoalCount(id, progress.getGoalCount(id) - 1);
                    }
                    break;
            }
            if (hud != null) {
                hud.setScore(score);
            }
        }
    }

    private boolean isTeleport(CandyActor tile) {
        return tile instanceof TeleportPad || tile instanceof TeleportExit;
    }

    /** Whether a tile fills the cell, so that no candy stands there. */
    private boolean fills(int c, int r) {
        for (int i = 0; i < tiles.size(); i++) {
            CandyActor tile = tiles.get(i);
            if (tile.getColumn() == c && tile.getRow() == r && !tile.isFinished2() && !isTeleport(tile)
                    && !tile.isSwapping() && !tile.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /** Whether a tile holds the candy of the cell in place. */
    private boolean held(int c, int r) {
        for (int i = 0; i < tiles.size(); i++) {
            CandyActor tile = tiles.get(i);
            if (tile.getColumn() == c && tile.getRow() == r && !tile.isFinished2() && tile.isLocked()) {
                return true;
            }
        }
        return false;
    }

    /** The uppermost unfinished tile of a cell (not a teleport, nor a star hidden there), or null. */
    private CandyActor topTile(int c, int r) {
        CandyActor top = null;
        for (int i = 0; i < tiles.size(); i++) {
            CandyActor tile = tiles.get(i);
            if (tile.getColumn() == c && tile.getRow() == r && !tile.isFinished2() && !isTeleport(tile)
                    && !(tile instanceof RevealTile)) {
                top = tile;
            }
        }
        return top;
    }

    /** The teleport tile of the given class standing in the cell, or null. */
    private CandyActor teleportAt(int c, int r, boolean pad) {
        for (int i = 0; i < tiles.size(); i++) {
            CandyActor tile = tiles.get(i);
            if (tile.getColumn() == c && tile.getRow() == r && (pad ? tile instanceof TeleportPad : tile instanceof TeleportExit)) {
                return tile;
            }
        }
        return null;
    }

    // ── Gravity ──────────────────────────────────────────────────────────────

    /**
     * Candies fall into empty cells, from the cell above (past filled or held cells) or from a
     * teleport pad into its exit; the top cells take new candies. True when something moved.
     */
    private boolean gravity() {
        boolean any = false;
        boolean changed = true;
        int[] spawned = new int[columns];
        while (changed) {
            changed = false;
            for (int r = rows - 1; r >= 0; r--) {
                for (int c = 0; c < columns; c++) {
                    if (grid[c][r] != null || fills(c, r) || held(c, r)) {
                        continue;
                    }
                    CandyActor exit = teleportAt(c, r, false);
                    int fc = c, fr = r - 1;
                    if (exit != null) {
                        fc = exit.getNext().getColumn();
                        fr = exit.getNext().getRow();
                    } else {
                        while (fr >= 0 && (fills(c, fr) || held(c, fr))) {
                            fr--;
                        }
                        if (fr >= 0 && teleportAt(c, fr, true) != null) {
                            fr = -1;
                        }
                    }
                    if (fr < 0) {
                        Candy candy = new Candy((int) (Math.random() * colors));
                        candy.placeAt(c, -1 - spawned[c]++);
                        candy.slideTo(c, r);
                        candyLayer.addChild(candy);
                        grid[c][r] = candy;
                        changed = true;
                    } else if (grid[fc][fr] != null && !held(fc, fr)) {
                        CandyActor piece = grid[fc][fr];
                        grid[fc][fr] = null;
                        grid[c][r] = piece;
                        if (exit != null) {
                            piece.fadeToCell(c, r);
                        } else {
                            piece.slideTo(c, r);
                        }
                        changed = true;
                    }
                }
            }
            any |= changed;
        }
        return any;
    }

    private boolean isSettled() {
        for (int c = 0; c < columns; c++) {
            for (int r = 0; r < rows; r++) {
                if (grid[c][r] != null && !grid[c][r].isAtTarget()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Drops actors that are done: collected candies, finished tiles and effects. */
    private void sweep() {
        for (int i = flying.size() - 1; i >= 0; i--) {
            if (flying.get(i).isFinished()) {
                candyLayer.removeChild(flying.get(i));
                fxLayer.removeChild(flying.get(i));
                flying.remove(i);
            }
        }
        for (int i = tiles.size() - 1; i >= 0; i--) {
            if (tiles.get(i).isFinished()) {
                candyLayer.removeChild(tiles.get(i));
                cellLayer.removeChild(tiles.get(i));
                tileLayer.removeChild(tiles.get(i));
                tiles.remove(i);
            }
        }
    }

    private void addEffect(SceneActor effect) {
        fxLayer.addChild(effect);
        flying.add(effect);
    }

    // ── Moves left, hints, shuffle ───────────────────────────────────────────

    private boolean inside(int c, int r) {
        return c >= 0 && r >= 0 && c < columns && r < rows;
    }

    private boolean swappable(int c, int r) {
        CandyActor piece = grid[c][r];
        return piece != null && (piece instanceof Candy || piece.isSwapping()) && !held(c, r);
    }

    /** A colour that makes no run of three with the candies left of and above the cell. */
    private int freeType(int c, int r) {
        int type;
        do {
            type = (int) (Math.random() * colors);
        } while (colors > 2 && ((typeAt(c - 1, r) == type && typeAt(c - 2, r) == type)
                || (typeAt(c, r - 1) == type && typeAt(c, r - 2) == type)));
        return type;
    }

    /** A swap of neighbours that makes a run, as {column, row, column, row}, or null. */
    private int[] findMove() {
        for (int c = 0; c < columns; c++) {
            for (int r = 0; r < rows; r++) {
                for (int d = 0; d < 2; d++) {
                    int c2 = c + d, r2 = r + 1 - d;
                    if (!inside(c2, r2) || !swappable(c, r) || !swappable(c2, r2)) {
                        continue;
                    }
                    CandyActor a = grid[c][r];
                    grid[c][r] = grid[c2][r2];
                    grid[c2][r2] = a;
                    boolean match = hasMatch();
                    grid[c2][r2] = grid[c][r];
                    grid[c][r] = a;
                    if (match) {
                        return new int[]{c, r, c2, r2};
                    }
                }
            }
        }
        return null;
    }

    private boolean hasMove() {
        return findMove() != null;
    }

    /** New colours for the plain candies until a move exists and nothing matches. */
    private void shuffle() {
        for (int tries = 0; tries < 100; tries++) {
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < columns; c++) {
                    if (grid[c][r] instanceof Candy && !((Candy) grid[c][r]).isSuperCandy()) {
                        ((Candy) grid[c][r]).setType(freeType(c, r));
                    }
                }
            }
            if (hasMove()) {
                return;
            }
        }
    }

    private void showHint() {
        int[] move = findMove();
        if (move != null) {
            hinted.add(grid[move[0]][move[1]]);
            hinted.add(grid[move[2]][move[3]]);
            for (int i = 0; i < hinted.size(); i++) {
                hinted.get(i).setEffect(EffectRegistry.waveEffect);
            }
        }
    }

    private void clearHint() {
        idleFrames = 0;
        for (int i = 0; i < hinted.size(); i++) {
            hinted.get(i).setEffect(null);
        }
        hinted.clear();
    }

    // ── SpriteProvider ───────────────────────────────────────────────────────

    /** A candy became a super candy: its striped texture and a pulsing shader across or down. */
    @Override
    public void setCandyTexture(Candy candy, int line) {
        candy.setRegion(getTexture(candy.getType()));
        candy.setEffect(new AlphaPulseEffect(line == 1));
    }

    @Override
    public TextureRegion getAltTexture(int candyType) {
        return CandyRegions.animationFramesA[candyType];
    }

    @Override
    public TextureRegion getTexture(int type) {
        return CandyRegions.animationFramesB[type];
    }

    /** A piece reached its cell: the hint waits its full time again. */
    @Override
    public void refresh() {
        idleFrames = 0;
    }
}
