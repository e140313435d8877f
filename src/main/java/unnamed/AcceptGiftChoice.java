package unnamed;

/**
 * The offer in a server text (PromptStrings.texts[0]) taken.
 */
final class AcceptGiftChoice extends ServerChoice {
    AcceptGiftChoice(int offer) {
        // AcceptInviteChoice passes the same -10, so only the offer tells them apart.
        super(-10, offer);
    }
}
