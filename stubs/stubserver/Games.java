// STAND-IN for the fish-pond game's server: NOT the real game server. Demo mini-game tables.
package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import stubserver.World.Player;

/**
 * Positive commands (after -67 mode 1 "Tim ca" / 2 "Vo so"): gates (zones), tables, seats, and
 * the two games, in the layouts BasePacketHandler / LostFishPacketHandler / SecretShellPacketHandler read.
 * Tim ca: each level shows fish list A, then list B with one fish missing; the move (18) names the
 * missing fish id (last byte). Vo so: 16 shells (8 pairs of fish ids); a move (18) turns two
 * shell indices. 17 = give up / time over. Bets go into a pot at the start; the winner takes it.
 */
final class Games {
	static final int ZONES = 3, TABLES = 6, SEATS = 4, LEVELS = 4, SHELLS = 16;
	static final int[] BETS = {100, 500, 1000};

	static final class Table {
		final int game, zone, id, bet;
		final Conn[] seats = new Conn[SEATS];
		final boolean[] ready = new boolean[SEATS], done = new boolean[SEATS];
		final int[] score = new int[SEATS], level = new int[SEATS];
		final int[][][] boards = new int[LEVELS + 1][][];
		int[] shells;
		boolean[][] turned = new boolean[SEATS][SHELLS];
		int host = -1, pot;
		boolean playing;

		Table(int game, int zone, int id) {
			this.game = game; this.zone = zone; this.id = id; this.bet = BETS[zone];
		}

		int count() { int n = 0; for (Conn c : seats) if (c != null) n++; return n; }
		int seat(Conn c) { for (int i = 0; i < SEATS; i++) if (seats[i] == c) return i; return -1; }
	}

	private final Handlers h;
	private final Map<Integer, Table> tables = new HashMap<Integer, Table>();

	Games(Handlers h) { this.h = h; }

	private Table table(int game, int zone, int id) {
		if (zone < 0 || zone >= ZONES || id < 0 || id >= TABLES) return null;
		Integer k = Integer.valueOf(game * 100 + zone * 10 + id);
		Table t = tables.get(k);
		if (t == null) tables.put(k, t = new Table(game, zone, id));
		return t;
	}

	private static void all(Table t, int cmd, Buf b, Conn except) {
		for (Conn c : t.seats) if (c != null && c != except) c.send(cmd, b);
	}

	void handle(Conn c, int cmd, DataInputStream in) throws IOException {
		if (c.game == 0) { GameServer.log("#" + c.no + " cmd " + cmd + " outside a mini-game: ignored"); return; }
		Player me = c.player;
		Table t = null;
		if (cmd == 4 || cmd == 6 || cmd == 7 || cmd == 8 || cmd == 9 || cmd == 17 || cmd == 18 || cmd == 24 || cmd == 25) {
			in.readByte(); in.readByte(); // zone, table: the seat we hold is what counts
			t = c.table;
			if (t == null && cmd != 24 && cmd != 25) return;
		}
		switch (cmd) {
			case 1: { // gates
				leave(c);
				Buf b = new Buf().b(c.game);
				for (int z = 0; z < ZONES; z++) b.b(z).u("Cửa ải " + (z + 1)).b(c.game).i(BETS[z]).b(0).b(0).b(0);
				c.send(1, b);
				return;
			}
			case 2: // tables of a gate
				tables(c, in.readByte());
				return;
			case 3: { // join a table
				Table x = table(c.game, in.readByte(), in.readByte());
				if (x != null) join(c, x);
				return;
			}
			case 12: { // quick find: b gate (or -1 = current gate)
				int z = in.readByte();
				z = z >= 0 && z < ZONES ? z : c.zone;
				Table best = null;
				for (int i = 0; i < TABLES; i++) {
					Table x = table(c.game, z, i);
					if (x != c.table && !x.playing && x.count() < SEATS && (best == null || x.count() > best.count())) best = x;
				}
				if (best == null) Handlers.msg(c, "Không tìm thấy bàn chơi");
				else join(c, best);
				return;
			}
			case 4:
				leave(c);
				return;
			case 6: { // ready flag
				boolean r = in.readBoolean();
				if (t.playing || t.host == me.id) return;
				t.ready[t.seat(c)] = r;
				all(t, 6, new Buf().i(me.id).z(r), null);
				return;
			}
			case 7:
				start(c, t);
				return;
			case 8: { // kick (host only, not during a game)
				int id = in.readInt();
				if (t.host != me.id || t.playing || id == me.id) return;
				for (int i = 0; i < SEATS; i++) {
					Conn k = t.seats[i];
					if (k == null || k.player.id != id) continue;
					all(t, 8, new Buf().b(t.zone).b(t.id).i(id), null);
					t.seats[i] = null; t.ready[i] = false; k.table = null;
				}
				return;
			}
			case 9: // table chat (the sender echoes it locally)
				all(t, 9, new Buf().b(t.zone).b(t.id).i(me.id).u(in.readUTF()), c);
				return;
			case 17: // give up / time over
				if (t.playing) finish(t, t.seat(c));
				return;
			case 18: {
				byte[] rest = new byte[in.available()];
				in.readFully(rest);
				if (t.playing && rest.length > 0) move(t, t.seat(c), rest);
				return;
			}
			case 24: { // players to invite: in this game's lobby, not seated
				Buf b = new Buf();
				for (Player p : h.w.byId.values())
					if (p != me && p.conn != null && p.conn.game == c.game && p.conn.table == null)
						b.i(p.id).u(p.name).i(p.level()).i(p.avatar).u(p.status);
				c.send(24, b);
				return;
			}
			case 25: { // invite
				Player p = h.w.byId(in.readInt());
				if (t == null || p == null || p.conn == null || p.conn.game != c.game || p.conn.table != null) {
					Handlers.msg(c, "Người chơi không ở phòng chờ");
					return;
				}
				tables(p.conn, t.zone); // the client names the table from its table list
				p.conn.send(25, new Buf().b(t.zone).b(t.id).u(me.name));
				return;
			}
			case 26: { // invite answer: U inviter name, b accept
				Player p = h.w.byName(in.readUTF());
				if (in.readByte() == 0 && p != null && p.conn != null) Handlers.msg(p.conn, me.name + " đã từ chối lời mời");
				return;
			}
			default:
				GameServer.log("#" + c.no + " game cmd " + cmd + " not answered by the stand-in");
		}
	}

	private void tables(Conn c, int z) {
		if (z < 0 || z >= ZONES) return;
		c.zone = z;
		Buf b = new Buf().b(z);
		for (int i = 0; i < TABLES; i++) {
			Table x = table(c.game, z, i);
			b.b(i).u("Bàn " + (i + 1)).b(x.count()).b(SEATS).z(x.count() < SEATS && !x.playing).z(x.playing).i(x.bet);
		}
		c.send(2, b);
	}

	private void join(Conn c, Table t) {
		Player me = c.player;
		if (c.table != t) {
			if (t.playing) { Handlers.msg(c, "Bàn đang chơi"); return; }
			if (t.count() >= SEATS) { Handlers.msg(c, "Bàn chơi đã đầy"); return; }
			if (me.gold < t.bet) { Handlers.msg(c, "Không đủ tiền cược"); return; }
			leave(c);
			int i = t.seat(null);
			t.seats[i] = c; t.ready[i] = false;
			if (t.host == -1) t.host = me.id;
			c.table = t; c.zone = t.zone;
			all(t, 11, new Buf().b(i).i(me.id).u(me.name).i(me.gold).i(me.xu).s(me.avatar).i(me.level()), c);
		}
		Buf b = new Buf().b(t.zone).b(t.id).u("Bàn " + (t.id + 1)).i(t.host).i(t.bet);
		for (int i = 0; i < SEATS; i++) {
			Conn s = t.seats[i];
			if (s == null) { b.i(-1); continue; }
			Player p = s.player;
			b.i(p.id).u(p.name).i(p.gold).i(p.xu).s(p.avatar).i(p.level()).z(t.ready[i] || p.id == t.host);
		}
		c.send(3, b);
	}

	/** Leaves the seat; a player who leaves a running game loses the bet already in the pot. */
	void leave(Conn c) {
		Table t = c.table;
		if (t == null) return;
		int i = t.seat(c);
		c.table = null;
		if (i < 0) return;
		t.seats[i] = null; t.ready[i] = false;
		if (t.playing && c.player != null) c.send(-21, new Buf().b(0).i(-t.bet));
		if (c.player != null && t.host == c.player.id) {
			t.host = -1;
			for (Conn s : t.seats) if (s != null && t.host == -1) t.host = s.player.id;
		}
		all(t, 4, new Buf().i(c.player == null ? -1 : c.player.id).i(t.host), null);
		if (t.playing) settle(t);
	}

	private void start(Conn c, Table t) {
		if (t.host != c.player.id || t.playing) return;
		if (t.count() < 2) { Handlers.msg(c, "Chưa đủ người chơi"); return; }
		for (int i = 0; i < SEATS; i++) {
			Conn s = t.seats[i];
			if (s == null) continue;
			if (!t.ready[i] && s != c) { Handlers.msg(c, "Còn người chưa sẵn sàng"); return; }
			if (s.player.gold < t.bet) { Handlers.msg(c, s.player.name + " không đủ tiền cược"); return; }
		}
		t.playing = true; t.pot = 0;
		for (int i = 0; i < SEATS; i++) {
			t.score[i] = 0; t.level[i] = 1; t.done[i] = false; t.turned[i] = new boolean[SHELLS];
			if (t.seats[i] != null) { t.seats[i].player.gold -= t.bet; t.pot += t.bet; }
		}
		if (t.game == 1) {
			for (int l = 1; l <= LEVELS; l++) t.boards[l] = board(l);
			all(t, 7, fishes(new Buf(), t.boards[1]), null);
		} else {
			t.shells = new int[SHELLS];
			for (int i = 0; i < SHELLS; i++) t.shells[i] = i / 2;
			shuffle(t.shells);
			Buf b = new Buf().b(SHELLS);
			for (int i = 0; i < SHELLS; i++) b.b(0).b(t.shells[i]);
			all(t, 7, b, null);
		}
	}

	/** Level l of Tim ca: the lost fish [0], the grid of 4+2l distinct fish it hides in [1]; [2][0] is the lost id. */
	private int[][] board(int l) {
		int[] pool = new int[Catalog.FISH.length - 3];
		for (int i = 0; i < pool.length; i++) pool[i] = i;
		shuffle(pool);
		int n = Math.min(pool.length, 4 + 2 * l), miss = h.rnd.nextInt(n);
		int[] grid = new int[n];
		System.arraycopy(pool, 0, grid, 0, n);
		return new int[][] {{grid[miss]}, grid, {grid[miss]}};
	}

	private static Buf fishes(Buf b, int[][] bd) {
		b.b(bd[0].length);
		for (int v : bd[0]) b.b(v);
		b.b(bd[1].length);
		for (int v : bd[1]) b.b(v);
		return b;
	}

	private void shuffle(int[] a) {
		for (int i = a.length - 1; i > 0; i--) { int j = h.rnd.nextInt(i + 1), x = a[i]; a[i] = a[j]; a[j] = x; }
	}

	private void move(Table t, int i, byte[] m) {
		if (i < 0 || t.done[i]) return;
		Conn c = t.seats[i];
		int id = c.player.id;
		if (t.game == 1) {
			if (m[m.length - 1] != t.boards[t.level[i]][2][0]) { finish(t, i); return; }
			t.score[i]++;
			if (t.level[i] == LEVELS) { finish(t, i); return; }
			t.level[i]++;
			c.send(18, fishes(new Buf().b(t.level[i]), t.boards[t.level[i]]));
			all(t, 15, new Buf().i(id).u(c.player.name + " qua màn " + (t.level[i] - 1)), null);
		} else {
			int a = m.length == 2 ? m[0] : m.length >= 3 ? m[1] : -1, b = m.length == 2 ? m[1] : m.length >= 3 ? m[2] : -1;
			if (a < 0 || b < 0 || a >= SHELLS || b >= SHELLS || a == b || t.turned[i][a] || t.turned[i][b]) return;
			boolean ok = t.shells[a] == t.shells[b];
			if (ok) { t.turned[i][a] = t.turned[i][b] = true; t.score[i]++; }
			c.send(18, new Buf().i(id).u(ok ? "Đúng" : "Sai").b(a).b(b));
			if (t.score[i] == SHELLS / 2) { end(t); return; }
		}
		all(t, 21, results(t), null);
	}

	private Buf results(Table t) {
		Buf b = new Buf().b(t.count());
		for (int i = 0; i < SEATS; i++) if (t.seats[i] != null) b.i(t.seats[i].player.id).b(0).i(t.score[i]);
		return b;
	}

	/** One player is done (wrong answer, last level, give up or time over). */
	private void finish(Table t, int i) {
		if (i < 0 || t.done[i]) return;
		t.done[i] = true;
		t.seats[i].send(17, new Buf().i(t.score[i]));
		settle(t);
	}

	/** Ends the game once every seated player is done, or when one player is left. */
	private void settle(Table t) {
		int open = 0;
		for (int k = 0; k < SEATS; k++) if (t.seats[k] != null && !t.done[k]) open++;
		if (open == 0 || t.count() <= 1) end(t);
	}

	/** Game over: the best score among the seated players takes the pot (ties share it). */
	private void end(Table t) {
		if (!t.playing) return;
		int best = -1, winners = 0;
		for (int i = 0; i < SEATS; i++) if (t.seats[i] != null && t.score[i] > best) best = t.score[i];
		for (int i = 0; i < SEATS; i++) if (t.seats[i] != null && t.score[i] == best) winners++;
		t.playing = false;
		all(t, 21, results(t), null);
		for (int i = 0; i < SEATS; i++) {
			Conn s = t.seats[i];
			if (s == null) continue;
			boolean won = t.score[i] == best;
			int share = won ? t.pot / winners : 0;
			s.player.gold += share;
			all(t, 22, new Buf().b(t.zone).b(t.id).i(s.player.id).i(share - t.bet).u(won ? "Thắng" : "Thua"), null);
			t.ready[i] = false;
		}
		t.pot = 0;
		all(t, 5, new Buf().b(t.zone).b(t.id).i(t.bet), null);
	}
}
