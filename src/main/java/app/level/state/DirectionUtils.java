package app.level.state;

/**
 * Утилиты для работы с направлениями
 *
 * Парсинг, валидация, противоположные направления.
 * Направления: 0 = DOWN, 1 = UP, 2 = LEFT, 3 = RIGHT.
 */
public class DirectionUtils {

    /**
     * Парсит строку направления в константу
     *
     * @param direction строка UP/DOWN/LEFT/RIGHT
     * @return 0..3 или 0 (DOWN) по умолчанию
     */
    public static int parseDirection(String direction) {
        // Null and unknown strings, lowercase included, give 0, the same as DOWN.
        if (direction == null) {
            return 0;
        }

        switch (direction) {
            case "UP":    return 1;
            case "DOWN":  return 0;
            case "LEFT":  return 2;
            case "RIGHT": return 3;
            default:      return 0;
        }
    }

    /**
     * Возвращает противоположное направление
     *
     * DOWN  → UP
     * UP    → DOWN
     * LEFT  → RIGHT
     * RIGHT → LEFT
     *
     * @param direction направление 0..3
     * @return противоположное направление
     */
    public static int opposite(int direction) {
        // Input outside 0..3 gives 0. Within 0..3, applying it twice returns the input.
        switch (direction) {
            case 0:  return 1;
            case 1:  return 0;
            case 2:  return 3;
            case 3:  return 2;
            default: return 0;
        }
    }

    /**
     * Проверяет валидность направления
     *
     * @param direction проверяемое значение
     * @return true если значение в диапазоне 0..3
     */
    public static boolean isValid(int direction) {
        return direction >= 0 && direction <= 3;
    }
}
