/*
 * Builds twelve pose entries and hands them to ImageButton.layoutButtons. Each entry is an
 * IconMenuItem that pairs a numeric string from "20" to "31", a label and the submenu action it
 * runs. The first entry opens AutoKneelMenu, whose start or stop item controls the repeating kneel
 * command.
 */
package unnamed;

import java.util.Vector;

final class PoseMenu implements Action {
   public final void execute() {
      Vector items = new Vector();
      items.addElement(new IconMenuItem("20", "Qùy 1", new AutoKneelMenu()));
      items.addElement(new IconMenuItem("21", "Qùy 2", new AutoKneelTwoMenu()));
      items.addElement(new IconMenuItem("22", "Ngồi 1", new AutoSitOneMenu()));
      items.addElement(new IconMenuItem("23", "Ngồi 2", new AutoSitTwoMenu()));
      items.addElement(new IconMenuItem("24", "Ngồi 3", new AutoSitMenu()));
      items.addElement(new IconMenuItem("25", "Ngồi 4", new AutoSitFourMenu()));
      items.addElement(new IconMenuItem("26", "Ngồi 5", new AutoSitFiveMenu()));
      items.addElement(new IconMenuItem("27", "Đứng 1", new AutoStandOneMenu()));
      items.addElement(new IconMenuItem("28", "Đứng 2", new AutoStandTwoMenu()));
      items.addElement(new IconMenuItem("29", "Đứng 3", new AutoStandThreeMenu()));
      items.addElement(new IconMenuItem("30", "Nhảy", new AutoJumpMenu()));
      items.addElement(new IconMenuItem("31", "Nằm", new AutoLieDownMenu()));
      // The vector's order is the order handed to layoutButtons, so moving an addElement line
      // moves its entry.
      ImageButton.layoutButtons(items);
   }
}
