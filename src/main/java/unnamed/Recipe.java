package unnamed;

/**
 * A dish of the kitchen: the ingredients and amounts it takes, the product it gives and the
 * minutes it cooks.
 */
public class Recipe {
    public int id;
    public String name;
    public int minutes;
    public int productId;
    /**
     * Parallel with ingredientAmounts: entry i of each goes together, so both keep the same
     * length.
     */
    public int[] ingredientIds;
    public int[] ingredientAmounts;
}
