/*
 * Opens the message screen with a guide title and a long help text about the game. The text covers
 * starting gold and xu, shop purchases, raising and breeding fish, pond expansion permits,
 * decorating, gifts, quests and the forum.
 */
package unnamed;

final class GuideAction implements Action {
	GuideAction(LoginScreen screen) {

	}

	public final void run() {
		// Paragraphs are split with \n, and each one starts with four spaces of indent.
		MessageScreen.instance.open("Hướng dẫn", "    Thiên đường cá là game online vô cùng hấp dẫn thử tài nuôi cá của bạn. Sau khi tải về máy ứng dụng và đăng ký tài khoản mới qua hệ thống sms thành công.\n    Với mỗi tài khoản khi đăng nhập lần đầu các bạn được hệ thống tặng 1000 Gold và 10 Xu, các bạn hãy vào cửa hàng mua cá giống và vật phẩm cần thiết để nuôi và lai tạo ra những chú cá xinh đẹp bạn nhé. Muốn nuôi được nhiều cá hơn bạn hãy vào Cửa hàng mua giấy phép mở rộng ao cá.\n    Trong cửa hàng có rất nhiều loại cá ứng với các level thoải mái cho bạn chọn lựa, trong đó có 3 siêu cá bạn có thể mua được bằng Xu hay được thưởng khi hoàn thành nhiệm vụ...\n    Ngoài việc nuôi, lai tạo cá bạn còn có thể mua đồ trang trí cho bể cá nhà mình, hay tặng quà cho bạn bè, làm nhiệm vụ để nhận thưởng,  thể hiện tài chém gió trên diễn đàn...\n    Oa hãy nhanh tay tham gia vào Ngư Phủ Tài Ba thôi nào bạn ơi!");
	}
}
