/*
 * A candy actor whose texture and size follow its type. setType reads spriteProvider and the
 * shared LevelState cell size, so both must be ready before a Candy is built. Each act() adds a
 * swing that tilts it while moving and eases it level when still. finish() gives it a random
 * velocity, and updateFalling moves it until its absolute Y reaches the design height. makeSuper
 * keeps the old type and retextures it for a line.
 */
package app.tile.piece;

import app.core.DesignMetrics;
import app.level.state.LevelState;
import game.candy.actor.CandyActor;

public class Candy extends CandyActor {
    private int      type;              //candy type
    private boolean  superCandy  = false;
    private int      superLine   = 0;
    private boolean  pending2 = false;
    private boolean  flagged = false;
    private int      prevType    = 0;

    private float    swingSpeed  = 0.75f;
    private float    animTime    = 0f;

    public Candy(int type){
        setKind(1);
        setScoreStep(20);
        setBaseScale(0.9f);
        this.exploding = true;
        this.cascading = true;
        setType(type);
    }

    private void randomizeVelocity(){
        // With width 100, velocityX lands in -5..5 and velocityY in -8..-3, so the piece starts
        // upward with a small sideways drift.
        velocityX = getWidth() * (-0.05f + (float)Math.random() * 0.1f);
        velocityY = -(float) (Math.random() * 0.05f + 0.03f) * getWidth();
    }

    /**
     * Reads spriteProvider, so it must be non-null whenever setType runs, including from the
     * constructor.
     */
    private void updateTexture(){
        setRegion(spriteProvider.getAltTexture(type));
    }

    private void swing(){
        if (moving) {
            setRotation(getRotation() + swingSpeed);
            // The sign checks make each flip happen once: past +20 the step turns to -0.75, and
            // past -20 it turns back to +0.75.
            if (getRotation() > 20 && swingSpeed > 0){
                swingSpeed = -0.75f;
            }
            if (getRotation() < -20 && swingSpeed < 0){
                swingSpeed = 0.75f;
            }
        }

        if (!moving && getRotation() != 0){
            // Rotation shrinks by 10% per call, e.g. 10, 9, 8.1, and snaps to 0 below 1 so it
            // doesn't shrink forever.
            setRotation(getRotation() * 0.9f);
            if (Math.abs(getRotation()) < 1){
                setRotation(0f);
            }
        }
    }

    @Override
    protected void applyCustomUniforms() {
        // At scale 1 this adds 0.015 per frame and wraps to 0 after 67 frames, keeping u_dt in [0,
        // 1).
        animTime += DesignMetrics.scale * 0.015f;
        if (animTime >= 1){
            animTime = 0;
        }
        setShaderUniform("u_dt", animTime);
    }

    @Override
    public void clearBusy() {
        super.clearBusy();
        // pending2 is cleared together with the base busy state, so a freed candy never stays
        // marked.
        pending2 = false;
    }

    @Override
    public void act() {
        super.act();
        swing();
    }

    @Override
    protected void updateFalling() {
        velocityX *= .99f;
        velocityY += accelY * DesignMetrics.scale;

        translate(velocityX * DesignMetrics.scale, velocityY * DesignMetrics.scale);
        setScale(getScaleX() + 0.005f);

        rotate(velocityX * 2f * DesignMetrics.scale);

        // The fall ends once the absolute Y reaches the design height.
        if(getAbsoluteY() >= DesignMetrics.designHeight){
            markFinished();
        }
    }

    @Override
    protected void updateBounce(){
        // Once finished, the scale is left to updateFalling, which keeps growing it.
        if(finished2){
            return;
        }
        // Moving candies grow to 1.1; still ones shrink back and clamp at 0.9.
        if (moving && getScaleX() < 1.1f){
            setScale(getScaleX() + 0.01f * DesignMetrics.scale);
        }
        if (!moving && getScaleX() > 0.9f){
            setScale(getScaleX() - 0.01f * DesignMetrics.scale);
            if (getScaleX() < 0.9f) setScale(0.9f);
        }
    }

    public int getSuperLine(){
        return superLine;
    }

    public int getPrevType(){
        return prevType;
    }

    @Override
    public void finish(){
        // The velocity is set before finished2 so the fall starts with it.
        randomizeVelocity();
        this.finished2 = true;
    }



    public int getType(){
        return type;
    }

    public boolean isSuperCandy(){
        return superCandy;
    }

    public boolean isFlagged(){
        return  flagged;
    }

    public boolean isPending2(){
        return  pending2;
    }

    public void markFlagged() {
        flagged = true;
    }

    public void markPending2() {
        this.pending2 = true;
    }

    public void makeSuper(int line){
        // The old type is saved as prevType before the texture changes for the super line.
        prevType = getType();
        this.superCandy = true;
        this.superLine = line;
        spriteProvider.setCandyTexture(this, line);
    }

    public void setPrevType(int prevType) {
        this.prevType = prevType;
    }

    public void setType(int type) {
        this.type = type;
        updateTexture();
        // Size is reapplied from the current LevelState cell size on every type change, so retyped
        // candies follow a resized board.
        setSize(
                LevelState.getInstance().cellSize,
                LevelState.getInstance().cellSize
        );
        setScale(0.9f);
        if(this.type == 2){
            setBaseScale(0.9f);
        }
    }
}
