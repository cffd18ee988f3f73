/*
 * Builds the level's heads-up display: a score panel with the score and moves labels, a home
 * button and the goal ItemRow, plus a multiplier panel with three item badges and a start button.
 * Every act() runs refresh(), which syncs the labels with the stored score and the moves counter,
 * turns a pressed badge into a selection, then clears a selection whose badge has finished.
 * Selection state lives in candyType, selectionActive and selectedCandy; selectCandy() sets it and
 * clearSelection() resets it. TileView callers push the score and move limit in and consume the
 * chosen item through useSelectedItem().
 */
package com.dalvatix.candy_match.gameplay;

import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.logic.items.rules.ItemRules;
import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.gameplay.widgets.ItemRow;
import com.dalvatix.candy_match.ui.badge.LevelBadge;
import com.dalvatix.candy_match.ui.game.items.badge.MultiplierBadge;
import com.dalvatix.candy_match.ui.game.popup.ItemShopPopup;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import game.board.Board;
import engine.core.game.level.data.parser.counters.CountersModel;
import app.level.parser.LevelProgress;
import app.tile.api.TileView;
import app.scene.SceneActor;
import game.effects.EffectManager;
import game.effects.text.TextEffect;
import app.core.DesignMetrics;

import java.util.ArrayList;

// In-game panel: score and moves display, goal progress, item picker and home button.
public class LevelHud extends SceneActor implements TileView
{
    private LevelProgress goalModel;
    private CountersModel  countersModel;

    private SceneActor     board;
    private TextEffect     homeButton;
    private BitmapLabel    scoreLabel;
    protected BitmapLabel  movesLabel;

    private SceneActor     progressBar;

    private int            score;

    // When set, the score label shows "score/maxMoves".
    private boolean        showingLimit = false;

    // Last values written to the labels; -1 forces a rebuild.
    private int            lastCounterShown = -1;
    private int            lastScoreShown   = -1;

    private Board gameState;

    // ── Item selection state ──────────────────────────────────────────────────
    private int         candyType;
    // Set while an item from the picker is selected.
    private boolean     selectionActive = false;

    private LevelBadge  selectedCandy;
    private int         maxMoves;

    private SceneActor           scoreBackground;
    private SceneActor           multiplierPanel;
    private ArrayList<MultiplierBadge> multipliers = new ArrayList<MultiplierBadge>();
    protected TextEffect         startButton;

    /**
     * Fields must be assigned before buildBoard(), since it calls updateLabels(), which reads
     * countersModel.
     */
    public LevelHud(Board gameState, LevelProgress goalModel, CountersModel countersModel)
    {
        this.gameState     = gameState;
        this.goalModel     = goalModel;
        this.countersModel = countersModel;

        setToDesignSize();
        buildBoard();
        buildMultiplierPanel();
    }

    private void buildMultiplierPanel()
    {
        multiplierPanel = new SceneActor(Textures.multiplierPanelRegion);
        addChild(multiplierPanel);
        multiplierPanel.setWidthKeepAspect(1);
        multiplierPanel.moveTo(0, DesignMetrics.designHeight - multiplierPanel.getHeight() + 1);

        MultiplierBadge badge;
        int index = 1;
        // These levels must match the cases in getSelectedItem(), which reports 0 for other types.
        for(int l : new int[]{1, 2, 5})
        {
            badge = new MultiplierBadge(multiplierPanel, 0.171f, l, true);
            // Badges land at relative x 0.23, 0.41 and 0.59 for index 1, 2 and 3; for index 2, (2
            // + 0.5 - 1) × 0.18 + 0.14 = 0.41.
            badge.setRelativeCenter((index + 0.5f - 1) * 0.18f + 0.13999999f, 0.35f);
            multipliers.add(badge);
            index++;
        }

        startButton = multiplierPanel.addChildImage(Textures.startButtonRegion, 0.18f, 0.77f, 0.35f); 
        startButton.setListener(new StartListener(this));
    }

    // Row of goal counters, placed on the score panel.
    private void buildProgressBar()
    {
        // The row adds itself to the score panel with 27% of its width and half its height, using
        // the default small font and layout 0.
        ItemRow row = new ItemRow(goalModel, board, 0.27f, 0.5f);
        row.setRelativeCenter(0.75f, 0.3f);
        // White replaces the row's default dark tint on the icons already built.
        row.setTint(0xFFFFFFFF);
        progressBar = row;
    }

    // Single block: score panel background + score label + moves label, centred as a unit.
    private void buildBoard()
    {
        board = new SceneActor(Textures.scorePanelRegion);
        addChild(board);
        board.setWidthKeepAspect(1);
        board.setRelativeCenterX(0.5f);

        scoreBackground = new SceneActor(Textures.scoreBackgroundRegion);
        board.addChild(scoreBackground);
        scoreBackground.setWidthKeepAspect(0.35f);
        scoreBackground.setRelativeCenter(0.2f, 0.36f);

        homeButton = new TextEffect(Textures.homeButtonRegion);
        board.addChild(homeButton);
        homeButton.setHeightKeepAspect(0.7f);
        homeButton.setRelativeCenter(0.88f, 0.36f);
        // Overrides the x from setRelativeCenter so the button's right edge sits flush with the
        // panel's right edge.
        homeButton.setX(board.getWidth() - homeButton.getWidth());
        homeButton.setListener(new PopupListener(this));

        SceneActor movesBackground = new SceneActor(Textures.movesPanelRegion);
        board.addChild(movesBackground);
        movesBackground.setHeightKeepAspect(1.15f);
        movesBackground.setRelativeCenterX(0.5f);

        scoreLabel = new BitmapLabel(Fonts.mediumFont, "");
        scoreBackground.addChild(scoreLabel);
        movesLabel = new BitmapLabel(Fonts.largeFont, "");
        movesBackground.addChild(movesLabel);

        // scoreLabel and movesLabel must exist before this call; with score 0 and lastScoreShown
        // -1 the first pass writes "0".
        updateLabels();
        buildProgressBar();
    }

    private void clearFinishedSelection()
    {
        // The selection ends once the badge is gone or its main (Cancel) button was pressed.
        if (selectionActive && (selectedCandy == null || selectedCandy.isMainDone()))
            clearSelection(candyType);
    }

    // Selects the item of a pressed multiplier button, or opens the shop when none is left.
    private void handleMultiplierTap()
    {
        // No selection and no shop popup while any effect, such as a popup, is running.
        if(!EffectManager.getInstance().isEmpty())
            return;

        // A badge already on screen blocks a new pick until clearSelection() removes it.
        if (selectedCandy != null)
            return;

        for(int i = 0; i < multipliers.size(); i++)
        {
            if(multipliers.get(i).isPressed())
            {
                int level = multipliers.get(i).getLevel();

                // The badge level doubles as the item id in the player's stock; with none left,
                // the shop popup opens instead.
                if(PlayerData.getInstance().getItem(level) > 0)
                {
                    selectionActive = true;
                    candyType = level;
                    selectCandy(candyType);
                }
                else
                    EffectManager.getInstance().add(new ItemShopPopup(true));
            }
        }       
    }

    private void refresh()
    {
        // Tap handling runs before clearFinishedSelection(), so a selection made this frame is
        // checked in the same frame.
        updateLabels();
        handleMultiplierTap();
        clearFinishedSelection();
    }

    // Only updates a label when the underlying value changes (avoids per-frame string alloc).
    private void updateLabels()
    {
        // Example: score 120 with showingLimit on and maxMoves 30 gives "120/30"; a new maxMoves
        // alone changes nothing until the score changes or setShowingLimit() forces a rebuild.
        if (lastScoreShown != score)
        {
            lastScoreShown = score;
            String text = "" + score;
            if (showingLimit)
                text = text + "/" + maxMoves;
            scoreLabel.setText(text);
            scoreLabel.setRelativeCenter(0.5f, 0.5f);
        }

        // Levels without a MOVES counter leave the moves label empty.
        if (countersModel.hasCounter(CountersModel.MOVES) && movesLabel != null)
        {
            int counterValue = countersModel.getCounterValue(CountersModel.MOVES);
            if (lastCounterShown != counterValue)
            {
                lastCounterShown = counterValue;
                movesLabel.setText("" + counterValue);
                movesLabel.setRelativeCenter(0.5f, 0.4f);
            }
        }
    }

    @Override
    public void act()
    {
        super.act();
        refresh();
    }

    // ── TileView implementation ───────────────────────────────────────────────

    @Override
    public void setStartMoves(int moves, int levelIndex, int param1)
    {
        // Only the move limit is kept; levelIndex and param1 are ignored.
        maxMoves = moves;
    }

    @Override
    public SceneActor getProgressBar()
    {
        return progressBar;
    }

    @Override
    public void useSelectedItem()
    {
        // Stock drops only when ItemRules allows the item's use, but the selection is cleared
        // either way.
        if(ItemRules.canUse(candyType))
            PlayerData.getInstance().addItem(candyType, -1);

        clearSelection(candyType);
    }

    @Override
    public int getSelectedItem()
    {
        // clearSelection() leaves candyType unchanged, so after a selection ends this still
        // reports the last chosen level; 0 appears only before the first pick.
        switch (candyType)
        {
            case 1:  return 1;
            case 2:  return 2;
            case 5:  return 5;
            default: return 0;
        }
    }

    @Override
    public SceneActor getMovesPanel()
    {
        // The label's parent is the moves background actor created in buildBoard().
        return movesLabel.getParent();
    }

    @Override
    public SceneActor getFirstMultiplier()
    {
        // The first badge added, the one for level 1.
        return multipliers.get(0);
    }

    private void clearSelection(int candy)
    {
        // Drops the badge and stops every multiplier swinging, not just the selected one.
        if (selectedCandy != null)
            removeChild(selectedCandy);

        selectedCandy   = null;
        selectionActive = false;

        for(int i = 0; i < multipliers.size(); i++)
            multipliers.get(i).setSwinging(false);
    }

    // True while an item is selected and its badge is still active.
    @Override
    public boolean isItemSelected()
    {
        // Unlike clearFinishedSelection(), which watches isMainDone(), this also waits for the
        // badge's isExtraDone() before reporting a selection.
        return selectionActive && selectedCandy != null && selectedCandy.isExtraDone();
    }

    @Override
    public void setShowingLimit(boolean state)
    {
        showingLimit = state;
        // The longer "score/limit" text gets the smaller font.
        scoreLabel.setFont(showingLimit ? Fonts.smallFont : Fonts.mediumFont);
        lastScoreShown = -1; // force rebuild on next updateLabels()
        updateLabels();
    }

    private void selectCandy(int candy)
    {
        // Replaces any earlier badge, then swings only the multipliers whose level matches.
        if (selectedCandy != null)
            removeChild(selectedCandy);

        selectedCandy = new LevelBadge(candy);
        addChild(selectedCandy);

        for(int i = 0; i < multipliers.size(); i++)
            if(multipliers.get(i).getLevel() == candy)
                multipliers.get(i).setSwinging(true);
    }

    @Override
    public void setScore(int score)
    {
        // The label picks this up on the next act(), not here.
        this.score = score;
    }
}
