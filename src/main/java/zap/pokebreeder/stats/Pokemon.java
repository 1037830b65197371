/*
 * Models one individual monster: its species, nature, level, trainer data, moves, and an IV range
 * and EV range for each of the six stats. Ranges start wide for IVs and fixed at zero for EVs,
 * then are narrowed by setIvs/setEvs, which parse colon-separated "min-max" strings in Stat order;
 * the serialize methods write that same format back out. Stat ranges come from getStatRange and
 * calcStatRange, which feed the species' base stat, the IV and EV bounds, the level and the nature
 * modifier into a formula. Species and nature must be set before any stat or sprite method is
 * called.
 */
package zap.pokebreeder.stats;

import android.content.Context;

public class Pokemon {

    private Nature nature;
    private long id;
    private long position;
    /**
     * Stays UNKNOWN until setGender is called.
     */
    private Gender gender = Gender.UNKNOWN;
    private boolean pokerus;
    private Species species;
    private String nickname;
    private String originalTrainer;
    private int trainerId;
    private int level;
    private String comments;
    private boolean shiny;
    /**
     * Four slots that start null; getMoves hands out this array itself, so callers that write into
     * it change this object.
     */
    private Move[] moves = new Move[4];
    private String item;
    private String ability;
    private String location;

    /**
     * Indexed by Stat.ordinal(); each range starts at 0 to 31 until setIvs narrows it.
     */
    private StatRange[] ivs = {new StatRange(0, 31), new StatRange(0, 31), new StatRange(0, 31), new StatRange(0, 31), new StatRange(0, 31), new StatRange(0, 31)};
    /**
     * Indexed by Stat.ordinal(), all false until set singly or through setHyperTrainedFlags.
     */
    private boolean[] hyperTrained = new boolean[6];
    /**
     * Indexed by Stat.ordinal(); every stat starts fixed at 0.
     */
    private StatRange[] evs = {new StatRange(0, 0), new StatRange(0, 0), new StatRange(0, 0), new StatRange(0, 0), new StatRange(0, 0), new StatRange(0, 0)};

    /**
     * getIdentifier returns 0 when no drawable has the name, which drives the fallback; for
     * species 25 form 0 a shiny looks up "pk_25_0_s" first, then "pk_25_0". The result stays 0 if
     * neither exists.
     */
    public int getSpriteResource(Context context) {
        int spriteResource = 0;

        if(shiny)
            spriteResource = context.getResources().getIdentifier(species.getResourceKey() + "_s", "drawable", context.getPackageName());

        // Fall back to the regular sprite when no alternate one exists
        if(spriteResource == 0)
            spriteResource = context.getResources().getIdentifier(species.getResourceKey(), "drawable", context.getPackageName());

        return spriteResource;

    }

    /**
     * Pairs the lower IV bound with the lower EV bound, or the upper with the upper when max is
     * set. Integer division truncates ev/4 and the level step before the +5; the nature factor is
     * then applied in double and truncated. Example: base 100, IV 31, EV 252, level 50, factor 1.1
     * gives 200+31+63 = 294, 294*50/100 = 147, +5 = 152, 152*1.1 = 167.2, returned as 167.
     */
    private int statValue(int level, Stat stat, boolean max, int evOffset) {

        int baseStat = species.getBaseStat(stat);

        int evStat;
        int iv;

        if(max) {
            evStat = evs[stat.ordinal()].getMax() + evOffset;
            iv = ivs[stat.ordinal()].getMax();
        } else {
            evStat = evs[stat.ordinal()].getMin() + evOffset;
            iv = ivs[stat.ordinal()].getMin();
        }
        // Clamped after adding evOffset, so 250 with offset 10 becomes 255 and contributes 63.
        // There is no lower clamp, so a negative offset can drive the EV below zero.
        evStat = evStat > 255 ? 255 : evStat;

        double modifier = nature.getStatModifier(stat);

        // ((2 * base + iv + ev / 4) * level / 100 + 5) * nature
        return (int) ((((2 * baseStat + iv + (evStat / 4)) * (level) / 100) + 5) * modifier);
    }

    /**
     * Same inputs and bound pairing as statValue, but adds level + 10 instead of 5 and still
     * multiplies by whatever factor the nature gives HP. Example: base 100, IV 31, EV 0, level 50,
     * factor 1.0 gives 231*50/100 = 115, +50+10 = 175.
     */
    private int hpValue(int level, boolean max, int evOffset) {
        int baseStat = species.getBaseStat(Stat.HP);

        int evStat;
        int iv;

        if(max) {
            evStat = evs[Stat.HP.ordinal()].getMax() + evOffset;
            iv = ivs[Stat.HP.ordinal()].getMax();
        } else {
            evStat = evs[Stat.HP.ordinal()].getMin() + evOffset;
            iv = ivs[Stat.HP.ordinal()].getMin();
        }
        // Capped after the offset, as in statValue.
        evStat = evStat > 255 ? 255 : evStat;

        double modifier = nature.getStatModifier(Stat.HP);

        // ((2 * base + iv + ev / 4) * level / 100 + level + 10) * nature
        return (int) ((((2 * baseStat + iv + (evStat / 4)) * (level) / 100) + level + 10) * modifier);
    }
    public long getId() {
        return id;
    }
    public StatRange getIv(Stat stat) {
        return ivs[stat.ordinal()];
    }

    /**
     * Routes HP to hpValue and every other stat to statValue, with no EV offset; min and max are
     * computed separately from the low and high bounds.
     */
    public StatRange getStatRange(Stat stat, int level) {
        int min = 0;
        int max = 0;

        switch(stat) {
            case HP:
                min = hpValue(level, false, 0);
                max = hpValue(level, true, 0);
                break;
            default:
                min = statValue(level, stat, false, 0);
                max = statValue(level, stat, true, 0);
                break;
        }

        return new StatRange(min, max);
    }
    /**
     * Same as getStatRange, but evOffset is added to both EV bounds before the 255 clamp;
     * getStatRange equals this with offset 0.
     */
    public StatRange calcStatRange(Stat stat, int level, int evOffset) {
        int min = 0;
        int max = 0;

        switch(stat) {
            case HP:
                min = hpValue(level, false, evOffset);
                max = hpValue(level, true, evOffset);
                break;
            default:
                min = statValue(level, stat, false, evOffset);
                max = statValue(level, stat, true, evOffset);
                break;
        }

        return new StatRange(min, max);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setNature(Nature nature) {
        this.nature = nature;
    }

    public void setSpecies(Species species) {
        this.species = species;
    }

    public void setHyperTrained(Stat stat, boolean hyperTrained) {
        this.hyperTrained[stat.ordinal()] = hyperTrained;
    }

    public void setPokerus(boolean pokerus) {
        this.pokerus = pokerus;
    }

    public String getNickname() {
        return nickname;
    }

    public StatRange getEv(Stat stat) {
        return evs[stat.ordinal()];
    }

    public void setTrainerId(int trainerId) {
        this.trainerId = trainerId;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * Accepts strings like "31:0-31:31:31:31:31", parsing each piece with StatRange.parseRange.
     * Fewer than six pieces leave the remaining stats unchanged; more than six throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setIvs(String ivString) {
        String[] ivSet = ivString.split(":");

        for(int i = 0; i < ivSet.length; i++) {
            ivs[i] = StatRange.parseRange(ivSet[i]);
        }
    }
    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }
    public Species getSpecies() {
        return species;
    }

    /**
     * Same format and piece-count rules as setIvs, applied to the EV ranges.
     */
    public void setEvs(String evString) {
        String[]evSet = evString.split(":");

        for(int i = 0; i < evSet.length; i++) {
            evs[i] = StatRange.parseRange(evSet[i]);
        }
    }

    public boolean isHyperTrained(Stat stat) {
        return hyperTrained[stat.ordinal()];
    }

    public int getLevel() {
        return level;
    }



    /**
     * Uses the stored level, so setLevel must run first or level 0 is used.
     */
    public StatRange getCurrentStatRange(Stat stat) {
        return getStatRange(stat, level);
    }

    /**
     * null leaves the flags unchanged. A piece equal to 1 sets true and any other number sets
     * false; non-numeric pieces throw NumberFormatException.
     */
    public void setHyperTrainedFlags(String htFlags) {
        if(htFlags == null)
            return;
        String[] flags = htFlags.split(":");
        for(int i = 0; i < flags.length; i++) {
            hyperTrained[i] = Integer.parseInt(flags[i]) == 1;
        }
    }

    public void setOriginalTrainer(String originalTrainer) {
        this.originalTrainer = originalTrainer;
    }

    public StatRange[] getIvs() {
        return ivs;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public StatRange[] getEvs() {
        return evs;
    }

    /**
     * Walks Stat.values() in ordinal order and always writes "min-max", even for fixed values,
     * such as "31-31:0-31:..."; no colon follows SPD, the last constant. setIvs parses the output
     * back.
     */
    public String serializeIvs() {
        String serial = "";
        for(Stat s: Stat.values()) {
            serial += ivs[s.ordinal()].toRangeString();

            if(s != Stat.SPD)
                serial += ":";
        }
        return serial;
    }

    /**
     * A stored id of 0 counts as absent; the comparison is on decimal text, so "012" does not
     * match 12.
     */
    public boolean hasTrainerId(String trainerId) {
        if(this.trainerId == 0 || trainerId == null)
            return false;
        return (this.trainerId + "").equals(trainerId);
    }

    public String serializeEvs() {
        String serial = "";
        for(Stat s: Stat.values()) {
            serial += evs[s.ordinal()].toRangeString();

            if(s != Stat.SPD)
                serial += ":";
        }
        return serial;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Writes 1 or 0 per stat in ordinal order, for example "1:0:0:0:0:1", which
     * setHyperTrainedFlags reads back.
     */
    public String serializeHyperTrained() {
        String serial = "";
        for(Stat s: Stat.values()) {
            serial += hyperTrained[s.ordinal()] ? 1: 0;

            if(s != Stat.SPD)
                serial += ":";
        }
        return serial;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public Nature getNature() {
        return nature;
    }

    public void setLocation(String location) {
        this.location = location;
    }
    public Gender getGender() {
        return gender;
    }

    /**
     * Sums the lower bounds and the upper bounds separately; six untouched 0-31 ranges give 0-186.
     */
    public StatRange getTotalIvs() {
        StatRange total = new StatRange(0, 0);
        for(StatRange range: ivs)
            total.addRange(range);

        return total;
    }

    public boolean hasNoHyperTraining() {
        for(boolean htStat: hyperTrained) {
            if(htStat)
                return false;
        }
        return true;
    }

    /**
     * Sums only the IV ranges whose hyper-training flag is set; with no flags set it returns 0-0.
     */
    public StatRange getHyperTrainedIvs() {
        StatRange ht = new StatRange(0, 0);
        for(int i = 0; i < hyperTrained.length; i++) {
            if(hyperTrained[i])
                ht.addRange(ivs[i]);
        }

        return ht;
    }

    public long getPosition() {
        return position;
    }

    public Move[] getMoves() {
        return moves;
    }

    public int getTrainerId() {
        return trainerId;
    }

    public String getOriginalTrainer() {
        return originalTrainer;
    }

    public String getComments() {
        return comments;
    }

    public boolean hasPokerus() {
        return pokerus;
    }

    public boolean isShiny() {
        return shiny;
    }

    public String getItem() {
        return item;
    }

    public String getAbility() {
        return ability;
    }

    public String getLocation() {
        return location;
    }

    /**
     * The species part comes from Species.toString and so follows the default locale.
     */
    @Override
    public String toString() {
        String name = nickname;

        if(species != null)
            name += " (" + species + ")";

        return name;
    }
}
