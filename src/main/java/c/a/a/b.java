package c.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface b extends IInterface {

    /**
     * Binder base for this interface. Only the client-side proxy below is defined here; its method
     * numbering must match the service it talks to.
     */
    abstract class a extends Binder implements b {
        public static final int b;

        static {
            b = 0;
        }

        /**
         * Client proxy: each call packs its arguments, makes a blocking transaction on the remote
         * binder and unpacks the reply.
         */
        public static class a_2 implements b {
            public IBinder b;

            public a_2(IBinder remote) {
                this.b = remote;
            }

            @Override
            public boolean a(c.a.a.a customTabsCallback) throws RemoteException {
                android.os.Parcel data_  = android.os.Parcel.obtain();
                android.os.Parcel reply_ = android.os.Parcel.obtain();

                try {
                    // The descriptor must match the one the service checks, or the call is
                    // rejected before any argument is read.
                    data_.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data_.writeStrongBinder((c.a.a.a.a_2) customTabsCallback);
                    // Code 3 selects this method on the remote side; flags 0 waits for the reply.
                    b.transact(3, data_, reply_, 0);
                    // Rethrows any exception the service wrote, before the result is read.
                    reply_.readException();
                    return 0 != reply_.readInt();
                } finally {
                    // Recycled in finally, so both parcels return to the pool even when the call
                    // throws.
                    reply_.recycle();
                    data_.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return b;
            }

            @Override
            public boolean d(long flags) throws RemoteException {
                android.os.Parcel data_  = android.os.Parcel.obtain();
                android.os.Parcel reply_ = android.os.Parcel.obtain();

                try {
                    data_.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data_.writeLong(flags);
                    // Code 2; the reply carries a nonzero int for true.
                    b.transact(2, data_, reply_, 0);
                    reply_.readException();
                    return 0 != reply_.readInt();
                } finally {
                    reply_.recycle();
                    data_.recycle();
                }
            }
        }

    }

    boolean a(c.a.a.a customTabsCallback) throws RemoteException;

    boolean d(long flags) throws RemoteException;

}
