/*
 * When clicked, passes the owning view and the holder's b entry for this position to the static
 * PlayerControlView.b, skipping that call when the position equals the holder's c. It dismisses
 * popup D every time, whichever entry is tapped.
 */
package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

public final class TrackOptionClickListener implements View.OnClickListener {

    public final PlayerControlView.d_2 holder;
    public final int position;

    public TrackOptionClickListener(PlayerControlView.d_2 holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int selectedIndex = this.holder.c;
        if (this.position != selectedIndex) {
            PlayerControlView.b(holder.this$0, holder.b[this.position]);
        }
        holder.this$0.D.dismiss();
    }
}
