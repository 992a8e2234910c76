/*
 * Defines the Binder interface through which a client registers and unregisters an IRemoteCallback
 * with a service. Stub unmarshals incoming calls and Proxy marshals outgoing ones. The callback
 * travels as a strong binder and is turned back into an IRemoteCallback with
 * IRemoteCallback.Stub.asInterface on the receiving side. A callback from the same process
 * therefore arrives as the original object, while one from another process arrives as a Proxy.
 */
package cn.eltevia.running;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {
    void registerCallback(IRemoteCallback cb) throws RemoteException;

    void unregisterCallback(IRemoteCallback cb) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteService {
        /**
         * Must match on both ends: Proxy writes it as the token and onTransact enforces it.
         */
        private static final String DESCRIPTOR = "cn.eltevia.running.IRemoteService";
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_unregisterCallback = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object within the same process, and a Proxy
         * otherwise.
         */
        public static IRemoteService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRemoteService))) {
                return ((IRemoteService) iin);
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Descriptor queries are answered before any token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    IRemoteCallback _arg0;
                    // A null callback sent by Proxy arrives as a null binder, and asInterface
                    // turns it back into null.
                    _arg0 = IRemoteCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    IRemoteCallback _arg0;
                    _arg0 = IRemoteCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side wrapper that forwards registration calls to the service's binder.
         */
        private static class Proxy implements IRemoteService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void registerCallback(IRemoteCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of calling asBinder on
                    // null.
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
                    // Blocks until the service's registerCallback has run and the reply has been
                    // written.
                    remote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void unregisterCallback(IRemoteCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
                    remote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
