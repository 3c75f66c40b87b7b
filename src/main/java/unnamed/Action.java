package unnamed;

/**
 * A command run when a menu entry, soft key or dialog button is chosen.
 */
public interface Action {
    /**
     * Takes no arguments, so implementations carry what they need in fields.
     */
    void run();
}
