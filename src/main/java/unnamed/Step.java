package unnamed;

/**
 * Another name of Action.
 */
public interface Step extends Action {
}
