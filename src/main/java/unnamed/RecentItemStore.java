package unnamed;

import java.util.Vector;

public final class RecentItemStore 
{
	private static String[] names;
    private static int[] levels;
    private static int count;
    private static boolean loaded;
    
    private static String storeKey = "cc";
    static
    {
        names = new String[10];
        levels = new int[names.length];
        count = 0;
    }

    public static void logMessage(String message)
    {
        Navigator.getInstance().log(message);
    }
	
	public static void buildMenu(Vector options, int mode)
	{
		switch(mode)
       {
           case 0:
               return;
           
           case 1:
               if (Board.mapId == 25)
               {
                   options.insertElementAt(new MenuItem(GameText.listLabelsN[3], new RankAction()), 0);
               }

               if(levels[0] != 0 && names[0] != null)
               {
                   options.insertElementAt(new MenuItem(StringTable.npcMenuNames[0], new StoreMenuAction(3)), 0);
               }

               if(Game.selectedActor != null && Game.selectedActor.id > 2000000000)
               {
                   for(int a=0; a<count; a++)
                   {
                       if(names[a].equals(Game.selectedActor.name))
                       {
                           if(levels[a] != Game.selectedActor.id)
                           {
                               levels[a] = Game.selectedActor.id;
                               buildMenu(null, 5);
                           }
                           return;
                       }
                   } 
                   if(count < names.length) options.insertElementAt(new MenuItem(StringTable.npcMenuNames[1], new StoreMenuAction(2)), 0);    
               }
           return;

           case 2:
               names[count] = Game.selectedActor.name;
               levels[count] = Game.selectedActor.id;
               count++;
               buildMenu(null, 5);
           return;

           case 3:
               Vector options2 = new Vector();
               for(int a=0; a<count;a++)
               {
                   options2.addElement(new MenuItem(names[a], new ItemSelectAction(levels[a])));
               }
               options2.addElement(new MenuItem(StringTable.npcMenuNames[2], new StoreMenuAction(6)));
               main.GameCanvas2.menu.show(options2, 2);
           return;

           case 4:
               if(loaded)
               {
                   return;
               }
               if(MathUtil.read(storeKey) != null)
               {
                   String[] result = SavedTextList.split(new String(MathUtil.read(storeKey)), "\n");
                   for(int a=0; a<result.length - 1; a++)
                   {
                       if(a % 2 ==0)
                       {
                           names[a/2]=result[a];
                       }
                       else
                       {
                           levels[a/2]=Integer.parseInt(result[a]);
                       }
                   }
                   count = result.length / 2;
               }
               loaded = !loaded;
           return;

           case 5:
               String data = "";
               for(int a=0; a<levels.length;a++)
               {
                   if(levels[a]>2000000000)
                   {
                       data=data+names[a]+"\n"+levels[a]+"\n";
                   }
               }
               MathUtil.saveBytes(storeKey, data.getBytes());
           return;

           case 6:
               String title = StringTable.npcMenuNames[3];
               Vector confirmOptions = new Vector();
               confirmOptions.addElement(new MenuItem(StringTable.shopMenuNames[0], new StoreMenuAction(7)));
               confirmOptions.addElement(main.GameCanvas2.backItem);
               main.GameCanvas2.showMenu(title, confirmOptions);
           return;

           case 7:
               ItemFactory.remove(storeKey);
               for(int a=0; a<levels.length;a++)
               {
                   names[a]=null;
                   levels[a]=0;
               }
               count=0;
           return;
       }
	}
}
