package zap.pokebreeder.stats;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A place with a level span, names per language and a list of encounters.
 */
public class Location {

    private int minLevel;
    private int maxLevel;

    private String defaultName;
    private String spanishName;
    private String germanName;
    private String frenchName;
    private String japaneseName;
    private String koreanName;
    private String chineseName;
    private String italianName;
    /**
     * Raw list filled only by addEncounter with EncounterChance entries.
     */
    @SuppressWarnings("rawtypes")
	private List encounters = new ArrayList();

    public int getMinLevel() {
        return minLevel;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public void setJapaneseName(String japaneseName) {
        this.japaneseName = japaneseName;
    }

    /**
     * Appends on every call, so duplicate entries are kept.
     */
    public void addEncounter(Location l, double chance) {
        EncounterChance encounter = new EncounterChance(l, chance);

        encounters.add(encounter);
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
     * Compares the level bounds and every name but not the encounters. Two locations that differ
     * only in encounters are therefore equal. hashCode uses the same fields and must stay in step.
     */
    @Override
    public boolean equals(Object obj) {

        if(this == obj)
            return true;

        if(obj == null) {
            return false;
        }

        if(!(obj instanceof Location))
            return false;

        Location other = (Location) obj;

        if(minLevel != other.minLevel)
            return false;

        if(maxLevel != other.maxLevel)
            return false;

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

    /**
     * Hashes exactly the fields that equals compares.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + minLevel;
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

    /**
     * Picks the name by the device's default language. Unlike Species, no branch falls back when
     * its name is null, so this can return null.
     */
    @Override
    public String toString() {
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
