/*
 * Defines the callback interface through which run data crosses processes over Binder: sensor
 * predictions, speed, step count, status, position and a finish signal. Stub is the receiving
 * side: onTransact reads the transaction code, checks the interface token, unmarshals the
 * arguments in a fixed order and calls the matching method. Proxy is the sending side: each method
 * writes the token and its arguments into a Parcel in that same order, calls transact with the
 * matching code, then rethrows any exception carried back in the reply. The parcel carries no
 * field names, so codes and argument order must match exactly on both sides.
 */
package cn.eltevia.running;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteCallback extends IInterface {
    /**
     * Five doubles travel in parameter order; step is carried as a double here, while onStepCount
     * uses an int.
     */
    void onSensorData(double speedPredict, double durationPredict, double strideFreq, double energyPredict, double step) throws RemoteException;

    void onSpeed(double speed) throws RemoteException;

    void onStepCount(int numberOfStep) throws RemoteException;

    void onStatus(int status) throws RemoteException;

    void onFinished() throws RemoteException;

    void onPosition(double lat, double lon) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteCallback {
        /**
         * Proxy writes this token and onTransact checks it with enforceInterface, so both ends
         * must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "cn.eltevia.running.IRemoteCallback";
        /**
         * Codes 1 to 6 identify the methods on the wire; changing one requires the same change on
         * both the sending and receiving side.
         */
        static final int TRANSACTION_onSensorData = 1;
        static final int TRANSACTION_onSpeed = 2;
        static final int TRANSACTION_onStepCount = 3;
        static final int TRANSACTION_onStatus = 4;
        static final int TRANSACTION_onFinished = 5;
        static final int TRANSACTION_onPosition = 6;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder lives in this process,
         * and otherwise a Proxy that marshals every call through transact.
         */
        public static IRemoteCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRemoteCallback))) {
                return ((IRemoteCallback) iin);
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true once a known code has been handled and defers any other code to
         * Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onSensorData: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates call arguments left to right, so the reads match the write
                    // order in Proxy.onSensorData: speedPredict, durationPredict, strideFreq,
                    // energyPredict, step.
                    this.onSensorData(data.readDouble(), data.readDouble(), data.readDouble(), data.readDouble(), data.readDouble());
                    // Marks the reply as successful so the caller's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    double _arg0;
                    _arg0 = data.readDouble();
                    this.onSpeed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStepCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg1;
                    _arg1 = data.readInt();
                    this.onStepCount(_arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg1;
                    _arg1 = data.readInt();
                    this.onStatus(_arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFinished: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onFinished();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    double _arg0;
                    double _arg1;
                    _arg0 = data.readDouble();
                    _arg1 = data.readDouble();
                    this.onPosition(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                // Answers a descriptor query with the interface name, without checking a token
                // first.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side wrapper around a binder from another process that turns each method call
         * into a synchronous transact.
         */
        private static class Proxy implements IRemoteCallback {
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

            public void onSensorData(double speedPredict, double durationPredict, double strideFreq, double energyPredict, double step) throws RemoteException {
                // Both parcels come from the Parcel pool and are returned in finally, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(speedPredict);
                    _data.writeDouble(durationPredict);
                    _data.writeDouble(strideFreq);
                    _data.writeDouble(energyPredict);
                    _data.writeDouble(step);
                    // Flags 0 makes this a two-way call that blocks until the receiving onTransact
                    // has returned.
                    remote.transact(TRANSACTION_onSensorData, _data, _reply, 0);
                    // Rethrows an exception that the receiving side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onSpeed(double speed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(speed);
                    remote.transact(TRANSACTION_onSpeed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onStepCount(int numberOfStep) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as an int, matching the readInt on the receiving side.
                    _data.writeInt(numberOfStep);
                    remote.transact(TRANSACTION_onStepCount, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onStatus(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    remote.transact(TRANSACTION_onStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onFinished() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is written, because the receiving side reads nothing before
                    // calling onFinished.
                    remote.transact(TRANSACTION_onFinished, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onPosition(double lat, double lon) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Latitude goes before longitude, the order in which the receiving side reads
                    // them.
                    _data.writeDouble(lat);
                    _data.writeDouble(lon);
                    remote.transact(TRANSACTION_onPosition, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
