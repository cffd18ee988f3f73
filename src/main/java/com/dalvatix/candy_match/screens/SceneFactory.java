/*
 * Maps integer scene types onto newly built Overlay instances. The scenes in this package pass 1
 * and 3 to ScreenManager.switchScreen, and here those are the main menu and level select;
 * TimeoutScene passes 3 once its countdown runs out.
 */
package com.dalvatix.candy_match.screens;

import com.dalvatix.candy_match.screens.play.PlayScene;
import com.dalvatix.candy_match.screens.play.modes.Scene100;
import com.dalvatix.candy_match.screens.play.modes.Scene101;
import com.dalvatix.candy_match.screens.play.modes.Scene102;
import com.dalvatix.candy_match.screens.play.modes.Scene103;
import com.dalvatix.candy_match.screens.play.modes.Scene104;
import com.dalvatix.candy_match.screens.play.modes.Scene105;
import com.dalvatix.candy_match.screens.play.modes.Scene106;
import com.dalvatix.candy_match.screens.play.modes.Scene107;
import com.dalvatix.candy_match.screens.play.modes.Scene108;
import com.dalvatix.candy_match.screens.play.modes.Scene109;
import com.dalvatix.candy_match.screens.play.modes.Scene110;
import com.dalvatix.candy_match.screens.play.modes.Scene111;
import com.dalvatix.candy_match.screens.play.modes.Scene112;
import game.ui.Overlay;

public class SceneFactory {
    /**
     * Builds a new scene on every call: 1 is the main menu, 2 is PlayScene, 3 is level select, 4 is
     * timeout, and 100 to 112 are the matching mode scenes.
     */
    public static Overlay createScene(final int type) {
        switch (type) {
            // Each call runs the scene's constructor again, with its side effects, such as
            // MainMenuScene's dialog checks and its menu music.
            case 1:
                return new MainMenuScene();
            case 2:
                return new PlayScene();
            case 3:
                return new LevelSelectScene();
            case 4:
                return new TimeoutScene();
            case 100:
                return new Scene100();
            case 101:
                return new Scene101();
            case 102:
                return new Scene102();
            case 103:
                return new Scene103();
            case 104:
                return new Scene104();
            case 105:
                return new Scene105();
            case 106:
                return new Scene106();
            case 107:
                return new Scene107();
            case 108:
                return new Scene108();
            case 109:
                return new Scene109();
            case 110:
                return new Scene110();
            case 111:
                return new Scene111();
            case 112:
                return new Scene112();
            default:
                // Any other type, such as 5 or 99, throws an Error. Because it is an Error rather
                // than an Exception, catch (Exception) blocks like the one in
                // TextureAtlases.disposeAll do not stop it.
                throw new Error("Неправильный тип сцены");
        }
    }
}
