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

    /** Adds to the counter (a negative value takes away); used by the board for moves. */
    public void addCounterValue(int id, int value) {
        counters.put(id, getCounterValue(id) + value);
    }

    public boolean hasCounter(int id) {
        return counters.containsKey(id);
    }

    /** The counter's value, 0 when the level has no such counter. */
    public int getCounterValue(int id) {
        return hasCounter(id) ? counters.get(id) : 0;
    }
}
