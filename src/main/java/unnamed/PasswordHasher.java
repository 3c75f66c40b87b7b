package unnamed;

/**
 * The password check value the server sends at login (PlayerInfo.passwordHash): the lower-case hex of
 * the password's String.hashCode().
 */
final class PasswordHasher {
    static String hash(String password) {
        // The hex is unsigned, so a negative hash gives eight digits; for example, -1 gives
        // "ffffffff".
        return Integer.toHexString(password.hashCode());
    }
}
