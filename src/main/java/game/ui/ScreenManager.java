/*
 * Owns the current scene and the fade between scenes as a lazily built singleton. A full-screen
 * cover sprite using the fade region fades in when a switch is requested. Once it is opaque the
 * new scene is built through SceneFactory, the EffectManager is cleared, and the cover fades back
 * out. update drives the fade, EffectManager and the sound cooldown, and lets the scene act only
 * when no switch is pending. draw layers the scene, then the effects, then the cover.
 */
package game.ui;

import app.core.DesignMetrics;
import app.scene.SceneActor;
import game.effects.EffectManager;
import com.dalvatix.candy_match.GameRenderer;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.graphics.Textures;
import com.dalvatix.candy_match.screens.SceneFactory;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ScreenManager {
    private static ScreenManager instance = null;

    private Overlay currentScreen;
    private SceneActor screenSprite;
    /**
     * Id of the scene to switch to once the cover is opaque; 0 means no switch is pending.
     */
    private int targetScreen = 0;
    private int previousScreenId = 0;
    private boolean switching = false;
    /**
     * While above 0, this holds the cover opaque, counting down by scale each update before
     * fade-out starts.
     */
    private float delay = 0;
    private int currentScreenId = 0;

    public static ScreenManager getInstance(){
        if (instance == null){
            instance = new ScreenManager();
        }
        return instance;
    }

    public static void reset(){
        instance = null;
    }

    /**
     * The cover starts transparent. currentScreen is still null here, so switchScreen builds the
     * first scene at once: id 2 when startInPlayScene is set, otherwise 1.
     */
    private ScreenManager() {
        screenSprite = new SceneActor();
        screenSprite.setRegion(Textures.fadeRegion);
        screenSprite.resetSize();
        screenSprite.setAlpha(0);
        if (GameRenderer.startInPlayScene) {
            switchScreen(2);
        } else {
            switchScreen(1);
        }
    }

    /**
     * With scale 1 the cover gains 0.05 per update and is opaque after 20 updates. switchScreen
     * then sees a non-zero targetScreen, takes its immediate branch and builds the new scene.
     */
    private void updateSwitch(){
        if (targetScreen != 0) {
            if (screenSprite.getEffectiveAlpha() <= 1) {
                screenSprite.setAlpha(screenSprite.getEffectiveAlpha() + 0.05f*DesignMetrics.scale);
                if (screenSprite.getEffectiveAlpha() >= 1){
                    switchScreen(targetScreen);
                    screenSprite.setAlpha(1);
                }
            }
        }else{
            // With no switch pending, the cover fades out at the same rate and is clamped to 0.
            if (screenSprite.getEffectiveAlpha() > 0) {
                if (delay > 0){
                    delay -= DesignMetrics.scale;
                }else {
                    screenSprite.setAlpha(screenSprite.getEffectiveAlpha() - 0.05f * DesignMetrics.scale);
                    if (screenSprite.getEffectiveAlpha() <= 0) {
                        screenSprite.setAlpha(0);
                    }
                }
            }
        }
    }

    public void update(){
        updateSwitch();
        EffectManager.getInstance().update();
        SoundManager.updateCooldown();

        // The outgoing scene is frozen while the cover fades in, so it takes no input or motion
        // during the switch.
        if (currentScreen != null && targetScreen == 0){
            currentScreen.act();
        }
    }

    /**
     * The cover is drawn last, so it hides both the scene and the effects while a switch is under
     * way.
     */
    public void draw(SpriteBatch batch){
        if (currentScreen != null){
            currentScreen.draw(batch);
        }

        EffectManager.getInstance().draw(batch);
        screenSprite.draw(batch);
    }

    /**
     * A call made while a target is already pending goes straight to the immediate branch, which
     * skips the rest of the fade-in. An immediate switch also clears every EffectManager popup,
     * sprite and transition.
     */
    public void switchScreen(int id){
        // While a screen is shown, remember the target and fade out first; otherwise switch at once.
        if (targetScreen == 0 && currentScreen != null){
            targetScreen = id;
        }else {
            EffectManager.getInstance().clear();
            targetScreen = 0;
            previousScreenId = currentScreenId;
            currentScreenId = id;
            currentScreen = SceneFactory.createScene(id);
            switching = true;
        }
    }
}
