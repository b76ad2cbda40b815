/*
 * Defines a single cross-process call, communicate, that sends one string and gets one string back
 * over Android Binder. A service side extends Stub and implements communicate, and onTransact
 * unpacks each incoming call and writes the result. A client passes the IBinder it received to
 * asInterface, which returns the object itself when it lives in the same process and otherwise
 * wraps it in Proxy, which packs the call into a Parcel and transacts. Default returns null from
 * both of its methods.
 */
package com.jalnoren.bbipc;

/**
 * 跨进程通信
 */

public interface IIPCChannelInterface extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements com.jalnoren.bbipc.IIPCChannelInterface {

        private static final java.lang.String DESCRIPTOR = "com.jalnoren.bbipc.IIPCChannelInterface";
        /**
         * Both sides must use the same code; Proxy sends it and onTransact switches on it.
         */
        static final int TRANSACTION_communicate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.jalnoren.bbipc.IIPCChannelInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the binder belongs to this process, so calls go
            // straight to the object without parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.jalnoren.bbipc.IIPCChannelInterface))) {
                return ((com.jalnoren.bbipc.IIPCChannelInterface) iin);
            }
            return new Proxy(obj);
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_communicate: {
                    // Reads follow the order Proxy writes: the interface token checked against
                    // DESCRIPTOR, then the message string. The result is preceded by a
                    // no-exception marker that Proxy's readException consumes.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _result = this.communicate(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.jalnoren.bbipc.IIPCChannelInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public java.lang.String communicate(java.lang.String msg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    // transact returns false when the remote side did not handle the code; then a
                    // default implementation, if one is set, answers locally instead.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_communicate, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().communicate(msg);
                    }
                    // Rethrows an exception written by the remote side before the string result is
                    // read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels are recycled on every path, including the early return and
                    // exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static com.jalnoren.bbipc.IIPCChannelInterface sDefaultImpl;
        }

        /**
         * The default can be set only once: a second call with a default already in place throws,
         * and a null argument leaves nothing set and returns false.
         */
        public static boolean setDefaultImpl(com.jalnoren.bbipc.IIPCChannelInterface impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.jalnoren.bbipc.IIPCChannelInterface getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    java.lang.String communicate(java.lang.String msg) throws android.os.RemoteException;

    class Default implements com.jalnoren.bbipc.IIPCChannelInterface {
        @Override
        public java.lang.String communicate(java.lang.String msg) throws android.os.RemoteException {
            return null;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
