// Stands in for Play Core's service connection manager as R8 renamed it in the app (bd.n_2); Play Core is not on Maven Central.
package bd;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.core.TaggedHolder;
import kd.k_2;

/**
 * Binds to a Play Core service on demand and runs the queued calls on its own thread once the
 * service is connected. When binding fails, or the connected binder cannot be used, every waiting
 * call fails with a RemoteException.
 */
public final class n_2 implements ServiceConnection {
    public final Context context;
    public final TaggedHolder logger;
    public final String name;
    public final Intent intent;
    public final ch.b_2 converter;
    /** The connected service interface, null while not connected. */
    public Object n;

    private final List<e_2> pending = new ArrayList<>();
    private boolean binding;
    private Handler handler;

    public n_2(Context context, TaggedHolder logger, String name, Intent intent, ch.b_2 converter) {
        this.context = context;
        this.logger = logger;
        this.name = name;
        this.intent = intent;
        this.converter = converter;
    }

    /** Runs task once the service is connected; source is the task it completes. */
    public void b(final e_2 task, final k_2 source) {
        post(new Runnable() {
            @Override
            public void run() {
                if (n != null) {
                    task.run();
                    return;
                }
                pending.add(task);
                if (binding) {
                    return;
                }
                logger.logInfo("Initiate binding to the service.");
                binding = true;
                boolean bound;
                try {
                    bound = context.bindService(intent, n_2.this, Context.BIND_AUTO_CREATE);
                } catch (SecurityException e) {
                    bound = false;
                }
                if (!bound) {
                    binding = false;
                    failPending(new RemoteException("Failed to bind to the service."));
                }
            }
        });
    }

    @Override
    public void onServiceConnected(ComponentName component, final IBinder binder) {
        post(new Runnable() {
            @Override
            public void run() {
                logger.logInfo("ServiceConnectionImpl.onServiceConnected(%s)", component);
                binding = false;
                n = converter.c(binder);
                if (n == null) {
                    failPending(new RemoteException("The " + name + " service cannot be used."));
                    return;
                }
                List<e_2> ready = new ArrayList<>(pending);
                pending.clear();
                for (e_2 task : ready) {
                    task.run();
                }
            }
        });
    }

    @Override
    public void onServiceDisconnected(final ComponentName component) {
        post(new Runnable() {
            @Override
            public void run() {
                logger.logInfo("ServiceConnectionImpl.onServiceDisconnected(%s)", component);
                n = null;
                binding = false;
            }
        });
    }

    private void failPending(Exception error) {
        List<e_2> failed = new ArrayList<>(pending);
        pending.clear();
        for (e_2 task : failed) {
            task.fail(error);
        }
    }

    private void post(Runnable runnable) {
        Handler target;
        synchronized (this) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread(name, 10);
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            target = handler;
        }
        target.post(runnable);
    }
}
