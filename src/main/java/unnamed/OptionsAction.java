package unnamed;

/**
 * The login screen's options: the choice of input method.
 */
final class OptionsAction implements Action {
    public final void execute() {
        // A new InputMethodOption with 0 is made on each call, so nothing is kept between calls.
        new InputMethodOption(0).execute();
    }
}
