package unnamed;

/**
 * The provider code sent (-43) on each connection, before the login, registration or password
 * request. It is loaded once, when the class is first used.
 */
public final class GameConstants {
    public static byte providerCode = Assets.readProviderCode();
}
