package engine.base.data.goals.counters;

/**
 * A count kept for one type: a level goal, a bonus goal or a treasure part.
 * getValue, getAmount and getCount read the same count; addCount and addProgress add to it.
 */
public class GoalCounter {

    private int type;
    private int count;

    public GoalCounter(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getValue() {
        return count;
    }

    public int getAmount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void addCount(int value) {
        count += value;
    }

    public void addProgress(int value) {
        count += value;
    }
}
