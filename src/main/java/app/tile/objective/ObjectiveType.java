package app.tile.objective;

/**
 * Типы целей уровня
 *
 * Используется в TileMapper для преобразования ID тайла
 * в тип цели (ObjectiveType).
 */
public enum ObjectiveType {

    /**
     * TileMapper maps IDs 1 and 11 here, and 12 to TYPE_FILL_AREA_CEILS.
     */
    TYPE_NOT_TO_COMPLETE,

    TYPE_DESTROY,

    TYPE_FILL_AREA_CEILS
}
