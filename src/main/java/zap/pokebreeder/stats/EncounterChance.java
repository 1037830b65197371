/*
 * Pairs a Location with a double chance; Location.addModifier creates each one.
 */
package zap.pokebreeder.stats;

public class EncounterChance {

  private Location location;
  private double chance;

  public EncounterChance(Location location, double chance) {
    this.location = location;
    this.chance = chance;
  }

}
