package unnamed;

/**
 * The other offer in a server text (PromptStrings.texts[3]) taken.
 */
final class ActionMenu2 extends ServerChoice {
    ActionMenu2(int offer) {
        super(-10, offer);
    }
}
