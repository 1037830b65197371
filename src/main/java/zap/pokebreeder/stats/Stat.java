/*
 * Lists the six stats in a fixed order whose ordinal indexes the six-element IV, EV,
 * hyper-training, base-stat and EV-yield arrays in Pokemon and Species. Each constant also carries
 * Android resource ids for its label and its screen views. fromName maps text back to a constant.
 */
package zap.pokebreeder.stats;

import zap.pokebreeder.R;

public enum Stat {
    /**
     * The order of these constants is the array index and the order of serialized strings, and the
     * serialize methods treat SPD as the last one; reordering changes how stored strings are read.
     */
    HP(R.string.hp,     R.id.hp_iv,    R.id.hp_ev,    R.id.hp_field,    R.id.hp_row,    R.id.hp_field_min,    R.id.hp_field_max),
    ATQ(R.string.atq,   R.id.atq_iv,   R.id.atq_ev,   R.id.atq_field,   R.id.atq_row,   R.id.atq_field_min,   R.id.atq_field_max),
    DEF(R.string.def,   R.id.def_iv,   R.id.def_ev,   R.id.def_field,   R.id.def_row,   R.id.def_field_min,   R.id.def_field_max),
    SPATQ(R.string.spatq, R.id.spatq_iv, R.id.spatq_ev, R.id.spatq_field, R.id.spatq_row, R.id.spatq_field_min, R.id.spatq_field_max),
    SPDEF(R.string.spdef, R.id.spdef_iv, R.id.spdef_ev, R.id.spdef_field, R.id.spdef_row, R.id.spdef_field_min, R.id.spdef_field_max),
    SPD(R.string.spd,   R.id.spd_iv,   R.id.spd_ev,   R.id.spd_field,   R.id.spd_row,   R.id.spd_field_min,   R.id.spd_field_max);


    /**
     * Each field holds an id from the generated R class for this stat's label or view.
     */
    private int nameRes;
    private int ivRes;
    private int evRes;
    private int fieldRes;
    private int rowRes;
    private int minRes;
    private int maxRes;

    Stat(int nameRes, int ivRes, int evRes, int fieldRes, int rowRes, int minRes, int maxRes) {
        this.nameRes = nameRes;
        this.ivRes = ivRes;
        this.evRes = evRes;
        this.fieldRes = fieldRes;
        this.rowRes = rowRes;
        this.minRes = minRes;
        this.maxRes = maxRes;
    }

    /**
     * Matches constant names ignoring case, so "spatq" gives SPATQ. Unknown names and null both
     * return null.
     */
    public static Stat fromName(String name) {
        for(Stat stat: values())
            if(stat.name().equalsIgnoreCase(name))
                return stat;

        return null;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIvRes() {
        return ivRes;
    }

    public int getEvRes() {
        return evRes;
    }

    public int getFieldRes() {
        return fieldRes;
    }

    public int getRowRes() {
        return rowRes;
    }

    public int getMinRes() {
        return minRes;
    }

    public int getMaxRes() {
        return maxRes;
    }
}
