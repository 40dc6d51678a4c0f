package de.rallalor.core.utils.formation;

/**
 * A slot of a formation, as fractions of the pitch: x across (0 left, 1 right) and y down
 * (0 the opponent's goal line, about 1 the own keeper).
 */
public class Position {
    private final float x;
    private final float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
