package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.FishMidlet;

/**
 * Chat screen that shows several conversations (channels), one at a time,
 * drawn over a parent screen.
 * 
 * Left/right keys switch between channels, up/down scroll the current one,
 * and a text input field at the bottom composes messages.
 * 
 * Usage:
 *   ChatScreen chat = ChatScreen.getInstance();
 *   chat.open(parentScreen); // Open chat layered over parent
 *   chat.receiveMessage(channelId, senderName, messageText); // Add message
 */
public final class ChatScreen extends Screen
{
    /** Vector of all chat channels (each channel is a ChatLog instance) */
    public Vector channels;
    
    /**
     * Gets the chat channel at the specified index.
     * 
     * @param index The index of the channel to retrieve
     * @return The ChatLog at the index, or null if index is past the end
     */
    public final ChatLog getChannel(int index)
    {
        // Bounds check before accessing
        if (index < this.channels.size())
        {
            // A negative index is not caught by this check and makes elementAt throw.
            return (ChatLog)this.channels.elementAt(index);
        }
        // Callers such as paint and sendMessage dereference the result without a check, so an
        // empty list reaches them as null.
        return null;
    }
    
    /** Parent screen to return to when ChatScreen closes */
    private Screen parentScreen;
    
    /** Index of currently selected chat channel */
    public int currentIndex;
    
    /** Text input field for composing messages */
    private InputField inputField;
    
    /** Singleton instance */
    private static ChatScreen instance;
    
    /** Flag indicating whether input field is visible (taken from the current channel) */
    private boolean inputVisible = true;
    
    /** Left command saved when the screen is opened, restored for normal channels */
    private MenuItem defaultCommand;
    
    /** "Yes" command button - used when the current channel is flagged */
    private MenuItem yesCommand;
    
    /** "No" command button - used when the current channel is flagged */
    private MenuItem noCommand;
    
    /** Horizontal margin for chat panel within screen */
    public static int marginX = 20;
    
    /** Vertical margin for chat panel within screen */
    public static int marginY = 20;
    
    /**
     * Gets the singleton instance of ChatScreen.
     * Lazily initializes the instance if it doesn't exist.
     * 
     * @return The ChatScreen instance
     */
    public static ChatScreen getInstance()
    {
        // Create instance on first access
        if (instance == null)
        {
            instance = new ChatScreen();
        }
        return instance;
    }
    
    /**
     * Constructs a new ChatScreen and initializes all UI components.
     * 
     * Initialization steps:
     * 1. Create input field with proper bounds (positioned at bottom of chat panel)
     * 2. Create command buttons (Menu, Yes, No)
     * 3. Refresh current channel display
     */
    public ChatScreen()
    {
        // Initialize vector to store chat channels
        this.channels = new Vector();
        
        // Create text input field for composing messages
        this.inputField = new InputField();
        
        // Set input field bounds within chat panel
        // Position at bottom of screen, accounting for margins and button space
        this.inputField.x = marginX + 5; // Left padding from chat panel edge
        // Anchored to the bottom of the canvas less the margin, so it lines up with the bottom of
        // the chat panel.
        this.inputField.y = main.GameCanvas.height - Screen.topMargin - marginY - 7; // Bottom of panel with padding
        // The width is the canvas width less both margins (marginX << 1 equals 2 * marginX) and 10
        // px of padding.
        this.inputField.width = main.GameCanvas.width - (marginX << 1) - 10; // Full width with margins
        this.inputField.height = Screen.topMargin + 2; // Single-line height
        this.inputField.focused = true; // Input field should be focused initially
        // Messages are limited to 100 characters.
        this.inputField.setMaxChars(100); // Limit message length to 100 characters
        
        // Initialize first channel as selected (index 0)
        this.currentIndex = 0;
        
        // Create "Menu" command button
        this.menuCommand = new MenuItem("Menu", new ChatScreenMenuAction(this));
        
        // Create "Yes" command button
        this.yesCommand = new MenuItem("Có", new AcceptFriendRequestAction(this));
        
        // Create "No" command button
        this.noCommand = new MenuItem("Không", new RefuseFriendRequestAction(this));
        
        // Load and display current channel's content
        this.refreshCurrent();
    }
    
    /** Command button for accessing chat menu options */
    private MenuItem menuCommand;
    
    /**
     * Opens the ChatScreen with a parent context.
     * 
     * This method:
     * 1. Stores reference to parent screen for returning on close
     * 2. Initializes carousel if channels exist
     * 3. Focuses on most recent channel
     * 4. Configures command buttons
     * 5. Shows the screen
     * 
     * @param parent The parent screen to return to when chat closes
     */
    public final void open(Screen parent)
    {
        // Store parent screen for navigation back
        parentScreen = parent;
        
        // Initialize chat panel if there are channels
        if (channels.size() > 0)
        {
            // Focus on last channel (most recent)
            ChatScreen.getInstance().currentIndex = ChatScreen.getInstance().channels.size() - 1;
            
            // Initialize carousel with channel information
            PanelRenderer.getInstance().open(this.getChannel(currentIndex).title, main.GameCanvas.width - (marginX << 1), main.GameCanvas.height - (marginY << 1), this.channels.size());
            
            // Set carousel to show current channel
            PanelRenderer.getInstance().selectedIndex = this.currentIndex;
            
            // Display current channel content
            ChatScreen.getInstance().refreshCurrent();
            
            // Show input field if current channel allows it
            this.inputVisible = this.getChannel(currentIndex).visible;
        }
        
        // Store default command for restoration
        defaultCommand = leftCommand;
        
        // Update commands based on current state
        this.updateCommands();
        
        // Show this screen
        super.show();
    }
    
    /**
     * Hides ChatScreen and returns to parent screen.
     */
    public final void hide()
    {
        // Return to parent screen if available
        if (parentScreen != null)
        {
            // The parent is whatever was last passed to open; with none, the pond screen is shown
            // instead.
            parentScreen.show();
        }
        else
        {
            // Fallback to PondScreen if no parent
            PondScreen.getInstance().show();
        }
    }
    
    /**
     * Refreshes the display to show the current channel.
     * 
     * This method:
     * 1. Loads current channel's commands
     * 2. Restores saved input field text (draft)
     * 3. Sets input visibility based on channel
     * 4. Resets the channel
     * 5. Updates carousel text if chat is active
     */
    private void refreshCurrent()
    {
        // Safety check: don't refresh if no channels exist
        if (this.channels.size() == 0)
        {
            // An empty list leaves the commands and the input field as they were.
            return;
        }
        
        // Lookup whose result is not used
        this.getChannel(currentIndex);
        
        // Load current channel's left command
        this.leftCommand = this.getChannel(currentIndex).sendCommand;
        
        // Load current channel's action button
        this.rightCommand = this.getChannel(currentIndex).inputCommand;
        
        // Restore saved input field draft text
        this.inputField.setText(this.getChannel(currentIndex).draft);
        
        // Apply channel's visibility setting for the input field
        this.inputVisible = this.getChannel(currentIndex).visible;
        
        // Reset channel state
        this.getChannel(currentIndex).reset();
        
        // Update carousel text if chat is currently active
        if (main.GameCanvas.currentScreen == this)
        {
            // The carousel is updated only while this screen is showing; open sets it up again
            // from scratch.
            PanelRenderer.getInstance().updateText(this.getChannel(currentIndex).title, currentIndex);
        }
    }
    
    /**
     * Saves current input field text to the current channel's draft.
     * 
     * This allows user to switch channels and return without losing unsent message.
     */
    private void saveCurrentInput()
    {
        // Save input text as draft for current channel
        this.getChannel(currentIndex).draft = this.inputField.getText();
    }

    /**
     * Receives and adds a message from another player.
     * 
     * Finds existing channel or creates new one if needed.
     * 
     * @param channelID Channel identifier
     * @param senderName Name of player sending message
     * @param message Message text
     */
    public final void receiveMessage(int channelID, String senderName, String message)
    {
        // Try to find existing channel
        ChatLog channel = this.findChannel(channelID);
        
        // Create new channel if not found
        if (channel == null)
        {
            // The sender's name becomes the channel title; later messages reuse the channel by ID
            // whatever name they carry.
            channel = new ChatLog(senderName, channelID, new MenuItem("Chat", new ChatScreenSendAction(this)), this.inputField.commandItem, true);
            this.addChannel(channel);
        }
        
        // Add message to channel
        channel.addPrefixedLine(senderName, message);
    }

    /**
     * Receives a message and flags its channel so that the Yes/No commands are shown for it.
     * 
     * Creates a new channel if needed.
     * 
     * @param channelID Channel identifier
     * @param senderName Name of player sending message
     * @param message Message text
     */
    public final void receiveUnreadMessage(int channelID, String senderName, String message)
    {
        // Try to find existing channel
        ChatLog channel = this.findChannel(channelID);
        
        // Create new channel if not found
        if (channel == null)
        {
            // Create channel with its own chat listener
            channel = new ChatLog(senderName, channelID, new MenuItem("Chat", new ChatScreenSendAction(this)), this.inputField.commandItem, true);
            // A flagged channel shows Yes/No in place of the normal commands, see updateCommands.
            channel.pendingRequest = true; // Flag the channel
            this.addChannel(channel);
        }
        else
        {
            // Flag existing channel and refresh commands
            channel.pendingRequest = true;
            // Commands are refreshed only for an existing channel, because a new one is not yet
            // current.
            this.updateCommands();
        }
        
        // Add message to channel
        channel.addPrefixedLine(senderName, message);
    }
    
    /**
     * Sends a message from the input field to the current channel.
     * 
     * This method:
     * 1. Checks if input field is empty (nothing to send)
     * 2. Gets current channel
     * 3. Retrieves message text from input field
     * 4. Sends message via packet sender
     * 5. Clears input field
     * 6. Adds message to local display
     */
    protected final void sendMessage()
    {
        // Don't send empty messages
        if (this.inputField.getText().equals(""))
        {
            // Only an exact empty string is skipped; a message of just spaces is still sent.
            return;
        }
        
        // Get current channel
        ChatLog channel = this.getChannel(currentIndex);
        
        // Get message text from input field
        String message = this.inputField.getText();
        
        // Send message to server via network
        PacketSender.getInstance().sendChatMessage(channel.channelId, message);
        
        // Clear input field after sending
        this.inputField.setText("");
        
        // Add message to local display immediately
        channel.addLine(FishMidlet.myPlayerInfo.name + ": " + message);
    }
    
    /**
     * Finds a chat channel by its ID.
     * 
     * @param channelId The channel ID to search for
     * @return The matching ChatLog, or null if not found
     */
    public final ChatLog findChannel(int channelId)
    {
        // IDs are assumed unique, since the first match wins.
        int count = this.channels.size();
        
        // Linear search through all channels
        for (int i = 0; i < count; ++i)
        {
            ChatLog channel = (ChatLog)this.channels.elementAt(i);
            
            // Check if this channel matches the search ID
            if (channel.channelId == channelId)
            {
                // The first channel with this ID is returned.
                return channel;
            }
        }
        
        // Channel not found
        return null;
    }
    
    /**
     * Renders the ChatScreen.
     * 
     * This method layers the chat interface over the parent screen:
     * 1. Paints parent screen (background)
     * 2. Resets graphics translation
     * 3. Renders carousel/tabs at top
     * 4. Translates to chat content area
     * 5. Renders current channel content (messages)
     * 6. Renders input field (if visible)
     * 7. Calls parent paint to show commands/borders
     * 
     * @param g Graphics context
     */
    public final void paint(Graphics g)
    {
        // Paint parent screen as background
        this.parentScreen.paint(g);
        
        // Reset any translation from parent
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        
        // Render carousel/channel tabs at top
        PanelRenderer.getInstance().paintCarousel(g);
        
        // Translate to chat content area (below carousel)
        g.translate(marginX, marginY + 22);
        
        // Get current channel for rendering
        ChatLog channel = this.getChannel(currentIndex);
        
        // Draw the vertical gauge when the channel's content height is positive
        // This throws when there are no channels, because getChannel returns null in that case.
        // The gauge appears only when the channel has content to scroll.
        if (channel.contentHeight > 0)
        {
            // Gauge positioned at right side of content area
            VerticalGauge.getInstance().draw(g, main.GameCanvas.width - 48, 0);
        }
        
        // Set clipping area for chat content (prevents drawing outside bounds)
        g.setClip(0, 0, main.GameCanvas.width - (marginX << 1), main.GameCanvas.height - (marginY << 1) - 26);
        
        // Apply scroll offset (shift content up/down)
        g.translate(0, -ChatLog.scrollOffset);
        
        // Calculate visible line range based on scroll position
        int startLine = ChatLog.scrollOffset / channel.lineHeight;
        // A negative scroll offset would give a negative start index, so it is clamped to 0.
        if (startLine < 0)
        {
            startLine = 0;
        }
        
        // Calculate end line (add 1 for partial line at bottom)
        int endLine = startLine + channel.viewHeight / channel.lineHeight + 1;
        // The end index is capped at the line count, so the loop never reads past the list.
        if (endLine > channel.lines.size())
        {
            endLine = channel.lines.size();
        }
        
        // Render only visible lines
        for (int i = startLine; i < endLine; ++i)
        {
            // Position: x=10 (left padding), y = line number * line height + offset
            TextRenderer.drawText(g, (String)channel.lines.elementAt(i), 10, i * channel.lineHeight + 5, 0, 0);
        }
        
        // Render input field (if visible)
        if (this.inputVisible)
        {
            // Reset translation for input field (draw in screen coordinates)
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            // The input field is drawn in screen coordinates, outside the chat clip region.
            this.inputField.paint(g);
        }
        
        // Render parent screen UI (commands, borders)
        super.paint(g);
    }
    
    /**
     * Handles keyboard input.
     * 
     * Key handling:
     * - Up arrow: Scroll up in message list
     * - Down arrow: Scroll down in message list
     * - Key slot 10: Leave chat and show the menu command
     * - Left (-3): Switch to previous channel
     * - Right (-4): Switch to next channel
     * - Keys are also passed to the input field when it is visible
     * 
     * @param key The key code
     */
    public final void handleKey(int key)
    {
        // Up arrow - scroll up in message list
        if (main.GameCanvas.keyDown[2] && this.getChannel(currentIndex) != null)
        {
            // The up/down scroll happens here and again in handleHeldKeys, so both paths can
            // scroll on the same tick.
            this.getChannel(currentIndex).scroll(-1);
        }
        
        // Down arrow - scroll down in message list
        if (main.GameCanvas.keyDown[8] && this.getChannel(currentIndex) != null)
        {
            this.getChannel(currentIndex).scroll(1);
        }
        
        // Key slot 10 - leave chat
        if (main.GameCanvas.keys[10])
        {
            // Hide chat and clear all popups
            this.hide();
            // The popups are cleared only after hide has switched screens.
            main.GameCanvas.closeDialog();
            
            // Change middle command to menu button
            this.centerCommand = this.menuCommand;
            
            // Clear key state
            main.GameCanvas.keys[10] = false;
        }
        
        // Left (-3) and right (-4) keys switch channels
        if (key == -3 || key == -4)
        {
            // Save current channel's draft before switching
            this.saveCurrentInput();
            
            // LEFT - switch to previous channel
            if (key == -3)
            {
                // Wraps around, so with three channels, left from 0 goes to 2 and right from 2
                // goes to 0.
                --this.currentIndex;
                
                // Wrap around to last channel if at start
                if (this.currentIndex < 0)
                {
                    // With an empty list this gives -1, and the refresh that follows returns
                    // early.
                    this.currentIndex = this.channels.size() - 1;
                }
                
                // RIGHT - switch to next channel
            }
            else if (key == -4)
            {
                // Past the end, the index goes back to the first channel.
                ++this.currentIndex;
                
                // Wrap around to first channel if at end
                if (this.currentIndex >= this.channels.size())
                {
                    this.currentIndex = 0;
                }
            }
            
            // Refresh display for new channel
            this.refreshCurrent();
            
            // Update scroll position for new channel
            this.getChannel(currentIndex).updateScroll();
        }
        
        // Pass key to input field for text editing
        if (this.inputVisible)
        {
            // Keys still reach the input field after a channel switch, and it is then showing the
            // new channel's draft.
            this.inputField.handleKey(key);
        }
        
        // Update command buttons based on current state
        this.updateCommands();
        
        // Call parent for common input handling
        super.handleKey(key);
    }
    
    /**
     * Updates command buttons based on current channel state.
     * 
     * When the current channel is flagged:
     * - Left command: "Yes"
     * - Right command: "No"
     * - Middle command: Menu
     * 
     * Otherwise:
     * - Middle command: Menu
     * - Left command: Default (saved on open)
     * - Right command: Input field's send button
     */
    final void updateCommands()
    {
        // Get current channel
        ChatLog channel = this.getChannel(currentIndex);
        
        // Check if channel is flagged
        if (channel != null && channel.pendingRequest)
        {
            // Left = Yes, Right = No
            this.leftCommand = this.yesCommand;
            // The Yes/No pair replaces the default left command and the send button.
            this.rightCommand = this.noCommand;
            this.centerCommand = this.menuCommand;
        }
        else
        {
            // Show standard commands
            this.centerCommand = this.menuCommand;
            // defaultCommand is null until open has run.
            this.leftCommand = this.defaultCommand;
            this.rightCommand = this.inputField.commandItem;
        }
    }
    
    /**
     * Answers the friend request shown in the current channel: the Yes/No pair goes away and the
     * channel's normal commands come back.
     */
    final void answerRequest(boolean accept)
    {
        ChatLog channel = this.getChannel(currentIndex);
        if (channel == null)
        {
            return;
        }
        PacketSender.getInstance().sendFriendRequestAnswer(channel.channelId, accept);
        channel.pendingRequest = false;
        if (accept)
        {
            // The cached friend list no longer holds every friend; the next opening asks again.
            ItemFactory.getInstance().friends = null;
        }
        this.updateCommands();
    }
    
    /**
     * Handles held (continuously pressed) keys.
     * 
     * Allows smooth scrolling by holding up/down arrows.
     */
    public final void handleHeldKeys()
    {
        // Hold up arrow - scroll up continuously
        if (main.GameCanvas.keyDown[2])
        {
            // Unlike handleKey, this does no null check and throws when there are no channels.
            this.getChannel(currentIndex).scroll(-1);
        }
        
        // Hold down arrow - scroll down continuously
        if (main.GameCanvas.keyDown[8])
        {
            this.getChannel(currentIndex).scroll(1);
        }
        
        // Call parent for common handling
        super.handleHeldKeys();
    }
    
    /**
     * Updates the input field (when visible) and the parent screen.
     */
    public final void update()
    {
        // Update input field
        if (this.inputVisible)
        {
            this.inputField.update();
        }
        
        // Update parent screen
        this.parentScreen.update();
    }
    
    /**
     * Removes a chat channel from the list.
     * 
     * @param channel The channel to remove
     */
    public final void removeChannel(ChatLog channel)
    {
        // Remove channel from vector
        this.channels.removeElement(channel);
        
        // Adjust selected index if it's now out of bounds
        if (this.currentIndex >= this.channels.size())
        {
            // Moves the selection down to the new last channel when the removed one was at or past
            // the end.
            this.currentIndex = this.channels.size() - 1;
        }
        
        // If no channels remain, reset to 0
        if (this.channels.size() == 0)
        {
            // With no channels left, the line above gave -1, so the index is reset to 0.
            this.currentIndex = 0;
        }
        
        // Update carousel to reflect new state
        PanelRenderer.getInstance().selectedIndex = this.currentIndex;
        // The carousel is kept in step before the refresh reads the current channel.
        PanelRenderer.getInstance().setPageCount(this.channels.size());
        
        // Refresh display
        this.refreshCurrent();
        // Needed because refreshCurrent puts the channel's own commands back, overwriting the
        // Yes/No pair.
        this.updateCommands();
    }
    
    /**
     * Opens a chat channel by ID.
     * 
     * Creates channel if it doesn't exist, then switches to it.
     * 
     * @param channelID Channel identifier
     * @param channelName Display name for the channel
     */
    public final void openChannel(int channelID, String channelName)
    {
        // Try to find existing channel
        ChatLog channel = this.findChannel(channelID);
        
        // Create new channel if not found
        if (channel == null)
        {
            // Only the title comes from channelName; a channel that already exists keeps its old
            // title.
            channel = new ChatLog(channelName, channelID, new MenuItem("Chat", new ChatScreenSendAction(this)), this.inputField.commandItem, true);
            this.addChannel(channel);
        }
        
        // Find channel's index in the list
        int count = this.channels.size();
        for (int i = 0; i < count; ++i)
        {
            // This compares references, so it finds the exact instance returned by findChannel.
            if (this.channels.elementAt(i) == channel)
            {
                // Switch to this channel
                this.currentIndex = i;
            }
        }
        
        // Refresh display for new channel
        this.refreshCurrent();
    }
    
    /**
     * Adds a chat channel to the list.
     * 
     * @param channel The channel to add
     */
    private void addChannel(ChatLog channel)
    {
        // Add to vector
        this.channels.addElement(channel);
        
        // Update carousel if chat is currently active
        if (main.GameCanvas.currentScreen == this)
        {
            // Not done while the screen is hidden; open passes the full count when the screen is
            // shown again.
            PanelRenderer.getInstance().setPageCount(this.channels.size());
        }
    }
    
}
