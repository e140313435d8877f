/*
 * Holds the program's user-facing text as public static strings, string arrays and one
 * two-dimensional key table, grouped by screen element such as menus, buttons, list prompts,
 * auto-chat and auto-kiss toggles, time units and item icon file names. Several entries carry
 * Vietnamese text. Java runs the field initializers and the two static blocks in source order the
 * first time the class is used, including three calls to CharDecoder.decode. No field is final, so
 * any code can replace a string or an array element at runtime and every later reader sees the new
 * value.
 */
package unnamed;

import app.CharDecoder;

/**
 * Every member is static, so the text is read through the class itself.
 */
public final class GameText {
    /**
     * Vietnamese text saying there are not enough items and that buying is under way; the full
     * stop has no following space.
     */
    public static String msgNotEnoughItems = "Không đủ vật phẩm.Đang mua...";
    public static String[] titleLabels = new String[]{"", "", ""};
    public static String titleText = "";
    public static String subtitleText = "";
    public static String labelDone = "Xong";
    public static String promptText = "";
    public static String hintText = "";
    public static String statusText = "";
    public static String infoText = "";
    public static String noticeText = "";
    public static String captionText = "";
    public static String headerText = "";
    public static String labelFull = "No bụng";
    public static String footerText = "";
    public static String tipText = "";
    public static String detailText = "";
    public static String labelAddStaff = "Thêm NV";
    public static String[] buttonLabels = new String[]{"", "", "",
            "", "", "", ""};
    public static String[] menuLabels = new String[]{"", "", ""};
    public static String[] subMenuLabels = new String[]{"", "",
            "", "",
            ""};
    public static String[] popupMenuLabels = new String[]{"", "",
            "", "", "",
            "", ""};

    static {
        String[] spareLabels = {"", "",
                ""};
    }

    public static String[] contextMenuLabels = new String[]{"", "",
            "", ""};
    public static String summaryText = "";
    /**
     * Computed once, when the class is initialized. If CharDecoder.decode throws, class
     * initialization fails and every later access to GameText fails with it.
     */
    public static String decodedText = CharDecoder.decode(new char[]{});
    public static String messageText = "";
    public static String msgAutoChatStopped = "Đã dừng autochat";
    public static String[] optionLabels = new String[]{"", "", "",
            "", "", ""};
    public static String[] choiceLabels = new String[]{"", "", "",
            CharDecoder.decode(new char[]{})};
    public static String[] tabLabels = new String[]{"", "", "",
            "",
            ""};
    public static String[] commandLabels = new String[]{"", "", "", "",
            "", "",
            ""};
    public static String[] confirmLabels = new String[]{"", ""};
    public static String[] actionLabels = new String[]{"", "",
            ""};
    public static String[] statusLabels = new String[]{"", "",
            "", "",
            ""};
    public static String[] categoryLabels = new String[]{"", "", "", "",
            "", "", "", ""};
    /**
     * Seven entries, while itemIconFiles holds eight. The code does not tie positions in one array
     * to positions in the other, so neither length can be changed on that basis.
     */
    public static String[] menuItemNames = new String[]{"Auto Chat", "Time", "Auto Kiss", "", "Công trình", "",
            CharDecoder.decode(new char[]{})};
    /**
     * Plain PNG file names with no directory part.
     */
    public static String[] itemIconFiles = new String[]{"bug_delete.png", "cookie_chocolate.png", "cart.png", "tree.png", "tc.png", "cure.png",
            "", "money.png"};
    public static String[] helpLines = new String[]{"", "", "", "",
            "", "", "", "",
            "", ""};
    /**
     * The leading space in the second entry keeps it apart from text placed right before it when
     * the strings are concatenated.
     */
    public static String[] timeUnits = new String[]{"", " ngay", ":"};
    /**
     * Index 0 is the turn-on label and index 1 the turn-off label. This matches the on/off order
     * of autoKissStatusMsgs below.
     */
    public static String[] autoKissLabels = new String[]{"Bật Auto Kiss", "Tắt Auto Kiss", "", "Auto Kiss"};
    /**
     * Index 0 reports that auto-kiss was turned on, and index 1 that it was turned off.
     */
    public static String[] autoKissStatusMsgs = new String[]{"Đã bật Auto Kiss", "Đã tắt Auto Kiss"};
    /**
     * The second entry holds an embedded newline, so its question sits on a separate line from the
     * end-of-list notice.
     */
    public static String[] msgListEnded = new String[]{"", "Đã hết danh sách \nQuay lại đầu danh sách ?"};
    public static String[] infoLabels = new String[]{"", "", "",
            "", "",
            "", "", ""};
    public static String[] headerLabels = new String[]{"", "", ""};
    public static String[] columnLabels = new String[]{"", "", ""};
    public static String extraText = "";
    public static String noteText = "";
    public static String remarkText = "";
    /**
     * Only the last of the four slots is filled.
     */
    public static String[] versionInfo = new String[]{"", "", "", "2.4.1"};
    public static String[] detailLabels = new String[]{"", "", "",
            "", "", ""};

    static {
        String[] careLabels = {"Chăm sóc All", "", "Chăm sóc VN"};
    }

    /**
     * Four rows of twelve slots each. In rows 0 and 2, indices 10 and 11 hold "*" and "#". In rows
     * 1 and 3, those indices hold "0".
     */
    public static String[][] mapKey = new String[][]{{" 0", "", "", "",
            "", "", "", "", "", "", "*", "#"},
            {"0", "1", "", "", "", "", "", "", "", "", "0", "0"},
            {" 0", "", "", "", "", "",
            "", "", "", "", "*", "#"},
            {"0", "1", "", "", "", "", "", "", "", "", "0", "0"}};

    public static String labelRegister = "";
    public static String[] clearMarkMessages = new String[]{"", ""};
    public static String[] textInputLabels = new String[]{"", "", "", ""};
    public static String[] itemUseMessages = new String[]{"", "", "", "", ""};
    public static String[] autoChatLabels = new String[]{"", "", "", "", "", "", ""};
    public static String[] progressMessages = new String[]{"", ""};
    public static String[] collectMessages = new String[]{"", "", "", "", ""};
    public static String[] listLabelsN = new String[]{"", "", "", "", "", "", ""};
    public static String[] listLabelsQ = new String[]{"", "", "", "", "", "", "", "", "", ""};
    public static String[] registerMessages = new String[]{"", "", "", ""};
    public static String[] quantityMessages = new String[]{"", ""};
    public static String[] layoutMessages = new String[]{"", "", "", "", "", ""};
    public static String[] refreshMessages = new String[]{"", "", "", "", "", "", ""};
    public static String[] moveMessages = new String[]{"", "", "", ""};
    public static String doneText = "";
    public static String emptyPenText = "";
    public static String notFedText = "";
    public static String nothingFedText = "";
    public static String fedText = "";
    public static String autoChatLines = "";
    public static String autoChatStartedText = "";
}
