/*
 * Gender constants each carry a display symbol, an android.graphics.Color value and a string
 * resource id. The constructor fixes all three, and the getters only read them back.
 */
package zap.pokebreeder.stats;

import android.graphics.Color;

import zap.pokebreeder.R;

/**
 * Ordinal order is the position in the gender spinners and the order of GenderAdapter.
 */
public enum Gender {
    UNKNOWN("?", Color.GRAY, R.string.gender_unknown),
    MALE("\u2642", Color.BLUE, R.string.gender_male),
    FEMALE("\u2640", Color.RED, R.string.gender_female),
    GENDERLESS("-", Color.DKGRAY, R.string.gender_genderless);

    /**
     * Set once per constant in the constructor and never reassigned afterwards.
     */
    private String symbol;
    private int color;
    private int nameResource;

    Gender(String symbol, int color, int nameResource) {
        this.symbol = symbol;
        this.color = color;
        this.nameResource = nameResource;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getColor() {
        return color;
    }

    public int getNameResource() {
        return nameResource;
    }
}
