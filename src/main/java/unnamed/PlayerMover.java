/*
 * Keeps a cursor over a grid of cards and the scroll offsets of the view over that grid. configure
 * must run first: it derives the grid size from the map and tile sizes, resets the cursor and the
 * static offsets, and sets the scroll limits. Each update advances a tick, applies fling momentum,
 * eases the shown offsets toward their targets, and moves the cursor by arrow key state. When the
 * menu is hidden and the main screen is current, it then handles pointer press, drag and release.
 * The X offsets follow rows and vertical pointer coordinates; the Y offsets follow columns and
 * horizontal ones.
 */
package unnamed;

// Grid cursor driven by the arrow keys and by dragging, with scroll offsets kept inside the map.
public final class PlayerMover {
    public boolean active = false;
    public int startX;
    public int startY;
    public int maxScrollX;
    public int maxScrollY;
    public int viewWidth;
    public int anchorX;
    public int anchorY;
    public int originY;

    // Tick counter, advanced once per update.
    private long frameTime = 0L;

    private boolean moved;
    private int columns;
    private int rows;
    private int cardCount;
    private int cursorIndex;
    private int originX;
    private int tileWidth;
    private int tileHeight;
    private int mapWidthPx;
    private int viewHeight;

    /**
     * These offsets are static so drawing code elsewhere, such as DishItem, can read them. The
     * target values are where the view is heading, and the scroll values are what is shown.
     */
    public static int targetScrollX;
    public static int scrollY;
    public static int scrollX;
    public static int targetScrollY;

    // Fling state; the tick times use -1 once a release has been handled.
    private long touchTimeX = 0L;
    private long touchTimeY = 0L;
    public int flickX;
    public int flickY;
    private int lastX;
    private int lastY;

    // Drag state.
    public boolean touchActive = false;
    private int dragStartX = 0;
    private int dragStartY = 0;
    private long pressTime;
    private int dragX;
    private int dragY;
    private int confirmCount;

    public final void configure(int originX, int originY, int tileWidth, int tileHeight,
                                int mapWidthPx, int mapHeightPx, int viewWidth, int viewHeight, int cardCount) {
        this.originX = originX;
        this.originY = originY;
        // Integer division drops any partial tile. A 200-pixel-wide map with 32-pixel tiles gives
        // 6 columns. Both tile sizes must be nonzero.
        rows = mapHeightPx / tileHeight;
        columns = mapWidthPx / tileWidth;
        this.cardCount = cardCount;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.mapWidthPx = mapWidthPx;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
        cursorIndex = 0;
        targetScrollX = 0;
        scrollX = 0;
        // The row-axis limit comes from the map height minus the view height. It is floored at 0
        // when the map fits inside the view.
        maxScrollX = mapHeightPx - this.viewHeight;
        if (maxScrollX < 0) {
            maxScrollX = 0;
        }
        targetScrollY = 0;
        scrollY = 0;
        maxScrollY = mapWidthPx - this.viewWidth;
        if (maxScrollY < 0) {
            maxScrollY = 0;
        }
        active = true;
        frameTime = 0L;
    }

    public final void setCursor(int cursor) {
        cursorIndex = cursor;
        clampCamera();
    }

    public final void update() {
        frameTime += 1L;
        moved = false;

        // The view eases toward the target offsets (half the way each update), and a flick keeps
        // the targets moving while it slows down.
        if (flickX != 0 && !touchActive) {
            // A flick adds a tenth of itself to the target, then shrinks to 8/10. From 100 the
            // steps are 10, 8, 6, 5, 4, 3, 2, 2, 1, 1, then 0 once the flick drops below 10. The
            // flick reaches 0 after 1 * 8 / 10.
            targetScrollX += flickX / 10;
            flickX = flickX * 8 / 10;
            if (targetScrollX < 0) targetScrollX = 0;
            if (targetScrollX > maxScrollX) targetScrollX = maxScrollX;
        }
        if (flickY != 0 && !touchActive) {
            targetScrollY += flickY / 10;
            flickY = flickY * 8 / 10;
            if (targetScrollY < 0) targetScrollY = 0;
            if (targetScrollY > maxScrollY) targetScrollY = maxScrollY;
        }
        // The shown offset moves half the remaining gap, then snaps once the gap is 1 or less. A
        // gap of 10 closes as 5, 2, 1, 1, then a snap of 1.
        scrollX += MathUtil.abs(targetScrollX - scrollX) > 1 ? (targetScrollX - scrollX) / 2 : targetScrollX - scrollX;
        scrollY += MathUtil.abs(targetScrollY - scrollY) > 1 ? (targetScrollY - scrollY) / 2 : targetScrollY - scrollY;

        // Only one key is applied per update, in this priority. Row moves wrap to the first or
        // last card rather than keeping the column. With 10 cards, 4 columns and the cursor at 9,
        // stepping a row forward gives 13, which wraps to 0.
        if (main.MainCanvas.keyStates[8]) {
            cursorIndex += columns;
            if (cursorIndex >= cardCount) cursorIndex = 0;
        } else if (main.MainCanvas.keyStates[2]) {
            cursorIndex -= columns;
            if (cursorIndex < 0) cursorIndex = cardCount - 1;
        } else if (main.MainCanvas.keyStates[6]) {
            cursorIndex++;
            if (cursorIndex >= cardCount) cursorIndex = 0;
        } else if (main.MainCanvas.keyStates[4]) {
            cursorIndex--;
            if (cursorIndex < 0) cursorIndex = cardCount - 1;
        }

        // All four flags are cleared after handling, so a held key moves the cursor only once
        // until it is set again.
        if (main.MainCanvas.keyStates[4] || main.MainCanvas.keyStates[6] || main.MainCanvas.keyStates[8] || main.MainCanvas.keyStates[2]) {
            moved = true;
            main.MainCanvas.currentScreen.select(cursorIndex, true);
            main.MainCanvas.keyStates[4] = false;
            main.MainCanvas.keyStates[6] = false;
            main.MainCanvas.keyStates[8] = false;
            main.MainCanvas.keyStates[2] = false;
        }

        if (moved) {
            clampCamera();
        }

        // Pointer handling runs only while the menu is hidden and the main screen is current.
        if (!main.MainCanvas.menu.visible) {
            if (main.MainCanvas.currentScreen != main.MainCanvas.mainScreen) {
                return;
            }
            // While a tap confirmation is counting down, pointer input is ignored. At zero the
            // cursor is selected, except on the grid screen.
            if (confirmCount > 0) {
                confirmCount--;
                if (confirmCount == 0 && main.MainCanvas.currentScreen != GridScreen.instance) {
                    main.MainCanvas.currentScreen.select(cursorIndex, true);
                }
                return;
            }

            // A press is taken, and pointerPressed cleared, only inside the map area. Presses
            // outside stay unconsumed. The press coordinates are stored swapped to match the axes.
            if (main.MainCanvas.pointerPressed) {
                if (main.MainCanvas.inArea(originX, originY, mapWidthPx, viewHeight)) {
                    lastX = main.MainCanvas.pressY;
                    lastY = main.MainCanvas.pressX;
                    main.MainCanvas.pointerPressed = false;
                    pressTime = frameTime;
                    // The drag starts from the shown offsets, which each update eases toward
                    // targetScrollX and targetScrollY and the drag code keeps equal to them.
                    dragStartX = scrollX;
                    dragStartY = scrollY;
                    touchActive = true;
                    flickX = 0;
                    flickY = 0;
                }
            }

            if (!touchActive) {
                return;
            }

            long elapsed = frameTime - pressTime;
            // The per-update deltas are positive when the pointer moves up or left, so the offsets
            // grow in that direction.
            int deltaX = lastX - main.MainCanvas.pointerY;
            lastX = main.MainCanvas.pointerY;
            int deltaY = lastY - main.MainCanvas.pointerX;
            lastY = main.MainCanvas.pointerX;

            if (main.MainCanvas.pointerDragged) {
                // The fling sample is saved every other tick. The release compares against this
                // sample to get a speed.
                if (frameTime % 2L == 0L) {
                    dragX = main.MainCanvas.pointerY;
                    dragY = main.MainCanvas.pointerX;
                    touchTimeX = frameTime;
                    touchTimeY = frameTime;
                }
                flickX = 0;
                flickY = 0;

                // Inside the map the drag moves 1:1; at an edge the offset follows half the drag distance.
                if (targetScrollX <= 0 || targetScrollX >= maxScrollX) {
                    targetScrollX = dragStartX + main.MainCanvas.dragDistanceY() / 2;
                } else {
                    targetScrollX = dragStartX + deltaX;
                    dragStartX = targetScrollX;
                }
                if (targetScrollY <= 0 || targetScrollY >= maxScrollY) {
                    targetScrollY = dragStartY + main.MainCanvas.dragDistanceX() / 2;
                } else {
                    targetScrollY = dragStartY + deltaY;
                    dragStartY = targetScrollY;
                }
                // The shown offsets are set equal to the targets, so the drag shows no easing lag.
                scrollX = targetScrollX;
                scrollY = targetScrollY;

                // During the first 20 ticks of a press, the cursor follows the touched tile. With
                // targetScrollX 64, pointerY 100, originY 4 and tileHeight 32, the row is (64 + 100 - 4)
                // / 32 = 5. The result is clamped to 0..rows*columns-1, not to cardCount.
                if (elapsed < 20) {
                    int row = (targetScrollX + main.MainCanvas.pointerY - originY) / tileHeight;
                    int col = (targetScrollY + main.MainCanvas.pointerX - originX) / tileWidth;
                    cursorIndex = row * columns + col;
                    if (cursorIndex < 0) cursorIndex = 0;
                    if (cursorIndex >= rows * columns) cursorIndex = rows * columns - 1;
                    main.MainCanvas.currentScreen.select(cursorIndex, false);
                }

                // Once the drag passes 10 * scale on either axis, the screen is marked pressed.
                // Otherwise the mark is cleared only between ticks 4 and 7 of the press.
                if (MathUtil.abs(main.MainCanvas.dragDistanceY()) >= 10 * Layout.scale
                        || MathUtil.abs(main.MainCanvas.dragDistanceX()) >= 10 * Layout.scale) {
                    main.MainCanvas.currentScreen.setPressed(true);
                } else if (elapsed > 3 && elapsed < 8) {
                    main.MainCanvas.currentScreen.setPressed(false);
                }
            }

            if (main.MainCanvas.pointerReleased) {
                touchActive = false;

                // A fling needs more than 40 pixels since the last sample, a sample less than 20
                // ticks old, and a target strictly inside the limits. Division happens first: 60
                // pixels over 2 ticks gives 60 / 2 * 10 = 300.
                int dt = (int)(frameTime - touchTimeX);
                int fx = dragX - main.MainCanvas.pointerY;
                int fy = dragY - main.MainCanvas.pointerX;
                if (MathUtil.abs(fx) > 40 && dt < 20 && targetScrollX > 0 && targetScrollX < maxScrollX) {
                    flickX = fx / dt * 10;
                }
                dt = (int)(frameTime - touchTimeY);
                if (MathUtil.abs(fy) > 40 && dt < 20 && targetScrollY > 0 && targetScrollY < maxScrollY) {
                    flickY = fy / dt * 10;
                }
                touchTimeX = -1;
                touchTimeY = -1;

                // A short tap confirms after a delay, a longer press confirms at once.
                if (MathUtil.abs(main.MainCanvas.dragDistanceY()) < 10 * Layout.scale
                        && MathUtil.abs(main.MainCanvas.dragDistanceX()) < 10 * Layout.scale) {
                    // A tap of up to 4 ticks starts a 5-update countdown before selecting. A
                    // longer press selects at once.
                    if (elapsed <= 4) {
                        confirmCount = 5;
                        main.MainCanvas.currentScreen.setPressed(false);
                    } else {
                        main.MainCanvas.currentScreen.select(cursorIndex, true);
                        if (main.MainCanvas.currentScreen != GridScreen.instance) {
                            main.MainCanvas.currentScreen.setPressed(true);
                        }
                    }
                }
                main.MainCanvas.pointerReleased = false;
            }
            return;
        }
    }

    /**
     * Skipped while dragging. Otherwise it centres the target on the cursor's row: with cursor 13,
     * 4 columns, 32-pixel tiles and a 160-pixel view, row 3 gives 96 - 80 + 16 = 32, then clamps.
     * The shown offset snaps only for row 0 or past the last row, and otherwise eases.
     */
    private void clampCamera() {
        if (main.MainCanvas.pointerDragged) {
            return;
        }
        targetScrollX = (cursorIndex / columns) * tileHeight - viewHeight / 2 + tileHeight / 2;
        if (targetScrollX < 0) targetScrollX = 0;
        if (targetScrollX > maxScrollX) targetScrollX = maxScrollX;
        if (cursorIndex / columns > rows - 1 || cursorIndex / columns == 0) {
            scrollX = targetScrollX;
        }
        targetScrollY = (cursorIndex % columns) * tileWidth - viewWidth / 2 + tileWidth / 2;
        if (targetScrollY < 0) targetScrollY = 0;
        if (targetScrollY > maxScrollY) targetScrollY = maxScrollY;
        // The column offset snaps only for column 0; other columns ease toward the target.
        if (cursorIndex % columns > columns - 1 || cursorIndex % columns == 0) {
            scrollY = targetScrollY;
        }
    }
}
