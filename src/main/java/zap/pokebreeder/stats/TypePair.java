/*
 * Holds two type slots and compares them by value, so a pair can serve as a key in hash-based
 * collections. Both equals and hashCode let null slots match each other, and the order of the
 * slots matters.
 */
package zap.pokebreeder.stats;

/**
 * The one or two types of a form. A missing type is null.
 */
public class TypePair {

    private Location first;
    private Location second;

    public TypePair(Location first, Location second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TypePair))
            return false;
        TypePair other = (TypePair) obj;
        return (first == null ? other.first == null : first.equals(other.first))
                && (second == null ? other.second == null : second.equals(other.second));
    }

    @Override
    public int hashCode() {
        // With both slots null the hash is 31 * 31 = 961; equals treats (a, b) and (b, a) as
        // different pairs unless a equals b.
        int result = 31 + (first == null ? 0 : first.hashCode());
        return 31 * result + (second == null ? 0 : second.hashCode());
    }
}
