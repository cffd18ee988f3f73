package app.level.parser;

import app.level.definition.LevelDefinition;
import app.level.definition.ObjectiveEntry;
import engine.base.data.goals.counters.GoalCounter;
import app.tile.objective.TileMapper;

import java.util.ArrayList;

/**
 * Прогресс выполнения уровня
 *
 * Отслеживает цели уровня (типы 2..12), их текущие счётчики
 * и определяет, выполнены ли все цели.
 *
 * Структуры:
 *   - goals (11 счётчиков): типы тайлов 2..12
 *   - bonusGoals (6 счётчиков): бонусные цели
 *   - typesToComplete: особые правила (TYPES_TO_COMPLETE)
 *
 * Правило TYPES_TO_COMPLETE:
 *   - отсутствует или "ALL" → учитываются все типы
 *   - "NULL" → ни один тип не учитывается
 *   - список ключей → учитываются перечисленные типы
 */
public class LevelProgress {

    // Счётчики целей уровня (11 типов)
    private ArrayList<GoalCounter> goals;
    // Счётчики бонусных целей (6 типов)
    private ArrayList<GoalCounter> bonusGoals;

    // Типы основных целей, счётчики которых менялись
    private ArrayList<Integer> touchedTypes;
    // Индексы бонусных целей, получивших ненулевой счётчик
    private ArrayList<Integer> completedTypes;

    // Флаг особого правила TYPES_TO_COMPLETE
    private boolean restricted = false;
    // Список ID типов, учитываемых при ограничении
    private ArrayList<Integer> typesToComplete;

    /**
     * Конструктор без определения уровня
     *
     * Все цели со счётчиком 0.
     */
    public LevelProgress() {
        // Every counter starts at 0, so a progress built this way is complete at once.
        goals = new ArrayList<GoalCounter>();
        bonusGoals = new ArrayList<GoalCounter>();

        touchedTypes = new ArrayList<Integer>();
        completedTypes = new ArrayList<Integer>();

        restricted = false;
        typesToComplete = new ArrayList<Integer>();

        initGoals();
    }

    /**
     * Конструктор с определением уровня
     *
     * Инициализирует цели и заполняет их из определения.
     *
     * @param config определение уровня
     */
    public LevelProgress(LevelDefinition config) {
        goals = new ArrayList<GoalCounter>();
        bonusGoals = new ArrayList<GoalCounter>();

        touchedTypes = new ArrayList<Integer>();
        completedTypes = new ArrayList<Integer>();

        restricted = false;
        typesToComplete = new ArrayList<Integer>();

        initGoals();
        loadDefinition(config);
    }

    /**
     * Создаёт все цели со счётчиком 0
     *
     * Основные цели - типы 2..12
     * Бонусные цели - 6 штук (индексы 0..5)
     */
    private void initGoals() {
        // Type t sits at index t-2, which gives 11 counters for types 2..12. IDs 0 and 1 have no
        // counter.
        for (int i = 2; i <= 12; i++) {
            goals.add(new GoalCounter(i, 0));
        }

        // Bonus indices run 0..5. updateBonusCount with any other index throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            bonusGoals.add(new GoalCounter(i, 0));
        }
    }

    /**
     * Загружает определение уровня
     *
     * Обрабатывает:
     *   1. TYPES_TO_COMPLETE → правило для typesToComplete
     *   2. COLLECT_GEM → бонусные цели
     *   3. описания тайлов → цели уничтожения тайлов
     */
    public void loadDefinition(LevelDefinition config) {

        // === Обработка TYPES_TO_COMPLETE ===
        applyTypeRule(config.getEntry("TYPES_TO_COMPLETE"));

        // === COLLECT_GEM ===
        applyCollectGems(config);

        // === Уничтожение типов тайлов ===
        applyClearTypes(config);
    }

    /**
     * Применяет правило TYPES_TO_COMPLETE
     *
     * Логика:
     *   - null: ничего не меняется
     *   - "ALL": restricted=false
     *   - "NULL": restricted=true, список пуст
     *   - список: перечисленные ID
     */
    private void applyTypeRule(ObjectiveEntry param) {
        // With no entry, restricted stays false and every tile counts. NULL restricts to an empty
        // list, so no tile adds a goal.
        if (param == null) {
            return;
        }

        if (param.getValue(0).equals("NULL")) {
            restricted = true;
        } else if (param.getValue(0).equals("ALL")) {
            restricted = false;
        } else {
            restricted = true;
            // The list is appended to, not replaced, so a second loaded definition combines both
            // lists. Unknown keys add 0.
            for (int i = 0; i < param.getSize(); i++) {
                typesToComplete.add(TileMapper.parseTypeId(param.getValue(i)));
            }
        }
    }

    /**
     * Обрабатывает COLLECT_GEM из определения уровня
     */
    private void applyCollectGems(LevelDefinition config) {
        ArrayList<ObjectiveEntry> gems = config.getEntries("COLLECT_GEM");

        // Each entry sets the bonus counter at index value 0 to value 1, rather than adding. A
        // later entry for the same index overwrites the earlier one.
        for (int i = 0; i < gems.size(); i++) {
            ObjectiveEntry gem = gems.get(i);
            updateBonusCount(gem.getIntValue(0), gem.getIntValue(1));
        }
    }

    /**
     * Обрабатывает описания тайлов (TileSpec) из определения уровня
     *
     * Добавляет цели уничтожения для каждого тайла.
     * Учитывает правило typesToComplete (если задано).
     */
    private void applyClearTypes(LevelDefinition config) {
        // Relies on restricted and typesToComplete, which applyTypeRule must set first.
        // loadDefinition keeps that order.
        ArrayList<TileSpec> tiles = config.getTileSpecs();
        for (int i = 0; i < tiles.size(); i++) {
            int targetType = TileMapper.parseTypeId(tiles.get(i).getType());
            if (!restricted || typesToComplete.contains(targetType)) {
                // Each spec adds 1 on top of the existing count, so five BOX specs give type 10 a
                // count of 5.
                addGoalProgress(targetType, 1);
            }
        }
    }

    /**
     * Возвращает количество основных целей с ненулевым счётчиком
     */
    public int countOpenGoals() {
        // Counts counters still above zero, meaning goals with something left.
        int count = 0;
        for (int i = 0; i < goals.size(); i++) {
            if (goals.get(i).getCount() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Возвращает список всех основных целей
     */
    public final ArrayList<GoalCounter> getGoals() {
        // The live list is returned, so changes made by callers alter this progress.
        return goals;
    }

    /**
     * Возвращает общее количество целей с ненулевым счётчиком (основные + бонусные)
     */
    public int countAllOpen() {
        return countOpenBonusGoals() +
                countOpenGoals();
    }

    /**
     * Возвращает список бонусных целей
     */
    public ArrayList<GoalCounter> getBonusGoals() {
        return bonusGoals;
    }

    /**
     * Возвращает количество бонусных целей с ненулевым счётчиком
     */
    public int countOpenBonusGoals() {
        int count = 0;
        for (int i = 0; i < bonusGoals.size(); i++) {
            if (bonusGoals.get(i).getCount() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Проверяет, выполнены ли все цели
     *
     * @return true если счётчики всех целей равны нулю
     */
    public boolean isComplete() {
        // Complete means no main or bonus counter is above zero.
        return countAllOpen() == 0;
    }

    /**
     * Сбрасывает все счётчики (основные и бонусные) в 0
     */
    public void reset() {
        // Only counts are cleared. touchedTypes, completedTypes and the type rule stay as they
        // are.
        for (int i = 0; i < goals.size(); i++) {
            goals.get(i).setCount(0);
        }
        for (int i = 0; i < bonusGoals.size(); i++) {
            bonusGoals.get(i).setCount(0);
        }
    }

    /**
     * Обновляет счётчик основной цели по типу
     *
     * @param type тип цели
     * @param count новое значение счётчика
     */
    public void updateGoalCount(int type, int count) {
        for (int i = 0; i < goals.size(); i++) {
            if (goals.get(i).getType() == type) {
                goals.get(i).setCount(count);
            }

            // Since goals always has entries, the type is recorded here even when no counter has
            // that type.
            if (!touchedTypes.contains(type)) {
                touchedTypes.add(type);
            }
        }
    }

    /**
     * Обновляет счётчик бонусной цели по индексу
     *
     * @param index индекс бонусной цели (0-based)
     * @param count новое значение счётчика
     */
    public void updateBonusCount(int index, int count) {
        bonusGoals.get(index).setCount(count);

        // The index stays in completedTypes even if its count later returns to zero.
        if (count > 0 && !completedTypes.contains(index)) {
            completedTypes.add(index);
        }
    }

    /**
     * Добавляет прогресс к счётчику основной цели
     *
     * Если тип встречается в первый раз — добавляет его в touchedTypes.
     *
     * @param targetType тип цели
     * @param value значение приращения
     */
    public void addGoalProgress(int targetType, int value) {
        // With targetType 0, as from TELEPORT or unknown specs, no counter changes but 0 is still
        // recorded in touchedTypes.
        for (int i = 0; i < goals.size(); i++) {

            if (goals.get(i).getType() == targetType) {
                goals.get(i).addProgress(value);
            }

            if (!touchedTypes.contains(targetType)) {
                touchedTypes.add(targetType);
            }
        }
    }

    /**
     * Возвращает индексы бонусных целей с ненулевым счётчиком
     */
    public ArrayList<Integer> getCompletedTypes() {
        return completedTypes;
    }

    /**
     * Возвращает сумму размеров completedTypes и touchedTypes
     */
    public int countTrackedTypes() {
        // May include type 0, and indices whose counts have since returned to zero.
        return getCompletedTypes().size() + getTouchedTypes().size();
    }

    /**
     * Возвращает текущее значение счётчика основной цели
     *
     * @param type тип цели
     * @return текущее значение (0 если цель не найдена)
     */
    public int getGoalCount(int type) {
        // An unknown type reads as 0, the same as a finished goal.
        for (int i = 0; i < goals.size(); i++) {
            if (goals.get(i).getType() == type) {
                return goals.get(i).getCount();
            }
        }
        return 0;
    }

    /**
     * Возвращает список типов основных целей, счётчики которых менялись
     */
    public ArrayList<Integer> getTouchedTypes() {
        return touchedTypes;
    }
}
