package unnamed;

/**
 * The label of the typing-method entry of the travel menu ("Kiểu gõ").
 */
final class InputMethodText {
    static String label() {
        // The label is read on every call, so it always follows the current menuNames.
        return StringTable.menuNames[2];
    }
}
