package game.board;

import match.engine.game.logic.candy.actions.ActionType;

// Maps ActionType ordinals to switch case labels.
class TypeSwitchMap {
    /**
     * Indexed by ordinal; types not listed keep 0.
     */
    static final int[] ACTION_TYPE_SWITCH = new int[ActionType.values().length];

    static {
        // Catching NoSuchFieldError leaves a slot at 0 if its constant is absent, rather than
        // failing class initialisation.
        try {
            ACTION_TYPE_SWITCH[ActionType.TYPE_DESTROY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ACTION_TYPE_SWITCH[ActionType.TYPE_FILL_AREA_CEILS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
