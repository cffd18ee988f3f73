package app.scene;

import b.c.a.a_2;
import b.c.a.d_2;
import b.c.a.e_2;
import b.c.a.q;
import b.c.a.r;
import b.c.a.u;
import b.c.a.v;

import com.dalvatix.candy_match.assets.AnimationAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * Draws a skeleton animation through its own polygon batch. Its size always follows the skeleton
 * data's proportions.
 */
public class AnimatedActor extends SceneActor {

    private e_2 skeleton;
    private d_2 animationState;
    private q root;
    private v renderer;
    private r skeletonData;
    private PolygonSpriteBatch batch;
    private String animationName = "animation";
    private boolean stopped = false;

    public AnimatedActor(int pAnimationID, String pAnimationName) {

        loadAnimation(pAnimationID, pAnimationName);

    }

    /**
     * Mixes are set before the state is built. Every rebuild starts the named animation afresh.
     */
    private void rebuildSkeleton() {

        skeleton = new e_2(skeletonData);
        applyMixes();
        animationState = new d_2(skeleton);
        animationState.a(0, animationName, true);

    }

    // Sets a 0.2 s mix between every pair of animations, both ways
    private void applyMixes() {

        Array bones = skeleton.a().a();

        // n entries give n(n-1) mixes, e.g. 3 give 6.
        for (int i = 0; i < bones.b - 1; i++) {

            for (int j = i + 1; j < bones.b; j++) {
                skeleton.a(((a_2) bones.get(i)).b(), ((a_2) bones.get(j)).b(), 0.2f);
                skeleton.a(((a_2) bones.get(j)).b(), ((a_2) bones.get(i)).b(), 0.2f);
            }

        }


    }

    private void reloadSkeleton() {
        rebuildSkeleton();
    }

    /**
     * Width follows the data proportions: data 200 wide and 100 high with height 50 gives scale
     * 0.5 and width 100. Each call rebuilds the skeleton, which restarts the animation.
     */
    @Override
    public void setHeight(float pHeight) {

        super.setHeight(pHeight);

        float scale = pHeight / getDataHeight();

        super.setWidth(getDataWidth() * scale);

        root.c().b(scale);
        reloadSkeleton();

    }

    @Override
    public void setWidth(float pWidth) {

        super.setWidth(pWidth);

        float scale = pWidth / getDataWidth();

        super.setHeight(getDataHeight() * scale);

        root.c().b(scale);
        reloadSkeleton();

    }

    private void loadAnimation(int pAnimationID, String pAnimationName) {

        animationName = pAnimationName;

        renderer = new u();
        renderer.a(true);

        batch = new PolygonSpriteBatch();

        skeletonData = AnimationAssets.getAnimation(pAnimationID);
        root = new q(skeletonData);

        // The super setters size the actor at data scale without the rescale and rebuild the
        // overrides do. The skeleton is built once, below.
        super.setWidth(skeletonData.f());
        super.setHeight(skeletonData.c());

        rebuildSkeleton();

    }

    private void updateAnimation() {

        // While stopped, time does not advance, but the call after this block still runs every
        // frame.
        if (!stopped) {

            animationState.a(Gdx.b.d());
            animationState.a(root);

        }

        root.e();

    }

    /**
     * The aspect comes from the skeleton data, so no region is needed.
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
        return skeletonData != null ? skeletonData.c() : 0;
    }

    public float getDataWidth() {
        return skeletonData != null ? skeletonData.f() : 0;
    }

    @Override
    public void act() {

        super.act();
        updateAnimation();

    }

    @Override
    public void draw(SpriteBatch pBatch) {

        // The scene batch is bracketed so the animation can draw through its own batch. y is
        // flipped as in drawRegion.
        pBatch.f();

        root.a(pBatch.g());
        root.a(getAbsoluteX());
        root.b(Gdx.b.getHeight() - (getAbsoluteY() + getHeight()));
        root.c().a(getRotation());

        batch.b();
        renderer.a(batch, root);
        batch.c();

        pBatch.b();

    }

}
