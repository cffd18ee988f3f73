/*
 * Bare board actor that is marked matched as soon as it is built.
 */
package app.tile.start;

import game.candy.actor.CandyActor;

public class DefaultTile extends CandyActor {
    public DefaultTile(){
        setMatched(true);
    }
}
