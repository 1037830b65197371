package zap.pokebreeder.stats;

import zap.pokebreeder.R;

/**
 * A line of moves.csv. Its name is the one the screens show and the backups store.
 */
public class Move {

    /**
     * The views of the four move slots, in the order of Pokemon.getMoves().
     */
    public static final int[] viewIds = {R.id.move0, R.id.move1, R.id.move2, R.id.move3};

    private int id;
    private String name;
    private String typeName;
    private String categoryName;
    private String power;
    private String accuracy;
    private String pp;
    private String effect;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return name;
    }
}
