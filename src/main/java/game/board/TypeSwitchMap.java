/*
 * Builds a table indexed by ObjectiveType ordinal that gives 1 for TYPE_DESTROY, 2 for
 * TYPE_FILL_AREA_CEILS and 0 for every other constant, for use as switch case labels.
 */
package game.board;

import app.tile.objective.ObjectiveType;

// Maps ObjectiveType ordinals to switch case labels.
class TypeSwitchMap {
    /**
     * Sized to the full enum, so every ordinal has a slot and unmapped constants read as the array
     * default 0.
     */
    static final int[] OBJECTIVE_TYPE_SWITCH = new int[ObjectiveType.values().length];

    static {
        // Each assignment is wrapped on its own, so if one constant is absent at run time
        // (NoSuchFieldError) only its slot stays 0 and class initialization still completes.
        try {
            OBJECTIVE_TYPE_SWITCH[ObjectiveType.TYPE_DESTROY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OBJECTIVE_TYPE_SWITCH[ObjectiveType.TYPE_FILL_AREA_CEILS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
