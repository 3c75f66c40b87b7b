/*
 * Decodes every server message the game client receives and turns it into client state and screen
 * actions. `onMessage` switches on the command code; each case reads its fields from
 * `packet.reader()` in wire order and passes the values to `PondScreen`, `GameCanvas`,
 * `FishMidlet.myPlayerInfo` or `ItemFactory`. Catalogue messages (-5) go through the private
 * `read*List` helpers, which build info objects, decode the optional images through `readImage`
 * and store both in `ItemFactory` and `Assets`. The login reply (-3) fills the player profile and
 * then asks for catalogue versions, and the fish catalogue sets `Fish.stageCount`, which the pond
 * message (-7) later needs. Any command without a case is handed to `fallbackHandler`, which
 * command 0 clears.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.FishMidlet;
import main.GameCanvas;

/**
 * One shared instance, reached through `getInstance`, that acts as the network `MessageListener`.
 * It handles incoming packets, a failed connect and a lost connection.
 */
public final class PacketHandler implements MessageListener {
   /**
    * Created on the first `getInstance` call and kept for the rest of the run.
    */
   private static PacketHandler instance = null;
   /**
    * Gets every packet whose command has no case in `onMessage`. While it is null, those packets
    * are dropped without being read.
    */
   public BasePacketHandler fallbackHandler;
   /**
    * Last rescue price from a task list packet (-40). It is 5 when the packet has no readable int
    * at that point, and it is passed on to `showTaskList`.
    */
   private int rescuePrice;

   /**
    * Lazy singleton accessor: the first call creates the handler and later calls return the same
    * object.
    */
   public static PacketHandler getInstance() {
      if (instance == null)
         instance = new PacketHandler();
      return instance;
   }

   /**
    * All reads share one stream, so each case must consume its fields in exact wire order, even
    * those it throws away. An `IOException` from any read ends this packet only; state already
    * changed by earlier reads stays changed.
    */
   public final void onMessage(Message packet) {
      try {
         switch (packet.command) {
            case -67:
               // The mode byte picks an optional handler to install: 1 installs the lost-fish
               // handler and 2 attaches the secret-shell handler. Any other value installs
               // nothing.
               byte mode = packet.reader().readByte();
               switch (mode) {
                  case 1:
                     LostFishPacketHandler.install();
                     break;
                  case 2:
                     SecretShellPacketHandler.attach();
               }

               // Mode 0 answers with the player id. Every other mode, including 1 and 2 after
               // installing their handlers, answers with sendZoneListRequest.
               if (mode == 0)
                  PacketSender.getInstance().sendPondRequest(FishMidlet.myPlayerInfo.id);
               else
                  PacketSender.getInstance().sendZoneListRequest();
               break;
            case -61:
               // Toy placement result: placed cell, toy id, an unused short read only for
               // alignment, then the cell that was freed.
               short placedCell = packet.reader().readShort();
               short placedToyId = packet.reader().readShort();
               packet.reader().readShort();
               short unplacedCell = packet.reader().readShort();
               PondScreen.getInstance().placeCell(placedCell, placedToyId, unplacedCell);
               break;
            case -60:
               short giftResult = packet.reader().readShort();
               // The `getInstance` result is unused; `confirmGift` is called statically with the
               // result code.
               PondScreen.getInstance();
               PondScreen.confirmGift(giftResult);
               break;
            case -55:
               // Password change by SMS: the server supplies both the message text and the number
               // it goes to.
               String smsText = packet.reader().readUTF();
               String smsNumber = packet.reader().readUTF();
               ChangePasswordScreen.getInstance().sendPasswordSms(smsText, smsNumber);
               break;
            case -59:
               // Breeding result byte, then the two parent slots. A non-zero result is followed by
               // the child's id and category.
               byte breedResult = packet.reader().readByte();
               short maleSlot = packet.reader().readShort();
               short femaleSlot = packet.reader().readShort();
               // A failed breeding (0) has no child fields, so -1 is passed for both.
               if (breedResult == 0) {
                    PondScreen.getInstance().onHybridResult(maleSlot, femaleSlot, -1, -1, breedResult);
               }else {
                    short childId = packet.reader().readShort();
                    short childCategory = packet.reader().readShort();
                    PondScreen.getInstance().onHybridResult(maleSlot, femaleSlot, childId, childCategory, breedResult);
               }
               break;
            case -54:
               // Currency exchange reply. Gold received is added as currency 0 and xu spent is
               // removed as currency 1. For example, 500 and 10 give addPending(500, 0) and
               // subtractPending(10, 1).
               GameCanvas.closeDialog();
               int goldReceived = packet.reader().readInt();
               int xuExchanged = packet.reader().readInt();
               FishMidlet.myPlayerInfo.addPending(goldReceived, 0);
               FishMidlet.myPlayerInfo.subtractPending(xuExchanged, 1);
               break;
            case -53:
               // A result of 0 is a failure with no profile fields after it. Any other value is
               // followed by full name, status, mobile and sex, which overwrite the local profile.
               byte success = packet.reader().readByte();
               if (success == 0) {
                  GameCanvas.showMessage("Có lỗi xảy ra trong quá trình cập nhật thông tin");
               } else {
                  FishMidlet.myPlayerInfo.fullName = packet.reader().readUTF();
                  FishMidlet.myPlayerInfo.status = packet.reader().readUTF();
                  FishMidlet.myPlayerInfo.mobile = packet.reader().readUTF();
                  FishMidlet.myPlayerInfo.sex = packet.reader().readByte();
                  GameCanvas.showMessage("Thông tin cá nhân của bạn đã được cập nhật");
               }
               break;
            case -52:
               // Ranking list: a list type, then the entries. Level is stored both as a number and
               // as the "Lv n" label. The wire avatar number is 1-based and becomes a 0-based
               // `avatarIndex`, so 1 becomes 0.
               short listType = packet.reader().readShort();
               short listCount = packet.reader().readShort();
               Vector rankingList = new Vector<>();
               for (int i = 0; i < listCount; i++) {
                  PlayerInfo info = new PlayerInfo();
                  info.id = packet.reader().readInt();
                  info.name = packet.reader().readUTF();
                  info.sex = packet.reader().readByte();
                  info.level = packet.reader().readInt();
                  info.levelLabel = "Lv " + info.level;
                  info.stats[0] = packet.reader().readInt();
                  info.stats[1] = packet.reader().readInt();
                  info.avatarIndex = packet.reader().readInt() - 1;
                  info.online = packet.reader().readBoolean();
                  info.status = packet.reader().readUTF();
                  info.rank = packet.reader().readInt();
                  rankingList.addElement(info);
                  // The list type picks the value shown in `levelText`: 0 shows the level, 1 shows
                  // `stats[0]` and 2 shows `stats[1]`. Any other type leaves `levelText` unset.
                  switch (listType) {
                     case 0:
                        info.levelText = " " + info.level;
                        break;
                     case 1:
                        info.levelText = " " + info.stats[0];
                        break;
                     case 2:
                        info.levelText = " " + info.stats[1];
                  }
               }
               // The tab index is stored on the screen before the list opens, so it matches the
               // list being shown.
               PondScreen.getInstance().tabIndex = listType;
               PondScreen.getInstance().openRankingList(rankingList);
               break;
            case -50:
               // A plain text message shown as-is.
               GameCanvas.showMessage(packet.reader().readUTF());
               break;
            case -45:
               // The prompt and its text are kept in static `PondScreen` fields and flagged as
               // pending for every prompt type. Only type 1 opens a confirmation at once, with a
               // `PromptAction` bound to this handler.
               byte promptType = packet.reader().readByte();
               PondScreen.pendingPrompt = packet.reader().readUTF();
               PondScreen.pendingText = packet.reader().readUTF();
               PondScreen.hasPendingPrompt = true;
               if (promptType == 1) {
                  GameCanvas.showConfirm(PondScreen.pendingPrompt, new PromptAction(this));
               }
               break;
            case -44:
               // A titled dialog, laid out the same as command -2.
               String title = packet.reader().readUTF();
               String dialogText = packet.reader().readUTF();
               GameCanvas.messageScreen.open(title, dialogText);
               break;
            case -42:
            case -9:
               // Commands -42 and -9 share one layout: six shorts (mission number, gold, xu, gold
               // spent, xu spent, exp), an int read only for alignment, then the reward items.
               short missionNumber = packet.reader().readShort();
               short missionGold = packet.reader().readShort();
               short missionXu = packet.reader().readShort();
               short goldSpent = packet.reader().readShort();
               short xuSpent = packet.reader().readShort();
               short missionExp = packet.reader().readShort();
               packet.reader().readInt();
               short missionItemCount = packet.reader().readShort();
               Vector missionItems = new Vector<>();
               for (int i = 0; i < missionItemCount; i++) {
                  // Each reward is a kind byte, an id short and a count short. The kind picks the
                  // class: 0 and 8 are fish, 1 pot, 2 wandering sprite, 3 toy, 4 grocery, 5 food,
                  // and any other kind a plain `Item`.
                  byte itemKind = packet.reader().readByte();
                  short itemId = packet.reader().readShort();
                  Item newItem = null;
                  switch (itemKind) {
                     case 0:
                     case 8:
                        newItem = new Fish();
                        // Fish ids arrive one higher than the local id, so a wire id of 5 is
                        // stored as 4.
                        itemId--;
                        break;
                     case 1:
                        newItem = new PotItem();
                        break;
                     case 2:
                        // A wandering sprite takes its id in the constructor as well as in the
                        // `id` field set below.
                        newItem = new WanderingSprite(itemId);
                        break;
                     case 3:
                        newItem = new ToyItem();
                        break;
                     case 4:
                        newItem = new GroceryItem();
                        break;
                     case 5:
                        newItem = new FoodItem();
                        break;
                     case 6:
                        newItem = new Item();
                        break;
                     case 7:
                        // Kind 7 falls through to the default and ends as a plain Item. The avatar
                        // built here is not kept.
                        new AvatarItem();
                     default:
                        newItem = new Item();
                  }
                  // The kind byte is stored as the item type, so a kind-8 reward is a `Fish` whose
                  // type is 8.
                  newItem.type = itemKind;
                  newItem.id = itemId;
                  newItem.count = packet.reader().readShort();
                  // Fish rewards get fixed timers (timeLeft 0, totalTime 2) and pick their sprite
                  // right away so they can be animated.
                  if (newItem instanceof Fish) {
                     ((Fish) newItem).timeLeft = 0;
                     ((Fish) newItem).totalTime = 2;
                     ((Fish) newItem).chooseSprite();
                  }
                  missionItems.addElement(newItem);
               }
               // Values are passed in the order they were read, with the built item list last.
               PondScreen.getInstance().showMissionReward(missionNumber, missionGold, missionXu, goldSpent, xuSpent, missionExp,
                     missionItems);
               break;
            case -41:
               // The leading short is read only for alignment; the new gold and xu balances go to
               // the screen.
               packet.reader().readShort();
               int goldBalance = packet.reader().readInt();
               int xuBalance = packet.reader().readInt();
               PondScreen.getInstance().onTaskAccepted(goldBalance, xuBalance);
               break;
            case -40:
               byte taskNumber = packet.reader().readByte();
               // A task number of -1 (every task done) carries no body, so the screen gets zeros
               // and nulls.
               if (taskNumber != -1) {
                  // Task body: gold, xu and exp rewards, then the gold and xu prices, then reward
                  // items decoded exactly as for commands -42 and -9.
                  int taskGold = packet.reader().readInt();
                  int taskXu = packet.reader().readInt();
                  int taskExp = packet.reader().readInt();
                  int goldPrice = packet.reader().readInt();
                  int xuPrice = packet.reader().readInt();
                  short rewardItemCount = packet.reader().readShort();
                  Vector rewardItems = new Vector<>();
                  for (int i = 0; i < rewardItemCount; i++) {
                     byte rewardKind = packet.reader().readByte();
                     short rewardItemId = packet.reader().readShort();
                     Item rewardItem = null;
                     switch (rewardKind) {
                        case 0:
                        case 8:
                           rewardItem = new Fish();
                           rewardItemId--;
                           break;
                        case 1:
                           rewardItem = new PotItem();
                           break;
                        case 2:
                           rewardItem = new WanderingSprite(rewardItemId);
                           break;
                        case 3:
                           rewardItem = new ToyItem();
                           break;
                        case 4:
                           rewardItem = new GroceryItem();
                           break;
                        case 5:
                           rewardItem = new FoodItem();
                           break;
                        case 6:
                           rewardItem = new Item();
                           break;
                        case 7:
                           new AvatarItem();
                        default:
                           rewardItem = new Item();
                     }
                     rewardItem.type = rewardKind;
                     rewardItem.id = rewardItemId;
                     rewardItem.count = packet.reader().readShort();
                     if (rewardItem instanceof Fish) {
                        ((Fish) rewardItem).timeLeft = 0;
                        ((Fish) rewardItem).totalTime = 2;
                        ((Fish) rewardItem).chooseSprite();
                     }
                     rewardItems.addElement(rewardItem);
                  }
                  // After the items: whether the task is accepted, then the progress goals. Each
                  // goal is a type byte, a name, the current value and a parameter string passed
                  // to `setParam`.
                  boolean taskAccepted = packet.reader().readBoolean();
                  short progressBarCount = packet.reader().readShort();
                  Vector taskGoals = new Vector<>();
                  for (int i = 0; i < progressBarCount; i++) {
                     TaskGoalItem taskGoal = new TaskGoalItem();
                     taskGoal.type = packet.reader().readByte();
                     taskGoal.name = packet.reader().readUTF();
                     taskGoal.currentValue = packet.reader().readShort();
                     taskGoal.setParam(packet.reader().readUTF());
                     taskGoals.addElement(taskGoal);
                  }
                  // the rescue price is optional and falls back to 5 when it cannot be read
                  try {
                     this.rescuePrice = packet.reader().readInt();
                  } catch (Throwable ignored) {
                     this.rescuePrice = 5;
                  }
                  // The screen gets the task number, rewards, prices, items, accepted flag, goals
                  // and the rescue price just stored.
                  PondScreen.getInstance()
                        .showTaskList(taskNumber, taskGold, taskXu, taskExp, goldPrice, xuPrice, rewardItems,
                              taskAccepted, taskGoals, this.rescuePrice);
               } else {
                  PondScreen.getInstance().showTaskList(taskNumber, 0, 0, 0, 0, 0, null, false, null, 0);
               }
               break;
            case -39:
               // Diary entries carry only a name each, wrapped in plain `Item` objects.
               short diaryCount = packet.reader().readShort();
               Vector diaryList = new Vector<>();
               for (int i = 0; i < diaryCount; i++) {
                  Item diaryItem = new Item();
                  diaryItem.name = packet.reader().readUTF();
                  diaryList.addElement(diaryItem);
               }
               PondScreen.getInstance().showDiaryList(diaryList);
               break;
            case -38:
               String adminMsg = packet.reader().readUTF();
               // Admin messages go into the chat under sender id -9999 and the name "Admin", and
               // they raise the unread counter.
               ChatScreen.getInstance().receiveMessage(-9999, "Admin", adminMsg);
               PondScreen.unreadMessages++;
               break;
            case -37:
               // Currency grant. An empty message string shows nothing, but the amount is still
               // added to the given currency.
               byte currency = packet.reader().readByte();
               int amount = packet.reader().readInt();
               String message = packet.reader().readUTF();
               if (message.length() > 0) {
                  GameCanvas.showMessage(message);
               }
               PondScreen.getInstance().addCurrency(currency, amount);
               break;
            case -36:
               Vector modeList = new Vector<>();
               // Top-up options have no count. Entries of three strings are read until
               // `available()` reports no bytes left, so this list must end the packet. A
               // truncated entry throws before `showTopUp` is reached.
               while (packet.reader().available() > 0) {
                  TopUpOption entry = new TopUpOption();
                  entry.text = packet.reader().readUTF();
                  entry.hint = packet.reader().readUTF();
                  entry.note = packet.reader().readUTF();
                  modeList.addElement(entry);
               }
               PondScreen.getInstance().showTopUp(modeList);
               break;
            case -35:
               // Search results use the player layout without sex, status or rank, and avatar and
               // online flag come in the reverse order from the friend list.
               short searchResultCount = packet.reader().readShort();
               Vector searchResults = new Vector<>();
               for (int i = 0; i < searchResultCount; i++) {
                  PlayerInfo searchResult = new PlayerInfo();
                  searchResult.id = packet.reader().readInt();
                  searchResult.name = packet.reader().readUTF();
                  searchResult.level = packet.reader().readInt();
                  searchResult.levelLabel = "LV " + searchResult.level;
                  searchResult.stats[0] = packet.reader().readInt();
                  searchResult.stats[1] = packet.reader().readInt();
                  searchResult.online = packet.reader().readBoolean();
                  searchResult.avatarIndex = packet.reader().readInt() - 1;
                  searchResult.levelText = " " + searchResult.level;
                  // Only results that are online are listed, even though every entry is read.
                  if (searchResult.online) {
                     searchResults.addElement(searchResult);
                  }
               }
               PondScreen.getInstance().showSearchResults(searchResults);
               break;
            case -34:
               // An incoming chat line with sender id, sender name and text, handled statically by
               // `PondScreen`.
               int senderId = packet.reader().readInt();
               String senderName = packet.reader().readUTF();
               String chatMessage = packet.reader().readUTF();
               PondScreen.receiveMessage(senderId, senderName, chatMessage);
               break;
            case -32:
               // Friend request: the sender is marked online without an online flag on the wire,
               // and no sex, avatar or status is read.
               PlayerInfo friendRequest = new PlayerInfo();
               friendRequest.id = packet.reader().readInt();
               friendRequest.name = packet.reader().readUTF();
               friendRequest.level = packet.reader().readInt();
               friendRequest.levelLabel = "Lv " + friendRequest.level;
               friendRequest.stats[0] = packet.reader().readInt();
               friendRequest.stats[1] = packet.reader().readInt();
               friendRequest.rank = packet.reader().readInt();
               friendRequest.online = true;
               friendRequest.levelText = " " + friendRequest.level;
               PondScreen.onFriendRequest(friendRequest);
               break;
            case -30:
               // Reply to a friend request we sent: the player fields, an accepted flag between
               // the stats and the rank, then the rank.
               PlayerInfo friendInfo = new PlayerInfo();
               friendInfo.id = packet.reader().readInt();
               friendInfo.name = packet.reader().readUTF();
               friendInfo.level = packet.reader().readInt();
               friendInfo.levelLabel = "Lv " + friendInfo.level;
               friendInfo.stats[0] = packet.reader().readInt();
               friendInfo.stats[1] = packet.reader().readInt();
               boolean accepted = packet.reader().readBoolean();
               friendInfo.rank = packet.reader().readInt();
               friendInfo.levelText = " " + friendInfo.level;
               PondScreen.getInstance().onFriendRequestReply(friendInfo, accepted);
               break;
            case -29:
               // The number of coins collected fits in a single byte.
               byte collectedCoins = packet.reader().readByte();
               PondScreen.getInstance().onCoinsCollected(collectedCoins);
               break;
            case -28:
               // Slot index of the fish that was cured.
               short curedSlot = packet.reader().readShort();
               PondScreen.getInstance().onFishCured(curedSlot);
               break;
            case -26:
               // Cell index to clear from the pond.
               short removedCell = packet.reader().readShort();
               PondScreen.getInstance().removeCell(removedCell);
               break;
            case -24:
               // Fish speech: both fields are read before the bounds check, so an out-of-range
               // slot still consumes its data and is then ignored.
               short slotIndex = packet.reader().readShort();
               String speech = packet.reader().readUTF();
               if (slotIndex < 0 || slotIndex >= PondScreen.getInstance().slots.length)
                  break;
               PondScreen.getInstance().slots[slotIndex].fish.message = speech;
               PondScreen.getInstance().slots[slotIndex].fish.speechRequested = false;
               // The `getInstance` result is unused. `Fish.clock` is static, so resetting it
               // restarts the shared timer for all fish, not only the speaking one.
               PondScreen.getInstance();
               Fish.clock = 0;
               PondScreen.getInstance().slots[slotIndex].fish.frameCounter = 0;
               PondScreen.getInstance().slots[slotIndex].fish.speaking = true;
               break;
            case -23:
               // Cell renewal: cell index, currency as a short and cost as an int.
               short renewedCell = packet.reader().readShort();
               short renewCurrency = packet.reader().readShort();
               int renewCost = packet.reader().readInt();
               PondScreen.getInstance().renewCell(renewedCell, renewCurrency, renewCost);
               break;
            case -21:
               // A signed currency change. A positive delta is added; zero or a negative delta is
               // passed negated to `subtractPending`, so -30 becomes subtractPending(30, type).
               byte currencyType = packet.reader().readByte();
               int delta = packet.reader().readInt();
               if (delta > 0) {
                  FishMidlet.myPlayerInfo.addPending(delta, currencyType);
               } else {
                  FishMidlet.myPlayerInfo.subtractPending(-delta, currencyType);
               }
               break;
            case -20:
               // No payload: it only confirms the pending cell placement.
               PondScreen.getInstance().markCellPlaced();
               break;
            case -19:
               // Sell-all result: a type byte and an xu flag byte. Type 0 passes zero gains.
               byte sellAllType = packet.reader().readByte();
               byte sellAllXu = packet.reader().readByte();
               // Only type 1 carries gains. Its third int is skipped. Other types read
               // nothing more and do nothing.
               if (sellAllType == 0) {
                  PondScreen.getInstance().onSellAllResult(sellAllType, sellAllXu, 0, 0);
               } else if (sellAllType == 1) {
                  int goldGain = packet.reader().readInt();
                  int expGain = packet.reader().readInt();
                  packet.reader().readInt();
                  PondScreen.getInstance().onSellAllResult(sellAllType, sellAllXu, goldGain, expGain);
               }
               break;
            case -17:
               // Fish placement: slot, stock fish id, age, category. Category is passed before
               // age, the reverse of read order.
               short fishSlot = packet.reader().readShort();
               short stockFishId = packet.reader().readShort();
               short fishAge = packet.reader().readShort();
               short fishCategory = packet.reader().readShort();
               PondScreen.getInstance().placeFish(fishSlot, stockFishId, fishCategory, fishAge);
               break;
            case -16:
               // Gift notice: sender name, item type byte, quantity, then item id.
               String giftSender = packet.reader().readUTF();
               byte giftItemType = packet.reader().readByte();
               int giftQuantity = packet.reader().readInt();
               int giftItemId = packet.reader().readInt();
               PondScreen.getInstance().showGiftMessage(giftSender, giftItemType, giftQuantity, giftItemId);
               break;
            case -15:
               // Feeding result: slot, food id, feed value, eat count and an exp byte.
               short fedSlot = packet.reader().readShort();
               short foodId = packet.reader().readShort();
               int feedValue = packet.reader().readInt();
               short eatCount = packet.reader().readShort();
               byte feedExp = packet.reader().readByte();
               // feedValue and foodId are passed in the opposite order to how they are read.
               PondScreen.getInstance().onFeedFish(fedSlot, feedValue, foodId, eatCount, feedExp);
               break;
            case -14:
               // Purchase: category, item id, quantity, currency byte and cost, handled
               // statically.
               short boughtCategory = packet.reader().readShort();
               short boughtItemId = packet.reader().readShort();
               short boughtQuantity = packet.reader().readShort();
               byte boughtCurrency = packet.reader().readByte();
               int boughtCost = packet.reader().readInt();
               PondScreen.onItemBought(boughtCategory, boughtItemId, boughtQuantity, boughtCurrency, boughtCost);
               break;
            case -13:
               // Pond expansion: step byte, then the gold and xu amounts.
               byte expandStep = packet.reader().readByte();
               int expandGold = packet.reader().readInt();
               int expandXu = packet.reader().readInt();
               PondScreen.getInstance().expandPond(expandStep, expandGold, expandXu);
               break;
            case -12:
               // Heal result. Type 0 carries a medicine count; type 1 passes 0. Other types read
               // nothing more and call nothing.
               byte healType = packet.reader().readByte();
               byte healXu = packet.reader().readByte();
               if (healType == 0) {
                  short medicineCount = packet.reader().readShort();
                  PondScreen.getInstance().onHealResult(healType, healXu, medicineCount);
               } else if (healType == 1) {
                  PondScreen.getInstance().onHealResult(healType, healXu, 0);
               }
               break;
            case -11:
               // Exp gained from cleaning the pond.
               int cleanExp = packet.reader().readInt();
               PondScreen.getInstance().onPondCleaned(cleanExp);
               break;
            case -10:
               // Sale of one fish: slot, gold and exp, then an int read only for alignment.
               short soldSlot = packet.reader().readShort();
               int soldGold = packet.reader().readInt();
               int soldExp = packet.reader().readInt();
               packet.reader().readInt();
               PondScreen.getInstance().onFishSold(soldSlot, soldGold, soldExp);
               break;
            case -8:
               // Quest dialog. Five shorts (number, gold, xu, exp, item count), without the spent
               // values or the skipped int of commands -42 and -9. Items are decoded the same way
               // except that kind 7 has no case and becomes a plain `Item`.
               short questNumber = packet.reader().readShort();
               short questGold = packet.reader().readShort();
               short questXu = packet.reader().readShort();
               short questExp = packet.reader().readShort();
               short questItemCount = packet.reader().readShort();
               Vector questItems = new Vector<>();
               for (int i = 0; i < questItemCount; i++) {
                  byte questItemKind = packet.reader().readByte();
                  short questItemId = packet.reader().readShort();
                  Item questItem = null;
                  switch (questItemKind) {
                     case 0:
                     case 8:
                        questItem = new Fish();
                        questItemId--;
                        break;
                     case 1:
                        questItem = new PotItem();
                        break;
                     case 2:
                        questItem = new WanderingSprite(questItemId);
                        break;
                     case 3:
                        questItem = new ToyItem();
                        break;
                     case 4:
                        questItem = new GroceryItem();
                        break;
                     case 5:
                        questItem = new FoodItem();
                        break;
                     case 6:
                        questItem = new Item();
                        break;
                     default:
                        questItem = new Item();
                  }
                  questItem.type = questItemKind;
                  questItem.id = questItemId;
                  questItem.count = packet.reader().readShort();
                  if (questItem instanceof Fish) {
                     ((Fish) questItem).timeLeft = 0;
                     ((Fish) questItem).totalTime = 2;
                     ((Fish) questItem).chooseSprite();
                  }
                  questItems.addElement(questItem);
               }
               // The task goal count here is a byte, while the task list uses a short.
               short questGoalCount = packet.reader().readByte();
               Vector questGoals = new Vector<>();
               for (int i = 0; i < questGoalCount; i++) {
                  TaskGoalItem questGoal = new TaskGoalItem();
                  questGoal.type = packet.reader().readByte();
                  questGoal.name = packet.reader().readUTF();
                  questGoal.currentValue = packet.reader().readShort();
                  questGoal.setParam(packet.reader().readUTF());
                  questGoals.addElement(questGoal);
               }
               // Goals are passed before the rewards here, unlike the task list.
               PondScreen.showTaskDialog(questNumber, questGoals, questGold, questXu, questExp, questItems);
               break;
            case -7:
               // Full pond state. Clearing `labelsBuilt` makes player labels get rebuilt. The slot
               // count is read as a short, and a negative count raises an `IOException`, which
               // `onMessage` catches, so the pond is not entered.
               PlayerInfo.labelsBuilt = false;
               int ownerId = packet.reader().readInt();
               int slotCount = packet.reader().readShort();
               if (slotCount < 0)
                  throw new IOException("Invalid slot count");
               PotItem[] cells = new PotItem[slotCount];
               for (int i = 0; i < slotCount; i++) {
                  cells[i] = new PotItem();
                  // Each cell starts with a long id cast to int. An id of -1 is followed by
                  // nothing else for that cell, and the cell is left without a fish.
                  cells[i].slotId = (int) packet.reader().readLong();
                  if (cells[i].slotId != -1) {
                     short fishId = packet.reader().readShort();
                     // Fish id -1 means a slot without a fish. A fish missing from the local
                     // catalogue is read past and its slot also left without a fish.
                     if (fishId != -1)
                        try {
                           // Gender is read before the catalogue lookup because `findFish` takes
                           // both id and gender.
                           short gender = packet.reader().readByte();
                           FishInfoTooltip fishInfo = ItemFactory.getInstance().findFish(fishId, gender);
                           // the last three fish stages carry an extra day counter
                           boolean hasDayCounter = fishId == Fish.stageCount - 3 || fishId == Fish.stageCount - 2
                                 || fishId == Fish.stageCount - 1;
                           if (fishInfo == null) {
                              // three ints, a byte, a short and a byte, and the day counter if any
                              packet.reader().skipBytes(hasDayCounter ? 18 : 16);
                              // `continue` leaves this cell's fish unset and moves to the next
                              // cell.
                              continue;
                           }
                           // The fish gets the catalogue id, its cell index as position and the
                           // gender. Growth time, payout interval, coins and name are copied from
                           // the catalogue entry.
                           cells[i].fish = new Fish(fishInfo.id, i, gender);
                           cells[i].fish.baseTime = fishInfo.growthTime;
                           cells[i].fish.totalTime = fishInfo.growthTime;
                           cells[i].fish.payoutInterval = fishInfo.expiryDays;
                           cells[i].fish.coinsPerPayout = fishInfo.coinsPerPayout;
                           cells[i].fish.name = fishInfo.name;
                           // Elapsed time comes first, then two ints read only for alignment, then
                           // the eat count. `updateTime` runs after the base and total times and
                           // `maxEat` are set.
                           int elapsed = packet.reader().readInt();
                           packet.reader().readInt();
                           packet.reader().readInt();
                           cells[i].fish.eatCount = packet.reader().readByte();
                           cells[i].fish.maxEat = fishInfo.feedsPerHalf;
                           cells[i].fish.updateTime(elapsed);
                           // Sickness and speed level follow. The sprite is chosen only after
                           // every field it may depend on has been set.
                           cells[i].fish.sick = packet.reader().readShort();
                           cells[i].fish.speedLevel = packet.reader().readByte();
                           cells[i].fish.chooseSprite();
                           if (hasDayCounter) {
                              short days = packet.reader().readShort();
                              cells[i].fish.updateDays(days);
                           }
                        } catch (Exception e) {
                           // A failure while building one fish is printed, and the loop moves on
                           // to the next cell.
                           e.printStackTrace();
                        }
                  }
               }
               // Floating animals: an id short, then a byte and a boolean read only for alignment.
               // Each entry takes its name from the animal catalogue and has a count of 1.
               short floatCount = packet.reader().readShort();
               Vector floatingItems = new Vector<>();
               for (int i = 0; i < floatCount; i++) {
                  short itemId = packet.reader().readShort();
                  WanderingSprite floatItem = new WanderingSprite(itemId);
                  floatItem.name = ItemFactory.getInstance().findAnimal(itemId).name;
                  packet.reader().readByte();
                  packet.reader().readBoolean();
                  floatItem.count = 1;
                  floatingItems.addElement(floatItem);
               }
               // Two longs describe dirt: hours and state. Both are passed to `enterPond`.
               long dirtHours = packet.reader().readLong();
               long dirtState = packet.reader().readLong();
               // Toy slots: a negative count is rejected like the cell count. An id of -1 leaves
               // that array entry null and reads nothing more for it.
               short toyCount = packet.reader().readShort();
               if (toyCount < 0)
                  throw new IOException("Invalid toy count");
               ToyItem[] toys = new ToyItem[toyCount];
               for (int i = 0; i < toyCount; i++) {
                  short toyId = packet.reader().readShort();
                  if (toyId != -1) {
                     ToyInfoTooltip toyInfo = ItemFactory.getInstance().findToy(toyId);
                     // A placed toy reads its days placed, passed to `setOffset`, and its slot
                     // byte. The slot is copied to `savedSlot` before `update`.
                     toys[i] = new ToyItem(toyInfo, i);
                     int daysPlaced = packet.reader().readInt();
                     toys[i].setOffset(daysPlaced);
                     toys[i].slot = packet.reader().readByte();
                     toys[i].savedSlot = toys[i].slot;
                     toys[i].update();
                  }
               }
               // Inventory data follows only when the pond belongs to the logged-in player. For
               // other players' ponds the packet ends with the toys.
               if (ownerId == FishMidlet.myPlayerInfo.id) {
                  short invCount = packet.reader().readShort();
                  Vector inventory = new Vector<>();
                  for (int i = 0; i < invCount; i++) {
                     // Each inventory entry is a type byte, an id short and a count int. Type 6
                     // builds a `ToyItem` here, unlike the reward decoders, and a pot starts with
                     // no fish.
                     short itemType = packet.reader().readByte();
                     Item invItem = null;
                     switch (itemType) {
                        case 0:
                           invItem = new Fish();
                           break;
                        case 1:
                           invItem = new PotItem();
                           ((PotItem) invItem).fish = null;
                           break;
                        case 2:
                           // The wandering sprite constructor receives the type value; its `id`
                           // field is then set from the next short.
                           invItem = new WanderingSprite(itemType);
                           break;
                        case 3:
                           invItem = new ToyItem();
                           break;
                        case 4:
                           invItem = new GroceryItem();
                           break;
                        case 5:
                           invItem = new FoodItem();
                           break;
                        case 6:
                           invItem = new ToyItem();
                           break;
                        case 7:
                           invItem = new AvatarItem();
                           break;
                        case 8:
                           invItem = new Fish();
                     }
                     invItem.type = itemType;
                     invItem.id = packet.reader().readShort();
                     invItem.count = packet.reader().readInt();
                     // The equipped avatar, avatarIndex + 1 in 1-based terms, is not counted as
                     // spare stock.
                     if (itemType == 7 && invItem.id == FishMidlet.myPlayerInfo.avatarIndex + 1)
                        invItem.count--;
                     // Only entries with a non-negative id and a positive count reach the
                     // inventory.
                     if (invItem.id >= 0 && invItem.count > 0)
                        inventory.addElement(invItem);
                  }
                  // Catalogue lines are built before the inventory is spread over them.
                  ItemFactory.getInstance().buildCatalogLines();
                  ItemFactory.getInstance().distributeItems(inventory);
               }
               // dirtState is cut down to a short before it is passed on.
               GameCanvas.pondScreen.enterPond(ownerId, cells, floatingItems, toys, (short) dirtState, dirtHours);
               // The pond screen is shown only after `enterPond` has received all the decoded
               // state.
               GameCanvas.pondScreen.show();
               break;
            case -6:
               // Friend list: full player entries that include sex, online flag, avatar, rank and
               // status.
               short playerCount = packet.reader().readShort();
               Vector playerList = new Vector<>();
               for (int i = 0; i < playerCount; i++) {
                  PlayerInfo player = new PlayerInfo();
                  player.id = packet.reader().readInt();
                  player.name = packet.reader().readUTF();
                  player.sex = packet.reader().readByte();
                  player.level = packet.reader().readInt();
                  player.levelLabel = "Lv " + player.level;
                  player.stats[0] = packet.reader().readInt();
                  player.stats[1] = packet.reader().readInt();
                  player.online = packet.reader().readBoolean();
                  player.avatarIndex = packet.reader().readInt() - 1;
                  player.rank = packet.reader().readInt();
                  player.status = packet.reader().readUTF();
                  player.levelText = " " + player.level;
                  playerList.addElement(player);
               }
               PondScreen.getInstance().openFriendList(playerList);
               break;
            case -5:
               // Catalogue payload: the type byte picks the reader. 0 fish, 1 pots, 2 animals, 3
               // toys, 4 groceries, 5 foods, 6 special items, 7 avatars.
               short catalogType = packet.reader().readByte();
               switch (catalogType) {
                  case 0:
                     readFishList(packet);
                     break;
                  case 1:
                     readPotList(packet);
                     break;
                  case 2:
                     readAnimalList(packet);
                     break;
                  case 3:
                     readToyList(packet);
                     break;
                  case 4:
                     readGroceryList(packet);
                     break;
                  case 5:
                     readFoodList(packet);
                     break;
                  case 6:
                     readItemList(packet);
                     break;
                  case 7:
                     readAvatarList(packet);
               }
               // The lines are rebuilt and the type's images loaded even when catalogType has no
               // case.
               ItemFactory.catalogLinesBuilt = false;
               ItemFactory.getInstance().loadImagesOfType(catalogType);
               ItemFactory.getInstance().buildCatalogLines();
               break;
            case -4:
               // Catalogue versions: kind, name and version for each catalogue, handed to
               // `applyItemUpdates`. This follows the catalogue-versions request sent after login.
               byte catalogCount = packet.reader().readByte();
               Vector catalogs = new Vector<>();
               for (int i = 0; i < catalogCount; i++) {
                  InfoItem catalog = new InfoItem();
                  catalog.kind = packet.reader().readByte();
                  catalog.name = packet.reader().readUTF();
                  catalog.catalogVersion = packet.reader().readInt();
                  catalogs.addElement(catalog);
               }
               ItemFactory.getInstance().applyItemUpdates(catalogs);
               break;
            case -3:
               try {
                  // Login profile. If a read fails, the login is not confirmed: the session ends
                  // as a lost connection, and the player logs in again.
                  FishMidlet.myPlayerInfo = null;
                  GameCanvas.pondScreen.visitedPlayer = null;
                  // The profile is read in a fixed order. The two strings after the avatar are
                  // read only for alignment, and `updateProgress` runs after level and exp are
                  // known.
                  FishMidlet.myPlayerInfo = new PlayerInfo();
                  FishMidlet.myPlayerInfo.id = packet.reader().readInt();
                  FishMidlet.myPlayerInfo.name = packet.reader().readUTF();
                  FishMidlet.myPlayerInfo.level = packet.reader().readInt();
                  FishMidlet.myPlayerInfo.levelText = " " + FishMidlet.myPlayerInfo.level;
                  FishMidlet.myPlayerInfo.levelLabel = "Lv " + FishMidlet.myPlayerInfo.level;
                  FishMidlet.myPlayerInfo.stats[0] = packet.reader().readInt();
                  FishMidlet.myPlayerInfo.stats[1] = packet.reader().readInt();
                  FishMidlet.myPlayerInfo.avatarIndex = packet.reader().readInt() - 1;
                  packet.reader().readUTF();
                  packet.reader().readUTF();
                  FishMidlet.myPlayerInfo.passwordHash = packet.reader().readUTF();
                  FishMidlet.myPlayerInfo.exp = packet.reader().readInt();
                  FishMidlet.myPlayerInfo.fullName = packet.reader().readUTF();
                  FishMidlet.myPlayerInfo.status = packet.reader().readUTF();
                  FishMidlet.myPlayerInfo.mobile = packet.reader().readUTF();
                  FishMidlet.myPlayerInfo.sex = packet.reader().readByte();
                  FishMidlet.myPlayerInfo.updateProgress();
               } catch (Throwable e) {
                  e.printStackTrace();
                  // The socket is closed first, and then the lost-connection message with its
                  // retry action is shown. `break` skips the settings load and the catalogue
                  // request.
                  SocketClient.getInstance().disconnect();
                  this.onConnectionLost();
                  break;
               }
               // The friend-request refusal setting comes from the local record store, not from
               // the server.
               FishMidlet.myPlayerInfo.refuseRequests = RecordUtil.loadByte("addFriendStatus");
               // The next login step: ask for catalogue versions, which return as command -4.
               PacketSender.getInstance().sendCatalogVersionsRequest();
               break;
            case -2:
               // A titled dialog, the same as command -44.
               String infoTitle = packet.reader().readUTF();
               String infoText = packet.reader().readUTF();
               GameCanvas.messageScreen.open(infoTitle, infoText);
               break;
            case -1:
               // Texts for the login screen, kept in static fields.
               LoginScreen.bannerText = packet.reader().readUTF();
               LoginScreen.hintText = packet.reader().readUTF();
               break;
            case 0:
               // Command 0 removes the fallback, so unhandled commands are dropped from then on.
               this.fallbackHandler = null;
               break;
            default:
               // Unknown commands go to the fallback with the stream untouched, so it can read
               // from the start of the payload.
               if (this.fallbackHandler != null)
                  this.fallbackHandler.handlePacket(packet);
         }
      } catch (IOException e) {
         // A read failure abandons only the current packet; the connection is not closed here.
         e.printStackTrace();
      }
   }

   /**
    * Items are built as InfoItem with kind 6. The trailing string is read only to keep the stream
    * aligned.
    */
   private static void readItemList(Message packet) throws IOException {
      // Special items: a count, then for each entry an id byte, a name and a second string that is
      // discarded. Each entry's position in the list is passed to `setIndex`.
      short count = packet.reader().readShort();
      Vector items = new Vector();

      for (int i = 0; i < count; ++i) {
         InfoItem item = new InfoItem();
         item.kind = 6;
         item.id = packet.reader().readByte();
         item.name = packet.reader().readUTF();
         item.setIndex(i);
         packet.reader().readUTF();
         items.addElement(item);
      }

      ItemFactory.getInstance().setSpecialItems(items);
   }

   private void readFoodList(Message packet) throws IOException {
      // The shared icon sheet comes before the entries. Its height is split evenly by count, so a
      // 240-pixel image with 8 foods gives 30-pixel frames.
      short count = packet.reader().readShort();
      Image image = this.readImage(packet, "FoodImage", count);
      if (image != null) {
         Assets.instance.foodIcons = new SpriteSheet(image, image.getWidth(), image.getHeight() / count);
      }

      Vector foods = new Vector();

      for (int i = 0; i < count; ++i) {
         FoodInfoTooltip food = new FoodInfoTooltip();
         food.kind = 5;
         // Each food is an id byte, a value short, a name, a discount byte, two stat ints and an
         // index short, followed by `setIndex` with the list position.
         food.id = packet.reader().readByte();
         food.value = packet.reader().readShort();
         food.name = packet.reader().readUTF();
         food.discountPercent = packet.reader().readByte();
         food.stats[0] = packet.reader().readInt();
         food.stats[1] = packet.reader().readInt();
         food.index = packet.reader().readShort();
         food.setIndex(i);
         foods.addElement(food);
      }

      ItemFactory.getInstance().setFoods(foods);
   }

   private void readGroceryList(Message packet) throws IOException {
      // Same image handling as foods. Each grocery is an id byte, a value short, a name, two stat
      // ints and an expiry int.
      short count = packet.reader().readShort();
      Image image = this.readImage(packet, "GroceryImage", count);
      if (image != null) {
         Assets.instance.groceryIcons = new SpriteSheet(image, image.getWidth(), image.getHeight() / count);
      }

      Vector groceries = new Vector();

      for (int i = 0; i < count; ++i) {
         GroceryInfoTooltip grocery = new GroceryInfoTooltip();
         grocery.kind = 4;
         grocery.id = packet.reader().readByte();
         grocery.value = packet.reader().readShort();
         grocery.name = packet.reader().readUTF();
         grocery.stats[0] = packet.reader().readInt();
         grocery.stats[1] = packet.reader().readInt();
         grocery.expiryDays = packet.reader().readInt();
         grocery.setIndex(i);
         groceries.addElement(grocery);
      }

      ItemFactory.getInstance().setGroceries(groceries);
   }

   private void readAvatarList(Message packet) throws IOException {
      // Avatars send their entries first and the shared icon sheet last, the reverse of foods and
      // groceries. Each entry is an id short, a name, two stat ints and a value short.
      short count = packet.reader().readShort();
      Vector avatars = new Vector();

      for (int i = 0; i < count; ++i) {
         AvatarInfoTooltip avatar = new AvatarInfoTooltip();
         avatar.kind = 7;
         avatar.id = packet.reader().readShort();
         avatar.name = packet.reader().readUTF();
         avatar.stats[0] = packet.reader().readInt();
         avatar.stats[1] = packet.reader().readInt();
         avatar.value = packet.reader().readShort();
         // The id read above is replaced by value, so value is the id the rest of the client
         // sees.
         avatar.id = avatar.value;
         avatar.setIndex(i);
         avatars.addElement(avatar);
      }

      // The sheet is split into count equal frames in list order, so frame i belongs to the avatar
      // at position i.
      Image image = this.readImage(packet, "AvatarImage", count);
      if (image != null) {
         Assets.instance.avatarIcons = new SpriteSheet(image, image.getWidth(), image.getHeight() / count);
      }

      ItemFactory.getInstance().setAvatars(avatars);
   }

   /**
    * Toy catalogue. A shared sheet comes first, then one image per toy, cut into toy.type
    * frames.
    */
   private void readToyList(Message packet) throws IOException {
      // A negative count raises an `IOException` before any array is sized. The count is saved as
      // int record 3; fish use 0 and animals 2.
      short count = packet.reader().readShort();
      if (count < 0)
         throw new IOException("Invalid toy count");
      ItemFactory.saveIntRecord(3, count);
      Image image = this.readImage(packet, "ToyImage", count);
      if (image != null) {
         Assets.instance.toyIcons = new SpriteSheet(image, image.getWidth(), image.getHeight() / count);
      }

      // One animation slot per toy, in list order. Toys without an image keep a null slot.
      Assets.instance.toyAnims = new SpriteSheet[count];
      Vector toys = new Vector();

      for (int i = 0; i < count; ++i) {
         ToyInfoTooltip toy = new ToyInfoTooltip();
         toy.kind = 3;
         // Each toy is an id byte, usage days, a name, two stat ints, an index short, a level
         // short and a type byte, followed by its own image.
         toy.id = packet.reader().readByte();
         toy.usageDays = packet.reader().readShort();
         toy.name = packet.reader().readUTF();
         toy.stats[0] = packet.reader().readInt();
         toy.stats[1] = packet.reader().readInt();
         toy.index = packet.reader().readShort();
         toy.level = packet.reader().readShort();
         toy.type = packet.reader().readByte();
         // The image is stored under a key of kind and id, such as "3_5" for toy 5, with
         // `toy.type` as the frame count.
         Image toyImage = this.readImage(packet, toy.kind + "_" + toy.id, toy.type);
         if (toyImage != null) {
            // toy.type (the frame count) comes from the server; a type byte of 0 would make this
            // division throw ArithmeticException.
            Assets.instance.toyAnims[i] = new SpriteSheet(toyImage, toyImage.getWidth(), toyImage.getHeight() / toy.type);
         }

         toy.setIndex(i);
         toys.addElement(toy);
      }

      ItemFactory.getInstance().setToys(toys);
   }

   /**
    * Animal catalogue. A negative count is rejected before the array is sized. The sheet index
    * matches the position in the list.
    */
   private void readAnimalList(Message packet) throws IOException {
      short count = packet.reader().readShort();
      if (count < 0)
         throw new IOException("Invalid animal count");
      // The sheet array is sized before the loop, so `animalAnims[i]` lines up with list position
      // i. The count is saved as int record 2.
      Assets.instance.animalAnims = new SpriteSheet[count];
      ItemFactory.saveIntRecord(2, count);
      Vector animals = new Vector();

      for (int i = 0; i < count; ++i) {
         // The id byte goes straight into the constructor. The fields after it are name, two stat
         // ints, index, frame count, level and slot.
         AnimalItem animal = new AnimalItem(packet.reader().readByte());
         animal.kind = 2;
         animal.name = packet.reader().readUTF();
         animal.stats[0] = packet.reader().readInt();
         animal.stats[1] = packet.reader().readInt();
         animal.index = packet.reader().readShort();
         animal.frames = packet.reader().readByte();
         animal.level = packet.reader().readShort();
         animal.slot = packet.reader().readByte();
         animal.setIndex(i);
         // Each animal image has 3 vertical frames. load() is called only when an image was
         // decoded, so entries without one keep a null sheet.
         Image image = this.readImage(packet, animal.kind + "_" + animal.id, 3);
         if (image != null) {
            Assets.instance.animalAnims[i] = new SpriteSheet(image, image.getWidth(), image.getHeight() / 3);
            animal.load();
         }

         animals.addElement(animal);
      }

      ItemFactory.getInstance().setAnimals(animals);
   }

   /**
    * The pot list holds only ids, with kind 1.
    */
   private static void readPotList(Message packet) throws IOException {
      // Each pot is only an id short. No image is read for pots.
      short count = packet.reader().readShort();
      Vector pots = new Vector();

      for (int i = 0; i < count; ++i) {
         PotInfoTooltip pot = new PotInfoTooltip();
         pot.kind = 1;
         pot.id = packet.reader().readShort();
         pots.addElement(pot);
      }

      ItemFactory.getInstance().setPots(pots);
   }

   private void readFishList(Message packet) throws IOException {
      // `Fish.stageCount` is set before anything else is read, and pond packets (-7) rely on it to
      // find fish with day counters. The count is saved as int record 0.
      short count = packet.reader().readShort();
      if (count < 0)
         throw new IOException("Invalid fish count");
      Fish.stageCount = count;
      ItemFactory.saveIntRecord(0, count);
      // one extra sheet at the end for the fallback fish image
      Assets.instance.fishAnims = new SpriteSheet[count + 1];
      Vector fishList = new Vector();

      for (int i = 0; i < count; ++i) {
         short fishId = packet.reader().readShort();
         FishInfoTooltip fishInfo;
         (fishInfo = new FishInfoTooltip(fishId)).kind = 0;
         // Fields follow the id in this order: name, value, level, two stats, growth time, feeds
         // per half, sell price, index, coins per payout and expiry days. The image comes last.
         fishInfo.name = packet.reader().readUTF();
         fishInfo.value = packet.reader().readShort();
         fishInfo.level = packet.reader().readShort();
         fishInfo.stats[0] = packet.reader().readInt();
         fishInfo.stats[1] = packet.reader().readInt();
         fishInfo.growthTime = packet.reader().readShort();
         fishInfo.feedsPerHalf = packet.reader().readShort();
         fishInfo.sellPrice = packet.reader().readInt();
         fishInfo.index = packet.reader().readShort();
         fishInfo.coinsPerPayout = packet.reader().readInt();
         fishInfo.expiryDays = packet.reader().readShort();
         Image image;
         // A sent image is stored under a key such as "0_12" and cut into 3 vertical frames.
         if ((image = this.readImage(packet, fishInfo.kind + "_" + fishInfo.id, 3)) != null) {
            Assets.instance.fishAnims[i] = new SpriteSheet(image, image.getWidth(), image.getHeight() / 3);
         } else {
            // With no image sent, the sheet is loaded locally by position i. fishImageIds must
            // therefore have at least count entries.
            Image localImage = ImageLoader.loadImage(Assets.instance.fishImageIds[i]);
            Assets.instance.fishAnims[i] = new SpriteSheet(localImage, localImage.getWidth(), localImage.getHeight() / 3);
         }

         // `loadFromCatalog` runs only after every field of the entry has been filled in.
         fishInfo.loadFromCatalog();
         fishInfo.setIndex(i);
         fishList.addElement(fishInfo);
      }

      // The fallback sheet comes from the preloaded juvenile fish image and fills the extra last
      // slot.
      Image fallbackImage = Assets.instance.juvenileFishImage;
      Assets.instance.fishAnims[count] = new SpriteSheet(fallbackImage, fallbackImage.getWidth(), fallbackImage.getHeight() / 3);
      ItemFactory.getInstance().setFish(fishList);
   }

   /**
    * Shown when no connection could be made; no retry action is attached.
    */
   public final void onConnectFailed() {
      GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền");
   }

   /**
    * Shows the lost-connection message with a `RetryAction` bound to this handler. The login reply
    * also calls this after a failed profile read.
    */
   public final void onConnectionLost() {
      GameCanvas.showMessage("Mất kết nối", new RetryAction(this));
   }

   /**
    * Reads a byte array prefixed with a short length, so at most 32767 bytes. A negative length or
    * a read failure gives null; a length of 0 gives an empty array.
    */
   private static byte[] readByteArray(Message packet) {
      byte[] bytes;
      try {
         short length = packet.reader().readShort();
         if (length < 0)
            return null;
         bytes = new byte[length];

         for (int i = 0; i < length; ++i) {
            bytes[i] = packet.reader().readByte();
         }
      } catch (IOException e) {
         return null;
      }
      return bytes;
   }

   /**
    * Format: one marker byte, then a length-prefixed byte array when the marker is not -1. The
    * bytes are decoded into an `Image` first and saved under the key with the frame count only
    * after decoding returns. A read failure gives null.
    */
   private Image readImage(Message packet, String key, int frames) {
      try {
         // a marker of -1 means no image data follows
         if (packet.reader().readByte() == -1) {
            return null;
         } else {
            byte[] data;
            if ((data = readByteArray(packet)) == null)
               return null;

            Image image = Image.createImage(data, 0, data.length);
            ItemFactory.saveImageRecord(data, key, frames);
            return image;
         }
      } catch (IOException e) {
         return null;
      }
   }
}
