package app.core;

/**
 * Set these before sizing any actor. Unparented actors measure relative sizes against DESIGN_WIDTH
 * and DESIGN_HEIGHT.
 */
public class DesignMetrics {

    public static int DESIGN_WIDTH;
    public static int DESIGN_HEIGHT;
    public static float SCALE = 1;

}
