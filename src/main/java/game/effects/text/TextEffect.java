/*
 * A tappable sprite with an optional wrapped text label. Each act it dims briefly when pressed,
 * fades back toward full alpha and notifies the listener. Hiding stops all of that and makes
 * isPressed report false. isPressed plays the button sound once per press through the flashed
 * flag, which updateFlash clears on an act where no press is seen. The show methods all funnel
 * into showLabel, which builds the label once and then rewrites it.
 */
package game.effects.text;

import app.core.DesignMetrics;
import app.scene.SceneActor;
import game.effects.callback.Listener;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import com.dalvatix.candy_match.ui.text.WrappedLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextEffect extends SceneActor{
    /**
     * Created by the first showLabel call and reused by every later one.
     */
    private BitmapLabel label = null;
    private boolean hidden = false;
    private Listener listener;
    /**
     * Set when the click sound plays and cleared by updateFlash, so repeated isPressed calls in
     * one press make no second sound.
     */
    private boolean flashed = false;
    private String text = "";

    public BitmapLabel showCentered(BitmapFont font, String text) {
        return showText(font, text, 0.5f, 0.45f);
    }

    public BitmapLabel showAtHeight(BitmapFont font, String text, float relativeY) {
        return showText(font, text, 0.5f, relativeY);
    }

    public BitmapLabel showText(BitmapFont font, String text, float relativeX, float relativeY) {
        return showLabel(font, text, relativeX, relativeY, -1);
    }

    /**
     * A press sets alpha to 0.4, and fadeIn runs right after in act. With scale 1 the alpha is
     * 0.45 at the end of that act and climbs back to 1 over about eleven more.
     */
    private void updateFlash() {
        if (isPressed()) {
            setAlpha(0.4f);
        } else {
            if (flashed) {
                flashed = false;
            }
        }
    }

    @Override
    public void act() {
        super.act();

        // While hidden the flash, fade-in and listener are all skipped, so any alpha set by
        // setHiddenFlash stays put.
        if (hidden) {
            return;
        }

        updateFlash();
        fadeIn();

        // This second isPressed call in the same act plays no extra sound, because updateFlash's
        // call has already set flashed.
        if (listener != null && isPressed()) {
            listener.onTap();
        }
    }

    /**
     * Returns true for as long as isJustTouchedOn does while not hidden; the sound plays only when
     * flashed is still false.
     */
    public boolean isPressed() {
        if (!hidden && isJustTouchedOn()) {
            if (!flashed) {
                SoundManager.playSound(SoundManager.buttonSound, 0.5f);
                flashed = true;
            }
            return true;
        }
        return false;
    }

    public TextEffect(){ }

    /**
     * Adds 0.05*scale per call and clamps at 1; from 0 with scale 1 it takes 20 calls.
     */
    protected void fadeIn(){
        if (getAlpha() < 1){
            setAlpha(getAlpha()+0.05f*DesignMetrics.scale);
            if (getAlpha() > 1){
                setAlpha(1);
            }
        }
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    public BitmapLabel showTextAt(String text, BitmapFont bitmapFont, float relativeX, float relativeY){
        return showText(bitmapFont, text, relativeX, relativeY);
    }

    public void setHidden(boolean hidden) {
        setHiddenFlash(hidden, false);
    }
    /**
     * When dim is true, alpha is set to 0.4. While hidden, act skips fadeIn, so that dim look
     * holds until the effect is unhidden.
     */
    public void setHiddenFlash(boolean hidden, boolean dim) {
        this.hidden = hidden;
        if (dim) {
            setAlpha(0.4f);
        }
    }

    /**
     * The wrap width is the actor's width when the label is first built. Later calls change font,
     * text, position and color but not that width. showText passes -1 as colorHex.
     */
    public BitmapLabel showLabel(BitmapFont bitmapFont, String text, float relativeX, float relativeY, int colorHex){
        if (label == null){
            label = new WrappedLabel(bitmapFont, text, getWidth());
            addChild(label);
            label.setRelativeCenter(relativeX, relativeY);
            label.setColorHex(colorHex);
        }else {
            label.setFont(bitmapFont);
            label.setText(text);
            label.setRelativeCenter(relativeX, relativeY);
            label.setColorHex(colorHex);
        }
        return label;
    }

    public TextEffect(TextureRegion region){
        setRegion(region);
    }
}
