package unnamed;

final class GameState3
{
	static int[] levelCounts = new int[14];
    static boolean enabled = true;
}
