/*
 * Base for popup cards shown through EffectManager. A card is sized either by fitting a region to
 * relative dimensions or to the design size, then centered and made fully transparent. Subclasses
 * implement onHold and may add a TextEffect button and wrapped labels as children. act drives the
 * phases each frame while the card is the queue head, and the finished mark tells EffectManager to
 * drop it.
 */
package game.effects.scale;

import app.core.DesignMetrics;
import app.scene.SceneActor;
import game.effects.text.TextEffect;
import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.ui.text.WrappedLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Phase 0 fades in, 1 holds and watches the attached button, 2 fades out and marks finished. dimAlpha
 * is the dim target EffectManager reads through getDimAlpha.
 */
public abstract class ScaleEffect extends SceneActor {
    private int phase = 0;
    private float dimAlpha = 0.5f;
    protected TextEffect button;

    public ScaleEffect(TextureRegion region, float relativeWidth, float relativeHeight) {
        setRegion(region);
        fitInto(relativeWidth, relativeHeight);
        setRelativeCenter(0.5f, 0.5f);
        setAlpha(0);
    }

    public ScaleEffect() {
        setToDesignSize();
        setRelativeCenter(0.5f, 0.5f);
        setAlpha(0);
    }

    /**
     * onGrown runs and phase 1 begins only on the act where getAlpha reads exactly 1 after adding
     * 0.07*scale; until then this step repeats.
     */
    private void fadeInStep() {
        if (getAlpha() <= 1) {
            setAlpha(getAlpha() + 0.07f * DesignMetrics.scale);
            if (getAlpha() == 1) {
                onGrown();
                phase = 1;
            }
        }
    }

    /**
     * markFinished fires only when getAlpha reads exactly 0 after subtracting 0.07*scale, and that
     * finished state is what lets EffectManager remove the card.
     */
    private void fadeOutStep() {
        if (getAlpha() > 0) {
            setAlpha(getAlpha() - 0.07f * DesignMetrics.scale);
            if (getAlpha() == 0) {
                markFinished();
            }
        }
    }

    /**
     * Hook that runs once, on the act where fade-in completes, before holding starts.
     */
    protected void onGrown() {
    }

    @Override
    public void act() {
        super.act();
        // Any phase value other than 0, 1 or 2 makes act do nothing beyond super.act.
        switch (phase) {
            case 0: fadeInStep(); break;
            case 1: onHold(); checkButton(); break;
            case 2: fadeOutStep(); break;
        }
    }

    /**
     * Switches to the fade-out phase; onButtonTapped calls it by default, so a tap on the attached
     * button closes the effect.
     */
    protected void close() {
        phase = 2;
    }

    public float getDimAlpha() {
        return dimAlpha;
    }

    protected abstract void onHold();
    protected void onButtonTapped() { close(); }

    /**
     * Only a button set up through attachButton is watched, and checkButton is called in phase 1
     * only, so taps during fade-in or fade-out are ignored here.
     */
    protected void checkButton() {
        if (button != null && button.isPressed()) {
            onButtonTapped();
        }
    }

    /**
     * The button uses the popupButton region, its width comes from scale with the aspect kept, and
     * it is centered at the relative point. A second call points the field at a new button while
     * the first stays attached as a child.
     */
    protected void attachButton(float scale, float relativeX, float relativeY) {
        button = new TextEffect(Textures.popupButton);
        addChild(button);
        button.setWidthKeepAspect(scale);
        button.setRelativeCenter(relativeX, relativeY);
    }

    /**
     * Text wraps at 85% of the card's current width, so the card must already be sized; both
     * constructors size it first.
     */
    protected void attachLabel(String message, float relativeY) {
        SceneActor text = new WrappedLabel(Fonts.mediumFont, message, getWidth()*0.85f);
        addChild(text);
        text.setRelativeCenter(0.5f, relativeY);
    }

    /**
     * EffectManager reads this each update, so changing it while the card is shown makes the
     * dimmer ease to the new value.
     */
    protected void setDimAlpha(float dimAlpha) {
        this.dimAlpha = dimAlpha;
    }

    protected void attachFontLabel(String message, float relativeY, BitmapFont font) {
        SceneActor text = new WrappedLabel(font, message, getWidth()*0.85f);
        addChild(text);
        text.setRelativeCenter(0.5f, relativeY);
    }
}
