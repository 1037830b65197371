/*
 * Holds one species form: its dex number, species and form ids, names in eight languages, gender
 * ratios, type pair, and six base stats and EV yields indexed by Stat.ordinal(). Sorting goes by
 * species id, then form id, while equals and hashCode cover every field. getResourceKey builds the
 * drawable name that Pokemon uses to look up sprites, and toString picks a name from the default
 * locale.
 */
package zap.pokebreeder.stats;

import java.util.Arrays;
import java.util.Locale;

public class Species implements Comparable {
	
	private int dexNumber;
	private String defaultName;
	private String japaneseName;
	private String germanName;
	private String spanishName;
	private String frenchName;
	private String koreanName;
	private String chineseName;
	private String italianName;
	private float femaleRatio;
	private int speciesId;
	private int formId;
	private float maleRatio;
	private TypePair types;
	
	/**
	 * Both arrays hold one entry per Stat, indexed by ordinal, and read 0 until set.
	 */
	private int[] evYield = new int[6];
	private int[] baseStats = new int[6];

  public int getDexNumber() {
    return dexNumber;
  }

	public void setDexNumber(int dexNumber) {
		this.dexNumber = dexNumber;
	}

  /**
   * Orders by speciesId first, then by the formId difference; (25,0) against (25,1) gives -1, and
   * (26,0) against (25,5) gives 1. dexNumber takes no part.
   */
  public int compareBySpecies(Species sp) {
    if(speciesId < sp.speciesId)
      return -1;
    else if(speciesId > sp.speciesId)
      return 1;

    return formId - sp.formId;
  }

  public int getBaseStat(Stat stat) {
    return baseStats[stat.ordinal()];
  }

	public void setMaleRatio(float maleRatio) {
		this.maleRatio = maleRatio;
	}

	public void setJapaneseName(String japaneseName) {
		this.japaneseName = japaneseName;
	}

	public void setSpanishName(String spanishName) {
		this.spanishName = spanishName;
	}

  public void setTypes(TypePair types) {
    this.types = types;
  }

  public void setBaseStat(Stat stat, int value) {
    baseStats[stat.ordinal()] = value;
  }

	public int getEvYield(Stat stat) {
		return evYield[stat.ordinal()];
	}

	public String getDefaultName() {
		return defaultName;
	}

	public void setFemaleRatio(float femaleRatio) {
		this.femaleRatio = femaleRatio;
	}

	public void setSpeciesId(int speciesId) {
		this.speciesId = speciesId;
	}

	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}

	public void setEvYield(Stat stat, int value) {
		this.evYield[stat.ordinal()] = value;
	}

	public int getSpeciesId() {
		return speciesId;
	}

  public void setFormId(int formId) {
    this.formId = formId;
  }

  /**
   * The raw Comparable casts its argument, so a non-Species argument throws ClassCastException. It
   * returns 0 whenever speciesId and formId match even if other fields differ, so a sorted set
   * keeps only one such entry.
   */
  @Override
	public int compareTo(Object obj) {
		Species sp = (Species) obj;
		return compareBySpecies(sp);
	}

  public float getMaleRatio() {
    return maleRatio;
  }

  public void setGermanName(String germanName) {
    this.germanName = germanName;
  }

  public float getFemaleRatio() {
    return femaleRatio;
  }

  public void setFrenchName(String frenchName) {
    this.frenchName = frenchName;
  }

  /**
   * Arrays are compared by content and floats by bit pattern, so NaN equals NaN while 0.0 and -0.0
   * differ; types is compared through TypePair.equals.
   */
  @Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

    if (obj == null)
			return false;

    if (!(obj instanceof Species))
			return false;

    Species other = (Species) obj;
		if (!Arrays.equals(baseStats, other.baseStats))
			return false;
		
		if (!Arrays.equals(evYield, other.evYield))
			return false;
		
		if (Float.floatToIntBits(femaleRatio) != Float.floatToIntBits(other.femaleRatio))
			return false;
		
		if (dexNumber != other.dexNumber)
			return false;
		
		if (Float.floatToIntBits(maleRatio) != Float.floatToIntBits(other.maleRatio))
			return false;
		
		if (germanName == null) {
			if (other.germanName != null)
				return false;
		} else if (!germanName.equals(other.germanName))
			return false;

    if (defaultName == null) {
			if (other.defaultName != null)
				return false;
		} else if (!defaultName.equals(other.defaultName))
			return false;

    if (spanishName == null) {
			if (other.spanishName != null)
				return false;
		} else if (!spanishName.equals(other.spanishName))
			return false;

    if (frenchName == null) {
			if (other.frenchName != null)
				return false;
		} else if (!frenchName.equals(other.frenchName))
			return false;

    if (italianName == null) {
			if (other.italianName != null)
				return false;
		} else if (!italianName.equals(other.italianName))
			return false;

    if (japaneseName == null) {
			if (other.japaneseName != null)
				return false;
		} else if (!japaneseName.equals(other.japaneseName))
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

    if (speciesId != other.speciesId)
			return false;

    if (formId != other.formId)
      return false;

    if(types == null) {
      if (other.types != null)
        return false;
    } else if(!types.equals(other.types))
      return false;


		return true;
	}

  /**
   * Locale.US keeps the digits ASCII whatever the default locale is; speciesId 25 and formId 0
   * give "pk_25_0".
   */
  public String getResourceKey() {
    return String.format(Locale.US, "pk_%d_%d", speciesId, formId);
  }

  /**
   * The literal "None" is ignored and leaves the previous value, which is null if it was never
   * set; a null argument is still stored.
   */
  public void setKoreanName(String koreanName) {
    if(!"None".equals(koreanName))
      this.koreanName = koreanName;
  }
	
	/**
	 * Covers the same fields as equals, in a 31-multiplier chain where null names and a null types
	 * add 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(baseStats);
		result = prime * result + Arrays.hashCode(evYield);
		result = prime * result + Float.floatToIntBits(femaleRatio);
		result = prime * result + dexNumber;
		result = prime * result + Float.floatToIntBits(maleRatio);
		result = prime * result + ((germanName == null) ? 0 : germanName.hashCode());
		result = prime * result + ((defaultName == null) ? 0 : defaultName.hashCode());
		result = prime * result + ((spanishName == null) ? 0 : spanishName.hashCode());
		result = prime * result + ((frenchName == null) ? 0 : frenchName.hashCode());
		result = prime * result + ((italianName == null) ? 0 : italianName.hashCode());
		result = prime * result + ((japaneseName == null) ? 0 : japaneseName.hashCode());
		result = prime * result + ((koreanName == null) ? 0 : koreanName.hashCode());
		result = prime * result + ((chineseName == null) ? 0 : chineseName.hashCode());
		result = prime * result + speciesId;
    result = prime * result + formId;
    result = prime * result + (types != null? types.hashCode(): 0);
		return result;
	}

  /**
   * Same rule as setKoreanName: "None" is skipped and any other value, including null, is stored.
   */
  public void setChineseName(String chineseName) {
    if(!"None".equals(chineseName))
      this.chineseName = chineseName;
  }

  public void setItalianName(String italianName) {
    this.italianName = italianName;
  }

  /**
   * Only ko and zh fall back to defaultName when their name is null; the other languages return
   * their field even when it is null.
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
    else if(Locale.getDefault().getLanguage().equalsIgnoreCase("ko") && koreanName != null)
      return koreanName;
    else if(Locale.getDefault().getLanguage().equalsIgnoreCase("zh") && chineseName != null)
      return chineseName;
    else if(Locale.getDefault().getLanguage().equalsIgnoreCase("it"))
      return italianName;
    else
      return defaultName;
  }
}
