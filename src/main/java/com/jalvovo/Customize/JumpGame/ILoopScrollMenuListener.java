package com.jalvovo.Customize.JumpGame;

/**
 * Callbacks for presses and releases of a loop scroll menu's main item.
 */
public interface ILoopScrollMenuListener {

    /**
     * The loop scroll menu's main menu item was pressed/touched.
     *
     * @param pMainMenuItem The loop scroll menu sending the output
     */
    public void onMenuItemPressed(final LoopScrollMenu pMainMenuItem);

    /**
     * The loop scroll menu's main menu item was released.
     *
     * @param pMainMenuItem The loop scroll menu sending the output
     */
    public void onMenuItemReleased(final LoopScrollMenu pMainMenuItem);

}
