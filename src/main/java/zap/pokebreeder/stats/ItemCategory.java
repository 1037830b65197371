package zap.pokebreeder.stats;

/**
 * Category column of items.csv; DataLoader.getItems keeps the items of one category.
 */
public enum ItemCategory {
    EV_Enhancing
}
