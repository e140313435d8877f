/*
 * Asks ListScreen for a page titled labels[index], passing an Entry built from the start index,
 * the count and the same index; labels must hold that index.
 */
package unnamed;

final class SelectEntryAction implements Action {
    private final String[] labels;
    private final int index;
    private final int startIndex;
    private final int count;

    SelectEntryAction(String[] labels, int index, int start, int count) {
        this.labels = labels;
        this.index = index;
        this.startIndex = start;
        this.count = count;
    }

    @Override
    public final void execute() {
        ListScreen.getInstance().requestPage(this.labels[this.index], new Entry(this.startIndex, this.count, this.index));
    }
}
