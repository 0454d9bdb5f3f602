/*
 * Wraps one MediaPlayer for a single path, and every state change except release's reset reaches
 * the one listener through setState. Start creates the player on first use or after an error and
 * prepares it asynchronously; onPrepared then starts playback, and later start calls only resume.
 * The display follows the render view's surface: setRenderView and surfaceCreated attach it, and
 * surfaceDestroyed detaches it. Callers set the path before start and call release to free the
 * player.
 */
package com.garnevio.live;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * Plays one live stream (an audio-only guest or the anchor's video on a SurfaceRenderView) and
 * reports its state.
 */
public class MediaPlay implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SurfaceHolder.Callback {

    public enum PlayerState {
        STATE_IDLE, STATE_PREPARING, STATE_PLAYING, STATE_PLAYBACK_COMPLETED, STATE_ERROR
    }

    public interface OnPlayerStateListener {
        void onPlayerStateChanged(PlayerState playerState);
    }

    private MediaPlayer player;
    private String path;
    private SurfaceRenderView renderView;
    private OnPlayerStateListener onPlayerStateListener;
    private PlayerState state = PlayerState.STATE_IDLE;

    public void setVideoPath(String path) {
        this.path = path;
    }

    public void setOnPlayerStateListener(OnPlayerStateListener onPlayerStateListener) {
        this.onPlayerStateListener = onPlayerStateListener;
    }

    /**
     * The old view's callback is removed so its surface events stop reaching this player. The
     * display is attached at once only if the new surface already exists; otherwise surfaceCreated
     * attaches it later.
     */
    public void setRenderView(SurfaceRenderView renderView) {
        if (this.renderView != null) {
            this.renderView.getHolder().removeCallback(this);
        }
        this.renderView = renderView;
        if (renderView != null) {
            renderView.getHolder().addCallback(this);
            if (player != null && renderView.getHolder().getSurface().isValid()) {
                player.setDisplay(renderView.getHolder());
            }
        } else if (player != null) {
            player.setDisplay(null);
        }
    }

    /**
     * Prepares the stream if needed and plays it.
     */
    public void start() {
        // A player that reported an error is released and rebuilt below, so calling start again
        // acts as a retry.
        if (player != null && state == PlayerState.STATE_ERROR) {
            player.release();
            player = null;
        }
        if (player != null) {
            // While preparing, onPrepared will start playback itself. A player already playing is
            // left as is, so repeated start calls change nothing.
            if (state != PlayerState.STATE_PREPARING && !player.isPlaying()) {
                player.start();
                setState(PlayerState.STATE_PLAYING);
            }
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(path);
            if (renderView != null && renderView.getHolder().getSurface().isValid()) {
                player.setDisplay(renderView.getHolder());
            }
            setState(PlayerState.STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            setState(PlayerState.STATE_ERROR);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (renderView != null) {
            renderView.getHolder().removeCallback(this);
        }
        // State is set directly rather than through setState, so the listener is not told of the
        // return to STATE_IDLE.
        state = PlayerState.STATE_IDLE;
    }

    private void setState(PlayerState state) {
        this.state = state;
        if (onPlayerStateListener != null) {
            onPlayerStateListener.onPlayerStateChanged(state);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        setState(PlayerState.STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(PlayerState.STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(PlayerState.STATE_ERROR);
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
