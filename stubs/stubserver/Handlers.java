// STAND-IN for the fish-pond game's server: NOT the real game server. Replies are built from the
// in-memory World and the request's own fields, in the byte layout the client's PacketHandler reads.
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.World.Cell;
import stubserver.World.Player;
import stubserver.World.Pond;
import stubserver.World.Slot;

/** Negative (pond/social/task) commands; positive commands go to Games. */
final class Handlers {
	static final int XU_TO_GOLD = 100, GIFT_FEE_XU = 5, DAILY_COST_GOLD = 50, RESCUE_XU = 5, MAX_SLOTS = 18;
	/** Main tasks: title, counter, target, Gold, Xu, exp, reward item type, id, qty. */
	static final Object[][] QUESTS = {
		{"Mua vật phẩm ở cửa hàng", "buy", 1, 200, 0, 50, 4, 7, 1},
		{"Thả cá vào ao", "place", 2, 300, 0, 100, 5, 1, 5},
		{"Cho cá ăn", "feed", 5, 500, 1, 150, 5, 2, 3},
		{"Bán cá", "sell", 2, 1000, 2, 300, 4, 6, 1},
		{"Vệ sinh bể", "clean", 1, 500, 2, 200, 3, 3, 1}};
	/** Daily tasks (three a day), same columns. */
	static final Object[][] DAILY = {
		{"Cho cá ăn 3 lần", "feed", 3, 300, 1, 100, 5, 1, 3},
		{"Lượm tiền 1 lần", "collect", 1, 200, 0, 80, 4, 7, 1},
		{"Bán 1 con cá", "sell", 1, 400, 1, 120, 5, 2, 2}};
	private static final String[] SPEECH = {"", "Tôi bị ốm rồi, chữa cho tôi với!", "Tôi đói quá!", "Ao đẹp quá!", "Chào bạn!", "Hôm nay vui ghê!"};

	final World w;
	final Random rnd = new Random();
	final Games games = new Games(this);

	Handlers(World w) { this.w = w; }

	void handle(Conn c, int cmd, byte[] body) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
		synchronized (w) {
			try {
				if (c.player == null && cmd != -43 && cmd != -1 && cmd != -2 && cmd != -44) {
					GameServer.log("#" + c.no + " cmd " + cmd + " before login: ignored");
				} else if (cmd > 0) {
					games.handle(c, cmd, in);
				} else {
					negative(c, cmd, in);
				}
			} catch (IOException e) {
				GameServer.log("#" + c.no + " cmd " + cmd + ": short body (" + e + ")");
			}
		}
	}

	void disconnected(Conn c) {
		synchronized (w) {
			games.leave(c);
			if (c.player != null && c.player.conn == c) c.player.conn = null;
			c.player = null;
		}
	}

	// ---------------------------------------------------------------- helpers

	static void msg(Conn c, String text) { c.send(-50, new Buf().u(text)); }

	/** Sends to a player's live connection, or keeps it for their next login when keep is set. */
	void push(Player p, int cmd, Buf b, boolean keep) {
		if (p.conn != null) p.conn.send(cmd, b);
		else if (keep) {
			byte[] body = b.get(), m = new byte[body.length + 1];
			m[0] = (byte) cmd;
			System.arraycopy(body, 0, m, 1, body.length);
			p.pending.add(m);
		}
	}

	/** Takes amount of currency cur (0 Gold, 1 Xu); false with a message when short. */
	static boolean pay(Conn c, int cur, int amount) {
		Player p = c.player;
		if ((cur == 0 ? p.gold : p.xu) < amount) {
			msg(c, cur == 0 ? "Không đủ Gold" : "Bạn không đủ Xu");
			return false;
		}
		if (cur == 0) p.gold -= amount; else p.xu -= amount;
		return true;
	}

	static Buf profile(Player p) {
		return new Buf().i(p.id).u(p.name).i(p.level()).i(p.gold).i(p.xu).i(p.avatar).u("").u("")
			.u(Integer.toHexString(p.pass.hashCode())).i(p.exp).u(p.fullName).u(p.status).u(p.mobile).b(p.sex);
	}

	/** -7 body: exactly PacketHandler case -7, inventory only for the player's own pond. */
	static Buf pond(Player o, boolean own) {
		Pond p = o.pond;
		long hours = World.dirtHours(p);
		Buf b = new Buf().i(o.id).s(p.slots.size());
		for (int i = 0; i < p.slots.size(); i++) {
			Slot s = p.slots.get(i);
			b.l(i);
			if (s.fish < 0) { b.s(-1); continue; }
			b.s(s.fish).b(s.cat).i(World.minutes(s.placedAt)).i(0).i(0).b(s.eat).s(s.sick).b(1);
			if (Catalog.isSpecialFish(s.fish)) b.s((int) ((System.currentTimeMillis() - s.placedAt) / World.DAY));
		}
		b.s(0).l(hours).l(hours >= 12 ? 2 : 0).s(p.cells.length);
		for (Cell cell : p.cells) {
			if (cell == null) b.s(-1);
			else b.s(cell.toy).i((int) ((System.currentTimeMillis() - cell.placedAt) / World.DAY)).b(cell.pos);
		}
		if (own) {
			b.s(o.stock.size());
			for (Map.Entry<Integer, Integer> e : o.stock.entrySet())
				b.b(e.getKey().intValue() / 1000).s(e.getKey().intValue() % 1000).i(e.getValue().intValue());
		}
		return b;
	}

	/** -20 sends the cell index; -26 and -23 send the decoration's sprite index, its toy id less one. */
	int cellOf(Pond p, int v, boolean indexFirst) {
		if (indexFirst) return v >= 0 && v < p.cells.length && p.cells[v] != null ? v : -1;
		for (int i = 0; i < p.cells.length; i++) if (p.cells[i] != null && p.cells[i].toy == v + 1) return i;
		return -1;
	}

	Slot slot(Conn c, Pond p, int i) {
		if (i >= 0 && i < p.slots.size() && p.slots.get(i).fish >= 0) return p.slots.get(i);
		msg(c, "Không tìm thấy cá");
		return null;
	}

	/** Main and daily task completion after any counted action. */
	void progress(Player p) {
		if (p.quest <= QUESTS.length) {
			Object[] q = QUESTS[p.quest - 1];
			if (p.count((String) q[1]) - p.questBase >= Catalog.n(q, 2)) {
				reward(p, -9, p.quest, q);
				p.quest++;
				p.questBase = p.quest <= QUESTS.length ? p.count((String) QUESTS[p.quest - 1][1]) : 0;
			}
		}
		if (p.dailyAccepted && p.daily < DAILY.length) {
			Object[] q = DAILY[p.daily];
			if (p.count((String) q[1]) - p.dailyBase >= Catalog.n(q, 2)) finishDaily(p);
		}
	}

	void finishDaily(Player p) {
		reward(p, -42, p.daily + 1, DAILY[p.daily]);
		p.daily++;
		p.dailyAccepted = false;
	}

	/** Credits a task reward and pushes -9/-42: s no, s Gold, s Xu, s 0, s 0, s exp, i 0, s 1 item. */
	void reward(Player p, int cmd, int no, Object[] q) {
		p.gold += Catalog.n(q, 3); p.xu += Catalog.n(q, 4); p.exp += Catalog.n(q, 5);
		p.add(Catalog.n(q, 6), Catalog.n(q, 7), Catalog.n(q, 8));
		p.log("Hoàn thành nhiệm vụ: " + q[0]);
		push(p, cmd, new Buf().s(no).s(Catalog.n(q, 3)).s(Catalog.n(q, 4)).s(0).s(0).s(Catalog.n(q, 5)).i(0)
			.s(1).b(Catalog.n(q, 6)).s(Catalog.n(q, 7)).s(Catalog.n(q, 8)), true);
	}

	static Buf item(Buf b, Object[] q) { return b.s(1).b(Catalog.n(q, 6)).s(Catalog.n(q, 7)).s(Catalog.n(q, 8)); }

	private List<Player> sorted(final int tab) {
		List<Player> l = new ArrayList<Player>(w.byId.values());
		Collections.sort(l, new Comparator<Player>() {
			public int compare(Player a, Player b) {
				long x = tab == 1 ? a.gold : tab == 2 ? a.xu : a.exp, y = tab == 1 ? b.gold : tab == 2 ? b.xu : b.exp;
				return x > y ? -1 : x < y ? 1 : a.id - b.id;
			}
		});
		return l;
	}

	// ---------------------------------------------------------------- the negative commands

	private void negative(Conn c, int cmd, DataInputStream in) throws IOException {
		Player me = c.player;
		Pond mine = me == null ? null : me.pond;
		switch (cmd) {
			case -43: // provider byte, no reply
				in.readByte();
				return;
			case -1: { // log in: -3 profile, or -50 refusal
				String name = in.readUTF(), pass = in.readUTF();
				Player p = w.byName(name);
				if (p == null || !p.pass.equals(pass)) { msg(c, "Sai tên tài khoản hoặc mật khẩu"); return; }
				if (p.conn != null && p.conn != c) { Conn old = p.conn; games.leave(old); old.player = null; old.close(); }
				games.leave(c);
				if (me != null && me != p && me.conn == c) me.conn = null;
				c.player = p; p.conn = c; c.pondSent = false;
				c.send(-3, profile(p));
				return;
			}
			case -2: { // register
				String name = in.readUTF().trim(), pass = in.readUTF();
				String text;
				if (!name.matches("[A-Za-z0-9_]{3,16}") || pass.length() < 1) text = "Tài khoản phải có 3-16 chữ cái hoặc số";
				else if (w.byName(name) != null) text = "Tài khoản " + name + " đã tồn tại";
				else { w.create(name, pass); text = "Đăng ký thành công tài khoản " + name + ". Bạn có thể đăng nhập ngay."; }
				c.send(-2, new Buf().u("Đăng ký").u(text));
				return;
			}
			case -44: { // forgot password (in a mini-game it is the client's kick follow-up: ignored)
				String name = in.readUTF();
				if (me != null && c.game != 0) return;
				c.send(-44, new Buf().u("Quên mật khẩu").u(w.byName(name) == null ? "Tài khoản " + name + " không tồn tại"
					: "Máy chủ thử nghiệm không gửi được mật khẩu. Hãy liên hệ quản trị viên để lấy lại mật khẩu tài khoản " + name));
				return;
			}
			case -4: {
				Buf b = new Buf().b(8);
				for (int k = 0; k < 8; k++) b.b(k).u(Catalog.KIND_NAMES[k]).i(Catalog.version(k));
				c.send(-4, b);
				return;
			}
			case -5: {
				int kind = in.readByte();
				if (kind >= 0 && kind < 8) c.send(-5, Catalog.body(kind));
				return;
			}
			case -7: {
				Player o = w.byId(in.readInt());
				if (o == null) { msg(c, "Không tìm thấy người chơi"); return; }
				c.send(-7, pond(o, o == me));
				c.viewing = o.id;
				if (o != me) o.log(me.name + " đã ghé thăm ao của bạn");
				if (o == me && !c.pondSent) {
					c.pondSent = true;
					for (byte[] m : me.pending) c.send(m[0], java.util.Arrays.copyOfRange(m, 1, m.length));
					me.pending.clear();
				}
				return;
			}
			case -6: {
				Buf b = new Buf().s(me.friends.size());
				for (Integer id : me.friends) {
					Player f = w.byId(id.intValue());
					b.i(f.id).u(f.name).b(f.sex).i(f.level()).i(f.gold).i(f.xu).z(f.online()).i(f.avatar).i(w.rank(f)).u(f.status);
				}
				c.send(-6, b);
				return;
			}
			case -8: {
				if (me.quest > QUESTS.length) { msg(c, "Bạn đã hoàn thành tất cả nhiệm vụ"); return; }
				Object[] q = QUESTS[me.quest - 1];
				Buf b = item(new Buf().s(me.quest).s(Catalog.n(q, 3)).s(Catalog.n(q, 4)).s(Catalog.n(q, 5)), q);
				c.send(-8, b.b(1).b(3).u((String) q[0]).s(me.count((String) q[1]) - me.questBase).u(String.valueOf(q[2])));
				return;
			}
			case -10: { // sell one fish
				int i = in.readShort();
				Slot s = slot(c, mine, i);
				if (s == null) return;
				if (!World.grown(s) || s.sick != 0) { msg(c, "Cá chưa bán được"); return; }
				Object[] f = Catalog.FISH[s.fish];
				int gold = Catalog.n(f, 7), exp = 10 + 5 * Catalog.n(f, 2);
				me.gold += gold; me.exp += exp; s.fish = -1; me.bump("sell");
				me.log("Bán " + f[0] + " được " + gold + " Gold");
				c.send(-10, new Buf().s(i).i(gold).i(exp).i(0));
				progress(me);
				return;
			}
			case -11: // clean the tank
				in.readInt();
				mine.lastClean = System.currentTimeMillis();
				me.exp += 5; me.bump("clean");
				c.send(-11, new Buf().i(5));
				progress(me);
				return;
			case -12: { // cure all: 0 asks the price, 1 pays
				int type = in.readByte(), n = 0;
				World.dirtHours(mine);
				for (Slot s : mine.slots) if (s.fish >= 0 && s.sick != 0) n++;
				if (n == 0) { msg(c, "Không có cá bệnh"); return; }
				if (type == 0) { c.send(-12, new Buf().b(0).b(n).s(n)); return; }
				if (me.qty(4, 7) < n) { msg(c, "Bạn không đủ thuốc chữa bệnh"); return; }
				if (!pay(c, 1, n)) return;
				me.add(4, 7, -n);
				mine.lastClean = System.currentTimeMillis();
				for (Slot s : mine.slots) s.sick = 0;
				c.send(-12, new Buf().b(1).b(n));
				return;
			}
			case -13: { // pond licence: 0 asks the price, else buys 3 more slots
				int state = in.readByte(), tier = mine.slots.size() / 3 - 1, gold = 2000 * tier, xu = 10 * tier;
				if (mine.slots.size() >= MAX_SLOTS) { msg(c, "Ao đã đạt kích thước tối đa"); return; }
				if (state == 0) { c.send(-13, new Buf().b(0).i(gold).i(xu)); return; }
				if (me.gold < gold || me.xu < xu) { msg(c, "Không đủ tiền"); return; }
				me.gold -= gold; me.xu -= xu;
				for (int k = 0; k < 3; k++) mine.slots.add(new Slot());
				c.send(-13, new Buf().b(1).i(gold).i(xu));
				return;
			}
			case -14: { // shop buy
				int type = in.readInt(), id = in.readInt(), qty = in.readShort(), cur = in.readShort() == 1 ? 1 : 0;
				int price = Catalog.price(type, id, cur);
				if (price <= 0 || qty <= 0) { msg(c, "Vật phẩm này không bán bằng " + (cur == 0 ? "Gold" : "Xu")); return; }
				if ((type == 0 || type == 8) && Catalog.n(Catalog.FISH[id], 2) > me.level()) { msg(c, "Bạn chưa đủ cấp độ để mua " + Catalog.name(type, id)); return; }
				if (type == 7 && me.qty(7, id) > 0) { msg(c, "Bạn đã mua avatar này rồi!"); return; }
				if (type == 7) qty = 1;
				if (!pay(c, cur, price * qty)) return;
				me.add(type, id, qty); me.bump("buy");
				me.log("Mua " + qty + " " + Catalog.name(type, id));
				c.send(-14, new Buf().s(type).s(id).s(qty).b(cur).i(price * qty));
				progress(me);
				return;
			}
			case -15: { // feed: i pond owner, s slot, s food (Fish.foodId)
				Player o = w.byId(in.readInt());
				int i = in.readShort(), want = in.readShort();
				if (o == null) o = me;
				Slot s = slot(c, o.pond, i);
				if (s == null) return;
				int max = Catalog.n(Catalog.FISH[s.fish], 6), food = me.qty(5, want) > 0 ? want : -1;
				for (int k = 1; food < 0 && k <= Catalog.FOOD.length; k++) if (me.qty(5, k) > 0) food = k;
				if (max == 0 || s.eat >= 2 * max) { msg(c, "Cá đã no"); return; }
				if (food < 0) { msg(c, "Vui lòng mua thức ăn tại cửa hàng"); return; }
				s.eat++; me.add(5, food, -1); me.exp += 1; me.bump("feed");
				if (o != me) o.log(me.name + " đã cho cá của bạn ăn");
				c.send(-15, new Buf().s(i).s(food).i(Catalog.n(Catalog.FOOD[food - 1], 1)).s(s.eat).b(1));
				progress(me);
				return;
			}
			case -17: { // put a fish from stock into the pond: s id, s category (0 male, 8 female)
				int id = in.readShort(), cat = in.readShort();
				if (me.qty(cat, id) <= 0 || id < 0 || id >= Catalog.FISH.length) { msg(c, "Bạn không có cá này trong kho"); return; }
				int i = 0;
				while (i < mine.slots.size() && mine.slots.get(i).fish >= 0) i++;
				if (i == mine.slots.size()) { msg(c, "Ao đã đầy, hãy mở rộng ao"); return; }
				Slot s = mine.slots.get(i);
				s.fish = id; s.cat = cat; s.eat = 0; s.sick = 0; s.bred = false; s.placedAt = System.currentTimeMillis();
				me.add(cat, id, -1); me.bump("place");
				c.send(-17, new Buf().s(i).s(id).s(0).s(cat));
				progress(me);
				return;
			}
			case -19: { // harvest every ready fish, 1 Xu each: 0 asks, 1 pays
				int type = in.readByte(), n = 0, gold = 0, exp = 0;
				for (Slot s : mine.slots) if (World.grown(s) && s.sick == 0) n++;
				if (n == 0) { msg(c, "Không có cá bán"); return; }
				if (type == 0) { c.send(-19, new Buf().b(0).b(n)); return; }
				if (!pay(c, 1, n)) return;
				for (Slot s : mine.slots) {
					if (!World.grown(s) || s.sick != 0) continue;
					gold += Catalog.n(Catalog.FISH[s.fish], 7); exp += 10 + 5 * Catalog.n(Catalog.FISH[s.fish], 2);
					s.fish = -1; me.bump("sell");
				}
				me.gold += gold; me.exp += exp;
				me.log("Thu hoạch " + n + " con cá được " + gold + " Gold");
				c.send(-19, new Buf().b(1).b(n).i(gold).i(exp).i(0));
				progress(me);
				return;
			}
			case -20: { // move a decoration: s cell, s new grid position
				int i = cellOf(mine, in.readShort(), true), pos = in.readShort();
				if (i < 0 || pos < 0 || pos >= 30) { msg(c, "Không di chuyển được"); return; }
				mine.cells[i].pos = pos;
				c.send(-20, new Buf());
				return;
			}
			case -23: { // renew a decoration at 2/3 of its price
				int i = cellOf(mine, in.readShort(), false), cur = in.readShort() == 1 ? 1 : 0;
				if (i < 0) { msg(c, "Không tìm thấy đồ trang trí"); return; }
				int cost = Math.max(1, Catalog.price(3, mine.cells[i].toy, cur) * 2 / 3);
				if (!pay(c, cur, cost)) return;
				mine.cells[i].placedAt = System.currentTimeMillis();
				c.send(-23, new Buf().s(i).s(cur).i(cost));
				return;
			}
			case -24: { // fish chatter
				int i = in.readShort(), act = in.readByte();
				c.send(-24, new Buf().s(i).u(SPEECH[act >= 1 && act <= 5 ? act : 4]));
				return;
			}
			case -26: { // remove a decoration
				int i = cellOf(mine, in.readShort(), false);
				if (i < 0) { msg(c, "Không tìm thấy đồ trang trí"); return; }
				mine.cells[i] = null;
				c.send(-26, new Buf().s(i));
				return;
			}
			case -28: { // cure one fish with one medicine (grocery 7)
				int i = in.readShort();
				Slot s = slot(c, mine, i);
				if (s == null) return;
				if (s.sick == 0) { msg(c, "Không có cá bệnh"); return; }
				if (me.qty(4, 7) <= 0) { msg(c, "Bạn chưa có thuốc chữa bệnh, mời bạn vào cửa hàng để mua"); return; }
				me.add(4, 7, -1); s.sick = 0;
				c.send(-28, new Buf().s(i));
				return;
			}
			case -29: { // collect the coins of the pond on screen (own or a friend's); the int is not relied on
				in.readInt();
				Player o = w.byId(c.viewing);
				Pond p = o == null ? mine : o.pond;
				int coins = World.coins(p);
				if (coins <= 0) { msg(c, "Hết rồi"); return; }
				p.lastCollect = System.currentTimeMillis();
				me.gold += coins; me.bump("collect");
				if (o != null && o != me) o.log(me.name + " đã lượm " + coins + " Gold trong ao của bạn");
				c.send(-29, new Buf().b(coins));
				progress(me);
				return;
			}
			case -30: { // answer to a friend request: i requester, z accept
				Player r = w.byId(in.readInt());
				boolean ok = in.readBoolean();
				if (r == null || !r.asked.remove(Integer.valueOf(me.id))) return;
				if (ok) { r.friends.add(Integer.valueOf(me.id)); me.friends.add(Integer.valueOf(r.id)); }
				push(r, -30, new Buf().i(me.id).u(me.name).i(me.level()).i(me.gold).i(me.xu).z(ok).i(w.rank(me)), true);
				return;
			}
			case -31: { // delete a friend (no reply case in the client)
				Player f = w.byId(in.readInt());
				if (f != null) { f.friends.remove(Integer.valueOf(me.id)); me.friends.remove(Integer.valueOf(f.id)); }
				return;
			}
			case -32: { // friend request to a player
				Player t = w.byId(in.readInt());
				if (t == null || t == me) { msg(c, "Không tìm thấy người chơi"); return; }
				if (me.friends.contains(Integer.valueOf(t.id))) { msg(c, t.name + " đã là bạn của bạn"); return; }
				me.asked.add(Integer.valueOf(t.id));
				push(t, -32, new Buf().i(me.id).u(me.name).i(me.level()).i(me.gold).i(me.xu).i(w.rank(me)), true);
				return;
			}
			case -34: { // private chat
				Player t = w.byId(in.readInt());
				String text = in.readUTF();
				if (t == null) { msg(c, "Không tìm thấy người chơi"); return; }
				push(t, -34, new Buf().i(me.id).u(me.name).u(text), true);
				return;
			}
			case -35: { // search: 0 name, 1 level, 2 Gold at least, 3 everyone online
				int t = in.readByte();
				String name = t == 0 ? in.readUTF().trim().toLowerCase() : "";
				int v = t == 1 || t == 2 ? in.readInt() : 0;
				List<Player> l = new ArrayList<Player>();
				for (Player p : w.byId.values()) {
					if (p == me || l.size() >= 20) continue;
					if (t == 0 ? p.name.toLowerCase().contains(name) : t == 1 ? p.level() == v : t == 2 ? p.gold >= v : p.online()) l.add(p);
				}
				Buf b = new Buf().s(l.size());
				for (Player p : l) b.i(p.id).u(p.name).i(p.level()).i(p.gold).i(p.xu).z(p.online()).i(p.avatar);
				c.send(-35, b);
				return;
			}
			case -36: // top-up modes (billing is not part of the stand-in)
				c.send(-36, new Buf().u("Nạp thẻ cào").u("Máy chủ thử nghiệm").u("")
					.u("Nạp qua SMS").u("NAP").u("8700"));
				return;
			case -57: // daily task rescue: pay Xu, task counts as done
				if (!me.dailyAccepted || me.daily >= DAILY.length) { msg(c, "Bạn chưa nhận nhiệm vụ"); return; }
				if (!pay(c, 1, RESCUE_XU)) return;
				c.send(-21, new Buf().b(1).i(-RESCUE_XU));
				finishDaily(me);
				return;
			case -58: // card top-up
				msg(c, "Máy chủ thử nghiệm không hỗ trợ nạp tiền");
				return;
			case -39: {
				Buf b = new Buf().s(me.diary.size());
				for (String s : me.diary) b.u(s);
				c.send(-39, b);
				return;
			}
			case -40: { // daily task
				int today = (int) (System.currentTimeMillis() / World.DAY);
				if (me.dailyDay != today) { me.dailyDay = today; me.daily = 0; me.dailyAccepted = false; }
				if (me.daily >= DAILY.length) { c.send(-40, new Buf().b(-1)); return; }
				Object[] q = DAILY[me.daily];
				Buf b = item(new Buf().b(me.daily + 1).i(Catalog.n(q, 3)).i(Catalog.n(q, 4)).i(Catalog.n(q, 5)).i(DAILY_COST_GOLD).i(0), q);
				int done = me.dailyAccepted ? me.count((String) q[1]) - me.dailyBase : 0;
				c.send(-40, b.z(me.dailyAccepted).s(1).b(3).u((String) q[0]).s(done).u(String.valueOf(q[2])).i(RESCUE_XU));
				return;
			}
			case -41: { // accept today's task
				if (me.daily >= DAILY.length || me.dailyAccepted) { msg(c, "Không có nhiệm vụ để nhận"); return; }
				if (!pay(c, 0, DAILY_COST_GOLD)) return;
				me.dailyAccepted = true;
				me.dailyBase = me.count((String) DAILY[me.daily][1]);
				c.send(-41, new Buf().s(0).i(me.gold).i(me.xu));
				return;
			}
			case -51: { // equip an owned avatar: s avatar id, U name
				int a = in.readShort();
				if (me.qty(7, a) > 0) me.avatar = a;
				return;
			}
			case -52: { // rankings: 0 level, 1 Gold, 2 Xu
				int tab = in.readShort();
				List<Player> l = sorted(tab);
				int n = Math.min(10, l.size());
				Buf b = new Buf().s(tab).s(n);
				for (int k = 0; k < n; k++) {
					Player p = l.get(k);
					b.i(p.id).u(p.name).b(p.sex).i(p.level()).i(p.gold).i(p.xu).i(p.avatar).z(p.online()).u(p.status).i(k + 1);
				}
				c.send(-52, b);
				return;
			}
			case -53: { // profile save: U name, U full name, U status, U mobile, b sex
				in.readUTF();
				me.fullName = in.readUTF(); me.status = in.readUTF(); me.mobile = in.readUTF(); me.sex = in.readByte();
				c.send(-53, new Buf().b(1).u(me.fullName).u(me.status).u(me.mobile).b(me.sex));
				return;
			}
			case -54: { // Xu -> Gold at a fixed rate
				in.readShort();
				int xu = in.readInt();
				if (xu <= 0 || xu > me.xu) { msg(c, "Số Xu không hợp lệ"); return; }
				me.xu -= xu; me.gold += xu * XU_TO_GOLD;
				me.log("Đổi " + xu + " Xu được " + xu * XU_TO_GOLD + " Gold");
				c.send(-54, new Buf().i(xu * XU_TO_GOLD).i(xu));
				return;
			}
			case -55: { // change password: (name, old, new) or (old, new, repeat)
				String a = in.readUTF(), b = in.readUTF(), d = in.readUTF();
				String old = a.equalsIgnoreCase(me.name) ? b : a, nw = a.equalsIgnoreCase(me.name) ? d : b;
				if (!old.equals(me.pass)) { msg(c, "Mật khẩu cũ không chính xác"); return; }
				if (nw.length() < 5) { msg(c, "Mật khẩu phải nhiều hơn 5 kí tự"); return; }
				me.pass = nw;
				msg(c, "Đổi mật khẩu thành công");
				return;
			}
			case -59: { // breed: s male slot, s female slot
				int male = in.readShort(), female = in.readShort();
				Slot m = slot(c, mine, male), f = m == null ? null : slot(c, mine, female);
				if (f == null) return;
				if (male == female || !World.grown(m) || !World.grown(f) || m.bred || f.bred || m.sick + f.sick > 0) { msg(c, "Cá này không lai được"); return; }
				boolean fuel = false;
				for (int k = 1; k <= 4; k++) fuel |= me.qty(4, k) > 0;
				if (!fuel || me.qty(4, 6) <= 0 || me.qty(4, 8) <= 0) { msg(c, "Cần có bình xăng,ngư thạch,máy lai để lai"); return; }
				me.add(4, 6, -1); m.bred = true; f.bred = true;
				if (rnd.nextInt(10) < 3) { c.send(-59, new Buf().b(0).s(male).s(female)); return; }
				int top = Math.min(Catalog.FISH.length - 4, Math.max(m.fish, f.fish) + 1), child = rnd.nextInt(top + 1), cat = rnd.nextBoolean() ? 0 : 8;
				me.add(cat, child, 1);
				me.log("Lai cá được " + Catalog.FISH[child][0]);
				c.send(-59, new Buf().b(1).s(male).s(female).s(child).s(cat));
				return;
			}
			case -60: { // gift: U friend name, s stock type, s id, s qty; costs 5 Xu
				Player t = w.byName(in.readUTF());
				int type = in.readShort(), id = in.readShort(), qty = in.readShort();
				if (t == null || t == me) { msg(c, "Không tìm thấy người nhận"); return; }
				if (qty <= 0 || me.qty(type, id) < qty) { msg(c, "Bạn không đủ vật phẩm để tặng"); return; }
				if (!pay(c, 1, GIFT_FEE_XU)) return;
				me.add(type, id, -qty); t.add(type, id, qty);
				t.log(me.name + " tặng bạn " + qty + " " + Catalog.name(type, id));
				push(t, -16, new Buf().u(me.name).b(type).i(qty).i(id), true);
				c.send(-60, new Buf().s(1));
				return;
			}
			case -61: { // place a decoration from stock: s toy id, s 0
				int toy = in.readShort(), i = 0;
				if (me.qty(3, toy) <= 0) { msg(c, "Bạn chưa có đồ trang trí này"); return; }
				while (i < mine.cells.length && mine.cells[i] != null) i++;
				if (i == mine.cells.length) { msg(c, "Ao đã đủ đồ trang trí"); return; }
				boolean[] used = new boolean[30];
				for (Cell x : mine.cells) if (x != null && x.pos >= 0 && x.pos < 30) used[x.pos] = true;
				Cell cell = new Cell();
				cell.toy = toy; cell.placedAt = System.currentTimeMillis();
				while (cell.pos < 29 && used[cell.pos]) cell.pos++;
				mine.cells[i] = cell; me.add(3, toy, -1);
				c.send(-61, new Buf().s(i).s(toy).s(0).s(i));
				return;
			}
			case -67: { // mini-game lobby: 1 Tim ca, 2 Vo so, 0 back to the pond
				int mode = in.readByte();
				games.leave(c);
				c.game = mode == 1 || mode == 2 ? mode : 0;
				c.send(-67, new Buf().b(c.game));
				if (c.game == 0) c.send(0, new Buf());
				return;
			}
			default:
				GameServer.log("#" + c.no + " cmd " + cmd + " not answered by the stand-in");
		}
	}
}
