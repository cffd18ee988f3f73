package app.level.state;

import com.badlogic.gdx.math.Rectangle;

/**
 * Модель текущего состояния уровня (синглтон)
 *
 * Хранит переменные уровня:
 *   - tileSetId, levelId, stage, columns, rows, enabled
 *   - originX, originY, bounds, cellSize
 *
 * Доступ из любого компонента:
 *   LevelState.getInstance().cellSize
 *
 * Вызов reset() сбрасывает экземпляр синглтона.
 */
public class LevelState {

    // Идентификатор набора тайлов (по умолчанию 5)
    public int tileSetId = 5;

    // Идентификатор текущего уровня
    public int levelId = 0;

    // Стадия (серия уровней)
    public int stage = 0;

    // Количество столбцов на игровом поле
    public int columns = 7;

    // Количество строк на игровом поле
    public int rows = 8;

    // Флаг активности
    public boolean enabled = true;

    // Координаты начала поля
    public float originX = 0;
    public float originY = 0;

    // Размер квадрата ячейки
    public float cellSize = 0;

    // Границы поля (вычисляются в computeBounds)
    public Rectangle bounds = null;

    // Отсечение фигур по области поля (в клетках), задаёт сцена уровня
    public boolean clipEnabled = false;
    public float clipX, clipY, clipWidth, clipHeight;

    // Размер поля в клетках для эффектов линий
    public int widthCells = 7;
    public int heightCells = 8;

    // Экземпляр синглтона
    private static LevelState instance = null;

    /**
     * Возвращает экземпляр синглтона
     * При первом вызове создаёт новый экземпляр.
     */
    public static LevelState getInstance() {
        // Created lazily, without locking. After reset() the next call builds a fresh instance
        // with default values.
        if (instance == null) {
            instance = new LevelState();
        }
        return instance;
    }

    /**
     * Сбрасывает синглтон
     */
    public static void reset() {
        // References already held elsewhere still point to the old instance.
        instance = null;
    }

    /**
     * Вычисляет границы поля из originX, originY, cellSize, columns, rows
     */
    public void computeBounds() {
        // Call this after origin, cellSize, columns and rows are set, because bounds stays null
        // until then. With 7 columns, 8 rows and cellSize 64, bounds are 448 by 512.
        float width = columns * cellSize;
        float height = rows * cellSize;
        this.bounds = new Rectangle(originX, originY, width, height);
    }
}
