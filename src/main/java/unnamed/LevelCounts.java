/*
 * Holds a shared 14-slot int array and an enabled flag as package-wide static state, with no logic
 * of its own.
 */
package unnamed;

final class LevelCounts
{
	static int[] levelCounts = new int[14];
    static boolean enabled = true;
}
