/*
 * A CandyActor that carries a positional list of ints and a state code. It is built with enabled
 * set to false. getValue returns 0 for any index past the end, and isIdle is true only when the
 * state is 1.
 */
package game.logic.action;

import game.candy.actor.CandyActor;

import java.util.ArrayList;

public class BoosterAction extends CandyActor {
    private ArrayList<Integer> values = new ArrayList<>();
    private int state;

    /**
     * An index out of range gives 0, so a target that was never added reads as column or row 0.
     */
    public int getValue(int n){
        if (n >= 0 && n < values.size()) {
            return values.get(n);
        }
        return 0;
    }

    public BoosterAction(){
        enabled = false;
    }

    public int getTargetColumn() {
        return getValue(0);
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public boolean isIdle(){
        return state == 1;
    }

    public int getTargetRow() {
        return getValue(1);
    }

    public int getState(){
        return state;
    }

    /**
     * Values are read by position, so the order of calls matters: index 0 feeds getTargetColumn,
     * 1 feeds getTargetRow.
     */
    public void addValue(int i) {
        values.add(i);
    }
}
