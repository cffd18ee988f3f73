/*
 * Runs and draws the overlay layer above the current scene as a lazily built singleton. It holds a
 * queue of ScaleEffect popups of which only the head acts, a list of free SceneActor sprites that
 * act until finished, an optional Transition, and a full-screen dimmer. The dimmer's alpha eases
 * toward the head popup's dim target. update advances the dimmer, then the transition, the sprites
 * and the head popup, while draw paints sprites, then the dimmer and popups, then the transition
 * on top. reset drops the instance so the next getInstance builds a fresh one.
 */
package game.effects;

import app.core.DesignMetrics;
import app.scene.SceneActor;
import com.dalvatix.candy_match.ui.widgets.transition.Transition;
import com.dalvatix.candy_match.graphics.Textures;
import game.effects.scale.ScaleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class EffectManager {
    private static EffectManager instance = null;
    private ArrayList<ScaleEffect> scaleEffects;
    private ArrayList<SceneActor> sprites;
    private SceneActor dimmer;
    /**
     * Current dimmer alpha: it moves toward the head popup's getDimAlpha and back toward 0 once
     * the queue is empty.
     */
    private float progress = 0.0f;
    private final float step = 0.1f;
    private Transition transition;

    public static EffectManager getInstance(){
        if (instance == null){
            instance = new EffectManager();
        }
        return instance;
    }

    public static void reset(){
        instance = null;
    }

    private EffectManager(){
        scaleEffects = new ArrayList<>();
        sprites = new ArrayList<>();
        dimmer = new SceneActor();
        dimmer.setRegion(Textures.fadeRegion);
        dimmer.setSize(DesignMetrics.designWidth, DesignMetrics.designHeight);
    }

    /**
     * With DesignMetrics.scale 1 and a target of 0.5, progress goes 0, 0.1, 0.2 and so on,
     * reaching 0.5 after five updates. The clamps stop it overshooting when the step does not
     * divide the gap evenly.
     */
    private void updateProgress(){
        if (scaleEffects.isEmpty()){
            if (progress > 0){
                progress = progress - step*DesignMetrics.scale;
            }
            if (progress < 0){
                progress = 0;
            }
        }else{
            if (progress < scaleEffects.get(0).getDimAlpha()){
                progress += step*DesignMetrics.scale;
                if (progress > scaleEffects.get(0).getDimAlpha()){
                    progress = scaleEffects.get(0).getDimAlpha();
                }
            }
            if (progress > scaleEffects.get(0).getDimAlpha()){
                progress -= step*DesignMetrics.scale;
                if (progress < scaleEffects.get(0).getDimAlpha()){
                    progress = scaleEffects.get(0).getDimAlpha();
                }
            }
        }
        dimmer.setColorRGBA(0,0,0,progress);
    }

    /**
     * After a removal, i is stepped back so the element that shifted into slot i is not skipped.
     */
    private void updateSprites(){
        for (int i = 0; i < sprites.size(); i++){
            sprites.get(i).act();
            if (sprites.get(i).isFinished()){
                sprites.remove(i);
                i--;
            }
        }
    }

    private void updateTransition(){
        if (transition != null){
            transition.act();
            if (transition.isComplete()){
                transition = null;
            }
        }
    }

    /**
     * Only the head acts. Later popups wait, invisible to the update loop, until the head is
     * finished and removed.
     */
    private void updateScaleEffects(){
        if (scaleEffects.isEmpty()){
            return;
        }
        scaleEffects.get(0).act();
        if (scaleEffects.size() > 0 && scaleEffects.get(0).isFinished()){
            scaleEffects.remove(0);
        }
    }

    /**
     * The new effect becomes the head and acts at once, while the former head pauses until this
     * one finishes.
     */
    public void addFirst(ScaleEffect scaleEffect){
        scaleEffects.add(0, scaleEffect);
    }

    public boolean isEmpty(){
        return scaleEffects.isEmpty();
    }

    public void update(){
        updateProgress();
        updateTransition();
        updateSprites();
        updateScaleEffects();
    }

    public void add(SceneActor actor){
        sprites.add(actor);
    }

    /**
     * Popups and dialogs join the end of the queue, the same as addLast.
     */
    public void add(ScaleEffect scaleEffect){
        addLast(scaleEffect);
    }

    /**
     * Popups are drawn from last to first so the head ends on top. The dimmer is drawn just before
     * the head, which puts queued popups behind it and the head above it. With an empty queue the
     * dimmer is drawn only while progress is still fading out above 0.
     */
    public void draw(SpriteBatch batch){
        for (int i = 0; i < sprites.size(); i++){
            sprites.get(i).draw(batch);
        }
        if (scaleEffects.isEmpty()){
            if (progress > 0)
            dimmer.draw(batch);
        }else {
            for (int i = scaleEffects.size() - 1; i >= 0; i--) {
                if (i == 0){
                    dimmer.draw(batch);
                }
                scaleEffects.get(i).draw(batch);
            }
        }
        if (transition != null){
            transition.draw(batch);
        }
    }

    public void addLast(ScaleEffect scaleEffect) {
        scaleEffects.add(scaleEffect);
    }

    /**
     * Replaces any running transition and starts the new one immediately; a null argument fails at
     * the start call.
     */
    public void setTransition(Transition transition) {
        this.transition = transition;
        this.transition.start();
    }

    /**
     * progress is left as it is, so the dimmer fades out over the following updates instead of
     * vanishing.
     */
    public void clear() {
        scaleEffects.clear();
        sprites.clear();
        transition = null;
    }
}
