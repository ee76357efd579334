/*
 * A Parcelable wrapper that lets a result be sent back to the object that created it, even across
 * processes. Writing it to a parcel creates, on first use, a LocalResultReceiver stub whose calls
 * land in this object's overridable onReceiveResult. Reading it from a parcel recovers either that
 * local stub or a proxy to the remote one. send forwards to the receiver and drops
 * RemoteException, so delivery is best effort.
 */
package resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

@SuppressLint("BanParcelableUsage")
public class ResultReceiverHolder implements Parcelable {
    public static final Creator<ResultReceiverHolder> CREATOR = new ResultReceiverHolderCreator();
    public IResultReceiver receiver;

    public ResultReceiverHolder(Parcel in) {
        IBinder assertReceiver = in.readStrongBinder();
        int defaultTransaction = IResultReceiver.ResultReceiverStub.DEFAULT_TRANSACTION;
        IResultReceiver resultReceiver;
        if (assertReceiver == null) {
            resultReceiver = null;
        } else {
            // Use the local implementation when the binder lives in this process, else a proxy
            IInterface localInterface = assertReceiver.queryLocalInterface(IResultReceiver.DESCRIPTOR);
            resultReceiver = localInterface != null && localInterface instanceof IResultReceiver
                    ? (IResultReceiver) localInterface
                    : new IResultReceiver.ResultReceiverStub.ResultReceiverProxy(assertReceiver);
        }
        receiver = resultReceiver;
    }

    /**
     * Empty hook that subclasses override to handle results delivered through the local stub.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public final void send(int resultCode, Bundle resultData) {
        // With no receiver, for instance when the parcel held a null binder, the result is dropped
        // without error.
        if (receiver != null) {
            try {
                receiver.onReceiveResult(resultCode, resultData);
            } catch (RemoteException ignored) {
            }
        }
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Synchronized so that concurrent writes create at most one stub and every parcel carries
        // the same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalResultReceiver();
            }
            out.writeStrongBinder(receiver.asBinder());
        }
    }

    public final class LocalResultReceiver extends IResultReceiver.ResultReceiverStub {
        @Override
        public final void onReceiveResult(int resultCode, Bundle resultData) {
            ResultReceiverHolder.this.onReceiveResult(resultCode, resultData);//通知子类实现自定义操作
        }
    }
}
