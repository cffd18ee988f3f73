package engine.core.game.level.data.parser.counters;

import app.level.definition.LevelDefinition;
import app.level.definition.ObjectiveEntry;

import java.util.HashMap;

/**
 * The counters of one level by id. Counter 1 is the moves left, from the level's MOVES entry; a
 * level without MOVES has no counter 1.
 */
public class CountersModel {

    public static final int MOVES = 1;

    private HashMap<Integer, Integer> counters = new HashMap<Integer, Integer>();

    public CountersModel(LevelDefinition definition) {
        ObjectiveEntry moves = definition.getEntry("MOVES");
        if (moves != null) {
            counters.put(MOVES, moves.getIntValue(0));
        }
    }

    public boolean hasCounter(int id) {
        return counters.containsKey(id);
    }

    /** The counter's value, 0 when the level has no such counter. */
    public int getCounterValue(int id) {
        return hasCounter(id) ? counters.get(id) : 0;
    }

    /** Adds delta to the counter; a counter the level does not have stays absent. */
    public void addCounterValue(int id, int delta) {
        if (hasCounter(id)) {
            counters.put(id, counters.get(id) + delta);
        }
    }
}
