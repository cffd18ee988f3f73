/*
 * Base node of a scene tree. Each actor keeps a parent-relative position in a y-down space, a
 * size, tint, alpha, scale, rotation, an optional texture region and two ordered sub-actor lists,
 * overlays and children. Absolute positions and relative sizes are resolved by walking up the
 * parent chain, falling back to the DesignMetrics design size at the root. draw multiplies the
 * tint into the batch color, sets blending and scissors, then draws overlays, the own region
 * (switching shaders when one is set) and children before restoring the batch.
 */
package app.scene;

import game.effects.text.TextEffect;
import app.core.DesignMetrics;
import app.core.GameUtils;
import app.core.TouchState;
import game.candy.actor.CandyActor;
import com.dalvatix.candy_match.assets.Shaders;
import com.dalvatix.candy_match.effects2.ShaderEffect;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import com.dalvatix.candy_match.ui.text.WrappedLabel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import java.util.ArrayList;

public class SceneActor {

    private float x = 0;
    private float y = 0;
    private float width = 0;
    private float height = 0;
    private float rotation = 0;
    private float scaleX = 1;
    private float scaleY = 1;
    private float alpha = 1;
    /**
     * Pivot for scale and rotation as a fraction of the size; 0.5 turns the region about its
     * center.
     */
    private float originX = 0.5f;
    private float originY = 0.5f;
    private float colorR = 1;
    private float colorG = 1;
    private float colorB = 1;
    /**
     * No code in this class sets it back to false once markFinished has run.
     */
    protected boolean finished = false;
    private TextureRegion region;
    private boolean visible = true;
    /**
     * Children draw after this actor's region and overlays before it; both lists are acted on and
     * both give their members this actor as parent.
     */
    private ArrayList<SceneActor> children = new ArrayList<SceneActor>();
    private ArrayList<SceneActor> overlays = new ArrayList<SceneActor>();
    private SceneActor parent = null;
    private ShaderProgram shader = null;
    private ShaderEffect effect = null;
    private int srcBlend = GL20.GL_SRC_ALPHA;
    private int dstBlend = GL20.GL_ONE_MINUS_SRC_ALPHA;
    /**
     * When true, draw pops the innermost scissor for the duration of this actor's drawing and
     * pushes it back afterwards.
     */
    private boolean clipping = false;
    /**
     * Pushed around this actor's drawing when non-null, in the window coordinates ScissorStack
     * works with.
     */
    private Rectangle clipBounds = null;

    public SceneActor(TextureRegion pRegion) {

        setRegion(pRegion);

    }

    public void setClipping(boolean clipping) {
        this.clipping = clipping;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Compares the absolute rectangle with the area 0..designWidth by 0..designHeight. An edge
     * that only touches that area still counts as on screen, and scale is not taken into account.
     */
    public boolean isOffScreen() {
        return !GameUtils.rectsOverlap(getAbsoluteX(), getAbsoluteY(), getWidth(), getHeight(),
                0, 0, DesignMetrics.designWidth, DesignMetrics.designHeight);
    }

    public void clearRegion() {
        region = null;
    }

    public void setRelativeCenter(float pX, float pY) {

        setRelativeCenterX(pX);
        setRelativeCenterY(pY);

    }

    public void setCenterX(float pX) {
        setX(pX);
        // pX becomes the horizontal center in parent-local units: with width 40, setCenterX(100)
        // leaves x at 80.
        translate(-getWidth() / 2, 0);
    }

    public float getCenterX() {
        return getAbsoluteX() + (getWidth() / 2);
    }

    public float getCenterY() {
        return getAbsoluteY() + (getHeight() / 2);
    }

    public void setCenterY(float pY) {
        setY(pY);
        translate(0, -getHeight() / 2);
    }

    /**
     * Makes the actor as large as its reference: the parent's size, or the design size at the
     * root.
     */
    public void resetSize() {

        setWidth(getReferenceWidth());
        setHeight(getReferenceHeight());

    }

    public boolean isFinished() {
        return finished;
    }

    public void markFinished() {
        finished = true;
    }

    public void setTexture(Texture pTexture) {
        setRegion(new TextureRegion(pTexture));
    }

    public void setColorHex(int pHex) {

        // libGDX reads the int as 0xRRGGBBAA, so 0xFF000080 gives full red at about half alpha;
        // that alpha is stored without clamping.
        Color color = new Color(pHex);

        setColorRGBA(color.r, color.g, color.b, color.a);

    }

    /**
     * The live pointer in raw input coordinates, whose y also grows downwards, is tested against
     * the absolute rectangle; scale is ignored.
     */
    public boolean isTouchOver() {
        return GameUtils.touchHitsRect(getAbsoluteX(), getAbsoluteY(), getWidth(), getHeight());
    }

    /**
     * Children and overlays act before this actor's own, empty, step; the subclasses shown call
     * super first.
     */
    public void act() {

        actChildren();
        actSelf();

    }

    /**
     * Leaves the region null, so drawWithEffects draws nothing for this actor itself until a
     * region is set.
     */
    public SceneActor() {

    }

    public void setWidth(float pWidth) {
        width = pWidth;
    }

    /**
     * Example: parent width 200, own width 40 and pX 0.5 give x = 100 − 20 = 80.
     */
    public void setRelativeCenterX(float pX) {

        setRelativeX(pX);
        translateX(-getWidth() / 2);

    }

    public void setRelativeCenterY(float pY) {

        setRelativeY(pY);
        translateY(-getHeight() / 2);

    }

    public void setHeight(float pHeight) {
        height = pHeight;
    }

    public void setX(float pX) {
        x = pX;
    }

    public void setY(float pY) {
        y = pY;
    }

    /**
     * pX is a fraction of the reference width, so 0.25 under a 400-wide parent gives x 100.
     */
    public void setRelativeX(float pX) {
        setX(pX * getReferenceWidth());
    }

    public void setRelativeY(float pY) {
        setY(pY * getReferenceHeight());
    }

    public float getAlpha() {
        return alpha;
    }

    public void setRotation(float pRotation) {
        rotation = pRotation;
    }

    public SceneActor getParent() {
        return parent;
    }

    public TextureRegion getRegion() {
        return region;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setScaleYOnly(float pScaleY) {
        scaleY = pScaleY;
    }

    public float getWidth() {
        return width;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * Sums local offsets up the parent chain; ancestors' rotation and scale are not applied.
     */
    public float getAbsoluteX() {
        return parent == null ? x : parent.getAbsoluteX() + x;
    }

    public void setScale(float pScale) {

        scaleX = pScale;
        scaleY = pScale;

    }

    public float getAbsoluteY() {
        return parent == null ? y : parent.getAbsoluteY() + y;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /**
     * Clamped to 0..1, unlike setColorRGBA, which stores its alpha as given.
     */
    public void setAlpha(float pAlpha) {

        alpha = pAlpha;

        if (alpha > 1) {
            alpha = 1;
        }

        if (alpha < 0) {
            alpha = 0;
        }

    }

    public float getHeight() {
        return height;
    }

    /**
     * Heights given as fractions are measured against this value.
     */
    public float getReferenceHeight() {
        return hasParent() ? parent.getHeight() : DesignMetrics.designHeight;
    }

    /**
     * Converts the top edge to the batch's bottom edge using the screen height: 1280 high,
     * absolute y 100 and height 200 draw at y 980. Rotation is negated for the same flipped axis.
     */
    protected void drawRegion(SpriteBatch pBatch) {

        // Actor coordinates grow downwards, the batch's upwards
        pBatch.draw(region,
                getAbsoluteX(),
                Gdx.graphics.getHeight() - (getAbsoluteY() + getHeight()),
                originX * width,
                originY * height,
                width,
                height,
                getScaleX(),
                getScaleY(),
                -getRotation());

    }

    public float getReferenceWidth() {
        return hasParent() ? parent.getWidth() : DesignMetrics.designWidth;
    }

    public void translateY(float pY) {
        y += pY;
    }

    /**
     * A repeated add keeps a single list entry, but the parent link is always set. The actor is
     * not removed from a previous parent's lists.
     */
    public void addChild(SceneActor pActor) {

        if (!children.contains(pActor)) {
            children.add(pActor);
        }

        pActor.setParent(this);

    }

    public void setClipBounds(Rectangle clipBounds) {
        this.clipBounds = clipBounds;
    }

    /**
     * A null effect switches to the default shader rather than to none, so drawWithEffects still
     * takes its shader branch.
     */
    public void setEffect(ShaderEffect effect) {
        this.effect = effect;

        if (effect == null)
            setShader(Shaders.defaultShader);
        else
            setShader(effect.getShader());
    }

    public void setColorRGBA(float pR, float pG, float pB, float pA) {

        colorR = pR;
        colorG = pG;
        colorB = pB;
        alpha = pA;

    }

    public void translateX(float pX) {
        x += pX;
    }

    /**
     * The region is set first because fitInto reads its pixel size; the actor is then fitted into
     * the fraction box pWidth by pHeight and centered at the relative point.
     */
    public void setBounds(TextureRegion pRegion, float pWidth, float pHeight, float pX, float pY) {

        setRegion(pRegion);
        fitInto(pWidth, pHeight);
        setRelativeCenter(pX, pY);

    }

    public void translate(float pX, float pY) {

        translateX(pX);
        translateY(pY);

    }

    public void setRegion(TextureRegion pRegion) {
        region = pRegion;
    }

    public void setSize(float pWidth, float pHeight) {

        setWidth(pWidth);
        setHeight(pHeight);

    }


    public void draw(SpriteBatch pBatch) {

        // The channels are copied as numbers so they survive the setColor call below, which
        // changes the batch's color.
        Color oldColor = pBatch.getColor();

        float origR = oldColor.r;
        float origG = oldColor.g;
        float origB = oldColor.b;
        float origA = oldColor.a;

        // The tint multiplies into the inherited color: a 0.5-alpha actor drawn while the batch is
        // at 0.5 comes out at 0.25.
        pBatch.setColor(colorR * origR,
                colorG * origG,
                colorB * origB,
                alpha * origA);

        // At the end blending goes back to the default blend, not to whatever the batch had before.
        pBatch.setBlendFunction(srcBlend, dstBlend);

        // With clipping on, the innermost scissor is popped so this actor draws outside it.
        // Flushing first lets sprites already queued keep the scissor they were queued under.
        Rectangle scissors = null;
        if (clipping) {
            pBatch.flush();
            scissors = ScissorStack.popScissors();
        }

        boolean clip = false;
        // pushScissors pushes nothing and returns false when the area left after intersecting with
        // the current scissor is empty. clip records this so only a real push is popped.
        if (clipBounds != null) {
            pBatch.flush();
            clip = ScissorStack.pushScissors(clipBounds);
        }

        // Overlays go beneath the region and children above it.
        drawOverlays(pBatch);
        drawWithEffects(pBatch);
        drawChildren(pBatch);

        if (clipBounds != null && clip) {
            pBatch.flush();
            ScissorStack.popScissors();
        }

        // The popped scissor is pushed back so that siblings drawn later are clipped again.
        if (clipping && scissors != null) {
            pBatch.flush();
            ScissorStack.pushScissors(scissors);
        }

        pBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        pBatch.setColor(origR, origG, origB, origA);

    }

    public void setCenter(float pX, float pY) {

        setCenterX(pX);
        setCenterY(pY);

    }

    public int childIndex(SceneActor pChild) {
        return children.indexOf(pChild);
    }

    /**
     * pWidth is a fraction of the parent width, or of designWidth at the root, and the height
     * keeps the region's pixel ratio. Example: at the root, designWidth 720, pWidth 0.5 and a
     * 100×50 region give 360×180. A region must be set.
     */
    public void setWidthKeepAspect(float pWidth) {

        if (parent == null) {

            setWidth(pWidth * DesignMetrics.designWidth);
            setHeight((getWidth() * getRegion().getRegionHeight()) / getRegion().getRegionWidth());

        } else {

            setWidth(pWidth * parent.getWidth());
            setHeight((getWidth() * getRegion().getRegionHeight()) / getRegion().getRegionWidth());

        }

    }

    /**
     * Only the list entries are dropped; the removed actors keep their parent link.
     */
    public void clearChildren() {

        children.clear();
        overlays.clear();

    }

    /**
     * pSize is absolute: with a 200×400 reference, 100 becomes fitInto(0.5, 0.25).
     */
    public void fitToReference(float pSize) {

        fitInto(pSize / getReferenceWidth(), pSize / getReferenceHeight());

    }

    public void matchSizeOf(SceneActor actor) {

        setWidth(actor.getWidth());
        setHeight(actor.getHeight());

    }

    /**
     * Moving the actor to the end of the list makes it act last and draw last, on top of its
     * siblings.
     */
    public void bringToFront(CandyActor pActor) {

        if (children.contains(pActor) && children.size() >= 2) {

            children.remove(pActor);
            children.add(pActor);

        }

    }

    public void rotate(float pRotation) {
        rotation += pRotation;
    }

    /**
     * Overlays are searched as well as children.
     */
    public boolean containsChild(SceneActor pActor) {
        return children.contains(pActor) || overlays.contains(pActor);
    }

    /**
     * Mirrors setWidthKeepAspect, with the height as a fraction and the width derived from the
     * region's ratio.
     */
    public void setHeightKeepAspect(float pHeight) {

        if (parent == null) {

            setHeight(pHeight * DesignMetrics.designHeight);
            setWidth((getHeight() * getRegion().getRegionWidth()) / getRegion().getRegionHeight());
        } else {

            setHeight(pHeight * parent.getHeight());
            setWidth((getHeight() * getRegion().getRegionWidth()) / getRegion().getRegionHeight());
        }

    }

    /**
     * The image is a TextEffect child, sized by a width fraction and centered at a relative point
     * in this actor.
     */
    public TextEffect addChildImage(TextureRegion pRegion, float pWidth, float pX, float pY) {

        TextEffect child = new TextEffect(pRegion);
        addChild(child);
        child.setWidthKeepAspect(pWidth);
        child.setRelativeCenter(pX, pY);

        return child;

    }

    /**
     * Removal does not clear the removed actor's parent link.
     */
    public void removeChild(SceneActor pActor) {

        overlays.remove(pActor);
        children.remove(pActor);

    }

    /**
     * Alpha multiplies up the chain: 0.5 under a 0.5 parent gives 0.25.
     */
    public float getEffectiveAlpha() {

        return alpha * (hasParent() ? parent.getEffectiveAlpha() : 1);

    }

    public float getAverageScale() {
        return (scaleX + scaleY) / 2;
    }

    /**
     * Width is tried first, and height is used instead only if the resulting height fraction
     * exceeds pHeight. Example: design 720×1280, a 100×200 region and fitInto(0.5, 0.3). Width 360
     * gives height 720, and 720/1280 = 0.5625 > 0.3, so the height becomes 384 and the width 192.
     */
    public void fitInto(float pWidth, float pHeight) {

        setWidthKeepAspect(pWidth);

        if (getHeight() / getReferenceHeight() > pHeight) {
            setHeightKeepAspect(pHeight);
        }

    }

    public void placeRegion(TextureRegion pRegion, float pWidth, float pX, float pY) {

        setRegion(pRegion);
        setWidthKeepAspect(pWidth);
        setRelativeCenter(pX, pY);

    }

    private void setParent(SceneActor pParent) {
        parent = pParent;
    }

    /**
     * Both actors must be in the children list, since overlays are not searched. A missing one
     * yields index -1, and set then throws IndexOutOfBoundsException.
     */
    public void swapChildren(SceneActor first, SceneActor second) {

        int index1 = childIndex(first);
        int index2 = childIndex(second);

        children.set(index1, second);
        children.set(index2, first);

    }

    /**
     * Does nothing without a region. The batch is ended and begun around the region so that shader
     * and blending changes apply to it alone. A hidden actor's region is still drawn, with
     * blending switched off.
     */
    protected void drawWithEffects(SpriteBatch pBatch) {

        if (region == null)
            return;

        if (shader != null || !visible) {

            pBatch.end();

            if (!visible)
                pBatch.disableBlending();

            if (shader != null) {
                pBatch.setShader(shader);
                applyShader();
            }

            pBatch.begin();

        }

        drawRegion(pBatch);

        if (shader != null || !visible) {

            pBatch.end();

            if (!visible)
                pBatch.enableBlending();

            if (shader != null) {
                // The batch is left with the default shader, not with whatever it held before.
                pBatch.setShader(Shaders.defaultShader);
            }

            pBatch.begin();

        }


    }

    /**
     * Index loop in list order, so later children draw over earlier ones.
     */
    private void drawChildren(SpriteBatch pBatch) {

        for (int i = 0; i < children.size(); i++) {
            children.get(i).draw(pBatch);
        }

    }

    public void setShader(ShaderProgram pShader) {
        shader = pShader;
    }

    private void drawOverlays(SpriteBatch pBatch) {

        for (int i = 0; i < overlays.size(); i++) {
            overlays.get(i).draw(pBatch);
        }

    }

    /**
     * There is no duplicate check, unlike addChild, so adding an overlay twice acts and draws it
     * twice.
     */
    public void addOverlay(SceneActor overlay) {

        overlays.add(overlay);
        overlay.setParent(this);

    }

    public void setToDesignSize() {

        setWidth(DesignMetrics.designWidth);
        setHeight(DesignMetrics.designHeight);

    }

    /**
     * Binds the program so the uniform writes reach it. The attached effect then updates, and
     * subclasses add their own uniforms before the program is unbound.
     */
    private void applyShader() {

        shader.begin();

        // Region texture coordinates for the shader
        setShaderUniform("u_u1", getRegion().getU());
        setShaderUniform("u_u2", getRegion().getU2());
        setShaderUniform("u_v1", getRegion().getV());
        setShaderUniform("u_v2", getRegion().getV2());

        if (effect != null) {
            effect.update();
        }

        applyCustomUniforms();

        shader.end();

    }

    /**
     * Hook for subclasses, called while the shader is bound, so setShaderUniform works here.
     */
    protected void applyCustomUniforms() {

    }

    /**
     * The location is looked up by name on every call.
     */
    protected void setShaderUniform(String pLocation, float pFloat) {
        shader.setUniformf(shader.getUniformLocation(pLocation), pFloat);
    }

    private void actSelf() {
    }

    private void actChildren() {

        for (int i = 0; i < children.size(); i++) {
            children.get(i).act();
        }

        for (int i = 0; i < overlays.size(); i++) {
            overlays.get(i).act();
        }

    }

    /**
     * True only while the frame's just-touched flag is set (until clearJustTouched) and the
     * pointer is inside this actor.
     */
    public boolean isJustTouchedOn() {
        return TouchState.isJustTouched() && isTouchOver();
    }

    public boolean isTouchHeldOn() {
        return TouchState.isTouched() && isTouchOver();
    }

    /**
     * Returns this so calls can be chained.
     */
    public SceneActor moveTo(float pX, float pY) {

        setX(pX);
        setY(pY);

        return this;

    }

    /**
     * The label becomes a child and is centered at a relative point in this actor.
     */
    public BitmapLabel addLabel(BitmapFont pFont, String pString, float pX, float pY) {

        BitmapLabel label = new BitmapLabel(pFont, pString);
        addChild(label);
        label.setRelativeCenter(pX, pY);

        return label;

    }

    public WrappedLabel addWrappedLabel(BitmapFont pFont, String pString, float pX, float pY, float pLineWidth) {

        WrappedLabel label = new WrappedLabel(pFont, pString, pLineWidth);
        addChild(label);
        label.setRelativeCenter(pX, pY);

        return label;

    }

    /**
     * Plain child actor: the width is a fraction, the height comes from the region's ratio, and it
     * is centered at a relative point.
     */
    public SceneActor addChildRegion(TextureRegion pRegion, float pWidth, float pX, float pY) {

        SceneActor child = new SceneActor(pRegion);
        addChild(child);

        child.setWidthKeepAspect(pWidth);
        child.setRelativeCenter(pX, pY);

        return child;

    }

    /**
     * Same placement as addChildRegion, but as an overlay drawn beneath this actor's region.
     */
    public SceneActor addOverlayRegion(TextureRegion pRegion, float pWidth, float pX, float pY) {

        SceneActor child = new SceneActor(pRegion);
        addOverlay(child);

        child.setWidthKeepAspect(pWidth);
        child.setRelativeCenter(pX, pY);

        return child;

    }

    /**
     * The labelled image goes into the children list. It is sized and given its text before being
     * centered at the relative point.
     */
    public TextEffect addOverlayLabel(TextureRegion pRegion, String pText, BitmapFont pFont, float pWidth, float pX, float pY) {

        TextEffect child = new TextEffect(pRegion);
        addChild(child);

        child.setWidthKeepAspect(pWidth);
        child.showCentered(pFont, pText);
        child.setRelativeCenter(pX, pY);

        return child;

    }

}
