package com.solletor.main;

/**
 * ToolbarController.share does not fall back to the default share when this returns null.
 */
public interface ShareProvider {

    /**
     * 
     * @return null if no share action is available.
     */
    public ShareDialogBuilder getShareContent();

}
