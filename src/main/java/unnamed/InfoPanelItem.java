/*
 * A menu entry with no label that paints a whole info page. It draws the actor's body, then stacks
 * the name, a stat with its percent, the level and a count caption one line apart, with an item
 * icon below.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class InfoPanelItem extends MenuItem {
  private final ActorInfo playerInfo;
  private final byte statValue;
  private final byte percent;
  private final int level;
  private final short iconId;

  InfoPanelItem(ActorInfo info, byte statValue, byte percent, int level, short iconId) {
    // Built with no label and command 0.
    super(null, 0);
    this.playerInfo = info;
    this.statValue = statValue;
    this.percent = percent;
    this.level = level;
    this.iconId = iconId;
  }

  public final void paint(Graphics g, int x, int y) {
    main.MainCanvas.drawBackground(g);
    
    // With scale 1 the 30 * (scale - 1) term is zero, leaving the title bar, two margins, 10 and
    // the grid padding.
    int startY = Layout.titleBarHeight + (Layout.menuMargin << 1) + 10 * Layout.scale + 30 * (Layout.scale - 1) + GridScreen.topPadding;
    
    byte lineHeight = (byte) Layout.lineHeight;
    playerInfo.paintBody(g, main.MainCanvas.screenWidth / 2, startY);
    
    
    main.MainCanvas.font.drawString(g,
        (new StringBuffer(String.valueOf(GameStrings.nameLabel))).append(playerInfo.name).toString(),
        main.MainCanvas.screenWidth / 2, startY + lineHeight, 2);
    // Bytes append as numbers, so a statValue of 5 and a percent of 40 read as "5 (40%)".
    main.MainCanvas.font.drawString(g,
        (new StringBuffer(String.valueOf(GameStrings.statLabels[3])))
            .append(statValue).append(" (").append(percent).append("%)").toString(),
        main.MainCanvas.screenWidth / 2, startY + (lineHeight << 1), 2);
    main.MainCanvas.font.drawString(g,
        (new StringBuffer(String.valueOf(GameStrings.levelLabel)))
            .append(level).toString(),
        main.MainCanvas.screenWidth / 2, startY + lineHeight * 3, 2);
    
    main.MainCanvas.font.drawString(g,
        (new StringBuffer(String.valueOf(GameStrings.countLabel)))
            .append(": ").toString(),
        main.MainCanvas.screenWidth / 2, startY + (lineHeight << 2), 2);
    // -1 means no icon; otherwise the icon is drawn centred six lines down.
    if (iconId != -1) {
      ItemFactory.getItem(iconId).draw(g, main.MainCanvas.screenWidth / 2, startY + lineHeight * 6, 3);
    }
  }
}
