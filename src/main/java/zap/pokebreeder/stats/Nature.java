package zap.pokebreeder.stats;

import java.util.Locale;

/**
 * A line of natures.csv: names per language and the stat it raises and the one it lowers. A
 * neutral nature raises and lowers the same stat.
 */
public class Nature {

    private int id;
    private String englishName;
    private String japaneseName;
    private String germanName;
    private String frenchName;
    private String spanishName;
    private String italianName;
    private String koreanName;
    private String chineseName;
    private Stat increasedStat;
    private Stat decreasedStat;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The English name, the key that backups store.
     */
    public String getName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setJapaneseName(String japaneseName) {
        this.japaneseName = japaneseName;
    }

    public void setGermanName(String germanName) {
        this.germanName = germanName;
    }

    public void setFrenchName(String frenchName) {
        this.frenchName = frenchName;
    }

    public void setSpanishName(String spanishName) {
        this.spanishName = spanishName;
    }

    public void setItalianName(String italianName) {
        this.italianName = italianName;
    }

    public void setKoreanName(String koreanName) {
        this.koreanName = koreanName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setIncreasedStat(Stat increasedStat) {
        this.increasedStat = increasedStat;
    }

    public void setDecreasedStat(Stat decreasedStat) {
        this.decreasedStat = decreasedStat;
    }

    /**
     * 1.1 for the raised stat, 0.9 for the lowered one, 1.0 otherwise and for neutral natures.
     */
    public double getStatModifier(Stat stat) {
        if (increasedStat == decreasedStat)
            return 1.0;
        if (stat == increasedStat)
            return 1.1;
        if (stat == decreasedStat)
            return 0.9;
        return 1.0;
    }

    /**
     * Picks the name by the device's default language, as Species does.
     */
    @Override
    public String toString() {
        String language = Locale.getDefault().getLanguage();
        if (language.equalsIgnoreCase("es"))
            return spanishName;
        else if (language.equalsIgnoreCase("ja"))
            return japaneseName;
        else if (language.equalsIgnoreCase("de"))
            return germanName;
        else if (language.equalsIgnoreCase("fr"))
            return frenchName;
        else if (language.equalsIgnoreCase("ko"))
            return koreanName;
        else if (language.equalsIgnoreCase("zh"))
            return chineseName;
        else if (language.equalsIgnoreCase("it"))
            return italianName;
        else
            return englishName;
    }
}
