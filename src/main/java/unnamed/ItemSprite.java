package unnamed;

/**
 * A plain item definition: drawn by ItemTemplate.drawSelf, with nothing extra.
 */
public class ItemSprite extends ItemTemplate {
}
