package unnamed;

/**
 * Leaves the travel map of an area for the area screen.
 */
final class GameScreenOpener implements Action {
    private final byte mapId;

    GameScreenOpener(byte mapId) {
        this.mapId = mapId;
    }

    public void execute() {
        // The map id is set before onEnter so the area screen opens on this map and not the one
        // before.
        Board.mapId = mapId;
        Game.getInstance().onEnter();
    }
}
