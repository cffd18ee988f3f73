package app.tile.objective;

import com.dalvatix.candy_match.graphics.CandyRegions;
import com.dalvatix.candy_match.graphics.Textures;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Маппер тайлов
 *
 * Преобразует ID тайла
 * в:
 *   - тип цели (ObjectiveType)
 *   - текстуру спрайта (TextureRegion)
 *
 * Использование:
 *   ObjectiveType type = TileMapper.toObjectiveType(tileId);
 *   TextureRegion texture = TileMapper.getTileTexture(tileId);
 *   int id = TileMapper.parseTypeId(spec.getType());
 */
public class TileMapper {

    /**
     * Преобразует ID тайла в тип цели
     *
     * @param tileId ID тайла
     * @return тип цели
     */
    public static ObjectiveType toObjectiveType(int tileId) {
        // IDs 1 and 11 are never to be completed and 12 fills area cells. Every other ID,
        // including 0 from parseTypeId, counts as destroy.
        switch (tileId) {
            case 1:
            case 11:
                return ObjectiveType.TYPE_NOT_TO_COMPLETE;

            case 12:
                return ObjectiveType.TYPE_FILL_AREA_CEILS;

            default:
                return ObjectiveType.TYPE_DESTROY;
        }
    }

    /**
     * Возвращает текстуру для тайла
     *
     * @param tileId ID тайла
     * @return TextureRegion спрайта
     */
    public static TextureRegion getTileTexture(int tileId) {
        // ID 12, 0 and any unlisted ID all get the blank texture.
        switch (tileId) {
            case 2:
                return CandyRegions.candyTile2;


            case 7:
                return CandyRegions.candyTile0;

            case 3:
                return CandyRegions.candyTile3;

            case 4:
                return CandyRegions.candyTile5;

            case 6:
                return CandyRegions.iconSettings;

            case 5:
                return CandyRegions.candyTile11;

            case 8:
                return CandyRegions.iconSound;

            case 9:
                return CandyRegions.iconHome;

            case 10:
                return CandyRegions.gridCellMedium;

            case 12:
                return Textures.blank;

            default:
                return Textures.blank;
        }
    }

    /**
     * Парсит ключ-тип в числовой ID
     *
     * Таблица совпадений:
     *   "ICE" / "ICE_COLOR"   → 2
     *   "BOX"                 → 10
     *   "JEWEL"               → 7
     *   "CHAIN"               → 3
     *   "FALL_GEM"            → 4
     *   "BUTTON"              → 6
     *   "BLOCK"               → 5
     *   "SPIDER"              → 8
     *   "REVEAL"              → 9
     *   "FILLER"              → 12
     *   (иное)                → 0
     *
     * @param typeKey строковый ключ типа
     * @return числовой ID или 0
     */
    public static int parseTypeId(String typeKey) {
        // Matching is case-sensitive, and a null key throws NullPointerException from the string
        // switch. Unknown keys such as TELEPORT give 0, which has no goal counter in
        // LevelProgress.
        switch (typeKey) {
            case "ICE":
            case "ICE_COLOR":
                return 2;

            case "BOX":
                return 10;

            case "JEWEL":
                return 7;

            case "CHAIN":
                return 3;

            case "FALL_GEM":
                return 4;

            case "BUTTON":
                return 6;

            case "BLOCK":
                return 5;

            case "SPIDER":
                return 8;

            case "REVEAL":
                return 9;

            case "FILLER":
                return 12;

            default:
                return 0;
        }
    }
}
