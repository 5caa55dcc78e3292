/*
 * Mutable point of the gesture grid; every cell starts in state 1, and callers change the state
 * directly through the public field.
 */
package android.support.v7.app.ActionBarDrawerToggle.model;

/**
 * One node of the 3x3 gesture grid: its centre, radius and state (1 normal, 2 selected, 3 error).
 */
public class GestureCell {
    public float x;
    public float y;
    public int radius;
    public int state = 1;

    public GestureCell(float x, float y, int radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }
}
