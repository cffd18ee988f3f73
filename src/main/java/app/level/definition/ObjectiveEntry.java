package app.level.definition;

/**
 * One keyed line of a level text, e.g. "COLLECT_GEM 2 10": the key and the values after it.
 */
public class ObjectiveEntry {

    private String key;
    private String[] values;

    public ObjectiveEntry(String key, String[] values) {
        this.key = key;
        this.values = values;
    }

    public String getKey() {
        return key;
    }

    /** Number of values after the key. */
    public int getSize() {
        return values.length;
    }

    /** Value i, or "" when the line has fewer values. */
    public String getValue(int i) {
        return i < values.length ? values[i] : "";
    }

    /** Value i as a number; a missing or non-numeric value reads as 0. */
    public int getIntValue(int i) {
        try {
            return Integer.parseInt(getValue(i));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
