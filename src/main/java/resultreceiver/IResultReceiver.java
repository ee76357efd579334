/*
 * Defines a one-method binder interface that delivers a result code and an optional Bundle across
 * processes, with a stub that receives calls and a proxy that sends them. The proxy writes the
 * interface token, the code, a presence flag and then the Bundle, and sends a one-way transaction.
 * The stub's onTransact reads them back in the same order and calls onReceiveResult. Both sides
 * must agree on the descriptor and on this layout.
 */
package resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * Built by replacing '$' with '.', giving the dotted name that both enforceInterface and
     * writeInterfaceToken use.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class ResultReceiverStub extends Binder implements IResultReceiver {
        public static final int DEFAULT_TRANSACTION;

        static {
            DEFAULT_TRANSACTION = 0;
        }

        public ResultReceiverStub() {
            // Registering under DESCRIPTOR lets queryLocalInterface on this binder return this
            // object, so callers in the same process skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String explicitIntentDescriptor = DESCRIPTOR;
            // Only codes in the user call range carry an interface token, so only those are
            // checked; system codes such as INTERFACE_TRANSACTION skip the check.
            if (code >= FIRST_CALL_TRANSACTION && code <= 0xffffff) {
                data.enforceInterface(explicitIntentDescriptor);
                //data =客户端传入的信息，code =约定好的传输规格标识
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(explicitIntentDescriptor);
                return true;
            } else if (code != FIRST_CALL_TRANSACTION) {
                // Any other code falls back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                int resultCode = data.readInt();
                // A nonzero flag means a Bundle follows and 0 means null, matching the proxy's
                // writeInt(1) and writeInt(0).
                Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                this.onReceiveResult(resultCode, resultData);
                return true;
            }
        }

        public static final class ResultReceiverProxy implements IResultReceiver {
            public final IBinder remote;

            public ResultReceiverProxy(IBinder assertReceiver) {
                remote = assertReceiver;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IResultReceiver.DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // With FLAG_ONEWAY the call returns without waiting and no reply parcel is
                    // used, so exceptions thrown by the remote onReceiveResult are not reported
                    // back.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the pooled parcel is returned even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
