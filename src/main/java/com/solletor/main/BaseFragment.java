/*
 * Fragment base that reports its screen name as a hit each time it resumes and reaches the action
 * bar through its host activity.
 */
package com.solletor.main;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

/**
 * Tracks its screen name through BaseActivity on every resume.
 */
public abstract class BaseFragment extends SherlockFragment {

    protected abstract String getTrackerScreenName();

    @Override
    public void onResume() {
        super.onResume();
        getActionBarActivity().trackPageView(getTrackerScreenName(), true);
    }

    public BaseActivity getActionBarActivity() {
        // Unchecked cast: the host must extend BaseActivity, or onResume fails with
        // ClassCastException.
        return (BaseActivity) getActivity();
    }

    public ActionBar getActionBar() {
        return getActionBarActivity().getSupportActionBar();
    }

    public void setActionBarHidden(boolean hidden) {
        if (hidden) {
            getActionBar().hide();
        } else {
            getActionBar().show();
        }
    }

}
