package unnamed;

/**
 * Shared info box of the inventory and breeding lists. Fish.fillInfo resets it before it rebuilds
 * a fish's lines; it keeps no state of its own, so there is nothing to clear.
 */
final class InfoPanel {
	private InfoPanel() {
	}

	/**
	 * Does nothing, so callers may call it any number of times.
	 */
	static void reset() {
	}
}
