// STAND-IN for the fish-pond game's server: NOT the real game server. Demo catalogues only.
package stubserver;

import java.util.Arrays;

/**
 * The eight catalogues (-5 kinds 0..7) in the layout PacketHandler.read*List parses. Ids stay in
 * 0..127. Fish ids are 0..n-1 (the client stores images as "0_"+i); animal, toy, grocery, food,
 * special and avatar ids are 1..n (the client reloads "2_"+(i+1), "3_"+(i+1)). Images stack
 * their frames vertically.
 */
final class Catalog {
	private Catalog() {
	}

	static final String[] KIND_NAMES = {"Cá", "Cấp", "Vật nuôi", "Trang trí", "Tạp hóa", "Thức ăn", "Vật phẩm", "Avatar"};

	/** Fish: name, value(bonus %), level, gold, xu, growth minutes, feeds per half, sell gold, coins per payout, payout minutes (days for the last three). */
	static final Object[][] FISH = {
		{"Cá Vàng", 0, 0, 100, 1, 10, 1, 180, 2, 2},
		{"Cá Chép", 0, 0, 150, 1, 15, 1, 260, 2, 3},
		{"Cá Bảy Màu", 0, 1, 250, 2, 20, 2, 420, 3, 3},
		{"Cá Hề", 0, 1, 400, 3, 30, 2, 650, 3, 4},
		{"Cá Koi", 0, 2, 600, 4, 45, 2, 950, 4, 5},
		{"Cá Rồng", 0, 3, 1000, 6, 60, 3, 1600, 5, 5},
		{"Cá Đuối", 0, 4, 1500, 8, 90, 3, 2400, 6, 6},
		{"Cá Mập", 0, 5, 2500, 12, 120, 3, 4000, 8, 8},
		{"Rùa", 10, 0, 0, 20, 0, 0, 0, 0, 30},
		{"Sao Biển", 8, 0, 0, 15, 0, 0, 0, 0, 30},
		{"Cua", 5, 0, 0, 10, 0, 0, 0, 0, 30},
	};
	/** Animals (kind 2): name, gold, xu. */
	static final Object[][] ANIMALS = {{"Bong bóng", 100, 1}, {"Sứa", 300, 2}, {"Cá ngựa", 500, 3}};
	/** Pond decorations (kind 3): name, days, gold, xu, level. */
	static final Object[][] TOYS = {
		{"Lâu đài", 30, 800, 5, 0}, {"San hô", 30, 300, 2, 0}, {"Rong biển", 30, 200, 1, 0},
		{"Đá cảnh", 30, 150, 1, 0}, {"Rương báu", 30, 1200, 8, 2}, {"Thuyền đắm", 30, 2000, 10, 3}};
	/** Grocery (kind 4): name, value, gold, xu. 1-4 fuel, 5 pond licence, 6 fish stone, 7 medicine, 8 breeding machine. */
	static final Object[][] GROCERY = {
		{"Bình xăng nhỏ", 1, 200, 1}, {"Bình xăng vừa", 2, 400, 2}, {"Bình xăng lớn", 4, 800, 4},
		{"Bình xăng đặc biệt", 8, 0, 5}, {"Giấy phép mở rộng ao", 0, 0, 0}, {"Ngư thạch", 1, 500, 3},
		{"Thuốc chữa bệnh", 1, 100, 1}, {"Máy lai", 1, 3000, 15}};
	/** Food (kind 5): name, value, discount %, gold, xu. */
	static final Object[][] FOOD = {{"Thức ăn thường", 1, 0, 20, 1}, {"Thức ăn cao cấp", 2, 0, 50, 1}, {"Thức ăn đặc biệt", 3, 10, 0, 1}};
	/** Special items (kind 6): name, description. */
	static final Object[][] SPECIAL = {{"Hộp quà", "Quà tặng bạn bè"}, {"Vé may mắn", "Dùng trong sự kiện"}};
	/** Avatars (kind 7): name, gold, xu. */
	static final Object[][] AVATARS = {
		{"Cậu bé", 0, 0}, {"Cô bé", 0, 0}, {"Ngư dân", 1000, 5}, {"Thủy thủ", 1500, 8}, {"Hải tặc", 3000, 15}, {"Nàng tiên cá", 0, 20}};

	private static final byte[][] BODIES = new byte[8][];

	static int n(Object[] row, int k) { return ((Integer) row[k]).intValue(); }

	static boolean isSpecialFish(int id) { return id >= FISH.length - 3 && id < FISH.length; }

	/** Gold (currency 0) or Xu (1) price of one unit of (stock type, id), or -1 if unknown. */
	static int price(int type, int id, int cur) {
		if ((type == 0 || type == 8) && id >= 0 && id < FISH.length) return n(FISH[id], 3 + cur);
		int k = id - 1;
		if (type == 2 && k >= 0 && k < ANIMALS.length) return n(ANIMALS[k], 1 + cur);
		if (type == 3 && k >= 0 && k < TOYS.length) return n(TOYS[k], 2 + cur);
		if (type == 4 && k >= 0 && k < GROCERY.length) return n(GROCERY[k], 2 + cur);
		if (type == 5 && k >= 0 && k < FOOD.length) return n(FOOD[k], 3 + cur);
		if (type == 7 && k >= 0 && k < AVATARS.length) return n(AVATARS[k], 1 + cur);
		return -1;
	}

	static String name(int type, int id) {
		if ((type == 0 || type == 8) && id >= 0 && id < FISH.length) return (String) FISH[id][0];
		Object[][] t = type == 2 ? ANIMALS : type == 3 ? TOYS : type == 4 ? GROCERY : type == 5 ? FOOD : type == 6 ? SPECIAL : type == 7 ? AVATARS : null;
		return t != null && id >= 1 && id <= t.length ? (String) t[id - 1][0] : "?";
	}

	static int version(int kind) { return Arrays.hashCode(body(kind)); }

	/** Body of the -5 reply for a kind: b kind, then the catalogue. */
	static synchronized byte[] body(int kind) {
		if (BODIES[kind] == null) BODIES[kind] = build(kind);
		return BODIES[kind];
	}

	private static byte[] build(int kind) {
		Buf b = new Buf().b(kind);
		switch (kind) {
			case 0:
				b.s(FISH.length);
				for (int i = 0; i < FISH.length; i++) {
					Object[] r = FISH[i];
					b.s(i).u((String) r[0]).s(n(r, 1)).s(n(r, 2)).i(n(r, 3)).i(n(r, 4)).s(n(r, 5)).s(n(r, 6))
						.i(n(r, 7)).s(i).i(n(r, 8)).s(n(r, 9)).img(Png.sheet(24, 16, 3, i));
				}
				break;
			case 1:
				b.s(3).s(1).s(2).s(3);
				break;
			case 2:
				b.s(ANIMALS.length);
				for (int i = 0; i < ANIMALS.length; i++) {
					Object[] r = ANIMALS[i];
					b.b(i + 1).u((String) r[0]).i(n(r, 1)).i(n(r, 2)).s(i).b(3).s(0).b(0).img(Png.sheet(16, 16, 3, 20 + i));
				}
				break;
			case 3:
				b.s(TOYS.length).img(Png.sheet(16, 16, TOYS.length, 30));
				for (int i = 0; i < TOYS.length; i++) {
					Object[] r = TOYS[i];
					b.b(i + 1).s(n(r, 1)).u((String) r[0]).i(n(r, 2)).i(n(r, 3)).s(i).s(n(r, 4)).b(3).img(Png.sheet(24, 24, 3, 40 + i));
				}
				break;
			case 4:
				b.s(GROCERY.length).img(Png.sheet(16, 16, GROCERY.length, 50));
				for (int i = 0; i < GROCERY.length; i++) {
					Object[] r = GROCERY[i];
					b.b(i + 1).s(n(r, 1)).u((String) r[0]).i(n(r, 2)).i(n(r, 3)).i(0);
				}
				break;
			case 5:
				b.s(FOOD.length).img(Png.sheet(12, 12, FOOD.length, 60));
				for (int i = 0; i < FOOD.length; i++) {
					Object[] r = FOOD[i];
					b.b(i + 1).s(n(r, 1)).u((String) r[0]).b(n(r, 2)).i(n(r, 3)).i(n(r, 4)).s(i);
				}
				break;
			case 6:
				b.s(SPECIAL.length);
				for (int i = 0; i < SPECIAL.length; i++) b.b(i + 1).u((String) SPECIAL[i][0]).u((String) SPECIAL[i][1]);
				break;
			default:
				b.s(AVATARS.length);
				for (int i = 0; i < AVATARS.length; i++) {
					Object[] r = AVATARS[i];
					b.s(i).u((String) r[0]).i(n(r, 1)).i(n(r, 2)).s(i + 1);
				}
				b.img(Png.sheet(16, 16, AVATARS.length, 70));
		}
		return b.get();
	}
}
