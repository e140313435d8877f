/*
 * Each test registers and logs in a fresh player through the game's own Network requests, opens
 * its farm and waits until the farm data has filled GameState. It then runs one farm action, grid
 * or menu path and waits until the state the server sends back shows the work. Plots are read from
 * GameState.members, pens from GameState.slots, and stock through findStock or
 * NameRequest.getCount. Teardown clears dialogs, runs the Navigator's action and drops the
 * handler's active state.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.MainCanvas;
import main.GameDriver;
import main.GameMidlet;

/**
 * The farm, its tasks, buying and the kitchen against the stand-in. Each test logs in a new
 * player, whose farm starts the same: plots 0 and 1 ripe, 2 dry and 3 weedy (both growing, 40%),
 * the others empty; pens 0 a sick chicken, 1 a dirty cow, 2 a dog (no feed), 3 empty.
 */
public class FarmTest {
    /**
     * Device key codes, as GameDriver.key passes them to the canvas.
     */
    static final int UP = -1, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;

    @Before
    public void enterTheFarm() throws Exception {
        GameDriver.start();
        GameDriver.startServer();
        // Closes any session an earlier test left open and waits for its threads, so their dialogs
        // do not land here.
        GameDriver.settle();
        ServerMessageHandler.getInstance().activeState = null;
        MainCanvas.clearDialogs();
        Session.getInstance().connect();
        // A name from the clock, so every test gets a farm in its starting layout.
        final String name = "farm" + System.nanoTime() % 1000000;
        Network n = Network.getInstance();
        // Registers the account (-30 with name, password and an empty third field) before logging
        // in, as RawClient.login does.
        n.startRequest(-30);
        n.addParam(name);
        n.addParam("pw");
        n.addParam("");
        n.send();
        // Set to -1 so the wait below passes only once the login answer has set the real id.
        GameMidlet.player.id = -1;
        n.login(name, "pw", "2.4.1");
        await(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.mainScreen == Game.getInstance() && GameMidlet.player.id > 0;
            }
        });
        // A new empty vector, so the next wait passes only after the farm's own plots arrive, not
        // leftovers from the last test.
        GameState.members = new java.util.Vector();
        GameState.selectedPlot = 0;
        new nongtrai().execute();
        await(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.mainScreen == ShopScreen.instance && GameState.members.size() > 0;
            }
        });
        MainCanvas.clearDialogs();
    }

    @After
    public void close() {
        MainCanvas.clearDialogs();
        // Runs after the dialogs are cleared, so the Navigator's action starts on the game screen.
        Navigator.getInstance().execute();
        ServerMessageHandler.getInstance().activeState = null;
    }

    /** Waits for the condition up to 9 s (the tasks and the server share a busy machine). */
    private static void await(GameDriver.Condition c) throws InterruptedException {
        // Each waitFor runs up to 60 frames 50 ms apart, about 3 s; the short-circuit stops at the
        // first success, giving at most about 9 s.
        assertTrue(GameDriver.waitFor(c) || GameDriver.waitFor(c) || GameDriver.waitFor(c));
    }

    private static Member plot(int i) {
        return (Member) GameState.members.elementAt(i);
    }

    private static Slot pen(int i) {
        return (Slot) GameState.slots.elementAt(i);
    }

    private static int held(int id) {
        ProfileData item = GameState.findStock(id);
        // A stock id the player does not hold counts as 0.
        return item == null ? 0 : item.amount;
    }

    /** Runs the action, then waits for the farm the server sends back to show its work. */
    private static void run(Action task, GameDriver.Condition done) throws InterruptedException {
        task.execute();
        await(done);
    }

    /** Opens the in-game menu and picks the entry with this label by fire, on the frame as a user does. */
    private static void choose(String label) throws Exception {
        Game.showGameMenu();
        // The menu's items and cursor are private, so they are reached by reflection.
        java.lang.reflect.Field items = PopupMenu.class.getDeclaredField("items"), index = PopupMenu.class.getDeclaredField("index");
        items.setAccessible(true);
        index.setAccessible(true);
        java.util.Vector v = (java.util.Vector) items.get(MainCanvas.menu);
        // The loop does not stop at a match, so with duplicate labels the last one is chosen; with
        // none, fire picks whatever the cursor was on.
        for (int i = 0; i < v.size(); i++)
            if (label.equals(((MenuItem) v.elementAt(i)).label))
                index.setInt(MainCanvas.menu, i);
        GameDriver.key(FIRE);
    }

    @Test
    public void theFarmShowsItsPlotsAndPens() {
        assertEquals(12, GameState.members.size());
        assertEquals(4, GameState.slots.size());
        assertEquals(GameMidlet.player.id, GameState.ownerId);
        assertTrue(plot(0).active && plot(0).status == 5 && plot(2).needsCare && plot(3).needsCleaning);
        // The board cell at row * columns + col holds 37 plus the plot's status, here 5 for a ripe
        // plot: 42.
        assertEquals(37 + 5, Board.cells[plot(0).row * Board.columns + plot(0).col]);
        assertTrue(pen(0).occupied && pen(0).pendingActions[0] && pen(1).pendingActions[1] && !pen(3).occupied);
        // Draws one frame of the farm, so the drawing code runs over this state.
        GameDriver.tick();
    }

    @Test
    public void feedingFeedsTheAnimalsThatEatAndBubblesTheOthers() throws Exception {
        run(new CheckTask(), new GameDriver.Condition() {
            public boolean holds() {
                return held(60) == 4 && held(61) == 3;
            }
        });
        // Both feeds start at 20; one feeding uses one of each, leaving 19.
        assertEquals(19, held(117));
        assertEquals(19, held(118));
        // The dog (no feed) and the empty pen are not fed; each gets a bubble instead.
        assertNotNull(pen(2).bubble);
        assertNotNull(pen(3).bubble);
    }

    @Test
    public void treatingHealsAndCleansThePens() throws Exception {
        run(new RefreshTask(), new GameDriver.Condition() {
            public boolean holds() {
                return !pen(0).pendingActions[0] && !pen(1).pendingActions[1];
            }
        });
        assertEquals(4, held(121));
        assertEquals(4, held(120));
    }

    @Test
    public void caringBuysWaterItLacksThenWatersAndWeeds() throws Exception {
        final int money = GameMidlet.player.getMoney();
        run(new CollectAllTask(), new GameDriver.Condition() {
            public boolean holds() {
                return !plot(2).needsCare && !plot(3).needsCleaning;
            }
        });
        // Caring buys 99 units of item 124 at 2 each, so money drops by 198; stock is 5 + 99 - 1 =
        // 103 after one unit is used.
        assertEquals(money - 99 * 2, GameMidlet.player.getMoney());
        assertEquals(5 + 99 - 1, NameRequest.getCount(124));
    }

    @Test
    public void harvestingEmptiesTheRipePlots() throws Exception {
        run(new ResetAllTask(), new GameDriver.Condition() {
            public boolean holds() {
                return plot(0).status == 0 && plot(1).status == 0;
            }
        });
        // Two ripe plots give 3 each on top of 10: 16. Growing plot 2 is untouched and stays at
        // 40.
        assertEquals(10 + 2 * 3, held(1));
        assertEquals(40, plot(2).growth);
    }

    @Test
    public void theFirstToolOfTheGridFertilizesTheGrowingPlotsOnly() throws Exception {
        // Opens the tool grid; fire then uses its first cell.
        new LoadTask(-1).execute();
        assertSame(MainCanvas.menuLayout, MainCanvas.currentScreen);
        run(new Action() {
            public void execute() {
                GameDriver.key(FIRE);
            }
        }, new GameDriver.Condition() {
            public boolean holds() {
                // Only growing plots are fertilized, each from 40 to 65, leaving 13 of item 111.
                return plot(2).growth == 65 && plot(3).growth == 65;
            }
        });
        assertEquals(13, NameRequest.getCount(111));
    }

    @Test
    public void clearingEveryPlotFertilizesTheCrops() throws Exception {
        // The first pass brings plot 2 from 40 to 65; the second brings it to 100, and it becomes
        // active.
        run(new DisbandAllAction(), new GameDriver.Condition() {
            public boolean holds() {
                return plot(2).growth == 65;
            }
        });
        run(new TileRefresher(), new GameDriver.Condition() {
            public boolean holds() {
                return plot(2).growth == 100 && plot(2).active;
            }
        });
    }

    @Test
    public void plantingAllBuysSeedsAndPlantsEveryEmptyPlot() throws Exception {
        final ProfileData corn = GameState.findStock(2);
        run(new MoveGroupTask(corn), new GameDriver.Condition() {
            public boolean holds() {
                // Plot 11 is the last to be planted, so waiting on it covers the eight empty plots
                // 4 to 11; corn falls from 99 to 91.
                return plot(11).seed == 2;
            }
        });
        for (int i = 4; i < 12; i++)
            assertEquals(1, plot(i).status);
        assertEquals(99 - 8, corn.amount);
    }

    @Test
    public void fireOnAPlotPlantsTheChosenSeed() throws Exception {
        // Four moves right put the cursor on plot 4; the first fire opens the seed menu, the
        // second plants its first entry, seed 1.
        for (int i = 0; i < 4; i++)
            GameDriver.key(RIGHT);
        GameDriver.key(FIRE);
        assertTrue(MainCanvas.menu.visible);
        GameDriver.key(FIRE);
        await(new GameDriver.Condition() {
            public boolean holds() {
                return plot(4).seed == 1;
            }
        });
        // Only the chosen plot is planted; plot 5 keeps -1.
        assertEquals(-1, plot(5).seed);
    }

    @Test
    public void feedingPlotsThatNeedCare() throws Exception {
        run(new mua(), new GameDriver.Condition() {
            public boolean holds() {
                return plot(2).growth == 65 && plot(3).growth == 65;
            }
        });
        assertEquals(13, NameRequest.getCount(111));
    }

    @Test
    public void theBatchChoresDoTheirTasks() throws Exception {
        run(new RunAllTask(), new GameDriver.Condition() {
            public boolean holds() {
                // One run harvests, waters, treats and feeds; the second run must bring item 112
                // below 15.
                return plot(0).status == 0 && !plot(2).needsCare && !pen(0).pendingActions[0] && held(60) == 4;
            }
        });
        run(new ModuleStarterTwo(), new GameDriver.Condition() {
            public boolean holds() {
                return NameRequest.getCount(112) < 15;
            }
        });
    }

    @Test
    public void careForAllTreatsTheAnimalsAndThePlots() throws Exception {
        run(new FarmCareAction(), new GameDriver.Condition() {
            public boolean holds() {
                return !plot(3).needsCleaning && !pen(1).pendingActions[1] && held(61) == 3;
            }
        });
    }

    /**
     * Ten runs, each allowed up to about 9 s of waiting, need more than the default.
     */
    @Test(timeout = 30000)
    public void careForAllFromTheMenuBuysTheFeedItLacksThenFeeds() throws Exception {
        // nine feedings leave 11 hen feed, fewer than the 12 that feeding four pens waits for
        for (int i = 19; i >= 11; i--) {
            final int left = i;
            run(new CheckTask(), new GameDriver.Condition() {
                public boolean holds() {
                    return NameRequest.getCount(117) == left;
                }
            });
        }
        // From the menu, care-for-all buys 99 feed and feeds once: 11 + 99 - 1 = 109 feed. Item 60
        // gains one per feeding: 3 + 10 after ten feedings.
        choose(GameStrings.careAllLabel);
        await(new GameDriver.Condition() {
            public boolean holds() {
                return NameRequest.getCount(117) == 11 + 99 - 1 && held(60) == 3 + 10;
            }
        });
    }

    @Test
    public void farmEntriesOfTheGameMenuLoadTheFarmBeforeTheyRun() throws Exception {
        // With the catalog empty, the entry must load the farm before its grid (menuLayout) shows.
        Catalog.reset(); // as right after login: no farm data yet
        choose(GameStrings.useItemsLabel);
        await(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen == MainCanvas.menuLayout;
            }
        });
    }

    @Test
    public void onlyTheSeedsKeyOpensTheSeeds() throws Exception {
        MainCanvas.showMessage(GameText.labelDone);
        // While a message shows, the first press opens no menu; the second opens the seeds menu.
        GameDriver.key(RIGHT_SOFT);
        assertFalse(MainCanvas.menu.visible);
        GameDriver.key(RIGHT_SOFT);
        assertEquals(GameStrings.seedsLabel, MainCanvas.menu.title);
    }

    @Test
    public void doingEverythingFromTheFarmMenu() throws Exception {
        new MenuAction(1).execute();
        assertTrue(MainCanvas.menu.visible);
        // UP from the menu's starting entry picks the entry that harvests, treats and cleans in
        // one run.
        GameDriver.key(UP);
        GameDriver.key(FIRE);
        await(new GameDriver.Condition() {
            public boolean holds() {
                return plot(1).status == 0 && !pen(0).pendingActions[0] && !plot(3).needsCleaning;
            }
        });
    }

    @Test
    public void buyingLowersTheMoneyAndAddsTheItem() throws Exception {
        final int money = GameMidlet.player.getMoney();
        run(new ItemPurchaseAction(113, 2), new GameDriver.Condition() {
            public boolean holds() {
                return NameRequest.getCount(113) == 2;
            }
        });
        // Two units of item 113 cost 60 in all.
        assertEquals(money - 60, GameMidlet.player.getMoney());
    }

    @Test
    public void buyingWithTooLittleMoneyOrNoNumberIsRefused() throws Exception {
        final int money = GameMidlet.player.getMoney();
        // Item 51 costs more than the player has, so a dialog shows and money and the free pen
        // stay as they were.
        run(new ItemPurchaseAction(51, 1), new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen instanceof DialogBox;
            }
        });
        assertEquals(money, GameMidlet.player.getMoney());
        assertFalse(pen(3).occupied);
        // A typed quantity that is no number is refused with the same message.
        MainCanvas.clearDialogs();
        // A quantity of -1 makes the action read the dialog's text box; "hai" is no number and is
        // refused the same way.
        MainCanvas.dialog.box.setText("hai");
        new ItemPurchaseAction(113, -1).execute();
        assertTrue(MainCanvas.currentScreen instanceof DialogBox);
    }

    @Test
    public void theShopOfTheGameMenuSellsAnAnimalIntoTheFreePen() throws Exception {
        choose(GameStrings.farmShopLabel);
        await(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen == GridScreen.instance;
            }
        });
        // Fire on the shop grid's first cell buys animal kind 50 into free pen 3, from a new
        // player's 10000 money: 9500.
        GameDriver.key(FIRE);
        await(new GameDriver.Condition() {
            public boolean holds() {
                return pen(3).kind == 50;
            }
        });
        assertEquals(10000 - 500, GameMidlet.player.getMoney());
    }

    @Test
    public void theWarehouseListsTheStockAndBuysMore() throws Exception {
        new nhakho().execute();
        await(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen == GridScreen.instance;
            }
        });
        final int first = held(1);
        // Fire on the warehouse's first cell buys one more of item 1.
        GameDriver.key(FIRE);
        await(new GameDriver.Condition() {
            public boolean holds() {
                return held(1) == first + 1;
            }
        });
    }

    @Test
    public void cookingStartsAndTheKitchenShowsItsCountdown() throws Exception {
        new nhabep().execute();
        await(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen == GridScreen.instance;
            }
        });
        // The second cell starts recipe 2, which uses item 60 down to 1.
        GameDriver.key(RIGHT);
        GameDriver.key(FIRE);
        await(new GameDriver.Condition() {
            public boolean holds() {
                return GameState.craftingRecipeId == 2 && held(60) == 1;
            }
        });
        // The kitchen view must show a countdown between 1 and 120 seconds.
        new MenuAction(2).execute();
        await(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen == GridScreen.instance && GameState.remainingSeconds > 0;
            }
        });
        assertTrue(GameState.remainingSeconds <= 120);
        // Crafting while a dish is still cooking is refused with a dialog.
        new CraftAction(Catalog.getRecipe(2)).execute();
        assertTrue(MainCanvas.currentScreen instanceof DialogBox);
    }
}
