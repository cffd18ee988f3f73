package app.core;

/**
 * Set these before sizing any actor. Unparented actors measure relative sizes against designWidth
 * and designHeight.
 */
public class DesignMetrics {

    public static int designWidth;
    public static int designHeight;
    public static float scale = 1;

}
