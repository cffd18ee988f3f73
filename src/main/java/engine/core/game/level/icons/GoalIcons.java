package engine.core.game.level.icons;

import com.dalvatix.candy_match.graphics.CandyRegions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Icons of the bonus goals: goal i (COLLECT_GEM i) is the candy of type i.
 */
public class GoalIcons {

    public static final GoalIcons instance = new GoalIcons();

    public TextureRegion getIcon(int index) {
        return CandyRegions.animationFramesA[index];
    }
}
