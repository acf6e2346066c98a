/*
 * The callback a playlist fragment uses to start playback of one member of a playlist by its
 * index.
 */
package app.playlist.fragment;

/**
 * What the playlist fragments ask of their activity.
 */
public interface Delegate {

    void launchMoviePlayerWithPlaylist(long playlistId, int position);

}
