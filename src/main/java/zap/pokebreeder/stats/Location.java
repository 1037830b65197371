/*
 * Holds a location's numeric id, a level bound and its name in eight languages, plus a list of
 * EncounterChance entries that grows through addModifier. equals and hashCode are built from the
 * same scalar fields, so instances can serve as map keys or set members. toString picks the
 * display name from the JVM default locale each time it is called. Names are written only through
 * setters, and the only getter is for the id, so callers read names through toString.
 */
package zap.pokebreeder.stats;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A type as DataLoader reads it from types.csv: its id, names per language and the damage
 * modifiers of type_mods.csv.
 */
public class Location {

    private int id;
    /**
     * Part of the identity checked by equals and hashCode, alongside id and the names.
     */
    private int maxLevel;

    /**
     * Returned by toString for any default-locale language other than es, ja, de, fr, ko, zh and
     * it.
     */
    private String defaultName;
    private String spanishName;
    private String germanName;
    private String frenchName;
    private String japaneseName;
    private String koreanName;
    private String chineseName;
    private String italianName;
    /**
     * Raw list filled only by addModifier with EncounterChance entries.
     */
    @SuppressWarnings("rawtypes")
	private List modifiers = new ArrayList();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJapaneseName(String japaneseName) {
        this.japaneseName = japaneseName;
    }

    /**
     * Each call appends a new entry, so adding the same location and chance twice stores two
     * separate entries.
     */
    public void addModifier(Location l, double chance) {
        EncounterChance modifier = new EncounterChance(l, chance);

        modifiers.add(modifier);
    }

    public void setGermanName(String germanName) {
      this.germanName = germanName;
    }

    public void setFrenchName(String frenchName) {
      this.frenchName = frenchName;
    }

    public void setKoreanName(String koreanName) {
        this.koreanName = koreanName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setSpanishName(String spanishName) { this.spanishName = spanishName; }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public void setItalianName(String italianName) {
      this.italianName = italianName;
    }

    /**
     * Compares the id, the level bound and every name but not the modifiers. Two types that differ
     * only in modifiers are therefore equal. hashCode uses the same fields and must stay in step.
     */
    @Override
    public boolean equals(Object obj) {

        if(this == obj)
            return true;

        if(obj == null) {
            return false;
        }

        // instanceof also admits subclasses, so a subclass instance with matching fields compares
        // equal to a plain Location.
        if(!(obj instanceof Location))
            return false;

        Location other = (Location) obj;

        if(id != other.id)
            return false;

        if(maxLevel != other.maxLevel)
            return false;

        // Each name pair matches when both are null or both hold equal strings; a null on only one
        // side makes the objects differ.
        if(defaultName == null) {
            if(other.defaultName != null)
                return false;
        } else if(!defaultName.equals(other.defaultName))
            return false;

        if(spanishName == null) {
            if(other.spanishName != null)
                return false;
        } else if(!spanishName.equals(other.spanishName))
            return false;

        if(frenchName == null) {
          if(other.frenchName != null)
            return false;
          } else if(!frenchName.equals(other.frenchName))
            return false;

        if(germanName == null) {
          if(other.germanName != null)
            return false;
          } else if(!germanName.equals(other.germanName))
            return false;

        if(italianName == null) {
          if(other.italianName != null)
            return false;
        } else if(!italianName.equals(other.italianName))
          return false;

        if(japaneseName == null) {
            if(other.japaneseName != null)
                return false;
        } else if(!japaneseName.equals(other.japaneseName))
            return false;

        if (koreanName == null) {
            if (other.koreanName != null)
                return false;
        } else if (!koreanName.equals(other.koreanName))
            return false;

        if (chineseName == null) {
            if (other.chineseName != null)
                return false;
        } else if (!chineseName.equals(other.chineseName))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, with a null name contributing 0; for
        // example id 1 gives 31*1+1 = 32, then maxLevel 5 gives 31*32+5 = 997, and later overflow
        // simply wraps.
        final int prime = 31;
        int result = 1;
        result = prime * result + id;
        result = prime * result + maxLevel;
        result = prime * result + ((defaultName == null) ? 0 : defaultName.hashCode());
        result = prime * result + ((spanishName == null) ? 0 : spanishName.hashCode());
        result = prime * result + ((frenchName == null) ? 0 : frenchName.hashCode());
        result = prime * result + ((germanName == null) ? 0 : germanName.hashCode());
        result = prime * result + ((italianName == null) ? 0 : italianName.hashCode());
        result = prime * result + ((japaneseName == null) ? 0 : japaneseName.hashCode());
        result = prime * result + ((koreanName == null) ? 0 : koreanName.hashCode());
        result = prime * result + ((chineseName == null) ? 0 : chineseName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Reads Locale.getDefault() on every call, so changing the default locale changes the text
        // without touching the object. If the matching name was never set, null is returned rather
        // than defaultName.
        if(Locale.getDefault().getLanguage().equalsIgnoreCase("es"))
            return spanishName;
        else if(Locale.getDefault().getLanguage().equalsIgnoreCase("ja"))
            return japaneseName;
        else if(Locale.getDefault().getLanguage().equalsIgnoreCase("de"))
            return germanName;
      else if(Locale.getDefault().getLanguage().equalsIgnoreCase("fr"))
        return frenchName;
      else if(Locale.getDefault().getLanguage().equalsIgnoreCase("ko"))
            return koreanName;
        else if(Locale.getDefault().getLanguage().equalsIgnoreCase("zh"))
            return chineseName;
        else if(Locale.getDefault().getLanguage().equalsIgnoreCase("it"))
          return italianName;
        else
            return defaultName;
    }

}
