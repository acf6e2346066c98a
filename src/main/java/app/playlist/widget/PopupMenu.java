/*
 * Wraps ActionBarSherlock's MenuBuilder and MenuPopupHelper: the constructor makes this object the
 * menu's callback, show opens the popup at the anchor, and a selected item goes to the listener if
 * one is set.
 */
package app.playlist.widget;

import android.content.Context;
import android.view.View;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuPopupHelper;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows an ActionBarSherlock menu as a popup at the anchor and hands a picked item to the
 * listener.
 */
public class PopupMenu implements MenuBuilder.Callback {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final MenuPopupHelper helper;

    private OnMenuItemClickListener listener;

    public PopupMenu(Context context, MenuBuilder menu, View anchor) {
        // Makes item selections on the menu call back into onMenuItemSelected.
        menu.setCallback(this);
        helper = new MenuPopupHelper(context, menu, anchor);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        helper.show();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // With no listener the selection is reported as unhandled.
        return listener != null && listener.onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

}
