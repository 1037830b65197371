package zap.pokebreeder.stats;

/**
 * A line of items.csv. For EV_Enhancing items the effect code is 1 for doubling the EVs gained and
 * 2 to 7 for 4 more EVs in HP, Atk, Def, SpAtk, SpDef or Spd.
 */
public class Item {

    private int id;
    private ItemCategory category;
    private String name;
    private String description;
    private String spriteName;
    private int effect;
    private String flavor;
    private String plural;
    private String notes;
    private String alias;

    public void setId(int id) {
        this.id = id;
    }

    public ItemCategory getCategory() {
        return category;
    }

    public void setCategory(ItemCategory category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSpriteName(String spriteName) {
        this.spriteName = spriteName;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = Integer.parseInt(effect);
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    public void setPlural(String plural) {
        this.plural = plural;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String toString() {
        return name;
    }
}
