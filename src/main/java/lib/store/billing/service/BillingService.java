/*
 * Declares the three billing calls the game makes through a binder, with both ends of that link.
 * BillingStub unpacks an incoming transaction and calls the local implementation, and Proxy packs
 * a call into a parcel and sends it to a remote binder. Both sides keep one field order: interface
 * token, API version, then the string arguments in parameter order. Replies begin with an
 * exception header, followed by a presence flag and a bundle, or by a plain int for
 * consumePurchase. asInterface chooses between the in-process object and a Proxy.
 */
package lib.store.billing.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Play billing service interface (IInAppBillingService, API 3), written as Java: the calls the
 * game makes, with the binder stub and proxy an AIDL compiler would give.
 */
public interface BillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    /**
     * The codes are offsets from FIRST_CALL_TRANSACTION, and onTransact treats GET_BUY_INTENT
     * through CONSUME_PURCHASE as one range, so the three must stay consecutive.
     */
    int GET_BUY_INTENT = IBinder.FIRST_CALL_TRANSACTION + 2;
    int GET_PURCHASES = IBinder.FIRST_CALL_TRANSACTION + 3;
    int CONSUME_PURCHASE = IBinder.FIRST_CALL_TRANSACTION + 4;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class BillingStub extends Binder implements BillingService {
        public BillingStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local service when the binder is in this process, a proxy to it otherwise.
         */
        public static BillingService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            // queryLocalInterface finds an object only when the binder lives in this process and
            // was attached with the same DESCRIPTOR, as the stub's constructor does.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof BillingService)
                return (BillingService) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside the three calls go to Binder's default handling.
            if (code < GET_BUY_INTENT || code > CONSUME_PURCHASE)
                return super.onTransact(code, data, reply, flags);
            // enforceInterface checks the token that Proxy.call writes first and throws when it
            // does not match DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            int apiVersion = data.readInt();
            String packageName = data.readString();
            // Proxy.call reads this header with readException before any result value.
            reply.writeNoException();
            if (code == CONSUME_PURCHASE) {
                reply.writeInt(consumePurchase(apiVersion, packageName, data.readString()));
                return true;
            }
            // The strings are read in the order the proxy wrote them; for a buy intent that is
            // sku, type, then developer payload.
            Bundle result = code == GET_BUY_INTENT
                    ? getBuyIntent(apiVersion, packageName, data.readString(), data.readString(), data.readString())
                    : getPurchases(apiVersion, packageName, data.readString(), data.readString());
            // The 1 marks a bundle as present, and Proxy.bundle builds one only when this flag is
            // nonzero.
            reply.writeInt(1);
            result.writeToParcel(reply, 0);
            return true;
        }
    }

    class Proxy implements BillingService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * The reply is returned still open: each caller reads its result and then recycles it,
         * while the request parcel is recycled here.
         */
        private Parcel call(int code, int apiVersion, String... args) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                for (String arg : args)
                    data.writeString(arg);
                remote.transact(code, data, reply, 0);
                // This rethrows an exception that the remote side wrote into the reply header.
                reply.readException();
                return reply;
            } finally {
                data.recycle();
            }
        }

        private Bundle bundle(Parcel reply) {
            Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
            reply.recycle();
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
            return bundle(call(GET_BUY_INTENT, apiVersion, packageName, sku, type, developerPayload));
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
            return bundle(call(GET_PURCHASES, apiVersion, packageName, type, continuationToken));
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
            // A consume reply holds a bare int with no presence flag, so it is read directly.
            Parcel reply = call(CONSUME_PURCHASE, apiVersion, packageName, purchaseToken);
            int result = reply.readInt();
            reply.recycle();
            return result;
        }
    }
}
