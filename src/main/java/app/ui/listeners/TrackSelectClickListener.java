/*
 * Applies the chosen option on click only when the player's K(29) returns true. It builds new
 * parameters from T() with an n0_2 made of the group and a single-item list of the option's b. It
 * passes those to x, calls f on the control with the option's c, and then dismisses popup D.
 */
package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import d3.g0_2;
import d3.m0_2;
import d3.n0_2;

import java.util.Collections;

public final class TrackSelectClickListener implements View.OnClickListener {

    public final PlayerControlView.k_2 playerControl;
    public final g0_2 player;
    public final m0_2 trackGroup;
    public final PlayerControlView.j trackOption;

    public TrackSelectClickListener(PlayerControlView.k_2 playerControl, g0_2 player, m0_2 trackGroup, PlayerControlView.j trackOption) {
        this.playerControl = playerControl;
        this.player = player;
        this.trackGroup = trackGroup;
        this.trackOption = trackOption;
    }

    @Override
    public void onClick(View view) {
        if (this.player.K(29)) {
            player.x(player.T().a().f(new n0_2(this.trackGroup, Collections.singletonList(trackOption.b))).g(trackOption.a.b.c).a());
            this.playerControl.f(trackOption.c);
            PlayerControlView pcv = this.playerControl.this$0;
            // Dismissal sits inside the check, so the popup stays open when K(29) is false.
            pcv.D.dismiss();
        }
    }
}
