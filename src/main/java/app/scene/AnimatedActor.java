/*
 * Plays a looping Spine skeleton animation as a scene actor. Loading takes skeleton data from the
 * asset store, sizes the actor to that data and builds an animation state. Each act call advances
 * the state by the frame delta and poses the skeleton, and draw suspends the caller's SpriteBatch
 * to render through one PolygonSpriteBatch held in a static field. Setting either width or height
 * rescales the root bone, derives the other axis from the data's proportions and rebuilds the
 * animation state.
 */
package app.scene;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

import com.dalvatix.candy_match.assets.AnimationAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * Draws a skeleton animation through the polygon batch all animated actors share. Its size always
 * follows the skeleton data's proportions.
 */
public class AnimatedActor extends SceneActor {

    private AnimationStateData stateData;
    private AnimationState animationState;
    private Skeleton skeleton;
    private SkeletonRenderer renderer;
    private SkeletonData skeletonData;
    /**
     * Created by the first actor that loads an animation and shared by all instances until
     * disposeBatch releases it.
     */
    private static PolygonSpriteBatch batch;
    private String animationName = "animation";
    private boolean stopped = false;

    public AnimatedActor(int pAnimationID, String pAnimationName) {

        loadAnimation(pAnimationID, pAnimationName);

    }

    /**
     * New mix data and a new animation state mean every resize restarts the named animation,
     * looping, on track 0 from its first frame.
     */
    private void rebuildSkeleton() {

        stateData = new AnimationStateData(skeletonData);
        applyMixes();
        animationState = new AnimationState(stateData);
        animationState.setAnimation(0, animationName, true);

    }

    // Sets a 0.2 s mix between every pair of animations, both ways
    private void applyMixes() {

        Array<Animation> animations = stateData.getSkeletonData().getAnimations();

        // Each unordered pair is visited once; three animations give pairs (0,1), (0,2) and (1,2),
        // so six mix entries.
        for (int i = 0; i < animations.size - 1; i++) {

            for (int j = i + 1; j < animations.size; j++) {
                stateData.setMix(animations.get(i).getName(), animations.get(j).getName(), 0.2f);
                stateData.setMix(animations.get(j).getName(), animations.get(i).getName(), 0.2f);
            }

        }


    }

    private void reloadSkeleton() {
        rebuildSkeleton();
    }

    @Override
    public void setHeight(float pHeight) {

        // Superclass setters store the sizes, so the two overrides never call each other.
        super.setHeight(pHeight);

        // Example: data 200×100 and pHeight 50 give scale 0.5 and width 100.
        float scale = pHeight / getDataHeight();

        super.setWidth(getDataWidth() * scale);

        skeleton.getRootBone().setScale(scale);
        reloadSkeleton();

    }

    @Override
    public void setWidth(float pWidth) {

        super.setWidth(pWidth);

        // Example: data width 200 and pWidth 300 give scale 1.5, so height becomes 1.5 times the
        // data height.
        float scale = pWidth / getDataWidth();

        super.setHeight(getDataHeight() * scale);

        skeleton.getRootBone().setScale(scale);
        reloadSkeleton();

    }

    private void loadAnimation(int pAnimationID, String pAnimationName) {

        animationName = pAnimationName;

        renderer = new SkeletonRenderer();
        renderer.setPremultipliedAlpha(true);

        if (batch == null) batch = new PolygonSpriteBatch();

        skeletonData = AnimationAssets.getAnimation(pAnimationID);
        skeleton = new Skeleton(skeletonData);

        // Starting at the data's own size keeps the root bone at scale 1 until a resize.
        super.setWidth(skeletonData.getWidth());
        super.setHeight(skeletonData.getHeight());

        rebuildSkeleton();

    }

    /** Releases the shared batch; the next actor builds a new one. */
    public static void disposeBatch() {
        if (batch != null) { batch.dispose(); batch = null; }
    }

    private void updateAnimation() {

        // While stopped, the animation time holds, but the world transform is still recomputed
        // each act, so bone changes such as a resize still reach the pose.
        if (!stopped) {

            animationState.update(Gdx.graphics.getDeltaTime());
            animationState.apply(skeleton);

        }

        skeleton.updateWorldTransform();

    }

    /**
     * The fraction is multiplied by the reference width (the parent's width, or the design width
     * at the root). The result is then handled as an absolute width, so the skeleton data's
     * proportions, not a region, decide the height.
     */
    @Override
    public void setWidthKeepAspect(float pWidth) {
        setWidth(pWidth * getReferenceWidth());
    }

    @Override
    public void setHeightKeepAspect(float pHeight) {
        setHeight(pHeight * getReferenceHeight());
    }

    public float getDataHeight() {
        return skeletonData != null ? skeletonData.getHeight() : 0;
    }

    public float getDataWidth() {
        return skeletonData != null ? skeletonData.getWidth() : 0;
    }

    @Override
    public void act() {

        super.act();
        updateAnimation();

    }

    @Override
    public void draw(SpriteBatch pBatch) {

        // Must be called between begin and end on the caller's batch. It is ended so that only one
        // batch draws at a time, and begun again before returning.
        pBatch.end();

        // Tint is taken from the caller's batch color as it stands at this moment.
        skeleton.setColor(pBatch.getColor());
        skeleton.setX(getAbsoluteX());
        // Flips the downward actor y to the upward screen y at the actor's bottom edge. Example:
        // screen height 1280, absolute y 100 and height 200 give 980.
        skeleton.setY(Gdx.graphics.getHeight() - (getAbsoluteY() + getHeight()));
        skeleton.getRootBone().setRotation(getRotation());

        batch.begin();
        renderer.draw(batch, skeleton);
        batch.end();

        pBatch.begin();

    }

}
