/*
 * Paints an actor's details as an unlabelled menu item. The body and an optional rank badge are
 * drawn centred near the top, then left-aligned lines follow for the title, attack, defense, a
 * scrolling text and, when equipment slot 1 is set, extra game info. Each line that is drawn moves
 * lineY down one step, so a missing stat leaves no gap.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.GameMidlet;

final class ItemInfoEntry extends MenuItem {
   private final ActorInfo info;
   private final RankBadge badge;
   private final MarqueeText scroll;

   ItemInfoEntry(Action action, ActorInfo info, RankBadge badge, MarqueeText scroll) {
      super(null, action);
      this.info = info;
      this.badge = badge;
      this.scroll = scroll;
   }

   public final void paint(Graphics g, int x, int y) {
      // lineY is passed as the y coordinate, and each text line moves down by lineStep (15*scale).
      this.info.paintBody(g, MainCanvas.width / 2, 37 * Layout.scale);
      if (this.badge != null) {
         this.badge.paint(g, MainCanvas.width / 2 + 15 * Layout.scale, 37 * Layout.scale, this.info.rank);
      }

      int lineY = 40 * Layout.scale;
      int lineStep = 15 * Layout.scale;
      // The title line sits at 40 scaled pixels, and with scale 2 each later line is 30 pixels
      // lower.
      MainCanvas.font.drawString(g, new StringBuffer(String.valueOf(GameStrings.titlePrefix)).append(this.info.title).toString(), 0, lineY, 0);
      String s;
      StringBuffer sb;
      String str;
      // For the local player the attack line uses the global stats and always appends the percent,
      // even when it is 0. Other actors show the percent only when it is positive, so attack 12
      // with percent 0 gives the label followed by "12 + ".
      if (this.info.id == GameMidlet.player.id) {
         if (GameMidlet.stats.attack > 0 || GameMidlet.stats.attackPercent > 0) {
            lineY += lineStep;
            sb = new StringBuffer(String.valueOf(GameStrings.statLabels[0]));
            sb.append(GameMidlet.stats.attack).append(" + ");
            str = new StringBuffer(String.valueOf(GameMidlet.stats.attackPercent)).append("%").toString();
            s = sb.append(str).toString();
            MainCanvas.font.drawString(g, s, 0, lineY, 0);
         }
      } else if (this.info.info.attack > 0 || this.info.info.attackPercent > 0) {
         sb = new StringBuffer(String.valueOf(GameStrings.statLabels[0]));
         sb.append(this.info.info.attack).append(" + ");
         str = this.info.info.attackPercent > 0 ? new StringBuffer(String.valueOf(this.info.info.attackPercent)).append("%").toString() : "";
         s = sb.append(str).toString();
         MainCanvas.font.drawString(g, s, 0, lineY += lineStep, 0);
      }

      if (this.info.info.defense > 0 || this.info.info.defensePercent > 0) {
         s = new StringBuffer(String.valueOf(GameStrings.statLabels[1])).append(this.info.info.defense).append(" + ").toString();
         s = new StringBuffer(String.valueOf(s)).append(this.info.info.defensePercent > 0 ? new StringBuffer(String.valueOf(this.info.info.defensePercent)).append("%").toString() : "").toString();
         MainCanvas.font.drawString(g, s, 0, lineY += lineStep, 0);
      }

      int scrollOffset = 0;
      // The text scrolls only when it is wider than 125 scaled pixels. update is given 100 scaled
      // pixels, and a negative offset counts as 0, so the text starts at the left edge.
      if (this.scroll.width > 125 * Layout.scale) {
         this.scroll.update(100 * Layout.scale);
         if (this.scroll.offset >= 0) {
            scrollOffset = this.scroll.offset;
         }
      }

      lineY += lineStep;
      // Drawing at minus the offset shifts the text left as the offset grows.
      MainCanvas.font.drawString(g, this.scroll.text, 0 - scrollOffset, lineY, 0);
      if (this.info.equipment[1] != -1) {
         lineY += lineStep;
         MainCanvas.font.drawString(g, Game.getExtraInfo(), 0, lineY, 0);
      }

   }
}
