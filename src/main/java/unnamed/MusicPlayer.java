package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game's music, /music/<track>.mid, where the phone can; a missing track stays silent.
 */
public final class MusicPlayer {
    private static MusicPlayer instance;
    private Player player;

    public static MusicPlayer getInstance() {
        if (instance == null)
            instance = new MusicPlayer();
        return instance;
    }

    /** loop -1 repeats for ever. */
    public void play(int track, int loop) {
        try {
            // Only one track at a time: the previous player is closed before the next is made.
            if (player != null)
                player.close();
            player = Manager.createPlayer(getClass().getResourceAsStream("/music/" + track + ".mid"), "audio/midi");
            // A loop of 0 plays once, since setLoopCount rejects 0.
            player.setLoopCount(loop == 0 ? 1 : loop);
            player.start();
        } catch (Exception e) {
            // Any failure, such as a missing track, leaves no player, so the next play has nothing
            // to close.
            player = null;
        }
    }
}
