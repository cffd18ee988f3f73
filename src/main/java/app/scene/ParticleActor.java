package app.scene;

import app.core.DesignMetrics;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ParticleActor extends SceneActor {

    private ParticleEffect effect;

    /**
     * The passed preset itself is scaled and run. Example: designWidth 640 and pScale 2 give a
     * factor of 1.
     */
    public ParticleActor(ParticleEffect pPreset, float pScale) {

        effect = pPreset;
        effect.scaleEffect(
                (DesignMetrics.designWidth / 1280f) * pScale);

        effect.start();

    }

    @Override
    public void act() {

        super.act();
        // Fixed step per act call, independent of frame time. With scale 1 each call advances 1/60
        // s.
        effect.update(DesignMetrics.scale * (1 / 60f));

        if (effect.isComplete()) {
            markFinished();
        }

    }

    @Override
    public void drawWithEffects(SpriteBatch pBatch) {

        super.drawWithEffects(pBatch);

        // Centred on the actor, with y flipped against the design height rather than the screen
        // height.
        effect.setPosition(
                getCenterX(),
                DesignMetrics.designHeight - getCenterY());

        effect.draw(pBatch);

    }

}
