/*
 * Shows a list of named destinations and, once one is picked, sets fixed player coordinates and
 * asks Navigator to go to the matching area. Code -1 builds the menu, whose items are new
 * instances carrying codes 0 to 18. Any other code writes GameMidlet.game.posX and posY and then
 * calls Navigator.getInstance().goTo. The mover given to the constructor is kept in a static field
 * and handed to every item the menu builds.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;
import main.GameMidlet;

final class MapTravelAction implements Step
{
    /**
     * Selects the branch in execute: -1 builds the menu, 0 to 18 travel, and any other value does
     * nothing because the switch has no default.
     */
    private int destination;
    /**
     * Static, so each constructor call overwrites it for every instance, including instances made
     * earlier.
     */
    static Action mover;
    
    /**
     * Storing mover statically means the last instance built decides the value that later menu
     * items copy.
     */
    MapTravelAction(final Action mover, final int destination) {
        MapTravelAction.mover = mover;
        this.destination = destination;
    }
    
    public final void execute() {
        switch (this.destination) {
            case -1: {
                // Items appear in a different order from their codes: the first carries 18, then 0
                // to 17 follow in order.
                final Vector items = new Vector();
                // Each item gets its own instance, which runs one of the travel branches below
                // when chosen.
                items.addElement(new MenuItem("Khu M\u1eb7t Tr\u1eddi", new MapTravelAction(MapTravelAction.mover, 18)));
                items.addElement(new MenuItem("Khu Quay S\u1ed1", new MapTravelAction(MapTravelAction.mover, 0)));
                items.addElement(new MenuItem("Tr\u00ean Khu Quay S\u1ed1", new MapTravelAction(MapTravelAction.mover, 1)));
                items.addElement(new MenuItem("Khu \u0102n Xin 1", new MapTravelAction(MapTravelAction.mover, 2)));
                items.addElement(new MenuItem("Khu C\u01b0\u1edbi", new MapTravelAction(MapTravelAction.mover, 3)));
                items.addElement(new MenuItem("Khu \u0102n Xin 2", new MapTravelAction(MapTravelAction.mover, 4)));
                items.addElement(new MenuItem("Khu English", new MapTravelAction(MapTravelAction.mover, 5)));
                items.addElement(new MenuItem("Khu Pet", new MapTravelAction(MapTravelAction.mover, 6)));
                items.addElement(new MenuItem("Khu H\u1ed3 N\u01b0\u1edbc", new MapTravelAction(MapTravelAction.mover, 7)));
                items.addElement(new MenuItem("Khu Gi\u1ea3i Tr\u00ed", new MapTravelAction(MapTravelAction.mover, 8)));
                items.addElement(new MenuItem("Game", new MapTravelAction(MapTravelAction.mover, 9)));
                items.addElement(new MenuItem("Khu B\u1ebfn Xe", new MapTravelAction(MapTravelAction.mover, 10)));
                items.addElement(new MenuItem("Khu Cao C\u1ea5p", new MapTravelAction(MapTravelAction.mover, 11)));
                items.addElement(new MenuItem("Khu Sinh Th\u00e1i", new MapTravelAction(MapTravelAction.mover, 12)));
                items.addElement(new MenuItem("Khu C\u00e1 R\u00f4", new MapTravelAction(MapTravelAction.mover, 13)));
                items.addElement(new MenuItem("Khu C\u00e1 L\u00f3c", new MapTravelAction(MapTravelAction.mover, 14)));
                items.addElement(new MenuItem("Khu C\u00e1 M\u00e2p", new MapTravelAction(MapTravelAction.mover, 15)));
                items.addElement(new MenuItem("Khu Ngo\u1ea1i \u00d4", new MapTravelAction(MapTravelAction.mover, 16)));
                items.addElement(new MenuItem("Nh\u00e0 T\u00f9", new MapTravelAction(MapTravelAction.mover, 17)));
                // The built list is shown through the shared canvas menu, and this branch changes
                // no position.
                MainCanvas.menu.show(items, 2);
                break;
            }
            // Each code n from 0 to 17 asks for area n+1; for example code 4 sets (336, 144) and
            // calls goTo(5, -1).
            case 0: {
                // Both coordinates are written before goTo is called, so they are already in place
                // when the navigator runs.
                GameMidlet.game.posX = 168;
                GameMidlet.game.posY = 24;
                // The second goTo argument is -1 in every branch; only the first one differs.
                Navigator.getInstance().goTo(1, -1);
                break;
            }
            case 1: {
                GameMidlet.game.posX = 168;
                GameMidlet.game.posY = 144;
                Navigator.getInstance().goTo(2, -1);
                break;
            }
            case 2: {
                GameMidlet.game.posX = 192;
                GameMidlet.game.posY = 144;
                Navigator.getInstance().goTo(3, -1);
                break;
            }
            case 3: {
                GameMidlet.game.posX = 336;
                GameMidlet.game.posY = 120;
                Navigator.getInstance().goTo(4, -1);
                break;
            }
            case 4: {
                GameMidlet.game.posX = 336;
                GameMidlet.game.posY = 144;
                Navigator.getInstance().goTo(5, -1);
                break;
            }
            case 5: {
                GameMidlet.game.posX = 180;
                GameMidlet.game.posY = 48;
                Navigator.getInstance().goTo(6, -1);
                break;
            }
            case 6: {
                GameMidlet.game.posX = 336;
                GameMidlet.game.posY = 48;
                Navigator.getInstance().goTo(7, -1);
                break;
            }
            case 7: {
                GameMidlet.game.posX = 240;
                GameMidlet.game.posY = 48;
                Navigator.getInstance().goTo(8, -1);
                break;
            }
            // Code 8 sets (72, 72) and asks for area 9.
            case 8: {
                GameMidlet.game.posX = 72;
                GameMidlet.game.posY = 72;
                Navigator.getInstance().goTo(9, -1);
                break;
            }
            case 9: {
                GameMidlet.game.posX = 312;
                GameMidlet.game.posY = 216;
                Navigator.getInstance().goTo(10, -1);
                break;
            }
            // Code 10 sets (324, 143) and asks for area 11.
            case 10: {
                GameMidlet.game.posX = 324;
                GameMidlet.game.posY = 143;
                Navigator.getInstance().goTo(11, -1);
                break;
            }
            case 11: {
                GameMidlet.game.posX = 376;
                GameMidlet.game.posY = 116;
                Navigator.getInstance().goTo(12, -1);
                break;
            }
            case 12: {
                GameMidlet.game.posX = 300;
                GameMidlet.game.posY = 65;
                Navigator.getInstance().goTo(13, -1);
                break;
            }
            case 13: {
                GameMidlet.game.posX = 442;
                GameMidlet.game.posY = 61;
                Navigator.getInstance().goTo(14, -1);
                break;
            }
            case 14: {
                GameMidlet.game.posX = 41;
                GameMidlet.game.posY = 113;
                Navigator.getInstance().goTo(15, -1);
                break;
            }
            case 15: {
                GameMidlet.game.posX = 324;
                GameMidlet.game.posY = 117;
                Navigator.getInstance().goTo(16, -1);
                break;
            }
            case 16: {
                GameMidlet.game.posX = 365;
                GameMidlet.game.posY = 96;
                Navigator.getInstance().goTo(17, -1);
                break;
            }
            case 17: {
                GameMidlet.game.posX = 111;
                GameMidlet.game.posY = 204;
                Navigator.getInstance().goTo(18, -1);
                break;
            }
            // Code 18 is the one branch that asks for area 0, closing the cycle that codes 0 to 17
            // leave open. It is also the first entry in the menu.
            case 18: {
                GameMidlet.game.posX = 312;
                GameMidlet.game.posY = 120;
                Navigator.getInstance().goTo(0, -1);
                break;
            }
        }
    }
}
