/*
 * Callback that TextEffect calls on each act while it is pressed.
 */
package game.effects.callback;

public interface Listener {
    public void onTap();
}
