package unnamed;

/**
 * Value is loaded once, when the class is first used.
 */
public final class GameConstants {
    public static byte loginRequest = Assets.readVersionByte();
}
