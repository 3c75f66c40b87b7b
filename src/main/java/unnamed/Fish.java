/*
 * Models one fish or pond item in the pond: its growth timer, hunger and sickness, coin payouts,
 * swimming, chatter requests, and the drawing of the fish, its status icon, bubble, speech box and
 * hover box. update advances the timers once per frame, updateMovement moves and animates, and
 * draw, drawTooltip, drawInfo and drawItem paint. Both update paths read shared statics such as
 * clock, paused, actionCount and coins, plus PondScreen fields. Growth counts timeLeft down once
 * per 60 calls, and eatCount measured against maxEat decides hunger and when the shared growing
 * sprite (state -52) gives way to the stage's own sprite (state -51). The three stage indices just
 * below stageCount are pond items that never grow, and stage -1 marks a cleared fish.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class Fish extends Item {
    /**
     * Coin total shared by every fish. Each payout in update adds coinsPerPayout to it, and once
     * it reaches 1000 a bubble exit can move PondScreen.coinPileFrame to 2.
     */
    public static int coins = 0;
    private static SpriteSheet markerSprite;
    private FishInfoTooltip info;
    /**
     * -52 means the shared growing sprite is shown, -51 the stage's own sprite, and -1 a fish
     * cleared by clear or resetPosition.
     */
    public int state = -52;
    public int baseTime;
    public int coinsPerPayout;
    /**
     * Number of payoutCounter steps between payouts. The catalogue constructor loads it from
     * info.expiryDays.
     */
    public short payoutInterval;
    /**
     * Starts at growthTime, as baseTime does. timeLeft is totalTime minus the elapsed time, update
     * tests the halfway point against totalTime, and updateTime's latch tests it against baseTime.
     */
    public int totalTime;
    /**
     * Days left for a pond item, shown by drawTooltip and recomputed by updateDays.
     */
    private int expiryDay;
    public int timeLeft;
    public boolean burstPending = false;
    /**
     * Calls left in the current unit of timeLeft. update reloads it to 60 and then decrements it
     * at once, so it runs from 59 down to 0.
     */
    public int tick = 60;
    public int frameCounter = 0;
    /**
     * Shared clock read by update: chatter is only tried while it equals 60, and a shown speech
     * box ends once it passes maxTicks.
     */
    public static int clock = 0;
    private static int maxTicks = 20;
    private static int period = 1;
    /**
     * Units counted since the last payout, raised once per 60 calls and zeroed when a payout
     * fires.
     */
    private int payoutCounter;
    /**
     * Swim-frame order 0, 1, 2, 1, so the animation plays forward and then back to frame 1 before
     * it repeats.
     */
    private static int[] FRAMES = new int[] { 0, 1, 2, 1 };
    /**
     * Stage indices stageCount-1, -2 and -3 are pond items, and fishAnims[stageCount] is the
     * sprite that every growing fish shares, so fishAnims needs at least stageCount+1 entries.
     */
    public static int stageCount;
    public int stage;
    public short gender;
    public byte speedLevel;
    /** Set while the pond shows the fishes' status (sell mode). */
    public static boolean pendingStatus;
    public int slotIndex;
    /**
     * The vertical swim band runs from minY (screen height less waterHeight) down to maxY (the top
     * of the soft-key bar).
     */
    private int minY;
    private int maxY;
    public ParticlePoint position;
    private SpriteSheet sprite;
    private static SpriteSheet statusIcon;
    /**
     * 1 while stepX is positive and 0 while it is negative. draw picks the sprite transform from
     * it.
     */
    private int facing;
    private int frameIndex;
    private int animIndex;
    private int emoteIndex;
    /**
     * Largest x that keeps the whole sprite on screen. It is recomputed whenever the sprite size
     * changes.
     */
    private int rightBound;
    private short animTick;
    private short tickCounter;
    private short flapTick;
    /**
     * 0 swims and animates every 4 frames. 1 rests, animating only every 9 frames, and modes 1, 4
     * and 5 force it.
     */
    public short mood;
    private short moodTimer;
    private short turnTimer;
    private short idleTimer;
    private int bubbleFrame;
    /**
     * Random permission to leave the band at the top or bottom. Each flag resets once the fish is
     * back inside the band.
     */
    public boolean mayPassTop;
    public boolean mayPassBottom;
    /**
     * Set while hungry and any pellet exists. It is only recomputed while the fish is hungry.
     */
    public boolean hasFood;
    public short targetId;
    /**
     * Feeds taken so far. maxEat is the number of feeds needed per half of the growth time, and
     * isHungry compares the two by remainder.
     */
    public short eatCount;
    public short maxEat;
    public boolean dying;
    private boolean halfwayPassed;
    /**
     * Food type that sendEat sends for every fish.
     */
    public static int foodId;
    public boolean canEat;
    /**
     * Latched true in update once timeLeft first goes below zero. It triggers a single burst and
     * gates isReady.
     */
    private boolean grownUp;
    /**
     * 1 marks a sick fish, and isSick tests only that value.
     */
    public short sick;
    public byte hybridised;
    /**
     * Order of bubble frames in statusIcon, indexed by bubbleFrame, which cycles from 0 to 3.
     */
    private static int[] bubbleFrames;
    private boolean bubbleShown;
    private ParticlePoint bubble;
    public int centerX;
    public int centerY;
    /**
     * speaking shows the speech box in draw. speechRequested stops this fish from sending another
     * chatter request.
     */
    public boolean speaking;
    public boolean speechRequested;
    /**
     * While set, no fish sends chatter. It is cleared when a speech box times out.
     */
    public static boolean paused;
    public String message;
    private String[] lines;
    /**
     * Chatter requests are capped for all fish together: actionCount must stay below maxActions,
     * and it goes back to 0 when a speech box ends.
     */
    static byte maxActions;
    public static byte hungryLimit;
    public static byte actionCount;
    /**
     * When set, drawTooltip shows emote 2 under the fish instead of the marker.
     */
    public static boolean dead;
    
    public final boolean isHungry() {
        // maxEat 0 or -1 turns hunger off entirely.
        if (this.maxEat == 0 || this.maxEat == -1) {
            return false;
        }
        // A fish that has never eaten is always hungry.
        if (this.eatCount == 0) {
            return true;
        }
        // Second half: the fish is full on any multiple of maxEat except maxEat itself. With
        // maxEat 2, eatCount 2 and 3 are hungry and 4 is full.
        if (this.timeLeft < this.totalTime / 2) {
            if (this.eatCount % this.maxEat == 0 && this.eatCount != this.maxEat) {
                return false;
            }
            return true;
        }
        else {
            // First half: the fish is hungry until it reaches a multiple of maxEat. With maxEat 2,
            // eatCount 1 is hungry and 2 is full.
            if (this.eatCount % this.maxEat != 0) {
                return true;
            }
            return false;
        }
    }
    
    public final boolean isSick() {
        if (this.sick == 1) {
            return true;
        }
        return false;
    }
    
    public final boolean isReady() {
        // Ready means not sick, not hungry, past its growth time, and a real fish rather than one
        // of the three pond-item stages.
        if (this.isSick() || this.isHungry() || !this.grownUp || this.stage == Fish.stageCount - 1 || this.stage == Fish.stageCount - 2 || this.stage == Fish.stageCount - 3) {
            return false;
        }
        return true;
    }
    
    /**
     * For example, totalTime 100 with elapsed 30 gives timeLeft 70. Once the time
     * runs out, tick is zeroed so that update starts a fresh 60-tick second.
     */
    public final void updateTime(final int elapsed) {
        this.timeLeft = this.totalTime - elapsed;
        if (this.timeLeft <= 0) {
            this.tick = 0;
            this.timeLeft = 0;
            return;
        }
        // Latches halfwayPassed once past half of baseTime while hungry, so the mid-growth eat bump
        // in update is not applied again.
        if (this.timeLeft < this.baseTime / 2 && !this.halfwayPassed && this.isHungry()) {
            this.halfwayPassed = true;
        }
    }
    
    public final void updateDays(final int elapsedDays) {
        // info must be set. For example, expiryDays 30 with 12 elapsed days leaves 18.
        this.expiryDay = this.info.expiryDays - elapsedDays;
    }
    
    public final void resetPosition() {
        // Restarts the growth timer and marks the fish cleared, so update skips its growth. The
        // position fields are left untouched.
        this.timeLeft = this.baseTime;
        this.state = -1;
        this.stage = -1;
        this.height = 0;
    }
    
    /**
     * Runs once per frame. Pond items and cleared fish (stage -1) skip growth. tick counts 60
     * frames per unit of timeLeft, and payoutCounter paces the coin payout.
     */
    public final void update() {
        if (this.stage != -1 && this.stage != Fish.stageCount - 1 && this.stage != Fish.stageCount - 2 && this.stage != Fish.stageCount - 3) {
            // Re-enables eating every 10 frames after sendEat clears canEat.
            if (!this.canEat && this.tick % 10 == 0 && this.tick != 0) {
                this.canEat = true;
            }
            // A unit boundary: the reload to 60 and the decrement below make each unit span 60
            // calls.
            if (this.tick == 0) {
                this.tick = 60;
                --this.timeLeft;
                ++this.payoutCounter;
                // Clearing this flag each unit lets a leaving bubble set PondScreen.coinPileFrame
                // to 1 again.
                if (PondScreen.coinPileCleared) {
                    PondScreen.coinPileCleared = false;
                }
            }
            --this.tick;
            // timeLeft only drops below zero one unit after reaching 0. It is clamped back, so
            // this branch runs again every 60 calls after growth ends.
            if (this.timeLeft < 0) {
                this.timeLeft = 0;
                // Fires once: it starts the burst effect and the resting mood when growth time
                // first runs out.
                if (!this.grownUp) {
                    this.burstPending = true;
                    this.mood = 1;
                    this.grownUp = true;
                }
                // Late feeding: a fish still on the growing sprite switches to its own sprite once
                // it is no longer hungry and has eaten past maxEat. The mood 1 set just above is
                // cleared again.
                if (!this.isHungry() && this.eatCount > this.maxEat && this.state == -52) {
                    this.sprite = Assets.instance.fishAnims[this.stage];
                    this.width = this.sprite.width;
                    this.height = this.sprite.height;
                    this.updateCenter();
                    this.state = -51;
                    this.burstPending = true;
                    if (this.mood == 1) {
                        this.mood = 0;
                    }
                }
            }
            else if (this.timeLeft < this.totalTime / 2) {
                // At the first halfway check, a fish fed exactly maxEat times gets a bonus count.
                // With maxEat 2, eatCount becomes 3, which isHungry reports as hungry until a
                // fourth feed.
                if (!this.halfwayPassed) {
                    this.halfwayPassed = true;
                    if (this.eatCount == this.maxEat) {
                        ++this.eatCount;
                    }
                }
                // A fish fed at least maxEat times by the halfway point swaps to its stage's
                // sprite and rests with a burst.
                if (this.state == -52 && this.eatCount >= this.maxEat) {
                    this.sprite = Assets.instance.fishAnims[this.stage];
                    this.width = this.sprite.width;
                    this.height = this.sprite.height;
                    this.updateCenter();
                    this.burstPending = true;
                    this.mood = 1;
                    this.state = -51;
                }
            }
            // A mature fish still growing adds coinsPerPayout to the pond's coins every payoutInterval
            // counts and launches a bubble from its top middle.
            if (this.state == -51 && this.timeLeft > 0 && this.payoutCounter >= this.payoutInterval) {
                this.payoutCounter = 0;
                Fish.coins += this.coinsPerPayout;
                this.bubble.x = this.position.x + this.width / 2;
                this.bubble.y = this.position.y;
                this.bubble.stepX = 0;
                this.bubble.speed = 1;
                this.bubbleShown = true;
            }
        }
        // Chatter is tried only while the shared clock is 60, no speech is showing and chatter is
        // not paused. With period 1, every such call qualifies.
        if (Fish.clock == 60 && !this.speaking && !Fish.paused && ++this.frameCounter >= Fish.period) {
            this.frameCounter = 0;
            // About one call in five sends a request, within the shared cap. The code is 1 when
            // sick, 2 when hungry, and otherwise randomRange(3, 5).
            if (!this.speechRequested && RecordUtil.randomRange(0, 100) % 5 == 0 && Fish.actionCount < Fish.maxActions) {
                if (this.isSick()) {
                    PacketSender.getInstance().sendFishChatter(this.slotIndex, (byte)1);
                    ++Fish.actionCount;
                }
                else if (this.isHungry()) {
                    PacketSender.getInstance().sendFishChatter(this.slotIndex, (byte)2);
                    ++Fish.actionCount;
                }
                else {
                    PacketSender.getInstance().sendFishChatter(this.slotIndex, (byte)RecordUtil.randomRange(3, 5));
                    ++Fish.actionCount;
                }
                this.speechRequested = true;
            }
        }
        // Ends the speech once the shared clock passes maxTicks (20), which frees the shared
        // chatter cap and unpauses chatter.
        if (this.speaking && Fish.clock > Fish.maxTicks) {
            this.speaking = false;
            Fish.actionCount = 0;
            if (Fish.paused) {
                Fish.paused = false;
            }
        }
    }
    
    public final void updateCenter() {
        // centerX and centerY are cached, so this must run again after position, width or height
        // changes.
        this.centerX = this.position.x + this.width / 2;
        this.centerY = this.position.y + this.height / 2;
    }
    
    public Fish() {
        // info and sprite stay null here, so sprite must be assigned (for example by chooseSprite)
        // before draw.
        this.position = new ParticlePoint();
        this.animTick = 0;
        this.moodTimer = 0;
        this.turnTimer = 0;
        this.idleTimer = 0;
        this.mayPassTop = false;
        this.mayPassBottom = false;
        this.hasFood = false;
        this.targetId = -1;
        this.dying = false;
        this.halfwayPassed = false;
        this.canEat = true;
        this.grownUp = false;
        this.bubble = new ParticlePoint();
        this.speaking = false;
        this.speechRequested = false;
        this.message = "";
    }
    
    /**
     * Builds a fish from its catalogue entry. elapsed is the time passed to updateTime. Any failure is only printed, so the fish can be left partly initialised.
     */
    public Fish(final FishInfoTooltip info, final short elapsed, final int slotIndex, final short gender) {
        this.position = new ParticlePoint();
        this.animTick = 0;
        this.moodTimer = 0;
        this.turnTimer = 0;
        this.idleTimer = 0;
        this.mayPassTop = false;
        this.mayPassBottom = false;
        this.hasFood = false;
        this.targetId = -1;
        this.dying = false;
        this.halfwayPassed = false;
        this.canEat = true;
        this.grownUp = false;
        this.bubble = new ParticlePoint();
        this.speaking = false;
        this.speechRequested = false;
        this.message = "";
        try {
            this.info = info;
            this.slotIndex = slotIndex;
            this.gender = gender;
            // The stage index comes from the catalogue id.
            this.stage = info.id;
            // the last three stages are pond items rather than growing fish
            if (this.stage == Fish.stageCount - 1 || this.stage == Fish.stageCount - 2 || this.stage == Fish.stageCount - 3) {
                // Pond items show their own sprite at once and are never sick.
                this.state = -51;
                this.sprite = Assets.instance.fishAnims[this.stage];
                this.sick = 0;
            }
            else {
                // Growing fish start on the shared sprite at index stageCount.
                this.sprite = Assets.instance.fishAnims[Fish.stageCount];
                this.state = -52;
            }
            this.maxEat = info.feedsPerHalf;
            this.eatCount = 0;
            this.width = this.sprite.width;
            this.height = this.sprite.height;
            this.name = info.name;
            this.totalTime = info.growthTime;
            this.baseTime = info.growthTime;
            // Payout pacing is read from the same catalogue field as the expiry days.
            this.payoutInterval = info.expiryDays;
            this.coinsPerPayout = info.coinsPerPayout;
            // With tick 0, the first update starts a new unit at once and takes one off timeLeft.
            this.tick = 0;
            // Math.abs keeps the random start position non-negative. y is picked between minY and
            // maxY.
            this.position.x = Math.abs(RecordUtil.randomInt(GameCanvas.width));
            this.minY = -GameCanvas.waterHeight + GameCanvas.height;
            this.maxY = GameCanvas.height - GameCanvas.softKeyHeight;
            this.position.y = Math.abs(RecordUtil.randomRange(this.minY, this.maxY));
            this.position.stepX = RecordUtil.randomRange(-3, 3);
            // stepX is used as the horizontal velocity. Zero is avoided so the fish never starts
            // standing still.
            if (this.position.stepX == 0) {
                this.position.stepX = 1;
            }
            // facing is set only for leftward starts here. updateMovement recomputes it from stepX
            // while mood is 0.
            if (this.position.stepX < 0) {
                this.facing = 0;
            }
            this.position.speed = 1;
            this.mood = 0;
            // rightBound needs the sprite width, so it follows the size assignment.
            this.rightBound = GameCanvas.width - this.width;
            this.expiryDay = info.expiryDays;
            this.updateCenter();
            // Runs last because it reads totalTime, baseTime, maxEat and eatCount, which are set
            // above.
            this.updateTime(elapsed);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Builds a fish from a stage index, taking its catalogue entry from ItemFactory.
     */
    public Fish(final int stage, final int slotIndex, final short gender) {
        this.position = new ParticlePoint();
        this.animTick = 0;
        this.moodTimer = 0;
        this.turnTimer = 0;
        this.idleTimer = 0;
        this.mayPassTop = false;
        this.mayPassBottom = false;
        this.hasFood = false;
        this.targetId = -1;
        this.dying = false;
        this.halfwayPassed = false;
        this.canEat = true;
        this.grownUp = false;
        this.bubble = new ParticlePoint();
        this.speaking = false;
        this.speechRequested = false;
        this.message = "";
        // Looks the catalogue entry up by stage and gender. This constructor does not set sprite,
        // size, timers or rightBound, and chooseSprite fills in sprite, size and rightBound.
        this.info = ItemFactory.getInstance().findFish(stage, gender);
        this.gender = gender;
        this.slotIndex = slotIndex;
        // Starts facing the positive x direction unless the random stepX below is negative.
        this.facing = 1;
        this.tickCounter = 0;
        this.frameIndex = 0;
        this.minY = -GameCanvas.waterHeight + GameCanvas.height;
        this.maxY = GameCanvas.height - GameCanvas.softKeyHeight;
        this.maxEat = this.eatCount;
        this.position.x = Math.abs(RecordUtil.randomInt(GameCanvas.width));
        this.position.y = Math.abs(RecordUtil.randomRange(this.minY, this.maxY));
        this.position.stepX = RecordUtil.randomRange(-3, 3);
        if (this.position.stepX == 0) {
            this.position.stepX = 1;
        }
        if (this.position.stepX < 0) {
            this.facing = 0;
        }
        this.position.speed = 1;
        this.mood = 0;
        this.stage = stage;
    }
    
    public final void chooseSprite() {
        // Same choice as the catalogue constructor, applied to a fish whose timers and feeds are
        // already known. For example, totalTime 100, timeLeft 40 and eatCount 2 against maxEat 2
        // select the stage's own sprite.
        if (this.stage == Fish.stageCount - 1 || this.stage == Fish.stageCount - 2 || this.stage == Fish.stageCount - 3) {
            this.state = -51;
            this.sprite = Assets.instance.fishAnims[this.stage];
            this.sick = 0;
        }
        else if (this.timeLeft < this.totalTime / 2) {
            if (this.eatCount >= this.maxEat) {
                this.sprite = Assets.instance.fishAnims[this.stage];
                this.state = -51;
            }
            else {
                this.sprite = Assets.instance.fishAnims[Fish.stageCount];
                this.state = -52;
            }
        }
        else {
            this.sprite = Assets.instance.fishAnims[Fish.stageCount];
            this.state = -52;
        }
        // Size, center and rightBound all follow the newly chosen sprite.
        this.width = this.sprite.width;
        this.height = this.sprite.height;
        this.updateCenter();
        this.rightBound = GameCanvas.width - this.width;
    }
    
    /**
     * Rebuilds the info box text and size. The last three item stages show bonus text. With showCount true the line shows the count, otherwise the level. Each line takes 18px.
     * The first two lines reserve minWidth, and lineHeight over 30 adds space.
     */
    private void fillInfo(final boolean showCount) {
        // Looks the entry up again if clear or the stage constructor left info unset. With no
        // entry there is nothing to draw.
        if (this.info == null) {
            this.info = ItemFactory.getInstance().findFish(this.stage, this.gender);
        }
        if (this.info == null) {
            return;
        }
        // Empties and drops the previous line list so each call starts from fresh lines.
        if (this.info.lines != null) {
            this.info.lines.removeAllElements();
            this.info.lines = null;
        }
        this.info.lines = new Vector();
        InfoPanel.reset();
        if (this.stage == Fish.stageCount - 1 || this.stage == Fish.stageCount - 2 || this.stage == Fish.stageCount - 3) {
            this.info.lines.addElement("T\u0103ng " + this.info.value + "% KN" + " Khi b\u00e1n");
            this.info.lines.addElement("T\u0103ng " + this.info.value + "% " + "Gold" + " Khi b\u00e1n");
            this.info.lines.addElement("Gi\u1ea3m " + this.info.value + "% " + "Th\u1eddi gian" + " " + "Tr\u01b0\u1edfng th\u00e0nh");
            this.info.lines.addElement("c\u1ee7a t\u1ea5t c\u1ea3 c\u00e1 trong b\u1ec3");
            this.info.lines.addElement("Ng\u00e0y s\u1eed d\u1ee5ng: " + this.info.expiryDays);
        }
        else if (showCount) {
            this.info.lines.addElement("Gi\u1edbi t\u00ednh " + ((this.gender == 0) ? "\u0110\u1ef1c" : "C\u00e1i"));
            this.info.lines.addElement("S\u1ed1 l\u01b0\u1ee3ng " + this.count);
        }
        else {
            this.info.lines.addElement("C\u1ea5p \u0111\u1ed9 " + this.info.level);
            this.info.lines.addElement("Gi\u1edbi t\u00ednh " + ((this.gender == 0) ? "\u0110\u1ef1c" : "C\u00e1i"));
        }
        int max = -999;
        final int size = this.info.lines.size();
        int totalHeight = 0;
        for (int i = 0; i < size; ++i) {
            final String s = (String)this.info.lines.elementAt(i);
            int lineWidth;
            if (i != 0 && i != 1) {
                lineWidth = TextRenderer.font.stringWidth(s);
            }
            else {
                lineWidth = TextRenderer.font.stringWidth(s) + this.info.minWidth;
            }
            if (lineWidth > max) {
                max = lineWidth;
            }
            totalHeight += 18;
        }
        if (this.info.lineHeight > 30) {
            totalHeight += this.info.lineHeight - 18;
        }
        this.info.width = max + 20;
        this.info.height = totalHeight;
    }
    
    public final void draw(final Graphics graphics) {
        // facing picks the transform passed to the sprite sheet: 2 for positive-x motion, 0
        // otherwise.
        if (this.facing == 1) {
            this.sprite.draw(Fish.FRAMES[this.frameIndex], this.position.x, this.position.y, 2, graphics);
        }
        else {
            this.sprite.draw(Fish.FRAMES[this.frameIndex], this.position.x, this.position.y, 0, graphics);
        }
        // Status icons go only on real fish, centred above the sprite, in priority order: sick
        // (frame 6), then hungry (frame 4), then grown (frame 0).
        if (this.stage != Fish.stageCount - 1 && this.stage != Fish.stageCount - 2 && this.stage != Fish.stageCount - 3) {
            if (this.sick == 1) {
                Fish.statusIcon.draw(6, this.position.x + this.width / 2 - Fish.statusIcon.width / 2, this.position.y - Fish.statusIcon.height / 6 - 10, 0, graphics);
            }
            else if (this.isHungry()) {
                Fish.statusIcon.draw(4, this.position.x + this.width / 2 - Fish.statusIcon.width / 2, this.position.y - Fish.statusIcon.height / 6 - 10, 0, graphics);
            }
            else if (this.grownUp) {
                Fish.statusIcon.draw(0, this.position.x + this.width / 2 - Fish.statusIcon.width / 2, this.position.y - Fish.statusIcon.height / 6 - 10, 0, graphics);
            }
        }
        if (this.bubbleShown) {
            // The payout bubble is drawn at its own position, which updateMovement moves down each
            // frame.
            Fish.statusIcon.draw(Fish.bubbleFrames[this.bubbleFrame], this.bubble.x, this.bubble.y, 0, graphics);
        }
        if (this.speaking) {
            final int midX = this.position.x + this.sprite.width / 2;
            int fishY = this.position.y;
            int boxX = midX;
            // A fish showing no status icon lowers its speech box by 3px.
            if (!this.isSick() && !this.isHungry() && !this.isReady()) {
                fishY += 3;
            }
            // Wraps the message at 120px. Each wrapped line adds 18px to the box height, even
            // though empty lines are skipped when drawn.
            this.lines = TextRenderer.font.wrap(this.message, 120);
            final int length = this.lines.length;
            int boxWidth = 0;
            int boxHeight = 0;
            for (int i = 0; i < length; ++i) {
                final String s = this.lines[i];
                final int measureWidth = TextRenderer.font.stringWidth(s);
                if (measureWidth > boxWidth) {
                    boxWidth = measureWidth;
                }
                boxHeight += 18;
            }
            // Slides the box centre in 1px steps until the box fits inside the screen edges.
            while (boxX + boxWidth / 2 > GameCanvas.width) {
                --boxX;
            }
            while (boxX - boxWidth / 2 < 0) {
                ++boxX;
            }
            // the speech box goes above the fish when it fits in the water, otherwise below it
            if (fishY - boxHeight - 15 > GameCanvas.height - GameCanvas.waterHeight) {
                // 16777215 is white (0xFFFFFF) and 0 is black, so the box is a white rounded
                // rectangle with a black border.
                graphics.setColor(16777215);
                graphics.fillRoundRect(boxX - boxWidth / 2, fishY - boxHeight - 15, boxWidth, boxHeight, 8, 8);
                graphics.setColor(0);
                graphics.drawRoundRect(boxX - boxWidth / 2, fishY - boxHeight - 15, boxWidth, boxHeight, 8, 8);
                // The tail sits 15px left of the fish centre, drawn mirrored (Sprite transform 2),
                // unless that would come within 3px of the left edge. In that case it goes 15px to
                // the right, untransformed.
                if (midX - 15 > 3) {
                    graphics.drawRegion(Assets.instance.tooltipImage, 0, 0, Assets.instance.tooltipImage.getWidth(), Assets.instance.tooltipImage.getHeight(), 2, midX - 15, fishY - 18, 0);
                }
                else {
                    graphics.drawRegion(Assets.instance.tooltipImage, 0, 0, Assets.instance.tooltipImage.getWidth(), Assets.instance.tooltipImage.getHeight(), 0, midX + 15, fishY - 18, 0);
                }
                // Lines are drawn bottom-up from fishY - 30, so the last line sits lowest and
                // empty lines take no space.
                for (int j = fishY - 30, k = length - 1; k >= 0; --k) {
                    if (this.lines[k].length() > 0) {
                        TextRenderer.drawText(graphics, this.lines[k], boxX, j, 0, 17);
                        j -= 18;
                    }
                }
            }
            else {
                // Below the fish, the box starts under the sprite and the tail image, less 3px,
                // and its lines are drawn top-down.
                final int boxY = fishY + (this.sprite.height + Assets.instance.tooltipImage.getHeight() - 3);
                graphics.setColor(16777215);
                graphics.fillRoundRect(boxX - boxWidth / 2, boxY - 4, boxWidth, boxHeight, 8, 8);
                graphics.setColor(0);
                graphics.drawRoundRect(boxX - boxWidth / 2, boxY - 4, boxWidth, boxHeight, 8, 8);
                if (midX - 15 > 3) {
                    graphics.drawRegion(Assets.instance.tooltipImage, 0, 0, Assets.instance.tooltipImage.getWidth(), Assets.instance.tooltipImage.getHeight(), 1, midX, boxY - Assets.instance.tooltipImage.getHeight(), 0);
                }
                else {
                    graphics.drawRegion(Assets.instance.tooltipImage, 0, 0, Assets.instance.tooltipImage.getWidth(), Assets.instance.tooltipImage.getHeight(), 7, midX - 15, boxY - Assets.instance.tooltipImage.getHeight(), 0);
                }
                int lineY = boxY;
                for (int l = 0; l < length; ++l) {
                    if (this.lines[l].length() > 0) {
                        TextRenderer.drawText(graphics, this.lines[l], boxX, lineY, 0, 17);
                        lineY += 18;
                    }
                }
            }
        }
    }
    
    public final void drawIcon(final Graphics graphics, final int x, final int y, final boolean selected) {
        // Uses its own frame counter, separate from swimming, and advances every 6 calls, so list
        // icons animate independently of the pond.
        this.sprite.draw(Fish.FRAMES[this.animIndex], x, y, 0, graphics);
        if (++this.animTick > 5) {
            ++this.animIndex;
            this.animIndex %= 4;
            this.animTick = 0;
        }
    }
    
    /**
     * Draws the marker above the fish, then rebuilds the hover box.
     */
    public final void drawTooltip(final Graphics graphics) {
        // A dying fish shows only its cycling emote (0 to 2, advanced in updateMovement), with no
        // hover box.
        if (this.dying) {
            Assets.instance.drawEmote(graphics, this.emoteIndex, this.position.x + this.width / 2 - 17, this.position.y - this.height / 2, 0);
            return;
        }
        if (Fish.dead) {
            Assets.instance.drawEmote(graphics, 2, this.position.x + this.width / 2 - 17, this.position.y + this.height / 2, 0);
        }
        else {
            Fish.markerSprite.draw(0, this.position.x + this.width / 2 - Fish.markerSprite.width / 2, this.position.y - Fish.markerSprite.height - 10, 0, graphics);
        }
        if (this.info == null) {
            this.info = ItemFactory.getInstance().findFish(this.stage, this.gender);
        }
        if (this.info != null) {
            // The line list is rebuilt on every draw, so the countdown stays current.
            this.info.lines = new Vector();
            this.info.lines.addElement(this.name);
            if (this.stage != Fish.stageCount - 1 && this.stage != Fish.stageCount - 2 && this.stage != Fish.stageCount - 3) {
                if (this.grownUp) {
                    // A grown fish shows the matured line only once fed and on its own sprite.
                    if (!this.isHungry() && this.state != -52) {
                        this.info.lines.addElement("Tr\u01b0\u1edfng th\u00e0nh");
                    }
                }
                else {
                    // The countdown shows timeLeft split by 60 plus the current tick. For example,
                    // timeLeft 135 shows 2:15 followed by the tick.
                    final int hours = this.timeLeft / 60;
                    final int minutes = this.timeLeft - hours * 60;
                    this.info.lines.addElement(hours + ":" + minutes + ":" + this.tick + " " + "gi\u1edd");
                }
                this.info.lines.addElement("Gi\u1edbi t\u00ednh " + ((this.gender == 0) ? "\u0110\u1ef1c" : "C\u00e1i"));
                if (this.isSick()) {
                    this.info.lines.addElement("C\u00e1 b\u1ec7nh");
                }
            }
            else {
                // Pond items show their days left from updateDays instead of growth status.
                this.info.lines.addElement("H\u1ebft h\u1ea1n sau ");
                this.info.lines.addElement(this.expiryDay + " " + "ng\u00e0y");
            }
            // Width is the widest line plus 20, and height is 18px per line.
            int max = -999;
            final int size = this.info.lines.size();
            int totalHeight = 0;
            for (int i = 0; i < size; ++i) {
                final String s = (String)this.info.lines.elementAt(i);
                final int measureWidth;
                if ((measureWidth = TextRenderer.font.stringWidth(s)) > max) {
                    max = measureWidth;
                }
                totalHeight += 18;
            }
            this.info.width = max + 20;
            this.info.height = totalHeight;
        }
        int boxX = this.position.x;
        int boxY = this.position.y;
        // If the box would pass the soft-key bar, allowing for PondScreen.scrollY, it flips above
        // the fish and is then pushed down until it is at least at the top of the water.
        if (boxY + this.info.height + this.height > GameCanvas.height - GameCanvas.softKeyHeight - PondScreen.scrollY) {
            boxY -= this.info.height + this.height;
            while (boxY < GameCanvas.height - GameCanvas.waterHeight) {
                ++boxY;
            }
        }
        // The box flips left when it would pass the right screen edge. Since painting adds
        // this.width, the clamp keeps the painted box at or right of PondScreen.scrollX. For
        // example, x 200, fish width 30, box width 100 and screen 240 give boxX 70, painted from
        // 100 to 200.
        if (boxX + this.info.width + this.width > PondScreen.scrollX + GameCanvas.width) {
            boxX -= this.info.width + this.width;
            if (boxX < PondScreen.scrollX - this.width) {
                boxX = PondScreen.scrollX - this.width;
            }
        }
        this.info.paintTitled(graphics, boxX + this.width, boxY + this.height);
    }
    
    public final void drawInfo(final Graphics graphics, final int x, final int y) {
        this.fillInfo(true);
        if (this.info != null) {
            this.info.paint(graphics, x, y);
        }
    }
    
    public final void drawItem(final Graphics graphics, final int x, final int y) {
        this.fillInfo(false);
        this.info.paint(graphics, x, y);
    }
    
    public final void sendEat() {
        // canEat stays false until update re-enables it on a later multiple-of-10 tick. Clearing
        // targetId drops the pellet this fish was chasing.
        this.canEat = false;
        PacketSender.getInstance().sendFeedFish(PondScreen.ownerId, this.slotIndex, Fish.foodId);
        this.targetId = -1;
    }
    
    /**
     * Per-frame swimming. Any non-null entry in PondScreen.pellets counts as food present. Modes 1,
     * 4 and 5 freeze the fish into mood 1.
     */
    public final void updateMovement() {
        if (this.isHungry()) {
            // emptyCount reaches the array length only when every slot is null, because the loop
            // breaks before counting a pellet.
            int emptyCount = 0;
            for (int i = 0; i < PondScreen.pellets.length; ++i) {
                if (PondScreen.pellets[i] != null) {
                    this.mood = 0;
                    this.hasFood = true;
                    break;
                }
                ++emptyCount;
            }
            if (emptyCount == PondScreen.pellets.length) {
                this.hasFood = false;
            }
        }
        if (PondScreen.mode == 1 || PondScreen.mode == 4 || PondScreen.mode == 5) {
            this.mood = 1;
        }
        else if (this.mood == 0) {
            if (this.position.stepX < 0) {
                this.facing = 0;
            }
            else {
                this.facing = 1;
            }
            // A stopped fish with no food gets a new random step from -2 to 2, never 0.
            if (!this.hasFood && this.position.stepX == 0) {
                this.position.stepX = RecordUtil.randomRange(-2, 2);
                if (this.position.stepX == 0) {
                    this.position.stepX = 1;
                }
            }
            // stepX is the horizontal step and speed is the vertical step. Bouncing reverses the
            // step and flips the facing.
            this.position.x += this.position.stepX;
            this.position.y += this.position.speed;
            if (this.position.x < 0) {
                this.position.x = 0;
                this.position.stepX = -this.position.stepX;
                this.facing = 1;
            }
            if (this.position.x > this.rightBound) {
                this.position.x = this.rightBound;
                this.position.stepX = -this.position.stepX;
                this.facing = 0;
            }
            // At the bottom of the band, a chance (randomInt(100) a multiple of 30) lets the fish
            // go lower. Permission or food lets it sink to 20px above the soft-key bar before it
            // bounces.
            if (this.position.y >= this.maxY - this.height) {
                if (!this.mayPassBottom && RecordUtil.randomInt(100) % 30 == 0) {
                    this.mayPassBottom = true;
                }
                if (!this.mayPassBottom) {
                    if (!this.hasFood) {
                        this.position.y = this.maxY - this.height;
                        this.position.speed = -this.position.speed;
                    }
                    else if (this.position.y >= GameCanvas.height - this.height - GameCanvas.softKeyHeight - 20) {
                        this.position.y = GameCanvas.height - this.height - GameCanvas.softKeyHeight - 20;
                        this.position.speed = -this.position.speed;
                    }
                }
                else if (this.position.y >= GameCanvas.height - this.height - GameCanvas.softKeyHeight - 20) {
                    this.position.y = GameCanvas.height - this.height - GameCanvas.softKeyHeight - 20;
                    this.position.speed = -this.position.speed;
                }
            }
            else {
                this.mayPassBottom = false;
            }
            // At the top of the band, the same chance or food lets the fish rise up to y 0 instead
            // of bouncing at minY.
            if (this.position.y < this.minY) {
                if (!this.mayPassTop && RecordUtil.randomInt(100) % 30 == 0) {
                    this.mayPassTop = true;
                }
                if (!this.mayPassTop) {
                    if (!this.hasFood) {
                        this.position.y = this.minY;
                        this.position.speed = -this.position.speed;
                    }
                    else if (this.position.y < 0) {
                        this.position.y = 0;
                        this.position.speed = -this.position.speed;
                    }
                }
                else if (this.position.y < 0) {
                    this.position.y = 0;
                    this.position.speed = -this.position.speed;
                }
            }
            else {
                this.mayPassTop = false;
            }
            // After 120 frames without food, half the time the fish picks a new vertical step from
            // -1 to 1 and a horizontal step from -3 to 3, turning 0 into -1.
            ++this.turnTimer;
            if (this.turnTimer > 120 && !this.hasFood) {
                switch (RecordUtil.randomInt(100) % 2) {
                    case 0: {
                        this.position.speed = RecordUtil.randomRange(-1, 1);
                        this.position.stepX = RecordUtil.randomRange(-3, 3);
                        if (this.position.stepX == 0) {
                            this.position.stepX = -1;
                            break;
                        }
                        break;
                    }
                }
                this.turnTimer = 0;
            }
            // After 240 frames without food, one time in five the fish starts resting.
            ++this.idleTimer;
            if (this.idleTimer > 240 && !this.hasFood) {
                switch (RecordUtil.randomInt(100) % 5) {
                    case 0: {
                        this.mood = 1;
                        break;
                    }
                }
                this.idleTimer = 0;
            }
        }
        if (this.bubbleShown) {
            // The bubble falls speed pixels per frame and disappears once it reaches the bottom of
            // the screen.
            this.bubble.y += this.bubble.speed;
            if (this.bubble.y >= GameCanvas.height) {
                this.bubbleShown = false;
                // A bubble leaving the screen advances PondScreen.coinPileFrame from 0 to 1, and
                // from 1 to 2 once coins reaches 1000.
                if (PondScreen.coinPileFrame == 0 && !PondScreen.coinPileCleared) {
                    PondScreen.coinPileFrame = 1;
                }
                else if (Fish.coins >= 1000 && PondScreen.coinPileFrame == 1) {
                    PondScreen.coinPileFrame = 2;
                }
            }
        }
        // tickCounter keeps growing while the fish rests, so mood 1 advances a frame only after
        // more than 8 counts.
        if (++this.tickCounter > 3) {
            switch (this.mood) {
                case 0: {
                    ++this.frameIndex;
                    this.frameIndex %= 4;
                    this.tickCounter = 0;
                    break;
                }
                case 1: {
                    if (this.tickCounter > 8) {
                        ++this.frameIndex;
                        this.frameIndex %= 4;
                        this.tickCounter = 0;
                        break;
                    }
                    break;
                }
            }
            // Dying fish cycle their emote through three frames on the same beat.
            if (this.dying) {
                ++this.emoteIndex;
                this.emoteIndex %= 3;
                this.tickCounter = 0;
            }
        }
        // The bubble animation advances every 2 frames while the bubble is shown.
        if (this.bubbleShown && ++this.flapTick >= 2) {
            this.flapTick = 0;
            ++this.bubbleFrame;
            this.bubbleFrame %= 4;
        }
        // After 50 resting frames without food, the fish wakes nine times in ten with a new random
        // direction. In modes 1, 4 and 5 the next frame puts it back to mood 1.
        if (this.mood == 1 && !this.hasFood && ++this.moodTimer > 50) {
            switch (RecordUtil.randomInt(100) % 10) {
                case 0: {
                    this.mood = 1;
                    break;
                }
                default: {
                    this.mood = 0;
                    this.position.speed = RecordUtil.randomRange(-1, 1);
                    this.position.stepX = RecordUtil.randomRange(-3, 3);
                    if (this.position.stepX == 0) {
                        this.position.stepX = -1;
                        break;
                    }
                    break;
                }
            }
            this.moodTimer = 0;
        }
    }
    
    /**
     * Detaches the catalogue entry and sprite and marks the fish cleared (state and stage -1). draw must not
     * be called afterwards, because sprite is null.
     */
    public final void clear() {
        // The line list is emptied before the entry is dropped.
        if (this.info != null && this.info.lines != null) {
            this.info.lines.removeAllElements();
        }
        this.info = null;
        this.sprite = null;
        this.state = -1;
        this.timeLeft = this.baseTime;
        this.stage = -1;
        this.height = 0;
    }
    
    static {
        Fish.coins = 0;
        Fish.FRAMES = new int[] { 0, 1, 2, 1 };
        // Assets.instance must exist before Fish is first used, because this initializer reads its
        // images.
        Fish.statusIcon = Assets.instance.statusIcons;
        // The marker sprite uses the top half of cursorImage as one frame.
        Fish.markerSprite = new SpriteSheet(Assets.instance.cursorImage, Assets.instance.cursorImage.getWidth(), Assets.instance.cursorImage.getHeight() / 2);
        Fish.clock = 0;
        Fish.maxTicks = 20;
        Fish.period = 1;
        Fish.bubbleFrames = new int[] { 0, 1, 2, 1 };
        Fish.paused = false;
        Fish.maxActions = 1;
        Fish.hungryLimit = 3;
        Fish.actionCount = 0;
        Fish.dead = false;
    }
}
