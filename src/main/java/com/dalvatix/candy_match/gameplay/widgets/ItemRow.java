/*
 * Lays out one CounterIcon per open goal and bonus goal of a LevelProgress in a centred row. Each
 * constructor adds the row to its parent and sizes it as a fraction of the parent's size, then
 * setModel() runs computeLayout(), which derives a square icon size and step from the row size,
 * the icon count and the width of a two-digit label, followed by buildItems(), which replaces the
 * icon container. Layout 0 puts counts to the right of each icon and layout 1 below it; rebuild()
 * repeats both steps, so setFraction() only shows after one.
 */
package com.dalvatix.candy_match.gameplay.widgets;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import app.tile.objective.TileMapper;
import app.level.definition.LevelDefinition;
import app.level.parser.LevelProgress;
import engine.core.game.level.icons.GoalIcons;
import engine.base.data.goals.counters.GoalCounter;
import app.scene.SceneActor;

import java.util.ArrayList;

// Row of CounterIcon entries, one per goal the level tracks.
public class ItemRow extends SceneActor
{
    private SceneActor       container;
    private LevelProgress    model;

    private int              count     = 0;
    private float            spacing   = 0;
    private float            offset    = 0;
    private float            itemSize  = 0;
    private float            spriteSize = 0;
    private float            fraction  = 0;
    private boolean          includeLocked = false;
    private int              layout    = 0;
    private BitmapFont       font      = Fonts.smallFont;
    private int              tint      = 0x3A352FFF;
    /**
     * Replaced with a new list on every buildItems(), so it holds only the current icons.
     */
    private ArrayList<CounterIcon> items;

    public ItemRow(LevelProgress model, SceneActor parent, float widthRatio, float heightRatio)
    {
        items = new ArrayList<CounterIcon>();

        attachAndScale(parent, widthRatio, heightRatio);
        setModel(model);
    }

    public ItemRow(LevelDefinition levelDef, SceneActor parent, float widthRatio, float heightRatio, BitmapFont font, int layout)
    {
        items = new ArrayList<CounterIcon>();

        attachAndScale(parent, widthRatio, heightRatio);

        // Font and layout must be set before setModel(), because computeLayout() reads them.
        this.font   = font;
        this.layout = layout;
        setModel(new LevelProgress(levelDef));
    }

    // Measures available space and derives icon size so all items fit without overflow.
    private void computeLayout()
    {
        SceneActor measure = new BitmapLabel(font, "99");
        float measureWidth  = measure.getWidth();
        // Reserves 10% more than the label height for the count row of layout 1.
        float measureHeight = measure.getHeight() * 1.1f;

        // includeLocked has no setter, so count always comes from countAllOpen().
        if(includeLocked)
            count = model.countTrackedTypes();
        else
            count = model.countAllOpen();

        float maxHeight, availWidth;
        switch(layout)
        {
            case 0:
                // Layout 0 example: width 270, three goals and label width 20 give (270 − 60) / 3
                // = 70 per icon; with height 50 the icon size becomes 50.
                availWidth = (getWidth() - count * measureWidth) / count;
                maxHeight  = getHeight();
            break;
            case 1:
                // Layout 1 splits the full width and takes the label row off the height instead.
                availWidth = getWidth()  / count;
                maxHeight  = getHeight() - measureHeight;
            break;
            default:
                availWidth = 0;
                maxHeight  = 0;
        }

        // Taking the smaller value keeps the square icon within both the height and its share of
        // the width.
        if(maxHeight < availWidth)
            itemSize = maxHeight;
        else
            itemSize = availWidth;

        // With the default fraction of 0, spriteSize equals itemSize; it becomes each icon's sprite
        // fitting reference.
        spriteSize = (1 - fraction) * itemSize;

        switch(layout)
        {
            case 0:
                // In the layout 0 example each step is 20 + 50 = 70 and the container is 50 high;
                // in layout 1 the container height adds the label row below the icon.
                spacing = measureWidth + itemSize;
                offset  = itemSize;
                break;
            default:
                spacing = itemSize;
                offset  = itemSize + measureHeight;
                break;
        }
    }

    private void buildItems()
    {
        if(container != null)
            removeChild(container);

        items     = new ArrayList<CounterIcon>();
        container = new SceneActor();
        addChild(container);

        // With the example step of 70 and three goals, the container is 210 wide and centred in
        // the row.
        container.setSize(spacing * count, offset);
        container.setRelativeCenter(0.5f, 0.5f);

        int itemIndex = 0;

        // Icons for the level's goals.
        ArrayList<GoalCounter> goals = model.getGoals();
        for(int i = 0; i < goals.size(); i++)
        {
            GoalCounter goal = goals.get(i);

            // Goals already at zero get no icon; a goal that reaches zero later keeps its icon,
            // which shows CounterIcon's zero marker.
            if(goal.getValue() != 0 || (includeLocked && model.getTouchedTypes().contains(goal.getType())))
            {
                CounterIcon item = new CounterIcon(itemSize, spriteSize, goal, TileMapper.getTileTexture(goal.getType()));
                item.setFont(font);
                item.setAlignment(layout);
                container.addChild(item);
                // x uses the count of icons placed so far, so skipped goals leave no gap.
                item.setX(spacing * itemIndex);
                items.add(item);
                itemIndex++;
            }
        }

        // Icons for the level's bonus goals.
        ArrayList<GoalCounter> bonusGoals = model.getBonusGoals();
        for(int i = 0; i < bonusGoals.size(); i++)
        {
            GoalCounter goal = bonusGoals.get(i);

            if(goal.getValue() != 0 || (includeLocked && model.getCompletedTypes().contains(goal.getType())))
            {
                // Bonus goals take their sprite from GoalIcons instead of the tile textures and
                // continue the same index after the regular goals.
                CounterIcon item = new CounterIcon(itemSize, spriteSize, goal, GoalIcons.instance.getIcon(goal.getType()));
                container.addChild(item);
                item.setFont(font);
                item.setAlignment(layout);
                item.setX(spacing * itemIndex);
                items.add(item);
                itemIndex++;
            }
        }
    }

    private void attachAndScale(SceneActor parent, float widthRatio, float heightRatio)
    {
        parent.addChild(this);
        setSize(parent.getWidth() * widthRatio, parent.getHeight() * heightRatio);
    }

    public void rebuild()
    {
        computeLayout();
        buildItems();
    }

    public boolean isComplete()
    {
        return model.isComplete();
    }

    public void setTint(int hex)
    {
        tint = hex;
        // Only icons that exist now are recoloured; buildItems() does not read tint, so icons from
        // a later rebuild() keep their own label colour.
        for(int i = 0; i < items.size(); i++)
            items.get(i).setColor(tint);
    }

    public void setFraction(float fraction)
    {
        // Stored only, and used at the next rebuild(); 0.2 with icon size 50 gives a sprite
        // reference of 40.
        this.fraction = fraction;
    }

    private void setModel(LevelProgress model)
    {
        this.model = model;
        computeLayout();
        buildItems();
    }
}
