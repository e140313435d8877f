/*
 * Builds the expression menu from seventeen icon entries named "0" to "16". Each entry pairs a
 * Vietnamese label with the Action run when it is chosen, and the list is then passed to
 * ImageButton.layoutButtons.
 */
package unnamed;

import java.util.Vector;

final class EmotionListAction implements Action {

    public final void execute() {
        // Entries are added in order, so each icon name equals the entry's position in the vector,
        // counting from 0.
        Vector menu = new Vector();
        menu.addElement(new IconMenuItem("0", "Bình thường", new NormalModeMenu()));
        menu.addElement(new IconMenuItem("1", "Vui Vẻ", new AutoSmileMenu()));
        menu.addElement(new IconMenuItem("2", "Buồn", new AutoSadMenu()));
        menu.addElement(new IconMenuItem("3", "Giận", new AutoMarahMenu()));
        menu.addElement(new IconMenuItem("4", "Cười", new AutoLaughMenu()));
        menu.addElement(new IconMenuItem("5", "Khóc", new AutoNangisMenu()));
        menu.addElement(new IconMenuItem("6", "Nháy Mắt", new AutoKedipMenu()));
        menu.addElement(new IconMenuItem("7", "Lêu Lêu", new AutoMeletToggleItem()));
        menu.addElement(new IconMenuItem("8", "Đỏ Mặt", new AutoRedFaceMenu()));
        menu.addElement(new IconMenuItem("9", "Bị Đánh", new AutoHitMenu()));
        menu.addElement(new IconMenuItem("10", "Hôn", new AutoManyunMenu()));
        menu.addElement(new IconMenuItem("11", "Khó Xử", new AutoKhawatirMenu()));
        menu.addElement(new IconMenuItem("12", "Zombie", new AutoKagetMenu()));
        menu.addElement(new IconMenuItem("13", "Xêkô", new AutoXikoMenu()));
        menu.addElement(new IconMenuItem("14", "Mất mắt", new AutoBlindOneMenu()));
        menu.addElement(new IconMenuItem("15", "Mất mắt II", new AutoBlindTwoMenu()));
        menu.addElement(new IconMenuItem("16", "Mắt Xanh", new AutoBlueEyesMenu()));
        // Each IconMenuItem has already loaded its icon through ImageCache, so a missing file
        // arrives here as a 1x1 image.
        ImageButton.layoutButtons(menu);
    }
}
