/*
 * Lets each playlist fragment get its Delegate from the hosting activity; the two fragment kinds
 * may be given different delegates.
 */
package app.playlist.fragment;

/**
 * Implemented by the activities that host the playlist fragments.
 */
public interface DelegateProvider {

    Delegate getPlaylistFragmentDelegate();

    Delegate getPlaylistVideoFragmentDelegate();

}
