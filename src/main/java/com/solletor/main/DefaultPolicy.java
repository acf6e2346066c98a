/*
 * Base action policy: playlist (2), settings (5) and new movies (3) follow their AppConfig
 * switches, and every other id, known or not, is reported enabled.
 */
package com.solletor.main;

public class DefaultPolicy implements ActionPolicy {

    @Override
    public boolean isEnabled(int actionId) {
        boolean result = true;
        if (actionId == 2) {
            result = AppConfig.getInstance().isPlaylistEnabled();
        } else if (actionId == 5) {
            result = AppConfig.getInstance().isSettingsEnabled();
        } else if (actionId == 3) {
            result = AppConfig.getInstance().isNewMoviesEnabled();
        }
        return result;
    }

}
