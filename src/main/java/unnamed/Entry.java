package unnamed;

/**
 * An entry of the mailbox: who wrote it, when, and the text (packet -23). Built with a box, a
 * start and a count, it is the page of that box to ask the server for.
 */
public class Entry {
    /**
     * The fields start as empty strings, so an entry built for paging never has null text.
     */
    public String name = "";
    public String date = "";
    public String text = "";
    public int start;
    public int count;
    public int box;

    public Entry() {
    }

    public Entry(int start, int count, int box) {
        this.start = start;
        this.count = count;
        this.box = box;
    }
}
