/*
 * A frame layout that inflates R.layout.view_exo_video, wires the c0_2 player built in the
 * constructor into the MyPlayerView it contains, and passes itself to player.l.a as the g0_2.c_2
 * callback. Of those callbacks only o() has a body: it hides the cover image and progress bar and
 * sets coverHidden. setFirstFrameImage reads that same flag before and after its Glide load, so a
 * cover that arrives late is hidden rather than shown over the video. setMediaItem, pausePlayer,
 * resumePlayer and releasePlayer pass straight through to the player. Long presses reach the
 * stored listener through a GestureDetector fed from onInterceptTouchEvent.
 */
package com.belritro.module.imagewatch.videoview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belritro.diary.journal.R;

import d3.a0_2;
import d3.f0_2;
import d3.g0_2;
import d3.n_2;
import d3.o0_2;
import d3.p0_2;
import d3.r0_2;
import d3.w_2;
import d3.y_2;

import f3.b_2;

import java.util.List;

import k3.c0_2;
import k3.m_2;
import k3.u_2;

import runnables.IndexedRunnable;

import density.DensityUtils;

import vc.d_2;

import w7.c_2;

public class ExoVideoView extends FrameLayout implements g0_2.c_2 {
    public c0_2 player;
    public MyPlayerView playerView;
    public ProgressBar progressBar;
    public ImageView coverImage;
    /**
     * Set only by o() and never reset here; once true, setFirstFrameImage returns at once, and a
     * Glide result still pending hides the cover instead of posting it.
     */
    public boolean coverHidden;
    /**
     * Held here because setOnLongClickListener stores it instead of passing it to View; it runs
     * from the gesture detector's onLongPress with a null view argument, so listeners must not use
     * that argument.
     */
    public View.OnLongClickListener longClickListener;

    /**
     * Both shorter constructors chain to the three-argument one with null attributes and style 0,
     * so all setup lives there.
     */
    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The final field is assigned here because onInterceptTouchEvent uses it. Only onLongPress
        // acts, and the false returns change nothing, since onInterceptTouchEvent ignores the
        // detector's result.
        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // With no long-click listener stored, a long press is ignored.
                if (longClickListener != null)
                    longClickListener.onLongClick(null);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        // Build the player only once and register this view as its listener
        u_2 builder = new u_2(getContext());
        d_2.m(!builder.t);
        builder.t = true;

        player = new c0_2(builder);
        player.l.a(this);

        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can find them; this call must come before them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_exo_video, this, true);

        progressBar = findViewById(R.id.progress_bar);
        coverImage = findViewById(R.id.cover_image);
        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);


        // Runs after playerView is assigned because updateForOrientation dereferences it; the
        // starting state follows the configuration at construction time.
        Configuration configuration = getContext().getResources().getConfiguration();
        boolean portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        updateForOrientation(portrait);
    }

    /**
     * These overrides, down to U, exist only to satisfy g0_2.c_2 and do nothing; o() further below
     * is the only one with a body.
     */
    @Override
    public final void G(boolean isLoading) {
    }

    @Override
    public final void H(int reason, boolean playWhenReady) {
    }

    @Override
    public final void I(int state) {
    }

    @Override
    public final void J(g0_2.b_2 events) {
    }

    @Override
    public final void L(g0_2.a_2 commands) {

    }

    @Override
    public final void p(boolean b) {

    }

    @Override
    public final void M(y_2 error) {
    }

    @Override
    public final void S(m_2 cryptoInfo) {

    }

    @Override
    public final void R(p0_2 metadata) {

    }

    @Override
    public final void W(int repeatMode) {
    }

    @Override
    public final void d0(int reason, boolean shuffleModeEnabled) {

    }

    @Override
    public final void C(f0_2 parameters) {

    }

    @Override
    public final void e(a0_2 playbackParameters) {

    }

    @Override
    public final void j0(int width, int height) {
    }

    @Override
    public final void x(int deviceVolume) {

    }

    @Override
    public final void X(w_2 mediaItem, int reason) {
    }

    @Override
    public final void Z(o0_2 tracks) {

    }

    @Override
    public final void P(boolean isPlaying) {

    }

    @Override
    public final void a0(List cues) {

    }

    @Override
    public final void b(r0_2 update) {

    }

    @Override
    public final void c(b_2 cueGroup) {

    }

    @Override
    public final void m() {

    }

    // Hides the cover image and the loading indicator once the player reports it
    @Override
    public final void o() {
        coverImage.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        // Later setFirstFrameImage calls check this flag and skip loading a cover.
        coverHidden = true;
    }

    @Override
    public final void s() {

    }

    @Override
    public final void V(int reason, g0_2.d_2 oldPosition, g0_2.d_2 newPosition) {

    }

    @Override
    public final void z(n_2 audioAttributes) {

    }

    @Override
    public final void b0(m_2 videoFrameMetadata) {

    }

    @Override
    public final void m0(boolean b) {

    }

    @Override
    public final void U(int repeatMode) {

    }

    /** Loads the video at [path] (a file path or content URI) and prepares it for playback. */
    public void setMediaItem(String path) {
        Uri uri = path.startsWith("content") || path.startsWith("file") || path.startsWith("http")
                ? Uri.parse(path) : Uri.fromFile(new java.io.File(path));
        player.setMediaUri(uri);
        player.prepare();
    }

    /** Pauses playback, keeping the position (the page left the screen). */
    public void pausePlayer() {
        player.pause();
    }

    /** Continues playback from where it was paused. */
    public void resumePlayer() {
        player.play();
    }

    /** Stops playback and frees the player; the view cannot play again afterwards. */
    public void releasePlayer() {
        player.release();
    }

    /**
     * Forwards to the inner MyPlayerView, so the listener sees that view's controller showing and
     * hiding.
     */
    public void setControllerVisibilityListener(
            PlayerView.ControllerVisibilityListener listener) {
        playerView.setControllerVisibilityListener(listener);
    }

    /**
     * Does nothing once coverHidden is set, so calling it after o() has run leaves the cover gone.
     */
    public void setFirstFrameImage(Uri uri) {
        // 防止封面图片已经隐藏
        if (coverHidden)
            return;
        Context context = getContext();
        ExoVideoView el = ExoVideoView.this;
        RequestBuilder<Drawable> request = Glide.with(context).load(uri);
        request.into(new c_2<Drawable>() {
            @Override
            public void a(Object o) {
                Drawable drawable = (Drawable) o;
                // Checked again because o() may have run while Glide was loading; in that case the
                // drawable is dropped and the cover stays hidden.
                if (el.coverHidden) {
                    el.coverImage.setVisibility(GONE);
                } else {
                    // View.post queues the runnable on this view's message queue, so it runs after
                    // this callback returns.
                    el.post(new IndexedRunnable(12, el, drawable));
                }
            }

            @Override
            public final void i(Drawable drawable) {
            }
        });
    }


    public final void updateForOrientation(boolean portrait){
        // Portrait passes 10*8 = 80 dp and landscape 10*4 = 40 dp, the same two offsets
        // MyPlayerView.onLayout picks. The field and the orientation_button icon are switched
        // together so they agree.
        if (portrait){
            this.playerView.setControllerBottomPadding(DensityUtils.dpToPx(10f*8f));
            playerView.portrait = true;
            ImageView view = playerView.findViewById(R.id.orientation_button);
            view.setImageResource(R.drawable.ic_orientation_portrait);
        }else {
            this.playerView.setControllerBottomPadding(DensityUtils.dpToPx(10f*4f));
            playerView.portrait = false;
            ImageView view = playerView.findViewById(R.id.orientation_button);
            view.setImageResource(R.drawable.ic_orientation_landscape);
        }
    }


    public final GestureDetector gestureDetector;
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        // playerView is null until the constructor finds it, so a call made before then only sets
        // this view's own listener.
        if (playerView!=null){
            playerView.setOnClickListener(l);
        }
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        // super is not called, so View's own long-click handling stays off and the listener fires
        // only through the gesture detector.
        this.longClickListener = l;
    }
}
