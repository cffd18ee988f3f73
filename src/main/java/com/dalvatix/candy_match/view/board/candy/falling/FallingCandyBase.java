/*
 * Sets the inherited actor flags for a falling candy so that it starts disabled, inactive, falling
 * and unmatched.
 */
package com.dalvatix.candy_match.view.board.candy.falling;

import game.candy.actor.CandyActor;

public class FallingCandyBase extends CandyActor {

    public FallingCandyBase(){
        enabled = false;
        active = false;
        falling = true;
        matched = false;
    }

}
