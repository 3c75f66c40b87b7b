// STAND-IN for the fish-pond game's server: NOT the real game server. In-memory demo state.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** State shared by every connection. All access happens under synchronized (world). */
final class World {
	static final long MIN = 60000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

	static final class Slot {
		int fish = -1, cat, eat, sick;
		long placedAt;
		boolean bred;
	}

	static final class Cell {
		int toy, pos;
		long placedAt;
	}

	static final class Pond {
		final List<Slot> slots = new ArrayList<Slot>();
		final Cell[] cells = new Cell[8];
		long lastClean, lastCollect;
	}

	static final class Player {
		int id, gold, xu, exp, avatar = 1, sex;
		String name, pass, fullName = "", status = "", mobile = "";
		/** stock: type * 1000 + id -> quantity (types as in the client's -7 inventory: 0..8). */
		final Map<Integer, Integer> stock = new TreeMap<Integer, Integer>();
		final Pond pond = new Pond();
		final Set<Integer> friends = new LinkedHashSet<Integer>();
		final Set<Integer> asked = new LinkedHashSet<Integer>();
		final List<byte[]> pending = new ArrayList<byte[]>();
		final List<String> diary = new ArrayList<String>();
		final Map<String, Integer> counters = new HashMap<String, Integer>();
		int quest = 1, questBase, daily, dailyBase, dailyDay;
		boolean dailyAccepted;
		Conn conn;

		int level() { return (int) Math.sqrt(exp / 500); }
		int count(String k) { Integer v = counters.get(k); return v == null ? 0 : v.intValue(); }
		void bump(String k) { counters.put(k, Integer.valueOf(count(k) + 1)); }
		int qty(int type, int id) { Integer v = stock.get(Integer.valueOf(type * 1000 + id)); return v == null ? 0 : v.intValue(); }
		void add(int type, int id, int n) {
			int q = qty(type, id) + n;
			if (q > 0) stock.put(Integer.valueOf(type * 1000 + id), Integer.valueOf(q));
			else stock.remove(Integer.valueOf(type * 1000 + id));
		}
		void log(String s) { diary.add(0, s); if (diary.size() > 20) diary.remove(20); }
		boolean online() { return conn != null; }
	}

	final Map<String, Player> byName = new LinkedHashMap<String, Player>();
	final Map<Integer, Player> byId = new LinkedHashMap<Integer, Player>();
	private int nextId = 1;

	World() {
		long now = System.currentTimeMillis();
		Player a = create("demo", "12345");
		a.gold = 5000; a.xu = 50; a.exp = 600; a.fullName = "Demo One"; a.status = "Xin chào!";
		a.add(0, 0, 3); a.add(0, 1, 2); a.add(8, 0, 2); a.add(8, 1, 1); a.add(8, 8, 1);
		a.add(5, 1, 20); a.add(5, 2, 5); a.add(4, 7, 3); a.add(4, 1, 1); a.add(4, 6, 1); a.add(4, 8, 1);
		a.add(3, 2, 1); a.add(3, 3, 1); a.add(7, 2, 1);
		place(a.pond.slots.get(0), 0, 0, now - 3 * HOUR, 2);
		place(a.pond.slots.get(1), 1, 8, now - 5 * MIN, 0);
		place(a.pond.slots.get(2), 2, 0, now - 5 * MIN, 2); a.pond.slots.get(2).sick = 1;
		place(a.pond.slots.get(3), 1, 0, now - 5 * MIN, 2); a.pond.slots.get(3).sick = 1;
		Cell c = new Cell(); c.toy = 1; c.pos = 2; c.placedAt = now - 2 * DAY; a.pond.cells[0] = c;
		Player b = create("demo2", "12345");
		b.gold = 3000; b.xu = 20; b.exp = 0; b.sex = 1; b.avatar = 2; b.fullName = "Demo Two";
		b.add(0, 2, 2); b.add(8, 2, 2); b.add(5, 1, 10); b.add(4, 7, 1); b.add(7, 2, 1);
		place(b.pond.slots.get(0), 2, 0, now - 40 * MIN, 2);
		a.friends.add(Integer.valueOf(b.id)); b.friends.add(Integer.valueOf(a.id));
	}

	private static void place(Slot s, int fish, int cat, long at, int eatRounds) {
		s.fish = fish; s.cat = cat; s.placedAt = at;
		s.eat = eatRounds * Catalog.n(Catalog.FISH[fish], 6);
	}

	/** A new account: 1000 Gold, 10 Xu, a little food, the two free avatars, a 6-slot pond. */
	Player create(String name, String pass) {
		Player p = new Player();
		p.id = nextId++; p.name = name; p.pass = pass; p.gold = 1000; p.xu = 10;
		p.add(5, 1, 10); p.add(7, 1, 1);
		for (int i = 0; i < 6; i++) p.pond.slots.add(new Slot());
		p.pond.lastClean = p.pond.lastCollect = System.currentTimeMillis();
		byName.put(name.toLowerCase(), p);
		byId.put(Integer.valueOf(p.id), p);
		return p;
	}

	Player byName(String n) { return n == null ? null : byName.get(n.trim().toLowerCase()); }
	Player byId(int id) { return byId.get(Integer.valueOf(id)); }

	/** 1-based rank by experience. */
	int rank(Player p) {
		int r = 1;
		for (Player o : byId.values()) if (o.exp > p.exp) r++;
		return r;
	}

	static int minutes(long since) { return (int) Math.max(0, (System.currentTimeMillis() - since) / MIN); }

	/** Hours since the pond was cleaned; at 18 every growing fish turns sick (the client's own rule). */
	static long dirtHours(Pond p) {
		long h = (System.currentTimeMillis() - p.lastClean) / HOUR;
		if (h >= 18) for (Slot s : p.slots) if (s.fish >= 0 && !Catalog.isSpecialFish(s.fish)) s.sick = 1;
		return h;
	}

	static boolean grown(Slot s) {
		return s.fish >= 0 && !Catalog.isSpecialFish(s.fish) && minutes(s.placedAt) >= Catalog.n(Catalog.FISH[s.fish], 5);
	}

	/** Coins the fish made since the last collection: each fish past half growth pays out every interval minutes. */
	static int coins(Pond p) {
		long now = System.currentTimeMillis(), sum = 0;
		for (Slot s : p.slots) {
			if (s.fish < 0 || Catalog.isSpecialFish(s.fish)) continue;
			Object[] f = Catalog.FISH[s.fish];
			long from = Math.max(p.lastCollect, s.placedAt + Catalog.n(f, 5) * MIN / 2);
			if (now > from) sum += Catalog.n(f, 8) * ((now - from) / MIN / Math.max(1, Catalog.n(f, 9)));
		}
		return (int) Math.min(127, sum);
	}
}
