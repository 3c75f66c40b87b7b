package unnamed;

/**
 * "Game mini" → "Vỏ sò bí mật": switches the lobby to that game (-67 mode 2), as SecretShellAction
 * does from the other menus. The menu argument is not used.
 */
final class MiniGameSecretShellAction implements Action {
  MiniGameSecretShellAction(MiniGameMenuAction menu) {
  }

  public final void run() {
    // Game number 2 is the secret shell game, matching case 2 of the guide.
    PacketSender.getInstance().sendMiniGameRequest(2);
  }
}
