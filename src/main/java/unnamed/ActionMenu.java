package unnamed;

/**
 * The offer in a server text (PromptStrings.texts[0]) taken.
 */
final class ActionMenu extends ServerChoice {
    ActionMenu(int offer) {
        super(-10, offer);
    }
}
