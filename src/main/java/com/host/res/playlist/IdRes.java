/*
 * Re-exports view and menu-item ids from the app's R class as constants for the playlist code,
 * which refers to these names instead of R. Two serve as setTag keys on menu buttons: one for a
 * playlist's _id, the other for a member row's MemberInfo.
 */
package com.host.res.playlist;

import com.solletor.main.R;

public final class IdRes {

    public static final int TAG_PLAYLIST_ID = R.id.TAG_PLAYLIST_ID;
    public static final int TAG_PLAYLIST_MEMBER_INFO = R.id.TAG_PLAYLIST_MEMBER_INFO;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int listview = R.id.listview;
    public static final int menu_add = R.id.menu_add;
    public static final int menu_copy = R.id.menu_copy;
    public static final int menu_import = R.id.menu_import;
    public static final int menu_move = R.id.menu_move;
    public static final int menu_multi_edit_mode = R.id.menu_multi_edit_mode;
    public static final int menu_preview = R.id.menu_preview;
    public static final int menu_remove = R.id.menu_remove;
    public static final int menu_select_all = R.id.menu_select_all;

}
