/*
 * Opens a confirm dialog about going to the forum; accepting runs OpenForumAction with this
 * action.
 */
package unnamed;

import main.GameCanvas;

final class ForumPromptAction implements Action {

    private final LoginScreen panel;

    ForumPromptAction(LoginScreen panel) {
        this.panel = panel;
    }

    public final void run() {
        GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new OpenForumAction(this));
    }
}
