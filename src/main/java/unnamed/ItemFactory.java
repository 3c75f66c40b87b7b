package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.FishMidlet;

/**
 * Holds the item catalogs read from the Record Store, the player's stock for each type, and the
 * version exchange with the server. Stock types are 0 male fish, 1 pot, 2 animal, 3 toy,
 * 4 grocery, 5 food, 7 avatar and 8 female fish.
 */
public final class ItemFactory {
	
	/**
	 * Số danh sách còn chờ ghi (phiên bản trong Record Store đã cũ).
	 * Nếu = 0 thì báo cho Server qua PacketSender.
	 */
	private static int pendingWrites = 0;
	
	/**
	 * =true sau khi buildCatalogLines() chạy 1 lần; clearAllRecords() đặt lại false.
	 */
	public static boolean catalogLinesBuilt = false;
	
	/**
	 * Created eagerly when the class loads. pendingWrites and catalogLinesBuilt are static, so they are
	 * shared no matter how the instance is reached.
	 */
	private static ItemFactory instance = new ItemFactory();
	
	/** Kho pot */
	private Vector potStock = new Vector();
	/** Kho cá đực */
	public Vector maleFishStock = new Vector();
	/** Kho cá cái */
	public Vector femaleFishStock = new Vector();
	/** Kho động vật */
	public Vector animalStock = new Vector();
	/** Kho toy */
	public Vector toyStock = new Vector();
	/** Kho thức ăn */
	public Vector foodStock = new Vector();
	/** Kho grocery */
	public Vector groceryStock = new Vector();
	/** Kho avatar */
	public Vector avatarStock = new Vector();
	
	/** Friend list of the last -6 reply. */
	public Vector friends = null;
	public Vector cacheToys = null;
	public Vector cachePots = null;
	public Vector cacheFish = null;
	public Vector cacheFoods = null;
	public Vector cacheGroceries = null;
	/** Ranking lists by level, Gold and Xu, as last received. */
	public Vector levelRanking = null;
	public Vector goldRanking = null;
	public Vector xuRanking = null;
	public Vector searchResults = null;
	public Vector diary = null;
	
	/** Danh sách động vật gốc */
	private Vector animals = null;
	/** Danh sách toy gốc */
	private Vector toys = null;
	/** Danh sách pot gốc */
	private Vector pots = null;
	/** Danh sách cá gốc */
	private Vector fish = null;
	/** Danh sách thức ăn gốc */
	private Vector foods = null;
	/** Danh sách grocery gốc */
	private Vector groceries = null;
	/** Danh sách special item gốc */
	private Vector specialItems = null;
	/** Danh sách avatar gốc */
	private Vector avatars = null;
	
	// ═══════════════════════════════════════════════════════════
	// Static helpers
	// ═══════════════════════════════════════════════════════════
	
	public static ItemFactory getInstance() {
		return instance;
	}
	
	public static void clearVector(Vector v) {
		if (v != null)
			v.removeAllElements();
	}
	
	public final void buildCatalogLines() {
		// Runs once. The flag is static, and only clearAllRecords sets it back to false. Each loop
		// casts to the class that the matching load* method stores, so a list holding another
		// class throws ClassCastException.
		if (catalogLinesBuilt) return;
		catalogLinesBuilt = true;
		if (animals != null) {
			int size = animals.size();
			for (int i = 0; i < size; i++) {
				AnimalItem item = (AnimalItem) animals.elementAt(i);
				item.rebuildLines();
			}
		}
		if (toys != null) {
			int size = toys.size();
			for (int i = 0; i < size; i++) {
				ToyInfoTooltip item = (ToyInfoTooltip) toys.elementAt(i);
				item.buildLines();
			}
		}
		if (pots != null) {
			int size = pots.size();
			for (int i = 0; i < size; i++) {
				PotInfoTooltip item = (PotInfoTooltip) pots.elementAt(i);
				item.buildInfoList();
			}
		}
		if (fish != null) {
			int size = fish.size();
			for (int i = 0; i < size; i++) {
				FishInfoTooltip item = (FishInfoTooltip) fish.elementAt(i);
				item.rebuildLines();
			}
		}
		if (foods != null) {
			int size = foods.size();
			for (int i = 0; i < size; i++) {
				FoodInfoTooltip item = (FoodInfoTooltip) foods.elementAt(i);
				item.rebuildLines();
			}
		}
		if (groceries != null) {
			int size = groceries.size();
			for (int i = 0; i < size; i++) {
				GroceryInfoTooltip item = (GroceryInfoTooltip) groceries.elementAt(i);
				item.rebuildLines();
			}
		}
		if (specialItems != null) {
			int size = specialItems.size();
			for (int i = 0; i < size; i++) {
				InfoItem item = (InfoItem) specialItems.elementAt(i);
				item.clearLines();
			}
		}
		if (avatars != null) {
			int size = avatars.size();
			for (int i = 0; i < size; i++) {
				AvatarInfoTooltip item = (AvatarInfoTooltip) avatars.elementAt(i);
				item.layoutLines();
			}
		}
	}
	/**
	 * Phân phối items nhận từ server vào các kho riêng theo type.
	 * Mỗi item được thêm vào kho tương ứng rồi tra catalog để lấy tên gốc.
	 */
	public final void distributeItems(Vector items) {
		// Xóa sạch tất cả kho cũ
		animalStock.removeAllElements();
		potStock.removeAllElements();
		maleFishStock.removeAllElements();
		femaleFishStock.removeAllElements();
		toyStock.removeAllElements();
		groceryStock.removeAllElements();
		foodStock.removeAllElements();
		avatarStock.removeAllElements();
		
		// The stocks were cleared above, so this replaces them rather than merging. The passed
		// vector is emptied at the end, and its items live on in the stocks.
		int count = items.size();
		for (int i = 0; i < count; i++) {
			Item item = (Item) items.elementAt(i);
			// Only types 0-5, 7 and 8 are stocked; type 6 and any other value are dropped. Female
			// fish (8) take their names from the fish catalog, like male fish (0).
			switch (item.type) {
				case 0: { // Male fish
					maleFishStock.addElement(item);
					FishInfoTooltip catalog = this.findFish(item.id, (short)0);
					if (catalog != null) {
						item.name = catalog.name;
					}
					break;
				} 
				case 1: { // Pot
					potStock.addElement(item);
					PotInfoTooltip catalog = findPot(item.id);
					if (catalog != null) {
						item.name = catalog.name;
					}
					break;
				} 
				case 2: { // Animal
					animalStock.addElement(item);
					AnimalItem catalog = findAnimal(item.id);
					if (catalog != null) {
						item.name = catalog.name;
					}
					break;
				} 
				case 3: { // Toy
					toyStock.addElement(item);
					ToyInfoTooltip catalog = findToy(item.id);
					if (catalog != null) {
						item.name = catalog.name;
					}
					break;
				} 
				case 4: { // Grocery
					groceryStock.addElement(item);
					GroceryInfoTooltip catalog = findGrocery(item.id);
					if (catalog != null) {
						item.name = catalog.name;
					}
					break;
				} 
				case 5: { // Food
					foodStock.addElement(item);
					FoodInfoTooltip catalog = findFood(item.id);
					if (catalog != null) {
						item.name = catalog.name;
					}
					break;
				} 
				case 7: { // Avatar
					avatarStock.addElement(item);
					AvatarInfoTooltip catalog = findAvatar(item.id);
					if (catalog != null) {
						item.name = catalog.name;
						item.id = catalog.id;
					}
					break;
				} 
				case 8: { // Female fish
					femaleFishStock.addElement(item);
					FishInfoTooltip catalog = findFish(item.id, (short)8);
					if (catalog != null) {
						item.name = catalog.name;
					}
					break;
				}
			}
		}
		// Giải phóng Vector tạm
		items.removeAllElements();
	}
	
	/**
	 * Giảm số lượng item trong kho.
	 * Tự tìm item theo ID và type, trừ count rồi xóa nếu hết.
	 * 
	 * @param type Loại item
	 * @param id ID item
	 * @param count Số lượng cần trừ
	 */
	public final void reduceStock(int type, int id, int count) {
		Vector stock;
		// Animals (2) are never reduced, and type 6 or an unknown type changes nothing.
		switch (type) {
			case 0: { // Male fish
				stock = maleFishStock;
				// Tìm trong Fish vector bằng item.id
				int fishLen = stock.size();
				for (int i = 0; i < fishLen; i++) {
					Fish f = (Fish) stock.elementAt(i);
					if (f.id == id) {
						f.count -= count;
						if (f.count <= 0) {
							// The break is needed because the length was cached before the loop;
							// scanning on after the removal would read past the shortened end.
							// While the count stays above zero the scan goes on, so a second entry
							// with the same id is reduced too.
							stock.removeElementAt(i);
							break;
						}
					}
				}
				return;
			} 
			case 1: { // Pot
				stock = potStock;
				int potLen = stock.size();
				for (int i = 0; i < potLen; i++) {
					PotItem p = (PotItem) stock.elementAt(i);
					if (p.id == id) {
						p.count -= count;
						if (p.count <= 0) {
							stock.removeElementAt(i);
							break;
						}
					}
				}
				return;// End case 1
			} 
			case 2: { // Animal
				return;
			} 
			case 3: { // Toy
				stock = toyStock;
				int toyLen = stock.size();
				for (int i = 0; i < toyLen; i++) {
					ToyItem t = (ToyItem) stock.elementAt(i);
					if (t.id == id) {
						t.count -= count;
						if (t.count <= 0) {
							stock.removeElementAt(i);
							break;
						}
					}
				}
				return;// End case 3
			} 
			case 4: { // Grocery
				stock = groceryStock;
				int grLen = stock.size();
				for (int i = 0; i < grLen; i++) {
					GroceryItem g = (GroceryItem) stock.elementAt(i);
					if (g.id == id) {
						g.count -= count;
						if (g.count <= 0) {
							stock.removeElementAt(i);
							break;
						}
					}
				}
				return;// End case 4
			} 
			case 5: { // Food
				stock = foodStock;
				int foodLen = stock.size();
				for (int i = 0; i < foodLen; i++) {
					FoodItem food = (FoodItem) stock.elementAt(i);
					if (food.id == id) {
						food.count -= count;
						if (food.count <= 0) {
							stock.removeElementAt(i);
							break;
						}
					}
				}
				return;// End case 5
			}
			case 7: { // Avatar
				stock = avatarStock;
				int avLen = stock.size();
				for (int i = 0; i < avLen; i++) {
					AvatarItem av = (AvatarItem) stock.elementAt(i);
					if (av.id == id) {
						av.count -= count;
						if (av.count <= 0) {
							stock.removeElementAt(i);
							break;
						}
					}
				}
				return;// End case 7
			} 
			case 8: { // Female fish
				stock = femaleFishStock;
				int fishLen = stock.size();
				for (int i = 0; i < fishLen; i++) {
					Fish f = (Fish) stock.elementAt(i);
					if (f.id == id) {
						f.count -= count;
						if (f.count <= 0) {
							stock.removeElementAt(i);
							break;
						}
					}
				}
				return;// End case 8
			}
		}
	}
	
	/**
	 * Cộng item vào kho.
	 */
	public final void addStock(int type, int id, int count) {
		boolean found = false;
		Vector stock;
		switch (type) {
			case 0: { // Male fish
				stock = maleFishStock;
				int fishLen = stock.size();
				for (int i = 0; i < fishLen; i++) {
					Fish f = (Fish) stock.elementAt(i);
					if (f.id == id) {
						f.count += count;
						found = true;
						break;
					}
				}
				// An id the catalog does not know adds nothing here.
				if (!found) {
					FishInfoTooltip catalog = findFish(id, (short)0);
					if (catalog != null) {
						Fish nf = new Fish();
						nf.id = id;
						nf.count = count;
						nf.name = catalog.name;
						// expiryDays feeds payoutInterval and growthTime feeds totalTime; the
						// female fish case (8) copies the same pair.
						nf.payoutInterval = catalog.expiryDays;
						nf.totalTime = catalog.growthTime;
						nf.type = 0;
						stock.addElement(nf);
					}
				}
				return;
			} 
			case 1: { // Pot
				stock = potStock;
				int potLen = stock.size();
				for (int i = 0; i < potLen; i++) {
					PotItem p = (PotItem) stock.elementAt(i);
					if (p.id == id) {
						p.count += count;
						found = true;
						break;
					}
				}
				if (!found) {
					PotInfoTooltip catalog = findPot(id);
					if (catalog != null) {
						PotItem np = new PotItem();
						np.count = count;
						np.id = id;
						np.name = catalog.name;
						stock.addElement(np);
					}
				}
				return; // End case 1
			} 
			case 2: { // Animal
				stock = animalStock;
				int animLen = stock.size();
				for (int i = 0; i < animLen; i++) {
					WanderingSprite ani = (WanderingSprite) stock.elementAt(i);
					if (ani.id == id) {
						// Animals are unique. A known id is left as is, the count argument is
						// ignored, and a new animal always starts at 1.
						return; // đã có → bỏ qua
					}
				}
				AnimalItem aCatalog = this.findAnimal(id);
				if (aCatalog != null) {
					WanderingSprite a = new WanderingSprite(id);
					a.id = id;
					a.count = 1;
					a.name = aCatalog.name;
					a.kind = aCatalog.kind;
					stock.addElement(a);
				}
				break;
			} 
			case 3: { // Toy
				stock = toyStock;
				int toyLen = stock.size();
				for (int i = 0; i < toyLen; i++) {
					ToyItem t = (ToyItem) stock.elementAt(i);
					if (t.id == id) {
						t.count += count;
						found = true;
						break;
					}
				}
				if (!found) {
					ToyInfoTooltip catalog = this.findToy(id);
					if (catalog != null) {
						ToyItem nt = new ToyItem();
						nt.id = id;
						nt.count = count;
						nt.name = catalog.name;
						nt.kind = catalog.kind;
						nt.type = catalog.type;
						stock.addElement(nt);
					}
					return;
				}
				return; // End case 3
			} 
			case 4: { // Grocery
				stock = groceryStock;
				int grLen = stock.size();
				for (int i = 0; i < grLen; i++) {
					GroceryItem g = (GroceryItem) stock.elementAt(i);
					if (g.id == id) {
						g.count += count;
						found = true;
						break;
					}
				}
				if (!found) {
					GroceryInfoTooltip gCatalog = findGrocery(id);
					if (gCatalog != null) {
						GroceryItem ng = new GroceryItem();
						ng.id = id;
						ng.count = count;
						ng.name = gCatalog.name;
						ng.kind = gCatalog.kind;
						groceryStock.addElement(ng);
					}
				}
				return;// End case 4
			} 
			case 5: { // Food
				stock = foodStock;
				int foodLen = stock.size();
				for (int i = 0; i < foodLen; i++) {
					FoodItem food = (FoodItem) stock.elementAt(i);
					if (food.id == id) {
						food.count += count;
						found = true;
						break;
					}
				}
				if (!found) {
					FoodInfoTooltip foodCatalog = this.findFood(id);
					if (foodCatalog != null) {
						FoodItem newFood = new FoodItem();
						newFood.id = id;
						newFood.count = count;
						newFood.name = foodCatalog.name;
						newFood.kind = foodCatalog.kind;
						foodStock.addElement(newFood);
					}
				}
				return;// End case 5
			} 
			case 6: { // Background
				return;
			} 
			case 7: { // Avatar
				stock = avatarStock;
				int avLen = stock.size();
				for (int i = 0; i < avLen; i++) {
					AvatarItem av = (AvatarItem) stock.elementAt(i);
					if (av.id == id) {
						found = true;
						break;
					}
				}
				if (!found) {
					AvatarInfoTooltip aCatalog = this.findAvatar(id);
					if (aCatalog != null) {
						AvatarItem na = new AvatarItem();
						na.id = id;
						// Avatars follow the same rule: one entry per id with a count fixed at 1.
						na.count = 1;
						na.name = aCatalog.name;
						na.kind = aCatalog.kind;
						avatarStock.addElement(na);
					}
				}
				return;// End case 7
			} 
			case 8: { // Female fish
				stock = femaleFishStock;
				int fishLen = stock.size();
				for (int i = 0; i < fishLen; i++) {
					Fish f = (Fish) stock.elementAt(i);
					if (f.id == id) {
						f.count += count;
						found = true;
						break;
					}
				}
				if (!found) {
					FishInfoTooltip catalog = findFish(id, (short)8);
					if (catalog != null) {
						Fish nf = new Fish();
						nf.id = id;
						nf.count = count;
						nf.name = catalog.name;
						nf.payoutInterval = catalog.expiryDays;
						nf.totalTime = catalog.growthTime;
						nf.type = 8;
						femaleFishStock.addElement(nf);
					}
				}
				return; // End case 8
			}
		}
	}
	
	// ═══════════════════════════════════════════════════════════
	// Catalog getters
	// ═══════════════════════════════════════════════════════════
	public final Vector getAnimals() {
		return animals;
	}
	
	public final Vector getToys() {
		return toys;
	}
	
	public final Vector getFish() {
		return fish;
	}
	
	public final Vector getFoods() {
		return foods;
	}
	
	public final Vector getGroceries() {
		return groceries;
	}
	
	public final Vector getAvatars() {
		return avatars;
	}
	
	public final ToyInfoTooltip findToy(int id) {
		if (toys == null)
			return null;
		int len = toys.size();
		// Returns a fresh object, so edits to it leave the catalog entry alone. stats is still the
		// same array, and lines is a new Vector holding the same elements.
		ToyInfoTooltip result = new ToyInfoTooltip();
		for (int i = 0; i < len; i++) {
			ToyInfoTooltip item = (ToyInfoTooltip) toys.elementAt(i);
			if (item.id == id) {
				result.kind = item.kind;
				result.stats = item.stats;
				result.id = item.id;
				result.usageDays = item.usageDays;
				result.sortOrder = item.sortOrder;
				result.maxUses = item.maxUses;
				result.index = item.index;
				result.level = item.level;
				result.name = item.name;
				result.type = item.type;
				if (item.lines != null) {
					result.lines = new Vector();
					for (int j = 0; j < item.lines.size(); j++) {
						result.lines.addElement(item.lines.elementAt(j));
					}
				}
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Unlike findToy and findFish, this returns the catalog entry itself. The same holds for
	 * findGrocery, findAvatar, findFood and findPot, so a caller that changes the result
	 * changes the catalog.
	 */
	public final AnimalItem findAnimal(int id) {
		if (animals == null)
			return null;
		int len = animals.size();
		for (int i = 0; i < len; i++) {
			AnimalItem a = (AnimalItem) animals.elementAt(i);
			if (a.id == id)
				return a;
		}
		return null;
	}
	
	public final GroceryInfoTooltip findGrocery(int id) {
		if (groceries == null)
			return null;
		int len = groceries.size();
		for (int i = 0; i < len; i++) {
			GroceryInfoTooltip g = (GroceryInfoTooltip) groceries.elementAt(i);
			if (g.id == id)
				return g;
		}
		return null;
	}
	
	public final AvatarInfoTooltip findAvatar(int id) {
		if (avatars == null)
			return null;
		int len = avatars.size();
		for (int i = 0; i < len; i++) {
			AvatarInfoTooltip av = (AvatarInfoTooltip) avatars.elementAt(i);
			if (av.id == id)
				return av;
		}
		return null;
	}
	
	public final FoodInfoTooltip findFood(int id) {
		if (foods == null)
			return null;
		int len = foods.size();
		for (int i = 0; i < len; i++) {
			FoodInfoTooltip f = (FoodInfoTooltip) foods.elementAt(i);
			if (f.id == id)
				return f;
		}
		return null;
	}
	
	public final FishInfoTooltip findFish(int id, short kind) {
		if (fish == null)
			return null;
		int len = fish.size();
		for (int i = 0; i < len; i++) {
			FishInfoTooltip f = (FishInfoTooltip) fish.elementAt(i);
			if (f.id == id) {
				FishInfoTooltip result = new FishInfoTooltip(id);
				// The copy takes the requested kind, not the catalog's, so one fish entry serves
				// both kind 0 (male fish) and kind 8 (female fish).
				result.kind = kind;
				result.coinsPerPayout = f.coinsPerPayout;
				result.growthTime = f.growthTime;
				result.expiryDays = f.expiryDays;
				result.value = f.value;
				result.id = f.id;
				// stats is the catalog entry's array, not a copy.
				result.stats = f.stats;
				result.version = f.version;
				result.revision = f.revision;
				result.index = f.index;
				result.level = f.level;
				result.sellPrice = f.sellPrice;
				result.feedsPerHalf = f.feedsPerHalf;
				result.name = f.name;
				result.tag = f.tag;
				if (f.lines != null) {
					result.lines = new Vector();
					for (int j = 0; j < f.lines.size(); j++) {
						result.lines.addElement(f.lines.elementAt(j));
					}
				}
				// Runs after every field is set, the same order loadFish uses.
				result.loadFromCatalog();
				return result;
			}
		}
		return null;
	}
	
	private PotInfoTooltip findPot(int id) {
		if (this.pots == null)
			return null;
		int size = pots.size();
		for (int i = 0; i < size; i++) {
			PotInfoTooltip pot = (PotInfoTooltip) pots.elementAt(i);
			if (pot.id == id)
				return pot;
		}
		return null;
	}
	
	// ═══════════════════════════════════════════════════════════
	// LOAD / SAVE CATALOG TỪ RECORD STORE
	// ═══════════════════════════════════════════════════════════
	
	/**
	 * So phiên bản từng loại item với Record Store: khớp thì nạp dữ liệu đã lưu,
	 * khác thì lưu phiên bản mới và yêu cầu Server gửi lại danh sách.
	 */
	public final void applyItemUpdates(Vector items) {
		// Counts the kinds whose list is stale in this round. Each stale kind adds one below and
		// its set* call subtracts one; requestPondWhenSynced asks for the player's pond only when
		// the count is back at zero. Example: kinds 0, 3 and 5 stale gives 3, then 2, 1, 0, and the
		// request goes on the third set* call. When nothing is stale, the requestPondWhenSynced call
		// at the end sends it at once.
		pendingWrites = 0;
		int count = items.size();
		// Duyệt từng item trong gói tin Server gửi về
		for (int i = 0; i < count; i++) {
			InfoItem newItem = (InfoItem) items.elementAt(i);
			// Lấy phiên bản hiện tại trong Record Store
			InfoItem existingItem = loadItemType(newItem.kind);
			// catalogVersion carries the stored version for this kind. Any difference, newer or older,
			// counts as stale, and so does a missing or unreadable ItemType record, since
			// loadItemType then returns null.
			if (existingItem != null && existingItem.catalogVersion == newItem.catalogVersion) {
				// Version khớp → dữ liệu đã có → load images
				loadImagesOfType(newItem.kind);
				switch (newItem.kind) {
					case 0:
						this.loadFish();
						System.gc();
						break;
					case 1:
						this.loadPots();
						System.gc();
						break;
					case 2:
						this.loadAnimals();
						System.gc();
						break;
					case 3:
						this.loadToys();
						System.gc();
						break;
					case 4:
						this.loadGroceries();
						// loadImagesOfType(4) has already loaded this image, so this call stops at
						// its guard.
						this.loadGroceryImage();
						System.gc();
						break;
					case 5:
						this.loadFoods();
						System.gc();
						break;
					case 6:
						// Kind 6 fills specialItems. loadImagesOfType has no image case for kinds
						// 1 and 6.
						this.loadSpecialItems();
						System.gc();
						break;
					case 7:
						this.loadAvatars();
						// Already loaded by loadImagesOfType(7), so this call stops at its guard.
						this.loadAvatarImage();
						System.gc();
						break;
				}
			} else { // Version khác → ghi đè Record Store
				pendingWrites++;
				// Ghi vào Record Store: key "ItemType" + kind ID
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(bos);
				try {
					// write(int) keeps only the low 8 bits, and loadItemType reads them back with
					// readByte, so the stored kind round-trips only for 0..127. The record key, by
					// contrast, uses the full short value.
					dos.write(newItem.kind);
					dos.writeUTF(newItem.name);
					dos.writeInt(newItem.catalogVersion);
					byte[] recordData = bos.toByteArray();

					// Only the version entry is saved here. The list itself is stored later by the
					// matching set* method under its own List... key.
					String recordKey = "ItemType" + newItem.kind;
					RecordUtil.saveRecord(recordKey, recordData);
					dos.close();
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.gc();
				PacketSender.getInstance().sendCatalogRequest(newItem.kind);
				System.gc();
			}
		}
		items.removeAllElements();
		requestPondWhenSynced();
	}
	
	/**
	 * Đọc phiên bản catalog item từ Record Store.
	 * Record key = "ItemType" + kind ID
	 */
	private static InfoItem loadItemType(short kind) {
		String recordKey = "ItemType" + kind;
		byte[] record = RecordUtil.loadRecord(recordKey);
		if (record == null)
			return null;
		ByteArrayInputStream bis = new ByteArrayInputStream(record);
		DataInputStream dis = new DataInputStream(bis);
		try {
			InfoItem item = new InfoItem();
			item.kind = dis.readByte();
			item.name = dis.readUTF();
			item.catalogVersion = dis.readInt();
			return item;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				dis.close();
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Đồng bộ xong → xin Server gửi ao của người chơi (-7).
	 * Chỉ gửi khi KHÔNG còn item nào pending write.
	 */
	private static void requestPondWhenSynced() {
		// Asks for the pond of the player's own id. This runs at the end of applyItemUpdates and
		// after every set*, but sends only at zero.
		if (pendingWrites == 0) {
			PacketSender.getInstance().sendPondRequest(FishMidlet.myPlayerInfo.id);
		}
	}
	
	// ═══════════════════════════════════════════════════════════
	// LOAD/SAVE RECORD
	// ═══════════════════════════════════════════════════════════
	
	public final void loadFoods() {
		if (foods != null)
			return; // đã load rồi
		byte[] data = RecordUtil.loadRecord("ListFertilizerInfo");
		if (data == null)
			return;
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			// The list is created before parsing, so a truncated record leaves a partial list. It
			// is non-null, so the guard above will not load it again.
			foods = new Vector();
			// The read order below must match setFoods field for field. A change on one side
			// shifts every later field and record.
			short count = dis.readShort();
			for (int i = 0; i < count; i++) {
				FoodInfoTooltip item = new FoodInfoTooltip();
				item.kind = dis.readByte();
				// id is stored as one signed byte. writeByte keeps the low 8 bits and readByte
				// sign-extends, so only ids 0..127 read back unchanged. Example: 200 is written as
				// 0xC8 and reads back as -56, which then matches no find* lookup for 200.
				item.id = dis.readByte();
				item.value = dis.readShort();
				item.name = dis.readUTF();
				item.discountPercent = dis.readByte();
				item.stats[0] = dis.readInt();
				item.stats[1] = dis.readInt();
				item.index = dis.readShort();
				item.setIndex(i);
				foods.addElement(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Lưu danh sách thức ăn vào Record Store.
	 * 
	 * Format binary:
	 *   [short count]                      ← số lượng item
	 *   For each item:
	 *   [byte kind]
	 *   [byte id]
	 *   [short value]
	 *   [UTF name]                         ← tên hiển thị
	 *   [byte discountPercent]
	 *   [int stats[0]]
	 *   [int stats[1]]
	 *   [short index]
	 */
	public final void setFoods(Vector foods) {
		// The old list is emptied before the new one is kept, so passing the vector this factory
		// already holds would empty the new data as well. The passed vector is kept by reference,
		// and the factory owns it from here on.
		if (this.foods != null) {
			this.foods.removeAllElements();
			this.foods = null;
		}
		this.foods = foods;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// The count is written as a short. A list of 40000 reads back as -25536, and the
			// loader's loop then reads no items.
			dos.writeShort(foods.size());
			for (int i = 0; i < foods.size(); i++) {
				FoodInfoTooltip item = (FoodInfoTooltip) foods
						.elementAt(i);
				dos.writeByte(item.kind);
				dos.writeByte(item.id);
				dos.writeShort(item.value);
				dos.writeUTF(item.name);
				dos.writeByte(item.discountPercent);
				dos.writeInt(item.stats[0]);
				dos.writeInt(item.stats[1]);
				dos.writeShort(item.index);
			}
			RecordUtil.saveRecord("ListFertilizerInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Pairs with the increment in applyItemUpdates. Every set* method decrements exactly once,
		// after its try/catch, so a save that throws still counts toward the pond request. A
		// set* call with no matching stale kind leaves the counter below zero until the next
		// applyItemUpdates resets it.
		pendingWrites--;
		requestPondWhenSynced();
	}
	
	// ─── SpecialItem ─────────────────────────────────────────
	
	/**
	 * Tải danh sách special item từ Record Store.
	 * 
	 * LƯU Ý: Nếu `specialItems` đã có dữ liệu (đã load lần trước),
	 * hàm return luôn.
	 */
	public final void loadSpecialItems() {
		if (specialItems != null)
			return; // đã load rồi
		byte[] data = RecordUtil.loadRecord("ListSpecialItem");
		if (data == null)
			return;
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			specialItems = new Vector();
			short count = dis.readShort();
			for (int i = 0; i < count; i++) {
				InfoItem item = new InfoItem();
				item.kind = dis.readByte();
				item.id = dis.readByte();
				item.name = dis.readUTF();
				item.setIndex(i);
				specialItems.addElement(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Lưu danh sách special item vào Record Store.
	 * 
	 * Format binary:
	 *   [short count]                      ← số lượng item
	 *   For each item:
	 *   [byte kind]
	 *   [byte id]
	 *   [UTF name]                         ← tên hiển thị
	 */
	public final void setSpecialItems(Vector specialItems) {
		if (this.specialItems != null) {
			this.specialItems.removeAllElements();
			this.specialItems = null;
		}
		this.specialItems = specialItems;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int count = specialItems.size();
			dos.writeShort(count);
			for (int i = 0; i < count; i++) {
				InfoItem item = (InfoItem) specialItems.elementAt(i);
				dos.writeByte(item.kind);
				dos.writeByte(item.id);
				dos.writeUTF(item.name);
			}
			RecordUtil.saveRecord("ListSpecialItem", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingWrites--;
		requestPondWhenSynced();
	}
	
	/**
	 * Tải danh sách toy từ Record Store.
	 * 
	 * LƯU Ý: Nếu `toys` đã có dữ liệu (đã load lần trước),
	 * hàm return luôn.
	 */
	public final void loadToys() {
		if (toys != null)
			return; // đã load rồi
		byte[] data = RecordUtil.loadRecord("ListToyInfo");
		if (data == null)
			return;
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			toys = new Vector();
			short count = dis.readShort();
			for (int i = 0; i < count; i++) {
				ToyInfoTooltip item = new ToyInfoTooltip();
				item.kind = dis.readByte();
				// Same signed-byte id rule as the food list: only 0..127 round-trips.
				item.id = dis.readByte();
				item.usageDays = dis.readShort();
				item.name = dis.readUTF();
				item.stats[0] = dis.readInt();
				item.stats[1] = dis.readInt();
				item.index = dis.readShort();
				item.level = dis.readShort();
				item.type = dis.readByte();
				item.setIndex(i);
				toys.addElement(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Lưu danh sách toy vào Record Store.
	 * 
	 * Format binary:
	 *   [short count]                      ← số lượng item
	 *   For each item:
	 *   [byte kind]
	 *   [byte id]
	 *   [short usageDays]
	 *   [UTF name]
	 *   [int stats[0]]
	 *   [int stats[1]]
	 *   [short index]
	 *   [short level]
	 *   [byte type]
	 */
	public final void setToys(Vector toys) {
		if (this.toys != null) {
			this.toys.removeAllElements();
			this.toys = null;
		}
		this.toys = toys;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int count = toys.size();
			dos.writeShort(count);
			for (int i = 0; i < count; i++) {
				ToyInfoTooltip item = (ToyInfoTooltip) toys.elementAt(i);
				dos.writeByte(item.kind);
				dos.writeByte(item.id);
				dos.writeShort(item.usageDays);
				dos.writeUTF(item.name);
				dos.writeInt(item.stats[0]);
				dos.writeInt(item.stats[1]);
				dos.writeShort(item.index);
				dos.writeShort(item.level);
				dos.writeByte(item.type);
			}
			RecordUtil.saveRecord("ListToyInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingWrites--;
		requestPondWhenSynced();
	}
	
	// ─── Animal (động vật) ─────────────────────────
	
	/**
	 * Tải danh sách animal từ Record Store.
	 * 
	 * Mỗi animal gọi thêm load() sau khi đọc.
	 */
	public final void loadAnimals() {
		if (animals != null)
			return; // đã load rồi
		byte[] data = RecordUtil.loadRecord("ListAnimalInfo");
		if (data == null)
			return;
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			animals = new Vector();
			short count = dis.readShort();
			for (int i = 0; i < count; i++) {
				byte kind = dis.readByte();
				byte id = dis.readByte();
				AnimalItem a = new AnimalItem(id);
				a.kind = kind;
				a.name = dis.readUTF();
				a.stats[0] = dis.readInt();
				a.stats[1] = dis.readInt();
				a.index = dis.readShort();
				a.extra = dis.readShort();
				a.frames = dis.readByte();
				a.level = dis.readShort();
				a.slot = dis.readByte();
				a.setIndex(i);
				a.load();
				animals.addElement(a);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Lưu danh sách animal vào Record Store.
	 * 
	 * Format binary:
	 *   [short count]                      ← số lượng item
	 *   For each item:
	 *   [byte kind]
	 *   [byte id]
	 *   [UTF name]
	 *   [int stats[0]]
	 *   [int stats[1]]
	 *   [short index]
	 *   [short extra]
	 *   [byte frames]
	 *   [short level]
	 *   [byte slot]
	 */
	public final void setAnimals(Vector animals) {
		if (this.animals != null) {
			this.animals.removeAllElements();
			this.animals = null;
		}
		this.animals = animals;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int count = animals.size();
			dos.writeShort(count);
			for (int i = 0; i < count; i++) {
				AnimalItem a = (AnimalItem) animals.elementAt(i);
				dos.writeByte(a.kind);
				dos.writeByte(a.id);
				dos.writeUTF(a.name);
				dos.writeInt(a.stats[0]);
				dos.writeInt(a.stats[1]);
				dos.writeShort(a.index);
				dos.writeShort(a.extra);
				dos.writeByte(a.frames);
				dos.writeShort(a.level);
				dos.writeByte(a.slot);
			}
			RecordUtil.saveRecord("ListAnimalInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingWrites--;
		requestPondWhenSynced();
	}
	
	// ─── Pot (bể cá) ─────────────────────────────────────────
	
	/**
	 * Tải danh sách pot từ Record Store.
	 * 
	 * LƯU Ý: Nếu `pots` đã có dữ liệu (đã load lần trước),
	 * hàm return luôn.
	 */
	public final void loadPots() {
		if (pots != null)
			return; // đã load rồi
		byte[] data = RecordUtil.loadRecord("ListPotInfo");
		if (data == null)
			return;
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			pots = new Vector();
			short count = dis.readShort();
			for (int i = 0; i < count; i++) {
				PotInfoTooltip item = new PotInfoTooltip();
				item.kind = dis.readByte();
				// Pot and fish ids are shorts, so they round-trip up to 32767, unlike the byte ids
				// of the other catalogs.
				item.id = dis.readShort();
				pots.addElement(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Lưu danh sách pot vào Record Store.
	 * 
	 * Format binary:
	 *   [short count]                      ← số lượng item
	 *   For each item:
	 *   [byte kind]
	 *   [short id]
	 */
	public final void setPots(Vector pots) {
		if (this.pots != null) {
			this.pots.removeAllElements();
			this.pots = null;
		}
		this.pots = pots;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int count = pots.size();
			dos.writeShort(pots.size());
			for (int i = 0; i < count; i++) {
				PotInfoTooltip item = (PotInfoTooltip) pots.elementAt(i);
				dos.writeByte(item.kind);
				dos.writeShort(item.id);
			}
			RecordUtil.saveRecord("ListPotInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingWrites--;
		requestPondWhenSynced();
	}
	
	// ─── Fish (cá) ───────────────────────────────────────────
	
	/**
	 * Tải danh sách cá từ Record Store.
	 * 
	 * LƯU Ý: Nếu `fish` đã có dữ liệu (đã load lần trước),
	 * hàm return luôn.
	 */
	public final void loadFish() {
		// Unlike the other loaders, an empty fish list counts as not loaded and is read again.
		if (fish != null && fish.size() != 0)
			return;
		byte[] data = RecordUtil.loadRecord("ListFishInfo");
		if (data == null)
			return;
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			fish = new Vector();
			short count = dis.readShort();
			for (int i = 0; i < count; i++) {
				short id = dis.readShort();
				FishInfoTooltip item = new FishInfoTooltip(id);
				item.name = dis.readUTF();
				item.value = dis.readShort();
				item.level = dis.readShort();
				item.stats[0] = dis.readInt();
				item.stats[1] = dis.readInt();
				item.growthTime = dis.readShort();
				item.feedsPerHalf = dis.readShort();
				item.sellPrice = dis.readInt();
				item.index = dis.readShort();
				item.coinsPerPayout = dis.readShort();
				item.expiryDays = dis.readShort();
				item.loadFromCatalog();
				item.setIndex(i);
				fish.addElement(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Lưu danh sách cá vào Record Store.
	 * 
	 * Format binary:
	 *   [short count]                      ← số lượng item
	 *   For each item:
	 *   [short id]
	 *   [UTF name]
	 *   [short value]
	 *   [short level]
	 *   [int stats[0]]
	 *   [int stats[1]]
	 *   [short growthTime]
	 *   [short feedsPerHalf]
	 *   [int sellPrice]
	 *   [short index]
	 *   [short coinsPerPayout]
	 *   [short expiryDays]
	 */
	public final void setFish(Vector fish) {
		if (this.fish != null) {
			this.fish.removeAllElements();
			this.fish = null;
		}
		this.fish = fish;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeShort(fish.size());
			for (int i = 0; i < fish.size(); i++) {
				FishInfoTooltip item = (FishInfoTooltip) fish.elementAt(i);
				dos.writeShort(item.id);
				dos.writeUTF(item.name);
				dos.writeShort(item.value);
				dos.writeShort(item.level);
				dos.writeInt(item.stats[0]);
				dos.writeInt(item.stats[1]);
				dos.writeShort(item.growthTime);
				dos.writeShort(item.feedsPerHalf);
				dos.writeInt(item.sellPrice);
				dos.writeShort(item.index);
				dos.writeShort(item.coinsPerPayout);
				dos.writeShort(item.expiryDays);
			}
			RecordUtil.saveRecord("ListFishInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingWrites--;
		requestPondWhenSynced();
	}
	
	// ─── Avatar ──────────────────────────────────────────────
	
	/**
	 * Tải danh sách avatar từ Record Store.
	 * 
	 * LƯU Ý: Nếu `avatars` đã có dữ liệu (đã load lần trước),
	 * hàm return luôn.
	 */
	public final void loadAvatars() {
		if (avatars != null)
			return;//đã load rồi
		byte[] data = RecordUtil.loadRecord("ListAvatarInfo");
		if (data == null)
			return;
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			avatars = new Vector();
			short count = dis.readShort();
			for (int i = 0; i < count; i++) {
				AvatarInfoTooltip item = new AvatarInfoTooltip();
				item.kind = dis.readByte();
				item.id = dis.readByte();
				item.value = dis.readShort();
				item.name = dis.readUTF();
				item.stats[0] = dis.readInt();
				item.stats[1] = dis.readInt();
				item.setIndex(i);
				avatars.addElement(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Lưu danh sách avatar vào Record Store.
	 * 
	 * Format binary:
	 *   [short count]                      ← số lượng item
	 *   For each item:
	 *   [byte kind]
	 *   [byte id]
	 *   [short value]
	 *   [UTF name]                         ← tên hiển thị
	 *   [int stats[0]]
	 *   [int stats[1]]
	 */
	public final void setAvatars(Vector avatars) {
		if (this.avatars != null) {
			this.avatars.removeAllElements();
			this.avatars = null;
		}
		this.avatars = avatars;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int count = avatars.size();
			dos.writeShort(count);
			for (int i = 0; i < count; i++) {
				AvatarInfoTooltip item = (AvatarInfoTooltip) avatars.elementAt(i);
				dos.writeByte(item.kind);
				dos.writeByte(item.id);
				dos.writeShort(item.value);
				dos.writeUTF(item.name);
				dos.writeInt(item.stats[0]);
				dos.writeInt(item.stats[1]);
			}
			RecordUtil.saveRecord("ListAvatarInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pendingWrites--;
		requestPondWhenSynced();
	}
	
	// ═══════════════════════════════════════════════════════════
	// IMAGE SAVE/LOAD
	// ═══════════════════════════════════════════════════════════
	
	/**
	 * Lưu ảnh animation vào Record Store + số frame.
	 */
	public static void saveImageRecord(byte[] imageData, String recordName,
			int numFrames) {
		try {
			// The old image and its _num count are deleted together, so an old count never pairs
			// with a new image.
			byte[] existing = RecordUtil.loadRecord(recordName);
			if (existing != null) {
				RecordUtil.deleteRecord(recordName);
				RecordUtil.deleteRecord(recordName + "_num");
			}
			RecordUtil.saveRecord(recordName, imageData);
			RecordUtil.saveByte(recordName + "_num", numFrames);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Lưu int vào Record Store (key = số string).
	 */
	public static void saveIntRecord(int key, int value) {
		// The key is the decimal string of key, so 3 becomes "3", the count loadToyImages reads.
		RecordUtil.saveByte("" + key, value);
	}
	
	/**
	 * Load image animation tùy theo kind.
	 */
	public final void loadImagesOfType(int kind) {
		switch (kind) {
			case 0: // Fish
				// The fish array gets one slot more than the fish, so a length above
				// fishImageIds marks a load already done.
				if (Assets.instance.fishAnims != null && Assets.instance.fishAnims.length > Assets.instance.fishImageIds.length) {
					return; // đã load đủ
				}
				// Key "0" holds the number of fish in the catalogue. It is the decimal-string key that
				// saveIntRecord(0, n) writes; animals use "2" and toys use "3".
				int fishCount = RecordUtil.loadByte("0");
				Fish.stageCount = fishCount;
				Assets.instance.fishAnims = new SpriteSheet[fishCount+1];
				for (int i = 0; i < fishCount; i++) {
					Image img = RecordUtil.loadImage("" + 0 + "_" + i);
					if (img != null) {
						int frameCount = RecordUtil.loadByte("" + 0 + "_" + i + "_num");
						// Frame height is image height divided by frame count; 96 px with 4 frames
						// gives 24 px rows. A stored count of 0 throws ArithmeticException.
						int frameHeight = img.getHeight() / frameCount;
						Assets.instance.fishAnims[i] = new SpriteSheet(img, img.getWidth(), frameHeight);
					} else {
						// Without a stored image, the bundled image for this fish is used and cut
						// into 3 frames. fishImageIds must have at least fishCount entries.
						img = ImageLoader.loadImage(Assets.instance.fishImageIds[i]);
						Assets.instance.fishAnims[i] = new SpriteSheet(img, img.getWidth(), img.getHeight() / 3);
					}
				}
				// The extra last slot always holds juvenileFishImage, cut into 3 frames.
				Image juvenileImg = Assets.instance.juvenileFishImage;
				Assets.instance.fishAnims[fishCount] = new SpriteSheet(juvenileImg, juvenileImg.getWidth(), juvenileImg.getHeight() / 3);
				break;
			case 2: // Animal
				loadAnimalImages();
				break;
			case 3: // Toy
				loadToyImages();
				break;
			case 4: // Grocery
				loadGroceryImage();
				break;
			case 5: // Food
				// Only foodIcons is checked. FoodImage and FoodImage_num must both be
				// stored, since a null image or a zero count throws.
				if (Assets.instance.foodIcons == null) {
					Image foodImg = RecordUtil.loadImage("FoodImage");
					int frameCount = RecordUtil.loadByte("FoodImage_num");
					Assets.instance.foodIcons = new SpriteSheet(foodImg, foodImg.getWidth(), foodImg.getHeight() / frameCount);
				}
				break;
			case 7: // Avatar
				loadAvatarImage();
				break;
		}
	}
	
	/**
	 * Load tất cả images toy (shared ToyImage + animation riêng).
	 */
	private static void loadToyImages() {
		// Either field being set counts as already loaded.
		if (Assets.instance.toyIcons != null) return;
		if (Assets.instance.toyAnims != null) return;
		// The count under "3" is used both as the frame count of the shared ToyImage and as the
		// number of per-toy images.
		int numFrames = RecordUtil.loadByte("3");
		Image sharedImg = RecordUtil.loadImage("ToyImage");
		if (sharedImg != null) {
			int frameHeight = sharedImg.getHeight() / numFrames;
			Assets.instance.toyIcons = new SpriteSheet(sharedImg, sharedImg.getWidth(), frameHeight);
		}
		Assets.instance.toyAnims = new SpriteSheet[numFrames];
		for (int i = 0; i < numFrames; i++) {
			// Per-item images are numbered from 1, so slot i holds image i+1. A missing image
			// leaves its slot null.
			Image animImg = RecordUtil.loadImage("3_" + (i + 1));
			int animFrames = RecordUtil.loadByte("3_" + (i + 1) + "_num");
			if (animImg != null) {
				Assets.instance.toyAnims[i] = new SpriteSheet(animImg, animImg.getWidth(), animImg.getHeight() / animFrames);
			}
		}
	}
	
	/**
	 * Load tất cả images animal.
	 */
	private static void loadAnimalImages() {
		if (Assets.instance.animalAnims != null) return; //đã load rồi

		int numFrames = RecordUtil.loadByte("2");
		Assets.instance.animalAnims = new SpriteSheet[numFrames];
		for (int i = 0; i < numFrames; i++) {
			// Numbered from 1 as with toys; a missing image leaves its slot null.
			Image img = RecordUtil.loadImage("2_" + (i + 1));
			int animFrames = RecordUtil.loadByte("2_" + (i + 1) + "_num");
			if (img != null) {
				Assets.instance.animalAnims[i] = new SpriteSheet(img, img.getWidth(), img.getHeight() / animFrames);
			}
		}
	}

	private static void loadGroceryImage() {
		// GroceryImage and GroceryImage_num must both be stored, since a null image or a zero
		// count throws.
		if (Assets.instance.groceryIcons != null) return;
		Image img = RecordUtil.loadImage("GroceryImage");
		int numFrames = RecordUtil.loadByte("GroceryImage_num");
		Assets.instance.groceryIcons = new SpriteSheet(img, img.getWidth(), img.getHeight() / numFrames);
	}

	private static void loadAvatarImage() {
		// AvatarImage and AvatarImage_num must both be stored, since a null image or a zero count
		// throws.
		if (Assets.instance.avatarIcons != null) return;
		Image img = RecordUtil.loadImage("AvatarImage");
		int numFrames = RecordUtil.loadByte("AvatarImage_num");
		Assets.instance.avatarIcons = new SpriteSheet(img, img.getWidth(), img.getHeight() / numFrames);
	}
	
	public final void loadGroceries() {
		if (groceries != null)
			return; // đã load rồi
		byte[] data = RecordUtil.loadRecord("ListGroceryInfo");
		if (data == null)
			return;
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			groceries = new Vector();
			short count = dis.readShort();
			for (int i = 0; i < count; i++) {
				GroceryInfoTooltip item = new GroceryInfoTooltip();
				item.kind = dis.readByte();
				item.id = dis.readByte();
				item.value = dis.readShort();
				item.name = dis.readUTF();
				item.stats[0] = dis.readInt();
				item.stats[1] = dis.readInt();
				item.expiryDays = dis.readInt();
				item.setIndex(i);
				groceries.addElement(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Format matches loadGroceries: a short count, then per item a byte kind, byte id, short
	 * value, UTF name, int stats[0], int stats[1] and int expiryDays. A failed write also drops
	 * the version entry applyItemUpdates saved, so the next update fetches the list again.
	 */
	public final void setGroceries(Vector groceries) {
		if (this.groceries != null) {
			this.groceries.removeAllElements();
			this.groceries = null;
		}
		this.groceries = groceries;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			int count = groceries.size();
			dos.writeShort(count);
			for (int i = 0; i < count; i++) {
				GroceryInfoTooltip item = (GroceryInfoTooltip) groceries.elementAt(i);
				dos.writeByte(item.kind);
				dos.writeByte(item.id);
				dos.writeShort(item.value);
				dos.writeUTF(item.name);
				dos.writeInt(item.stats[0]);
				dos.writeInt(item.stats[1]);
				dos.writeInt(item.expiryDays);
			}
			RecordUtil.saveRecord("ListGroceryInfo", baos.toByteArray());
			dos.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				RecordUtil.deleteRecord("ItemType4");
			} catch (Exception e2) {
			}
		}
		pendingWrites--;
		requestPondWhenSynced();
	}
	
	// ═══════════════════════════════════════════════════════════
	//       Xóa tất cả dữ liệu catalog + image trong Record Store 
	// ═══════════════════════════════════════════════════════════
	
	public static void clearAllRecords() {
		try {
			// Xóa InfoItem types
			for (int i = 0; i < 9; i++) {
                // Each ItemType key gets its own try, so a missing key does not stop the others.
                // The keys 0..8 cover every kind used above.
                try { 
                    RecordUtil.deleteRecord("ItemType" + i); 
                } catch (Exception e){
                   
                }
            }
			
			// These deletions share the outer try, so the first failure skips the rest, including
			// the reset of catalogLinesBuilt. Only the fixed names here are deleted. Numbered animation
			// records such as "2_1", the _num counts and the in-memory lists stay.
			RecordUtil.deleteRecord("ListFertilizerInfo");
			RecordUtil.deleteRecord("ListSpecialItem");
			RecordUtil.deleteRecord("ListToyInfo");
			RecordUtil.deleteRecord("ListAnimalInfo");
			RecordUtil.deleteRecord("ListGroceryInfo");
			RecordUtil.deleteRecord("ListPotInfo");
			RecordUtil.deleteRecord("ListFishInfo");
			RecordUtil.deleteRecord("ListAvatarInfo");
			
			RecordUtil.deleteRecord("ToyImage");
			RecordUtil.deleteRecord("FoodImage");
			RecordUtil.deleteRecord("GroceryImage");
			RecordUtil.deleteRecord("AvatarImage");
			
			catalogLinesBuilt = false;
			
		} catch (Exception e) {
			
		}
	}

} // ═══════════════════════════════════════════════════════════
 // END OF FILE — ItemFactory
 // ═══════════════════════════════════════════════════════════
