/*
 * Keeps up to ten saved names with their ids in parallel static arrays, stored under storeKey as
 * alternating name and id lines. buildMenu switches on a mode: 1 adds entries to a context menu, 2
 * appends the selected actor, 3 lists saved entries, 4 loads once from storage, 5 saves, 6 asks
 * before clearing and 7 clears. Modes 2, 3, 6 and 7 are reached through StoreMenuAction items that
 * other modes create.
 */
package unnamed;

import java.util.Vector;

public final class RecentItemStore 
{
	private static String[] names;
    private static int[] ids;
    /**
     * Number of filled slots; entries below count are expected to be set in both arrays.
     */
    private static int count;
    private static boolean loaded;
    
    private static String storeKey = "cc";
    static
    {
        names = new String[10];
        ids = new int[names.length];
        count = 0;
    }

    public static void logMessage(String message)
    {
        Navigator.getInstance().log(message);
    }
	
	/**
	 * Only mode 1 uses options, inserting into it, so it needs a non-null vector. StoreMenuAction
	 * calls the other modes with null.
	 */
	public static void buildMenu(Vector options, int mode)
	{
		switch(mode)
       {
           case 0:
               return;
           
           case 1:
               // Each insert goes to index 0, so later inserts appear above earlier ones: the add
               // item, then the list item, then the rank item.
               if (Board.mapId == 25)
               {
                   options.insertElementAt(new MenuItem(GameText.listLabelsN[3], new RankAction()), 0);
               }

               if(ids[0] != 0 && names[0] != null)
               {
                   options.insertElementAt(new MenuItem(StringTable.npcMenuNames[0], new StoreMenuAction(3)), 0);
               }

               // Only actors with ids above 2000000000 can be saved, which matches the filter mode
               // 5 uses when writing the store.
               if(Game.selectedActor != null && Game.selectedActor.id > 2000000000)
               {
                   for(int a=0; a<count; a++)
                   {
                       // A name that is already saved but has a new id gets its id updated and the
                       // store rewritten, and no add item is offered.
                       if(names[a].equals(Game.selectedActor.name))
                       {
                           if(ids[a] != Game.selectedActor.id)
                           {
                               ids[a] = Game.selectedActor.id;
                               buildMenu(null, 5);
                           }
                           return;
                       }
                   } 
                   // The add item is offered only while a slot is free, which keeps mode 2 inside
                   // the ten-slot arrays.
                   if(count < names.length) options.insertElementAt(new MenuItem(StringTable.npcMenuNames[1], new StoreMenuAction(2)), 0);    
               }
           return;

           case 2:
               // Relies on the checks in mode 1: a selected actor and count below ten.
               names[count] = Game.selectedActor.name;
               ids[count] = Game.selectedActor.id;
               count++;
               buildMenu(null, 5);
           return;

           case 3:
               Vector npcItems = new Vector();
               for(int a=0; a<count;a++)
               {
                   npcItems.addElement(new MenuItem(names[a], new ItemSelectAction(ids[a])));
               }
               npcItems.addElement(new MenuItem(StringTable.npcMenuNames[2], new StoreMenuAction(6)));
               main.MainCanvas.menu.show(npcItems, 2);
           return;

           case 4:
               if(loaded)
               {
                   return;
               }
               if(MathUtil.read(storeKey) != null)
               {
                   // Saved text ends with a newline, so splitting leaves one trailing empty
                   // string, and the loop bound skips it. Example: "a\n5\nb\n7\n" splits into five
                   // parts, fills two slots and sets count to 5 / 2 = 2.
                   String[] lines = SavedTextList.split(new String(MathUtil.read(storeKey)), "\n");
                   for(int a=0; a<lines.length - 1; a++)
                   {
                       if(a % 2 ==0)
                       {
                           names[a/2]=lines[a];
                       }
                       else
                       {
                           ids[a/2]=Integer.parseInt(lines[a]);
                       }
                   }
                   count = lines.length / 2;
               }
               // loaded is false whenever this line runs, so it becomes true and later calls
               // return early, even when nothing was stored.
               loaded = !loaded;
           return;

           case 5:
               String data = "";
               // Scans all ten slots rather than just count, and writes only ids above 2000000000,
               // so cleared slots with id 0 are left out.
               for(int a=0; a<ids.length;a++)
               {
                   if(ids[a]>2000000000)
                   {
                       data=data+names[a]+"\n"+ids[a]+"\n";
                   }
               }
               MathUtil.saveBytes(storeKey, data.getBytes());
           return;

           case 6:
               String title = StringTable.npcMenuNames[3];
               Vector confirmOptions = new Vector();
               confirmOptions.addElement(new MenuItem(StringTable.shopMenuNames[0], new StoreMenuAction(7)));
               confirmOptions.addElement(main.MainCanvas.backItem);
               main.MainCanvas.showMenu(title, confirmOptions);
           return;

           case 7:
               // Removes the stored record, then empties every slot so the next save writes
               // nothing.
               ItemFactory.remove(storeKey);
               for(int a=0; a<ids.length;a++)
               {
                   names[a]=null;
                   ids[a]=0;
               }
               count=0;
           return;
       }
	}
}
