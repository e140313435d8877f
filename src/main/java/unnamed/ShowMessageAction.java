/*
 * Shows a message whose text CharDecoder produces at run time from the fixed character array.
 */
package unnamed;

import app.CharDecoder;

final class ShowMessageAction implements Action {

    public final void execute() {
        main.MainCanvas.showMessage(CharDecoder.instance.decode(new char[]{'T', 's', 'c', 'q', 'k', '%', 'i', 'o', '\u1eef', ':', '!', 'O', 'h', 'S', 'Q', 'g', '5', 'a', 'n', '/', 'N', 'w'}));
    }
}
