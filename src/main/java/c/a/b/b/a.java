package c.a.b.b;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface a extends IInterface {

    /**
     * Receiving side of the result interface. Calls arrive here through onTransact.
     */
    abstract class a_2 extends Binder implements a {

        public static final int b;

        static {
            b = 0;
        }

        /**
         * Registers this object under the descriptor, so a lookup in the same process gets it back
         * directly.
         */
        public a_2() {
            attachInterface(
                    this,
                    "android.support.v4.os.IResultReceiver"
            );
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // Descriptor query; answered with the interface name and no further checks.
                case 1598968902:
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                case 1:
                    android.os.Bundle bundle = null;
                    // Throws if the caller's token names another interface.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();

                    // A zero marker means no Bundle was sent, and bundle stays null.
                    if(data.readInt() != 0) {
                        bundle = android.os.Bundle.CREATOR.createFromParcel(data);
                    }

                    // Hands the result to the enclosing receiver instance
                    c.a.b.b.b.b_2 observable = (c.a.b.b.b.b_2) this;
                    observable.this$0.a(
                            resultCode,
                            bundle
                    );
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(
                            code,
                            data,
                            reply,
                            flags
                    );
            }
        }

        @Override
        public IBinder asBinder(){
            return this;
        }

        /**
         * Proxy holding the remote binder, which asBinder returns.
         */
        public static class a_3 implements a {
            public IBinder b;

            public a_3(IBinder remote) {
                b = remote;
            }

            @Override
            public IBinder asBinder() {
                return b;
            }
        }
    }
}
