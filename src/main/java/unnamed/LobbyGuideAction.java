/*
 * Shows the rules of the mini-game currently chosen in the gate list as a titled message screen,
 * one text per game.
 */
package unnamed;

/**
 * The lobby menu's "Hướng dẫn".
 */
final class LobbyGuideAction implements Action {
   LobbyGuideAction(LobbyMenuAction menu) {
   }

   public final void run() {
      // Opens the rules for the current mini-game (1 or 2). Any other game shows nothing.
      switch(GateListScreen.currentGame) {
      // The title and body go unchanged to MessageScreen.instance.open. The body marks paragraphs
      // with \n and indents each one with leading spaces.
      case 1:
         MessageScreen.instance.open("Tìm cá thất lạc", "    Sau khi hệ thống đưa ra con cá thất lạc, bạn hãy nhanh tay tìm những chú cá đó bị lẫn trong cá của hệ thống.\n    Dùng phím trái/ phải, lên/ xuống và giữa để chọn cá. Trò chơi có tối đa 4 level tuy nhiên nếu bạn chọn sai ở level nào mà đối thủ của bạn đã vượt qua thì bạn bị thua cuộc luôn. Theo dõi thanh ngang phía dưới tên người chơi để biết họ đang ở level mấy\n");
         break;
      case 2:
         MessageScreen.instance.open("Vỏ sò bí mật", "    Trong vòng 60 s bạn cần lật được 8 vỏ sò giống nhau, cố gắng mở vò sò nhanh hơn thời gian hệ thống đưa ra để loại các đối thủ và trở thành người chiến thắng.\n    Dùng phím trái/ phải, lên/ xuống, chọn giữa để chọn để mở các vỏ sò. Cả hai vỏ sò sẽ úp xuống nếu không giống nhau. Theo dõi thanh ngang phía dưới tên đối thủ để biết họ đã lật được bao nhiêu vỏ sò.");
      }

   }
}
