package unnamed;

/**
 * A line of text in a menu: choosing it does nothing.
 */
public class TextItem extends MenuItem {
    public TextItem(String label) {
        // An action that does nothing, so the line can be chosen like any other item.
        super(label, new Action() {
            public void execute() {
            }
        });
    }
}
