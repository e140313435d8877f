package unnamed;

/**
 * An answer to a question of the server (a confirm popup, a notice, a prompt, an offer): it
 * sends the question's id and the answer.
 */
class ServerChoice implements Action {
    private final int id;
    private final int answer;

    ServerChoice(int id, int answer) {
        this.id = id;
        this.answer = answer;
    }

    public void execute() {
        // The id tells the server which question this answer is for.
        Navigator.getInstance().sendChoice(id, answer);
    }
}
