/*
 * As a registry event it calls onReleasing and then onReleased on the player listener. As guarded
 * work it reads first as an event scheduler, second as a transport context and third as an event,
 * persists the event, and then schedules work for that context.
 */
package app.dispatch;

import events.ListenerRegistry;

import sync.Guard;

import transport.TransportContext;
import transport.TransportEvent;

import upload.EventScheduler;

public final class ShutdownCallback implements ListenerRegistry.Event, Guard.Work {
    public final Object first;
    public final Object second;
    public final Object third;

    public ShutdownCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerEventListener playerListener = (PlayerEventListener) listener;
        playerListener.onReleasing();
        playerListener.onReleased();
    }

    @Override
    public final Object executeUpdate() {
        EventScheduler scheduler = (EventScheduler) this.first;
        TransportContext context = (TransportContext) this.second;
        TransportEvent event = (TransportEvent) this.third;
        // Storing comes before scheduling, so the event is already in the store when work for its
        // context is requested.
        scheduler.store.persist(context, event);
        scheduler.workScheduler.schedule(context, 1);
        return null;
    }
}
