/*
 * Drives a libGDX app through startup as a state machine that advances one step per render call,
 * then runs the game loop. Step 0 draws a loading screen. Step 1 asks the host to set up services.
 * Step 2 loads assets, player data and effect objects and starts ad loading. From then on, each
 * frame updates touch and screens, draws them with one SpriteBatch, and sleeps to pace frames.
 * Because the steps are spread across frames, the loading frame is presented before the blocking
 * loads run. Static disposeResources resets shared singletons and is called from
 * MainActivity.onDestroy.
 */
package com.dalvatix.candy_match;

import com.dalvatix.candy_match.assets.Assets;
import com.dalvatix.candy_match.assets.Fonts;
import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.graphics.TextureAtlases;
import com.dalvatix.candy_match.progress.PlayerData;
import com.dalvatix.candy_match.logic.game.settings.GameSettings;
import com.dalvatix.candy_match.logic.game.settings.effects.CandyBurstEffect;
import com.dalvatix.candy_match.logic.game.settings.effects.CandyGlowEffect;
import com.dalvatix.candy_match.logic.game.settings.effects.CandyWaveEffect;
import com.dalvatix.candy_match.logic.services.Analytics;
import com.dalvatix.candy_match.logic.services.GameHost;
import com.dalvatix.candy_match.view.actors.images.BackgroundImage;
import com.dalvatix.candy_match.ui.text.BitmapLabel;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import app.core.DesignMetrics;
import app.core.TouchState;
import app.scene.SceneActor;
import game.effects.EffectManager;
import game.ui.ScreenManager;
import app.level.state.LevelState;
import lib.engine.match.board.registry.EffectRegistry;

public class GameRenderer extends ApplicationAdapter {

    public static boolean startInPlayScene;
    public static String statusText = "";
    private SpriteBatch spriteBatch;
    /**
     * Startup step, moved by render from 0 up to 3 and never back; once at 3 it stays there for
     * the rest of the run.
     */
    private int state = 0;
    private GameHost gameHost;

    public GameRenderer(GameHost gameHost) {
        this.gameHost = gameHost;
    }

    /**
     * Clears static singletons so a new activity in the same process does not reuse their state.
     * One try covers all resets, so an exception in one skips those after it.
     */
    public static void disposeResources() {
        try {
            ScreenManager.reset();
            PlayerData.resetInstance();
            Analytics.release();
            CandyBurstEffect.reset();
            EffectManager.reset();
            GameSettings.reset();
            LevelState.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRenderer() {
        Gdx.gl.glClearColor(0, 0, 0.25f, 1);
        Gdx.graphics.setContinuousRendering(true);
        // The design size is the surface size at creation; this class does not override resize, so
        // it is not updated later.
        DesignMetrics.designWidth = Gdx.graphics.getWidth();
        DesignMetrics.designHeight = Gdx.graphics.getHeight();
        spriteBatch = new SpriteBatch();
    }

    private void initObjects() {
        // Fills the static effect slots in EffectRegistry; this runs in step 2, after
        // Assets.loadAll and PlayerData init.
        EffectRegistry.waveEffect = new CandyWaveEffect();
        EffectRegistry.burstEffect = new CandyBurstEffect();
        EffectRegistry.glowEffect = new CandyGlowEffect();
    }

    private void updateScale() {
        // Clamped to the range 1..10. For example, a delta of 0.05 gives 3, and 0.005 gives 0.3,
        // which is raised to 1.
        DesignMetrics.scale = (Gdx.graphics.getDeltaTime() * 60f);
        if (DesignMetrics.scale < 1)
            DesignMetrics.scale = 1;
        if (DesignMetrics.scale > 10)
            DesignMetrics.scale = 10;
    }

    private void limitFrameRate() {
        // Sleeps the shortfall below 25 ms. For example, a delta of 0.016 gives 16 ms, so it sleeps 9
        // ms. At 25 ms or more it does not sleep.
        if (Gdx.graphics.getDeltaTime() * 1000f < 25f) {
            try {
                Thread.sleep((long) (25f - Gdx.graphics.getDeltaTime() * 1000f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void create() {
        // Only GL state and the batch are set up here; everything else waits for render, so the
        // loading screen can appear first.
        initRenderer();
    }

    // States: 0 loading screen, 1 services, 2 assets, 3 game loop
    @Override
    public void render() {
        // Each startup case does its work, sets the next state and returns, so a frame is
        // presented between steps.
        switch (state) {
            case 0: {
                // Must come first: it sets LocalizedStrings.language, which indexes the loading
                // label below.
                gameHost.onGameInit();
                Fonts.loadLoadingFont();
                TextureAtlases.loadMenuBackground();
                final SceneActor background = new BackgroundImage(TextureAtlases.menuBackground);
                final SceneActor label = new BitmapLabel(Fonts.loadingFont, LocalizedStrings.loadingLabel[LocalizedStrings.language]);
                background.addChild(label);
                label.setRelativeCenter(0.5f, 0.8f);
                // The label builds its font cache in act(); without it nothing of the text is drawn.
                background.act();

                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                spriteBatch.begin();
                background.draw(spriteBatch);
                spriteBatch.end();

                state = 1;
            }
            break;
            case 1:
                // Calls MainActivity.setupServices on the render thread, one frame after the
                // loading screen was drawn; it registers services, posts ad setup to the UI thread
                // and binds billing.
                gameHost.setupServices();
                state = 2;
                break;
            case 2: {

                // Heavy loading runs here while the step 0 loading screen is still showing;
                // PlayerData init follows the asset load.
                Assets.loadAll();
                PlayerData.getInstance().init();

                initObjects();

                // Ad loading and consent sync come only after step 1 has registered the services
                // with Analytics.
                Analytics.getInstance().getAdsManager().load();
                Analytics.getInstance().getConsent().sync();
                state = 3;
            }
            break;
            case 3: {
                // Scale is set before the touch and screen updates, so they use this frame's
                // delta.
                updateScale();

                TouchState.update();

                ScreenManager.getInstance().update();
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                spriteBatch.begin();

                ScreenManager.getInstance().draw(spriteBatch);

                spriteBatch.end();

                // Pacing comes after the draw, so the sleep adds to this frame and shows up in the
                // next frame's delta.
                limitFrameRate();
            }
            break;
        }
    }
}
