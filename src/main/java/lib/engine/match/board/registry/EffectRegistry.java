package lib.engine.match.board.registry;

import com.dalvatix.candy_match.effects2.ShaderEffect;

/**
 * The shared candy effects, made once the shaders are loaded: the wave of a hinted candy, the burst
 * of a super candy that goes off and the glow of a candy picked for a booster.
 */
public class EffectRegistry {
    public static ShaderEffect waveEffect;
    public static ShaderEffect burstEffect;
    public static ShaderEffect glowEffect;
}
