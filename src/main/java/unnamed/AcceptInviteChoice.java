package unnamed;

/**
 * The other offer in a server text (PromptStrings.texts[3]) taken.
 */
final class AcceptInviteChoice extends ServerChoice {
    AcceptInviteChoice(int offer) {
        // AcceptGiftChoice passes the same -10, so only the offer tells them apart.
        super(-10, offer);
    }
}
