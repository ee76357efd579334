package app.timeline;

public final class EventDispatcher implements g3.m_2.a_2 {

    public final int caseId;
    public final PlaybackRequest request;

    public EventDispatcher(PlaybackRequest fxPlaybackRequest, int i) {
        this.caseId = i;
        this.request = fxPlaybackRequest;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackRequest playbackRequest = this.request;
        // caseId picks the listener call that receives the request, and any value other than 0
        // takes the default branch.
        switch (this.caseId) {
            case 0:
                ((d3.g0_2.c_2) obj).x(playbackRequest.m);
                return;
            default:
                ((d3.g0_2.c_2) obj).I(playbackRequest.e);
                return;
        }
    }
}
