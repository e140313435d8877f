/*
 * Runs one submenu choice by sending its code, type and chosen option byte through Network, with
 * the owning friend list's selected index, and offers a helper that turns integer codes into a
 * string.
 */
package unnamed;

class CommandAction implements Action {

    private SubMenuAction owner;
    private int code;
    private byte typeId;
    private byte[] options;
    private int optionIndex;

    CommandAction(SubMenuAction owner, int code, byte typeId, byte[] options, int optionIndex) {
        this.owner = owner;
        this.code = code;
        this.typeId = typeId;
        this.options = options;
        this.optionIndex = optionIndex;
    }

    public final void execute() {
        // selectedIndex is read when the action runs, not when it is built.
        Network.getInstance().send(code, typeId, owner.screen.selectedIndex, options[optionIndex]);
    }

    CommandAction() {}

    // Each code is its character shifted up by 48.
    public static String decode(int[] codes) {
        String s = "";
        for (int i = 0; i < codes.length; i++) {
            // For example, code 113 becomes character 65, 'A'.
            s = new StringBuffer().append(s).append((char) (codes[i] - 48)).toString();
        }
        return s;
    }
}
