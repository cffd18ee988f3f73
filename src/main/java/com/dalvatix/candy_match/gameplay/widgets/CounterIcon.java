/*
 * Shows one goal counter as a square with the goal's sprite centred in it, plus a number beside it
 * (alignment 0) or below it (alignment 1). Each act() polls the GoalCounter and, only when its
 * value changed, swaps the number for a dot backdrop at zero (and back when non-zero), then
 * repositions whichever is shown. setFont() and setAlignment() reset the cached value to -1 so the
 * next poll redraws everything.
 */
package com.dalvatix.candy_match.gameplay.widgets;

import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import engine.base.data.goals.counters.GoalCounter;
import app.scene.SceneActor;

// Single counter entry: shows the remaining count for one goal of the level.
public class CounterIcon extends SceneActor
{
    private BitmapLabel     label;
    private SceneActor      backdrop;

    private float           textWidth;
    private int             alignment = 0;
    private BitmapFont      font = Fonts.smallFont;
    /**
     * Starts at -1 so the first updateValue() sees a change for any non-negative count.
     */
    private int             value = -1;
    private GoalCounter     source;

    public CounterIcon(float size, float spriteSize, GoalCounter source, TextureRegion textureRegion)
    {
        this.source = source;

        setSize(size, size);

        SceneActor sprite = new SceneActor(textureRegion);
        addChild(sprite);

        sprite.fitToReference(spriteSize);
        sprite.setRelativeCenter(0.5f, 0.5f);

        createLabel();
    }

    private void updateBackdrop()
    {
        // Zero swaps the number for the dot; the backdrop is only created on the first zero.
        if(value == 0 && !containsChild(backdrop))
        {
            if(backdrop == null)
                createBackdrop();

            removeChild(label);
            addChild(backdrop);
        }

        if(value != 0 && containsChild(backdrop))
        {
            removeChild(backdrop);
            addChild(label);
        }
    }

    private void createBackdrop()
    {
        backdrop = new SceneActor(Textures.dotRegion);
        addChild(backdrop);
        backdrop.setWidthKeepAspect(0.5f);
    }

    private void createLabel()
    {
        measureTextWidth();
        label = new BitmapLabel(font, "");
        addChild(label);
    }

    // Width of a two-digit label, used to centre the count text.
    private void measureTextWidth()
    {
        textWidth = new BitmapLabel(font, "99").getWidth();
    }

    private void refreshLabel()
    {
        if(containsChild(label))
        {
            label.setText("" + value);

            // Any alignment other than 0 or 1 leaves the positions as they were.
            switch(alignment)
            {
                case 0:
                    // Centres the text in a two-digit slot just past the square: width 40,
                    // textWidth 20 and label width 10 give 40.4 + (20 − 10.1) / 2 = 45.35.
                    label.setX(getWidth() * 1.01f + (textWidth - label.getWidth() * 1.01f) / 2);
                    label.setRelativeCenterY(0.5f);
                break;

                case 1:
                    label.setRelativeCenterX(0.5f);
                    label.setY(getHeight() * 1.01f);
                break;
            }
        }

        if(containsChild(backdrop))
        {
            switch(alignment)
            {
                case 0:
                    // The dot sits at the slot's start rather than centred like the text.
                    backdrop.setX(getWidth() * 1.01f);
                    backdrop.setRelativeCenterY(0.5f);
                break;

                case 1:
                    backdrop.setRelativeCenterX(0.5f);
                    backdrop.setY(getHeight() * 1.01f);
                break;
            }
        }
    }

    private void updateValue()
    {
        int newValue = source.getValue();

        if(value == newValue)
            return;

        value = newValue;
        updateBackdrop();
        refreshLabel();
    }

    @Override
    public void act()
    {
        super.act();
        updateValue();
    }

    public void setFont(BitmapFont font)
    {
        this.font = font;
        // Width is remeasured with the new font and the value reset, so the label is re-laid out
        // at once.
        label.setFont(font);
        measureTextWidth();
        value = -1;
        updateValue();
    }

    public void setColor(int hex)
    {
        // Only the label is coloured; the sprite and backdrop keep their colours.
        label.setColorHex(hex);
    }

    public void setAlignment(int alignment)
    {
        this.alignment = alignment;
        value = -1;
        updateValue();
    }
}
