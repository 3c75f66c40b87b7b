package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.FishMidlet;
import main.GameCanvas;

public final class PacketHandler implements MessageListener {
   private static PacketHandler instance = null;
   public BasePacketHandler fallbackHandler;
   private int stateCode;

   /**
    * Lazy singleton with no synchronization.
    */
   public static PacketHandler getInstance() {
      if (instance == null)
         instance = new PacketHandler();
      return instance;
   }

   /**
    * Dispatches one server message by type. Each case must read exactly the fields the server
    * sent, in order; any missing or extra read shifts every later field.
    */
   public final void onMessage(Message packet) {
      try {
         switch (packet.command) {
            case -67:
               byte mode = packet.getReader().readByte();
               switch (mode) {
                  case 1:
                     PacketDispatcher.install();
                     break;
                  case 2:
                     ServerMessageHandler.attach();
               }

               // Mode 0 answers with the player id. Every other mode, including 1 and 2 after
               // installing their handlers, answers with sendSignalJ.
               if (mode == 0)
                  PacketSender.getInstance().sendIntF(FishMidlet.m_myPlayerInfo.id);
               else
                  PacketSender.getInstance().sendSignalJ();
               break;
            case -61:
               short updateRow = packet.getReader().readShort();
               short updateCol = packet.getReader().readShort();
               // The third short is read only to keep the stream aligned.
               packet.getReader().readShort();
               short updateValue = packet.getReader().readShort();
               PondScreen.getInstance().updateSlot(updateRow, updateCol, updateValue);
               break;
            case -60:
               short selectedSlot = packet.getReader().readShort();
               PondScreen.getInstance();
               PondScreen.selectSlot(selectedSlot);
               break;
            case -55:
               String name = packet.getReader().readUTF();
               String value = packet.getReader().readUTF();
               ToggleGroup.getInstance().setPair(name, value);
               break;
            case -59:
               byte userId = packet.getReader().readByte();
               short x = packet.getReader().readShort();
               short y = packet.getReader().readShort();
               // userId 0 has no flag/remaining fields, so -1 is passed for both.
               if (userId == 0) {
                    PondScreen.getInstance().onHybridResult(x, y, -1, -1, userId);
               }else {
                    short flag = packet.getReader().readShort();
                    short remaining = packet.getReader().readShort();
                    PondScreen.getInstance().onHybridResult((int) x, (int) y, (int) flag, (int) remaining, userId);
               }
               break;
            case -54:
               GameCanvas.closeDialog();
               int spawnCost = packet.getReader().readInt();
               int totalCost = packet.getReader().readInt();
               // The first int is added to currency 0 and the second subtracted from currency 1.
               FishMidlet.m_myPlayerInfo.addPending(spawnCost, 0);
               FishMidlet.m_myPlayerInfo.subtractPending(totalCost, 1);
               break;
            case -53:
               byte success = packet.getReader().readByte();
               if (success == 0) {
                  GameCanvas.showMessage("Có lỗi xảy ra trong quá trình cập nhật thông tin");
               } else {
                  FishMidlet.m_myPlayerInfo.descriptionText = packet.getReader().readUTF();
                  FishMidlet.m_myPlayerInfo.hintText = packet.getReader().readUTF();
                  FishMidlet.m_myPlayerInfo.extraText = packet.getReader().readUTF();
                  // These fields are read only when success is non-zero. On failure nothing more
                  // is read.
                  FishMidlet.m_myPlayerInfo.count = packet.getReader().readByte();
                  GameCanvas.showMessage("Thông tin cá nhân của bạn đã được cập nhật");
               }
               break;
            case -52:
               short listType = packet.getReader().readShort();
               short listCount = packet.getReader().readShort();
               Vector resultList = new Vector<>();
               for (int i = 0; i < listCount; i++) {
                  PlayerInfo info = new PlayerInfo();
                  info.id = packet.getReader().readInt();
                  info.name = packet.getReader().readUTF();
                  info.count = packet.getReader().readByte();
                  info.level = packet.getReader().readInt();
                  info.levelLabel = "Lv " + info.level;
                  info.stats[0] = packet.getReader().readInt();
                  info.stats[1] = packet.getReader().readInt();
                  // The icon index is sent 1-based and stored 0-based. A server value of 1 becomes
                  // index 0.
                  info.iconIndex = packet.getReader().readInt() - 1;
                  info.toggleOn = packet.getReader().readBoolean();
                  info.hintText = packet.getReader().readUTF();
                  info.rank = packet.getReader().readInt();
                  resultList.addElement(info);
                  // listType picks the displayed number: 0 level, 1 stats[0], 2 stats[1]. Any
                  // other value leaves levelText unset.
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
               PondScreen.getInstance().tabIndex = listType;
               PondScreen.getInstance().openGuildList(resultList);
               break;
            case -50:
               GameCanvas.showMessage(packet.getReader().readUTF());
               break;
            case -45:
               byte promptType = packet.getReader().readByte();
               PondScreen.pendingPrompt = packet.getReader().readUTF();
               PondScreen.pendingTitle = packet.getReader().readUTF();
               // The prompt is stored even when promptType is not 1, so it can be shown later.
               PondScreen.hasPendingPrompt = true;
               if (promptType == 1) {
                  GameCanvas.showConfirm(PondScreen.pendingPrompt, new PromptAction(this));
               }
               break;
            case -44:
               String title = packet.getReader().readUTF();
               String dialogText = packet.getReader().readUTF();
               GameCanvas.messageScreen.open(title, dialogText);
               break;
            case -42:
            case -9:
               short baseStat = packet.getReader().readShort();
               short modifier = packet.getReader().readShort();
               short breedChance = packet.getReader().readShort();
               short speed = packet.getReader().readShort();
               short techMultiplier = packet.getReader().readShort();
               short hybridType = packet.getReader().readShort();
               // The unnamed int is skipped so the item count lines up.
               packet.getReader().readInt();
               short itemCount = packet.getReader().readShort();
               Vector breedLoot = new Vector<>();
               for (int i = 0; i < itemCount; i++) {
                  byte itemKind = packet.getReader().readByte();
                  short itemId = packet.getReader().readShort();
                  Item newItem = null;
                  switch (itemKind) {
                     case 0:
                     case 8:
                        newItem = new Fish();
                        // Fish ids arrive 1-based for kinds 0 and 8 and are stored 0-based. The
                        // other kinds keep the id as sent.
                        itemId--;
                        break;
                     case 1:
                        newItem = new AquariumPanel();
                        break;
                     case 2:
                        newItem = new FloatingItem(itemId);
                        break;
                     case 3:
                        newItem = new FishItemView();
                        break;
                     case 4:
                        newItem = new IconPanel();
                        break;
                     case 5:
                        newItem = new StatusPanel();
                        break;
                     case 6:
                        newItem = new Item();
                        break;
                     case 7:
                        // Kind 7 falls through to the default and ends as a plain Item. The popup
                        // built here is not kept.
                        new ItemIconPopup();
                     default:
                        newItem = new Item();
                  }
                  newItem.type = itemKind;
                  newItem.itemId = itemId;
                  newItem.quantity = packet.getReader().readShort();
                  // Fish rewards get fixed timers (timeLeft 0, totalTime 2) and choose a target
                  // right away so they can be animated.
                  if (newItem instanceof Fish) {
                     ((Fish) newItem).timeLeft = 0;
                     ((Fish) newItem).totalTime = 2;
                     ((Fish) newItem).chooseTarget();
                  }
                  breedLoot.addElement(newItem);
               }
               PondScreen.getInstance().showBreedResult(baseStat, modifier, breedChance, speed, techMultiplier, hybridType,
                     breedLoot);
               break;
            case -41:
               // The leading short is skipped.
               packet.getReader().readShort();
               int rewardCoins = packet.getReader().readInt();
               int rewardXP = packet.getReader().readInt();
               PondScreen.getInstance().showTaskReward(rewardCoins, rewardXP);
               break;
            case -40:
               byte taskResult = packet.getReader().readByte();
               // A result of -1 carries no body, so the screen gets zeros and nulls.
               if (taskResult != -1) {
                  int taskId1 = packet.getReader().readInt();
                  int taskId2 = packet.getReader().readInt();
                  int taskId3 = packet.getReader().readInt();
                  int taskRewardCoins = packet.getReader().readInt();
                  int taskRewardXP = packet.getReader().readInt();
                  short rewardItemCount = packet.getReader().readShort();
                  Vector rewardItems = new Vector<>();
                  for (int i = 0; i < rewardItemCount; i++) {
                     byte rewardKind = packet.getReader().readByte();
                     short rewardItemId = packet.getReader().readShort();
                     Item rewardItem = null;
                     switch (rewardKind) {
                        case 0:
                        case 8:
                           rewardItem = new Fish();
                           rewardItemId--;
                           break;
                        case 1:
                           rewardItem = new AquariumPanel();
                           break;
                        case 2:
                           rewardItem = new FloatingItem(rewardItemId);
                           break;
                        case 3:
                           rewardItem = new FishItemView();
                           break;
                        case 4:
                           rewardItem = new IconPanel();
                           break;
                        case 5:
                           rewardItem = new StatusPanel();
                           break;
                        case 6:
                           rewardItem = new Item();
                           break;
                        case 7:
                           new ItemIconPopup();
                        default:
                           rewardItem = new Item();
                     }
                     rewardItem.type = rewardKind;
                     rewardItem.itemId = rewardItemId;
                     rewardItem.quantity = packet.getReader().readShort();
                     if (rewardItem instanceof Fish) {
                        ((Fish) rewardItem).timeLeft = 0;
                        ((Fish) rewardItem).totalTime = 2;
                        ((Fish) rewardItem).chooseTarget();
                     }
                     rewardItems.addElement(rewardItem);
                  }
                  boolean taskStarted = packet.getReader().readBoolean();
                  short progressBarCount = packet.getReader().readShort();
                  Vector progressBars = new Vector<>();
                  for (int i = 0; i < progressBarCount; i++) {
                     ProgressBarItem progressBarItem = new ProgressBarItem();
                     progressBarItem.type = packet.getReader().readByte();
                     progressBarItem.name = packet.getReader().readUTF();
                     progressBarItem.currentValue = packet.getReader().readShort();
                     progressBarItem.setParam(packet.getReader().readUTF());
                     progressBars.addElement(progressBarItem);
                  }
                  // optional trailing value; falls back to 5 when it cannot be read
                  try {
                     this.stateCode = packet.getReader().readInt();
                  } catch (Throwable ignored) {
                     this.stateCode = 5;
                  }
                  PondScreen.getInstance()
                        .enterPondTask(taskResult, taskId1, taskId2, taskId3, taskRewardCoins, taskRewardXP, rewardItems,
                              taskStarted, progressBars, this.stateCode);
               } else {
                  PondScreen.getInstance().enterPondTask(taskResult, 0, 0, 0, 0, 0, null, false, null, 0);
               }
               break;
            case -39:
               short diaryCount = packet.getReader().readShort();
               Vector diaryList = new Vector<>();
               for (int i = 0; i < diaryCount; i++) {
                  Item diaryItem = new Item();
                  diaryItem.name = packet.getReader().readUTF();
                  diaryList.addElement(diaryItem);
               }
               PondScreen.getInstance().showDiaryList(diaryList);
               break;
            case -38:
               String adminMsg = packet.getReader().readUTF();
               // Admin messages use sender id -9999 and also raise the unread counter.
               ChatScreen.getInstance().receiveMessage(-9999, "Admin", adminMsg);
               PondScreen.unreadMessages++;
               break;
            case -37:
               byte type = packet.getReader().readByte();
               int amount = packet.getReader().readInt();
               String message = packet.getReader().readUTF();
               // An empty message shows nothing, but the currency is still applied.
               if (message.length() > 0) {
                  GameCanvas.showMessage(message);
               }
               PondScreen.getInstance().addCurrency(type, amount);
               break;
            case -36:
               Vector modeList = new Vector<>();
               // This list has no count field, so triples are read until the stream is exhausted.
               while (packet.getReader().available() > 0) {
                  TextLabelItem entry = new TextLabelItem();
                  entry.text = packet.getReader().readUTF();
                  entry.hint = packet.getReader().readUTF();
                  entry.note = packet.getReader().readUTF();
                  modeList.addElement(entry);
               }
               PondScreen.getInstance().showTopUp(modeList);
               break;
            case -35:
               short searchResultCount = packet.getReader().readShort();
               Vector searchResults = new Vector<>();
               for (int i = 0; i < searchResultCount; i++) {
                  PlayerInfo searchResult = new PlayerInfo();
                  searchResult.id = packet.getReader().readInt();
                  searchResult.name = packet.getReader().readUTF();
                  searchResult.level = packet.getReader().readInt();
                  searchResult.levelLabel = "LV " + searchResult.level;
                  searchResult.stats[0] = packet.getReader().readInt();
                  searchResult.stats[1] = packet.getReader().readInt();
                  searchResult.toggleOn = packet.getReader().readBoolean();
                  searchResult.iconIndex = packet.getReader().readInt() - 1;
                  searchResult.levelText = " " + searchResult.level;
                  // Only results with toggleOn set are listed, even though every entry is read.
                  if (searchResult.toggleOn) {
                     searchResults.addElement(searchResult);
                  }
               }
               PondScreen.getInstance().showSearchResults(searchResults);
               break;
            case -34:
               int senderId = packet.getReader().readInt();
               String senderName = packet.getReader().readUTF();
               String chatMessage = packet.getReader().readUTF();
               PondScreen.getInstance().showChatMessage(senderId, senderName, chatMessage);
               break;
            case -32:
               PlayerInfo friendRequest = new PlayerInfo();
               friendRequest.id = packet.getReader().readInt();
               friendRequest.name = packet.getReader().readUTF();
               friendRequest.level = packet.getReader().readInt();
               friendRequest.levelLabel = "Lv " + friendRequest.level;
               friendRequest.stats[0] = packet.getReader().readInt();
               friendRequest.stats[1] = packet.getReader().readInt();
               friendRequest.rank = packet.getReader().readInt();
               friendRequest.toggleOn = true;
               friendRequest.levelText = " " + friendRequest.level;
               PondScreen.getInstance().showFriendRequest(friendRequest);
               break;
            case -30:
               PlayerInfo friendInfo = new PlayerInfo();
               friendInfo.id = packet.getReader().readInt();
               friendInfo.name = packet.getReader().readUTF();
               friendInfo.level = packet.getReader().readInt();
               friendInfo.levelLabel = "Lv " + friendInfo.level;
               friendInfo.stats[0] = packet.getReader().readInt();
               friendInfo.stats[1] = packet.getReader().readInt();
               boolean accepted = packet.getReader().readBoolean();
               friendInfo.rank = packet.getReader().readInt();
               friendInfo.levelText = " " + friendInfo.level;
               PondScreen.getInstance().onFriendRequestReply(friendInfo, accepted);
               break;
            case -29:
               byte result2 = packet.getReader().readByte();
               PondScreen.getInstance().onCleanPond(result2);
               break;
            case -28:
               short slotIdx1 = packet.getReader().readShort();
               PondScreen.getInstance().rescueSelected(slotIdx1);
               break;
            case -26:
               short slotIdx2 = packet.getReader().readShort();
               PondScreen.getInstance().removeCell(slotIdx2);
               break;
            case -24:
               short slotIndex = packet.getReader().readShort();
               String gretting = packet.getReader().readUTF();
               // An out-of-range slot is dropped after its fields are read, so the stream stays
               // aligned.
               if (slotIndex < 0 || slotIndex >= PondScreen.getInstance().slots.length)
                  break;
               PondScreen.getInstance().slots[slotIndex].fish.message = gretting;
               PondScreen.getInstance().slots[slotIndex].fish.hasAction = false;
               PondScreen.getInstance();
               // Fish.clock is static, so resetting it affects every fish, not only this slot.
               Fish.clock = 0;
               PondScreen.getInstance().slots[slotIndex].fish.frameCounter = 0;
               PondScreen.getInstance().slots[slotIndex].fish.speaking = true;
               break;
            case -23:
               short cellId = packet.getReader().readShort();
               short cellIndex = packet.getReader().readShort();
               int cellTime = packet.getReader().readInt();
               PondScreen.getInstance().extendCell(cellId, cellIndex, cellTime);
               break;
            case -21:
               byte currencyType = packet.getReader().readByte();
               int amount2 = packet.getReader().readInt();
               // The sign picks the direction. A negative amount is negated before subtracting,
               // and 0 goes to subtractPending.
               if (amount2 > 0) {
                  FishMidlet.m_myPlayerInfo.addPending(amount2, currencyType);
               } else {
                  FishMidlet.m_myPlayerInfo.subtractPending(-amount2, currencyType);
               }
               break;
            case -20:
               PondScreen.getInstance().saveCellTime();
               break;
            case -19:
               byte resultType = packet.getReader().readByte();
               byte result = packet.getReader().readByte();
               // Only result type 1 carries gains. Its third int is skipped. Other types read
               // nothing more and do nothing.
               if (resultType == 0) {
                  PondScreen.getInstance().onSellAllResult(resultType, result, 0, 0);
               } else if (resultType == 1) {
                  int goldGain = packet.getReader().readInt();
                  int expGain = packet.getReader().readInt();
                  packet.getReader().readInt();
                  PondScreen.getInstance().onSellAllResult(resultType, result, goldGain, expGain);
               }
               break;
            case -17:
               short row = packet.getReader().readShort();
               short col = packet.getReader().readShort();
               short timeLeft = packet.getReader().readShort();
               short newFishType = packet.getReader().readShort();
               PondScreen.getInstance().placeFish(row, col, newFishType, timeLeft);
               break;
            case -16:
               String senderName2 = packet.getReader().readUTF();
               byte giftType = packet.getReader().readByte();
               int giftAmount = packet.getReader().readInt();
               int giftTime = packet.getReader().readInt();
               PondScreen.getInstance().showGiftMessage(senderName2, giftType, giftAmount, giftTime);
               break;
            case -15:
               short sellKind = packet.getReader().readShort();
               short dataA = packet.getReader().readShort();
               int dataB = packet.getReader().readInt();
               short index = packet.getReader().readShort();
               byte slotZ = packet.getReader().readByte();
               // dataB and dataA are passed in the opposite order to how they are read.
               PondScreen.getInstance().onFishSellResult(sellKind, dataB, dataA, index, slotZ);
               break;
            case -14:
               short giftId = packet.getReader().readShort();
               short senderId2 = packet.getReader().readShort();
               short giftItemId = packet.getReader().readShort();
               byte giftItemType = packet.getReader().readByte();
               int giftItemCount = packet.getReader().readInt();
               PondScreen.getInstance().giftItem(giftId, senderId2, giftItemId, giftItemType, giftItemCount);
               break;
            case -13:
               byte expandLevel = packet.getReader().readByte();
               int expandCost = packet.getReader().readInt();
               int expandReward = packet.getReader().readInt();
               PondScreen.getInstance().expandPond((int) expandLevel, expandCost, expandReward);
               break;
            case -12:
               byte healType = packet.getReader().readByte();
               byte healResult = packet.getReader().readByte();
               // Only heal type 0 carries an extra short.
               if (healType == 0) {
                  short healDataA12 = packet.getReader().readShort();
                  PondScreen.getInstance().onHealResult(healType, healResult, healDataA12);
               } else if (healType == 1) {
                  PondScreen.getInstance().onHealResult(healType, healResult, 0);
               }
               break;
            case -11:
               int feedCost = packet.getReader().readInt();
               PondScreen.getInstance().onFeedResult(feedCost);
               break;
            case -10:
               short caughtCellId = packet.getReader().readShort();
               int rewardCoins2 = packet.getReader().readInt();
               int rewardExp2 = packet.getReader().readInt();
               // The last int is skipped.
               packet.getReader().readInt();
               PondScreen.getInstance().onFishCaught(caughtCellId, rewardCoins2, rewardExp2);
               break;
            case -8:
               short wenchId = packet.getReader().readShort();
               short wenchMood = packet.getReader().readShort();
               short wenchCost = packet.getReader().readShort();
               short wenchTotal = packet.getReader().readShort();
               short wenchItemCount = packet.getReader().readShort();
               Vector wenchItems = new Vector<>();
               for (int i = 0; i < wenchItemCount; i++) {
                  byte wenchKind = packet.getReader().readByte();
                  short wenchItemId = packet.getReader().readShort();
                  Item wenchItem = null;
                  // Unlike the other item lists, kind 7 goes straight to the default here with no
                  // popup.
                  switch (wenchKind) {
                     case 0:
                     case 8:
                        wenchItem = new Fish();
                        wenchItemId--;
                        break;
                     case 1:
                        wenchItem = new AquariumPanel();
                        break;
                     case 2:
                        wenchItem = new FloatingItem(wenchItemId);
                        break;
                     case 3:
                        wenchItem = new FishItemView();
                        break;
                     case 4:
                        wenchItem = new IconPanel();
                        break;
                     case 5:
                        wenchItem = new StatusPanel();
                        break;
                     case 6:
                        wenchItem = new Item();
                        break;
                     default:
                        wenchItem = new Item();
                  }
                  wenchItem.type = wenchKind;
                  wenchItem.itemId = wenchItemId;
                  wenchItem.quantity = packet.getReader().readShort();
                  if (wenchItem instanceof Fish) {
                     ((Fish) wenchItem).timeLeft = 0;
                     ((Fish) wenchItem).totalTime = 2;
                     ((Fish) wenchItem).chooseTarget();
                  }
                  wenchItems.addElement(wenchItem);
               }
               // The effect count here is a byte, while the task list uses a short.
               short wenchEffectCount = (short) packet.getReader().readByte();
               Vector wenchEffects = new Vector<>();
               for (int i = 0; i < wenchEffectCount; i++) {
                  ProgressBarItem voucher = new ProgressBarItem();
                  voucher.type = packet.getReader().readByte();
                  voucher.name = packet.getReader().readUTF();
                  voucher.currentValue = packet.getReader().readShort();
                  voucher.setParam(packet.getReader().readUTF());
                  wenchEffects.addElement(voucher);
               }
               PondScreen.getInstance().showQuestList(wenchId, wenchEffects, wenchMood, wenchCost, wenchTotal, wenchItems);
               break;
            case -7:
               // Pond snapshot. Slots, floating items and toys are read in a fixed order; the
               // inventory follows only for the local player's own pond.
               PlayerInfo.needsRefresh = false;
               int playerId2 = packet.getReader().readInt();
               int slotCount2 = packet.getReader().readShort();
               if (slotCount2 < 0)
                  throw new IOException("Invalid slot count");
               AquariumPanel[] cells = new AquariumPanel[slotCount2];
               short fishId;
               for (int i = 0; i < slotCount2; i++) {
                  cells[i] = new AquariumPanel();
                  // The slot id is sent as a long and cut to int. -1 marks an empty slot with no
                  // more fields.
                  cells[i].slotId = (int) packet.getReader().readLong();
                  if (cells[i].slotId != -1) {
                     fishId = packet.getReader().readShort();
                     // Fish id -1 means a slot without a fish. If a fish fails to build, the
                     // exception is logged but the bytes it left unread misalign the rest.
                     if (fishId != -1)
                        try {
                           short colorId = (short) packet.getReader().readByte();
                           FishInfoTooltip fishInfo = ItemFactory.getInstance().findFish(fishId, colorId);
                           cells[i].fish = new Fish(fishInfo.itemId, i, colorId);
                           cells[i].fish.baseTime = fishInfo.growthTime;
                           cells[i].fish.totalTime = fishInfo.growthTime;
                           cells[i].fish.breedInterval = fishInfo.expiryDays;
                           cells[i].fish.growth = fishInfo.maxGrowth;
                           cells[i].fish.name = fishInfo.name;
                           int remaining2 = packet.getReader().readInt();
                           // Two ints are read only to keep the stream aligned.
                           packet.getReader().readInt();
                           packet.getReader().readInt();
                           cells[i].fish.eatCount = (short) packet.getReader().readByte();
                           cells[i].fish.maxEat = fishInfo.usageCount;
                           cells[i].fish.updateTime(remaining2);
                           cells[i].fish.sick = packet.getReader().readShort();
                           cells[i].fish.speedLevel = packet.getReader().readByte();
                           cells[i].fish.chooseTarget();
                           // the last three fish stages carry an extra day counter
                           if (fishId == Fish.stageCount - 3 || fishId == Fish.stageCount - 2
                                 || fishId == Fish.stageCount - 1) {
                              short days = packet.getReader().readShort();
                              cells[i].fish.updateDays(days);
                           }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                  }
               }
               // fishId is reused as the floating item count, then as each toy id.
               fishId = packet.getReader().readShort();
               Vector vec = new Vector<>();
               for (int i = 0; i < fishId; i++) {
                  short itemId = packet.getReader().readShort();
                  FloatingItem floatItem = new FloatingItem(itemId);
                  floatItem.name = ItemFactory.getInstance().findById(itemId).name;
                  packet.getReader().readByte();
                  packet.getReader().readBoolean();
                  floatItem.count = 1;
                  vec.addElement(floatItem);
               }
               long pondValue = packet.getReader().readLong();
               long totalCoins2 = packet.getReader().readLong();
               short toyCount = packet.getReader().readShort();
               if (toyCount < 0)
                  throw new IOException("Invalid toy count");
               // A toy id of -1 leaves its entry in the array null.
               FishItemView[] toys = new FishItemView[toyCount];
               for (int i = 0; i < toyCount; i++) {
                  fishId = packet.getReader().readShort();
                  if (fishId != -1) {
                     ToyItem item = ItemFactory.getInstance().findToy(fishId);
                     toys[i] = new FishItemView(item, i);
                     int offset = packet.getReader().readInt();
                     toys[i].setOffset(offset);
                     toys[i].state = packet.getReader().readByte();
                     toys[i].initialState = toys[i].state;
                     toys[i].load();
                  }
               }
               if (playerId2 == FishMidlet.m_myPlayerInfo.id) {
                  short invCount = packet.getReader().readShort();
                  Vector inventory = new Vector<>();
                  for (int i = 0; i < invCount; i++) {
                     short itemType = (short) packet.getReader().readByte();
                     Item invItem = null;
                     switch (itemType) {
                        case 0:
                           invItem = new Fish();
                           break;
                        case 1:
                           invItem = new AquariumPanel();
                           ((AquariumPanel) invItem).fish = null;
                           break;
                        case 2:
                           invItem = new FloatingItem(itemType);
                           break;
                        case 3:
                           invItem = new FishItemView();
                           break;
                        case 4:
                           invItem = new IconPanel();
                           break;
                        case 5:
                           invItem = new StatusPanel();
                           break;
                        case 6:
                           invItem = new FishItemView();
                           break;
                        case 7:
                           invItem = new ItemIconPopup();
                           break;
                        case 8:
                           invItem = new Fish();
                     }
                     invItem.type = itemType;
                     invItem.itemId = packet.getReader().readShort();
                     invItem.quantity = packet.getReader().readInt();
                     // The equipped avatar, iconIndex + 1 in 1-based terms, is not counted as
                     // spare stock.
                     if (itemType == 7 && invItem.itemId == FishMidlet.m_myPlayerInfo.iconIndex + 1)
                        invItem.quantity--;
                     // Negative ids and empty stacks are dropped. A type outside 0..8 leaves
                     // invItem null and throws NullPointerException.
                     if (invItem.itemId >= 0 && invItem.quantity > 0)
                        inventory.addElement(invItem);
                  }
                  ItemFactory.getInstance().refresh();
                  ItemFactory.getInstance().setFishPlacements(inventory);
               }
               // totalCoins2 is cut down to a short before it is passed on.
               GameCanvas.pondScreen.enterPond(playerId2, cells, vec, toys, (short) (int) totalCoins2, pondValue);
               GameCanvas.pondScreen.refreshLayout();
               break;
            case -6:
               short playerCount = packet.getReader().readShort();
               Vector playerList = new Vector<>();
               for (int i = 0; i < playerCount; i++) {
                  PlayerInfo player = new PlayerInfo();
                  player.id = packet.getReader().readInt();
                  player.name = packet.getReader().readUTF();
                  player.count = packet.getReader().readByte();
                  player.level = packet.getReader().readInt();
                  player.levelLabel = "Lv " + player.level;
                  player.stats[0] = packet.getReader().readInt();
                  player.stats[1] = packet.getReader().readInt();
                  player.toggleOn = packet.getReader().readBoolean();
                  player.iconIndex = packet.getReader().readInt() - 1;
                  player.rank = packet.getReader().readInt();
                  player.hintText = packet.getReader().readUTF();
                  player.levelText = " " + player.level;
                  playerList.addElement(player);
               }
               PondScreen.getInstance().openFriendList(playerList);
               break;
            case -5:
               short catalogType = packet.getReader().readByte();
               switch (catalogType) {
                  case 0:
                     readFishList(packet);
                     ItemFactory.getInstance().commitFish();
                     break;
                  case 1:
                     readLevelList(packet);
                     ItemFactory.getInstance().commitLevels();
                     break;
                  case 2:
                     readDecorList(packet);
                     ItemFactory.getInstance().commitDecor();
                     break;
                  case 3:
                     readToyList(packet);
                     ItemFactory.getInstance().commitToys();
                     break;
                  case 4:
                     readGroceryList(packet);
                     ItemFactory.getInstance().commitGroceries();
                     break;
                  case 5:
                     readFoodList(packet);
                     ItemFactory.getInstance().commitFoods();
                     break;
                  case 6:
                     readItemList(packet);
                     ItemFactory.getInstance().commitAvatars();
                     break;
                  case 7:
                     // Case 6 reads items but commits avatars, and case 7 the reverse.
                     readAvatarList(packet);
                     ItemFactory.getInstance().commitItems();
               }
               // The dirty flag is cleared and the loaded type recorded even when catalogType has
               // no case.
               ItemFactory.dirty = false;
               ItemFactory.getInstance().setLoadedType(catalogType);
               ItemFactory.getInstance().refresh();
               break;
            case -4:
               byte eventItemCount = packet.getReader().readByte();
               Vector eventItems = new Vector<>();
               for (int i = 0; i < eventItemCount; i++) {
                  ShopItem eventItem = new ShopItem();
                  eventItem.kind = packet.getReader().readByte();
                  eventItem.name = packet.getReader().readUTF();
                  eventItem.price = packet.getReader().readInt();
                  eventItems.addElement(eventItem);
               }
               ItemFactory.getInstance().setEventItems(eventItems);
               break;
            case -3:
               try {
                  // Login profile. If a read fails, m_myPlayerInfo stays a half-filled object, and
                  // the code below still uses it.
                  FishMidlet.m_myPlayerInfo = null;
                  GameCanvas.pondScreen.sidePanel = null;
                  FishMidlet.m_myPlayerInfo = new PlayerInfo();
                  FishMidlet.m_myPlayerInfo.id = packet.getReader().readInt();
                  FishMidlet.m_myPlayerInfo.name = packet.getReader().readUTF();
                  FishMidlet.m_myPlayerInfo.level = packet.getReader().readInt();
                  FishMidlet.m_myPlayerInfo.levelText = " " + FishMidlet.m_myPlayerInfo.level;
                  FishMidlet.m_myPlayerInfo.levelLabel = "Lv " + FishMidlet.m_myPlayerInfo.level;
                  FishMidlet.m_myPlayerInfo.stats[0] = packet.getReader().readInt();
                  FishMidlet.m_myPlayerInfo.stats[1] = packet.getReader().readInt();
                  FishMidlet.m_myPlayerInfo.iconIndex = packet.getReader().readInt() - 1;
                  // Two strings are skipped.
                  packet.getReader().readUTF();
                  packet.getReader().readUTF();
                  FishMidlet.m_myPlayerInfo.label = packet.getReader().readUTF();
                  FishMidlet.m_myPlayerInfo.exp = packet.getReader().readInt();
                  FishMidlet.m_myPlayerInfo.descriptionText = packet.getReader().readUTF();
                  FishMidlet.m_myPlayerInfo.hintText = packet.getReader().readUTF();
                  FishMidlet.m_myPlayerInfo.extraText = packet.getReader().readUTF();
                  FishMidlet.m_myPlayerInfo.count = packet.getReader().readByte();
                  FishMidlet.m_myPlayerInfo.updateProgress();
               } catch (Throwable e) {
                  e.printStackTrace();
               }
               // The stored friend-request status is restored, then an empty reply is sent.
               FishMidlet.m_myPlayerInfo.selectedIndex = RecordUtil.loadByte("addFriendStatus");
               PacketSender.getInstance().sendEmpty();
               break;
            case -2:
               String infoTitle = packet.getReader().readUTF();
               String infoText = packet.getReader().readUTF();
               GameCanvas.messageScreen.open(infoTitle, infoText);
               break;
            case -1:
               LoginScreen.bannerText = packet.getReader().readUTF();
               LoginScreen.hintText = packet.getReader().readUTF();
               break;
            case 0:
               // Type 0 removes the fallback, so unknown types are ignored from then on.
               this.fallbackHandler = null;
               break;
            default:
               // Types this switch does not handle go to the fallback, if one is set.
               if (this.fallbackHandler != null)
                  this.fallbackHandler.handlePacket(packet);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * Items are built as ShopItem with kind 6. The trailing string is read only to keep the stream
    * aligned.
    */
   private static void readItemList(Message packet) throws IOException {
      short count = packet.getReader().readShort();
      Vector items = new Vector();

      for (int i = 0; i < count; ++i) {
         ShopItem item = new ShopItem();
         item.kind = 6;
         item.itemId = packet.getReader().readByte();
         item.name = packet.getReader().readUTF();
         item.setIndex(i);
         packet.getReader().readUTF();
         items.addElement(item);
      }

      ItemFactory.getInstance().setItemList(items);
   }

   /**
    * Food catalogue. The image precedes the entries, and its frame height is height / count.
    */
   private void readFoodList(Message packet) throws IOException {
      short count = packet.getReader().readShort();
      Image image = this.readImage(packet, "FoodImage", count);
      if (image != null) {
         Assets.instance.foodSheet = new SpriteSheet(image, image.getWidth(), image.getHeight() / count);
      }

      Vector foods = new Vector();

      for (int i = 0; i < count; ++i) {
         PriceTooltip food = new PriceTooltip();
         food.kind = 5;
         food.itemId = packet.getReader().readByte();
         food.value = packet.getReader().readShort();
         food.name = packet.getReader().readUTF();
         food.discountPercent = packet.getReader().readByte();
         food.stats[0] = packet.getReader().readInt();
         food.stats[1] = packet.getReader().readInt();
         food.index = packet.getReader().readShort();
         food.setIndex(i);
         foods.addElement(food);
      }

      ItemFactory.getInstance().setFoodList(foods);
   }

   /**
    * Grocery catalogue. The image precedes the entries, and its frame height is height / count.
    */
   private void readGroceryList(Message packet) throws IOException {
      short count = packet.getReader().readShort();
      Image image = this.readImage(packet, "GroceryImage", count);
      if (image != null) {
         Assets.instance.grocerySheet = new SpriteSheet(image, image.getWidth(), image.getHeight() / count);
      }

      Vector groceries = new Vector();

      for (int i = 0; i < count; ++i) {
         ItemTooltip grocery = new ItemTooltip();
         grocery.kind = 4;
         grocery.itemId = packet.getReader().readByte();
         grocery.value = packet.getReader().readShort();
         grocery.name = packet.getReader().readUTF();
         grocery.stats[0] = packet.getReader().readInt();
         grocery.stats[1] = packet.getReader().readInt();
         grocery.level = packet.getReader().readInt();
         grocery.setIndex(i);
         groceries.addElement(grocery);
      }

      ItemFactory.getInstance().setGroceryList(groceries);
   }

   /**
    * Avatars are read first and their image comes after the list. The order of reads must match
    * the packet layout.
    */
   private void readAvatarList(Message packet) throws IOException {
      short count = packet.getReader().readShort();
      Vector avatars = new Vector();

      for (int i = 0; i < count; ++i) {
         MoneyLabel avatar = new MoneyLabel();
         avatar.kind = 7;
         avatar.itemId = packet.getReader().readShort();
         avatar.name = packet.getReader().readUTF();
         avatar.stats[0] = packet.getReader().readInt();
         avatar.stats[1] = packet.getReader().readInt();
         avatar.value = packet.getReader().readShort();
         // The itemId read above is replaced by value, so value is the id the rest of the client
         // sees.
         avatar.itemId = avatar.value;
         avatar.setIndex(i);
         avatars.addElement(avatar);
      }

      Image image = this.readImage(packet, "AvatarImage", count);
      if (image != null) {
         Assets.instance.avatarSheet = new SpriteSheet(image, image.getWidth(), image.getHeight() / count);
      }

      ItemFactory.getInstance().setAvatarList(avatars);
   }

   /**
    * Toy catalogue. A shared sheet comes first, then one image per toy, cut into toy.frames
    * frames.
    */
   private void readToyList(Message packet) throws IOException {
      short count = packet.getReader().readShort();
      if (count < 0)
         throw new IOException("Invalid toy count");
      ItemFactory.setCatalogSize(3, (int) count);
      Image image = this.readImage(packet, "ToyImage", count);
      if (image != null) {
         // The shared sheet's frame height is the image height divided by count. A count of 0 with
         // an image present would throw here.
         Assets.instance.toySheet = new SpriteSheet(image, image.getWidth(), image.getHeight() / count);
      }

      Assets.instance.toySheets = new SpriteSheet[count];
      Vector toys = new Vector();

      for (int i = 0; i < count; ++i) {
         ToyItem toy = new ToyItem();
         toy.kind = 3;
         toy.itemId = packet.getReader().readByte();
         toy.value = packet.getReader().readShort();
         toy.name = packet.getReader().readUTF();
         toy.stats[0] = packet.getReader().readInt();
         toy.stats[1] = packet.getReader().readInt();
         toy.index = packet.getReader().readShort();
         toy.level = packet.getReader().readShort();
         toy.frames = packet.getReader().readByte();
         Image toyImage = this.readImage(packet, toy.kind + "_" + toy.itemId, toy.frames);
         if (toyImage != null) {
            // toy.frames comes from the server; a frames byte of 0 would make this division throw
            // ArithmeticException.
            Assets.instance.toySheets[i] = new SpriteSheet(toyImage, toyImage.getWidth(), toyImage.getHeight() / toy.frames);
         }

         toy.setIndex(i);
         toys.addElement(toy);
      }

      ItemFactory.getInstance().setToyList(toys);
   }

   /**
    * Decor catalogue. A negative count is rejected before the array is sized. The sheet index
    * matches the position in the list.
    */
   private void readDecorList(Message packet) throws IOException {
      short count = packet.getReader().readShort();
      if (count < 0)
         throw new IOException("Invalid decor count");
      Assets.instance.decorSheets = new SpriteSheet[count];
      ItemFactory.setCatalogSize(2, (int) count);
      Vector decors = new Vector();

      for (int i = 0; i < count; ++i) {
         DecorItem decor = new DecorItem(packet.getReader().readByte());
         decor.kind = 2;
         decor.name = packet.getReader().readUTF();
         decor.stats[0] = packet.getReader().readInt();
         decor.stats[1] = packet.getReader().readInt();
         decor.index = packet.getReader().readShort();
         decor.frames = packet.getReader().readByte();
         decor.level = packet.getReader().readShort();
         decor.slot = packet.getReader().readByte();
         decor.setIndex(i);
         // Each decor image has 3 vertical frames. load() is called only when an image was
         // decoded, so entries without one keep a null sheet.
         Image image = this.readImage(packet, decor.kind + "_" + decor.itemId, 3);
         if (image != null) {
            Assets.instance.decorSheets[i] = new SpriteSheet(image, image.getWidth(), image.getHeight() / 3);
            decor.load();
         }

         decors.addElement(decor);
      }

      ItemFactory.getInstance().setDecorList(decors);
   }

   /**
    * The level list holds only ids, with kind 1.
    */
   private static void readLevelList(Message packet) throws IOException {
      short count = packet.getReader().readShort();
      Vector levels = new Vector();

      for (int i = 0; i < count; ++i) {
         StatsPanel level = new StatsPanel();
         level.kind = 1;
         level.itemId = packet.getReader().readShort();
         levels.addElement(level);
      }

      ItemFactory.getInstance().setLevelList(levels);
   }

   /**
    * Fish catalogue. It sets Fish.stageCount before any fish is read, because the pond packet
    * tests fish ids against stageCount - 3 .. stageCount - 1.
    */
   private void readFishList(Message packet) throws IOException {
      short count = packet.getReader().readShort();
      if (count < 0)
         throw new IOException("Invalid fish count");
      Fish.stageCount = count;
      ItemFactory.setCatalogSize(0, (int) count);
      // one extra sheet at the end for the fallback fish image
      Assets.instance.fishSheets = new SpriteSheet[count + 1];
      Vector fishList = new Vector();

      for (int i = 0; i < count; ++i) {
         short fishId = packet.getReader().readShort();
         FishInfoTooltip fishInfo;
         (fishInfo = new FishInfoTooltip(fishId)).kind = 0;
         fishInfo.name = packet.getReader().readUTF();
         fishInfo.value = packet.getReader().readShort();
         fishInfo.level = packet.getReader().readShort();
         fishInfo.stats[0] = packet.getReader().readInt();
         fishInfo.stats[1] = packet.getReader().readInt();
         fishInfo.growthTime = packet.getReader().readShort();
         fishInfo.usageCount = packet.getReader().readShort();
         fishInfo.sellPrice = packet.getReader().readInt();
         fishInfo.frameIndex = packet.getReader().readShort();
         fishInfo.maxGrowth = packet.getReader().readInt();
         fishInfo.expiryDays = packet.getReader().readShort();
         Image image;
         // Every fish sheet is cut into 3 equal frames stacked vertically. A 90-pixel-high image
         // gives 30-pixel frames.
         if ((image = this.readImage(packet, fishInfo.kind + "_" + fishInfo.itemId, 3)) != null) {
            Assets.instance.fishSheets[i] = new SpriteSheet(image, image.getWidth(), image.getHeight() / 3);
         } else {
            // With no image sent, the sheet is loaded locally by position i. fishNames must
            // therefore have at least count entries.
            Image localImage = ImageLoader.loadImage(Assets.instance.fishNames[i]);
            Assets.instance.fishSheets[i] = new SpriteSheet(localImage, localImage.getWidth(), localImage.getHeight() / 3);
         }

         // loadFromCatalog runs only after the sheet for index i is stored, so sheet and entry
         // stay paired by index.
         fishInfo.loadFromCatalog();
         fishInfo.setIndex(i);
         fishList.addElement(fishInfo);
      }

      Image fallbackImage = Assets.instance.fallbackFishImage;
      Assets.instance.fishSheets[count] = new SpriteSheet(fallbackImage, fallbackImage.getWidth(), fallbackImage.getHeight() / 3);
      ItemFactory.getInstance().setFishList(fishList);
   }

   public final void onConnectFailed() {
      GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền");
   }

   public final void onConnectionLost() {
      // Losing the connection shows a retry dialog bound to this handler.
      GameCanvas.showMessage("Mất kết nối", new RetryAction(this));
   }

   /**
    * Returns null for a negative length or any read error. A length of 0 gives an empty array, not
    * null.
    */
   private static byte[] readByteArray(Message packet) {
      byte[] bytes;
      try {
         // The length is a signed short, so one array holds at most 32767 bytes.
         short length = packet.getReader().readShort();
         if (length < 0)
            return null;
         bytes = new byte[length];

         for (int i = 0; i < length; ++i) {
            bytes[i] = packet.getReader().readByte();
         }
      } catch (IOException e) {
         return null;
      }
      return bytes;
   }

   /**
    * Reads an optional image: one marker byte, then a short-length byte array. A marker of -1, a
    * negative length or a read failure all give null, so callers must handle a missing image.
    */
   private Image readImage(Message packet, String key, int frames) {
      try {
         byte marker;
         // a marker of -1 means no image data follows
         if ((marker = packet.getReader().readByte()) == -1) {
            return null;
         } else {
            byte[] data;
            if ((data = readByteArray(packet)) == null)
               return null;

            // The bytes are only cached after Image.createImage succeeds. If decoding throws,
            // nothing is cached and the exception reaches the caller.
            Image image = Image.createImage(data, 0, data.length);
            ItemFactory.cacheImage(data, key, frames);
            return image;
         }
      } catch (IOException e) {
         return null;
      }
   }
}
