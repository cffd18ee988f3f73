/*
 * Candy textures: Candy calls getAltTexture on every type change and setCandyTexture when made
 * super.
 */
package app.tile.api;

import app.tile.piece.Candy;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface SpriteProvider {
    void setCandyTexture(Candy candy, int line);
    TextureRegion getAltTexture(int candyType);
    TextureRegion getTexture(int type);
    void refresh();
}
