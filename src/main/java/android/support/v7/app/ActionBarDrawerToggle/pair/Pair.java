/*
 * Immutable pair built only through of; both values are final and are not checked for null.
 */
package android.support.v7.app.ActionBarDrawerToggle.pair;

/**
 * Two values returned together.
 */
public final class Pair<A, B> {
    public final A first;
    public final B second;

    /**
     * Private, so callers must go through of, which infers both type arguments.
     */
    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }
}
