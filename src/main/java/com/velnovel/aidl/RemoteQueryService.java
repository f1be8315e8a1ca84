/*
 * Defines a Binder IPC contract with five queries. RemoteQueryStub is the receiving side:
 * onTransact maps transaction codes 1 to 5 onto the abstract methods. RemoteQueryProxy is the
 * calling side: it writes each call into a Parcel and sends it with the same codes. Both sides put
 * the interface token first and any string argument second. If transact returns false, the proxy
 * hands the call to a shared static default implementation when one is set. Each class builds its
 * token strings with its own decodeString.
 */
package com.velnovel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteQueryService extends IInterface
{
		String getSerial() throws RemoteException;
		boolean isReady() throws RemoteException;
		String getVersion() throws RemoteException;
		String getSerialFor(String apkpkgname) throws RemoteException;
		String getVersionFor(String apkpkgname) throws RemoteException;
		
		public static abstract class RemoteQueryStub extends Binder implements RemoteQueryService {
			/**
			 * Computed once, when the class loads, by the stub's own decodeString.
			 */
			public static final String DESCRIPTOR = decodeString("",108);
			 
			/**
			 * Returns the proxy's static field. It is null until something assigns it, because the
			 * field has no initializer.
			 */
			public static RemoteQueryService getDefaultImpl() {
				return RemoteQueryProxy.defaultImpl;
		    }
				
			 
			/**
			 * A null binder gives null. An object in the same process is returned directly,
			 * without any Parcel marshalling. Otherwise a new proxy wraps the binder on each call.
			 */
			public static RemoteQueryService asInterface(IBinder obj)
			{
				if(obj == null)
				{
					return null;
				}
				IInterface iin = obj.queryLocalInterface(decodeString("",65));
				if(iin != null && iin instanceof RemoteQueryService)
				{
					return (RemoteQueryService)iin;
				}
				return new RemoteQueryProxy(obj);
			}
			 
			@Override
			public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
					throws RemoteException {
				
				// Codes: 1 is getSerial, 2 is getVersion, 3 is isReady, 4 is getSerialFor and 5 is
				// getVersionFor. The proxy must send these same numbers.
				switch(code)	
				{
					// Replies with the descriptor string and does not check a token first.
					case INTERFACE_TRANSACTION:
					{
						reply.writeString(decodeString("",67));
						return true;
					}
					case 1:
					{
						// Checks the caller's token before running the method. It must come before
						// readString in the cases below, because the token sits first in the
						// parcel.
						data.enforceInterface(decodeString("",67));
						String _result = getSerial();
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
					case 2:
					{
						data.enforceInterface(decodeString("",67));
						String _result = getVersion();
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
					case 3:
					{
						data.enforceInterface(decodeString("",67));
						boolean _result = isReady();
						reply.writeNoException();
						// Sends the boolean as 1 or 0. The proxy reads any value other than 0 as
						// true.
						reply.writeInt(_result?1:0);
						return true;
					}
					case 4:
					{
						data.enforceInterface(decodeString("",67));
						String _arg1;
						_arg1 = data.readString();
						String _result =getSerialFor(_arg1);
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
					case 5:
					{
						data.enforceInterface(decodeString("",67));
						String _arg1;
						_arg1 = data.readString();
						String _result =getVersionFor(_arg1);
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
				}
				// Any code not listed here goes to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
				
			}
			
			public static class RemoteQueryProxy implements RemoteQueryService
			{
				public IBinder remote;
				/**
				 * A static field, so all proxies share one fallback, read through
				 * RemoteQueryStub.getDefaultImpl.
				 */
				public static RemoteQueryService defaultImpl;
				@Override
				public IBinder asBinder() {
					return remote;
				}
				public RemoteQueryProxy(IBinder remote) {
			        this.remote = remote;
			    }
				@Override
				public String getSerial() throws RemoteException {
					String _result;
		            Parcel data = Parcel.obtain();
		            Parcel reply = Parcel.obtain();
		            try {
		                data.writeInterfaceToken(decodeString("",8));
		                // If transact returns false and no default is set, execution falls through
		                // and reads from the reply as usual.
		                boolean _status = remote.transact(1, data, reply, 0);
		                if (!_status) {
		                    if (RemoteQueryStub.getDefaultImpl() != null) {
		                        return RemoteQueryStub.getDefaultImpl().getSerial();
		                    }
		                }
		                // Rethrows any exception that the remote side recorded. When it recorded
		                // none (writeNoException), execution goes on to read the result.
		                reply.readException();
		                _result = reply.readString();
		            } finally {
		                // Runs on every exit, including a fallback return or a thrown exception,
		                // so both parcels go back to the pool.
		                reply.recycle();
		                data.recycle();
		            }
		            return _result;
				}
				@Override
				public boolean isReady() throws RemoteException {
					boolean _result;
		            Parcel data = Parcel.obtain();
		            Parcel reply = Parcel.obtain();
		            try {
		                data.writeInterfaceToken(decodeString("",59));
		                boolean _status = remote.transact(3, data, reply, 0);
		                if (!_status) {
		                    if (RemoteQueryStub.getDefaultImpl() != null) {
		                        return RemoteQueryStub.getDefaultImpl().isReady();
		                    }
		                }
		                reply.readException();
		                _result = reply.readInt() != 0;
		            } finally {
		                reply.recycle();
		                data.recycle();
		            }
		            return _result;
				}
				@Override
				public String getVersion() throws RemoteException {
					String _result;
		            Parcel data = Parcel.obtain();
		            Parcel reply = Parcel.obtain();
		            try {
		                data.writeInterfaceToken(decodeString("",109));
		                boolean _status = remote.transact(2, data, reply, 0);
		                if (!_status) {
		                    if (RemoteQueryStub.getDefaultImpl() != null) {
		                        return RemoteQueryStub.getDefaultImpl().getVersion();
		                    }
		                }
		                reply.readException();
		                _result = reply.readString();
		            } finally {
		                reply.recycle();
		                data.recycle();
		            }
		            return _result;
				}
				@Override
				public String getSerialFor(String apkpkgname) throws RemoteException {
					String _result;
		            Parcel data = Parcel.obtain();
		            Parcel reply = Parcel.obtain();
		            try {
		                data.writeInterfaceToken(decodeString("",106));
		                // Written after the token, in the same order in which the stub's case 4
		                // reads them.
		                data.writeString(apkpkgname);
		                final boolean _status = remote.transact(4, data, reply, 0);
		                if (!_status) {
		                    if (RemoteQueryStub.getDefaultImpl() != null) {
		                        return RemoteQueryStub.getDefaultImpl().getSerialFor(apkpkgname);
		                    }
		                }
		                reply.readException();
		                _result = reply.readString();
		            } finally {
		                reply.recycle();
		                data.recycle();
		            }
		            return _result;
				}
				@Override
				public String getVersionFor(String apkpkgname) throws RemoteException {
					String _result;
		            Parcel data = Parcel.obtain();
		            Parcel reply = Parcel.obtain();
		            try {
		                data.writeInterfaceToken(decodeString("",111));
		                data.writeString(apkpkgname);
		                final boolean _status = remote.transact(5, data, reply, 0);
		                if (!_status) {
		                    if (RemoteQueryStub.getDefaultImpl() != null) {
		                        return RemoteQueryStub.getDefaultImpl().getVersionFor(apkpkgname);
		                    }
		                }
		                reply.readException();
		                _result = reply.readString();
		            } finally {
		                reply.recycle();
		                data.recycle();
		            }
		            return _result;
				}
				/**
				 * Inside the proxy, this method hides the stub's method of the same name. All
				 * proxy calls therefore use the constants 0x13 and 0x5e.
				 */
				public static String decodeString(String input,int tag)
				{

				try {
					String key = "";
					// Each pair of characters makes one byte, and an odd trailing character is
					// ignored. With fewer than two characters the array is empty, so reading
					// byte_in[0] throws, and the catch turns that into "".
					int len_in = input.length() / 2;
					char[] chars = input.toCharArray();
					byte[] byte_in = new byte[len_in];

					/*Convert the encoded character pairs to a byte array*/
					for (int i = 0; i < len_in; i++)
						byte_in[i] = (byte) (((key + "").indexOf(chars[i * 2]) << 4) | ((key + "").indexOf(chars[i * 2 + 1])));


					// With tag 8, pass = 0x13 ^ 0x08 = 0x1B.
					byte pass = (byte) (0x13 ^ tag);
					byte data = (byte) (0x5e ^ byte_in[0]);

					/*Decrypt the Byte Array in place*/
					byte_in[0] = data;

					/*Decrypting Original Data*/
					for (int i = 1; i < len_in; i++) {
						// Each byte is chained to the byte decoded before it, so the loop must run
						// in order. Example with pass 0x1B: a first byte of 0x10 gives 0x5e ^ 0x10
						// = 0x4e, and a next byte of 0x20 gives 0x4e ^ 0x20 ^ 0x1B = 0x75.
						data = (byte) (data ^ byte_in[i] ^ pass);
						byte_in[i] = data;
					}

					/*return the final decoded string*/
					return new String(byte_in, "");
				}
				catch(Exception ex)
				{
					// Any failure is swallowed here, so callers get "" and never an exception.
					ex.printStackTrace();
				}
				return "";
			}



			}
			/**
			 * The stub's version of the method, used by DESCRIPTOR and by onTransact. Its
			 * constants 0x48 and 0x2a differ from the proxy's.
			 */
			public static String decodeString(String input,int tag)
			{

				try {
					String key = "";
					int len_in = input.length() / 2;
					char[] chars = input.toCharArray();
					byte[] byte_in = new byte[len_in];

					/*Convert the encoded character pairs to a byte array*/
					for (int i = 0; i < len_in; i++)
						byte_in[i] = (byte) (((key + "").indexOf(chars[i * 2]) << 4) | ((key + "").indexOf(chars[i * 2 + 1])));


					// With tag 67, pass = 0x48 ^ 0x43 = 0x0B.
					byte pass = (byte) (0x48 ^ tag);
					byte data = (byte) (0x2a ^ byte_in[0]);

					/*Decrypt the Byte Array in place*/
					byte_in[0] = data;

					/*Decrypting Original Data*/
					for (int i = 1; i < len_in; i++) {
						// Example: a first byte of 0x10 becomes 0x2a ^ 0x10 = 0x3a. A next byte of
						// 0x20 then becomes 0x3a ^ 0x20 ^ 0x0B = 0x11.
						data = (byte) (data ^ byte_in[i] ^ pass);
						byte_in[i] = data;
					}

					/*return the final decoded string*/
					return new String(byte_in, "");
				}
				catch(Exception ex)
				{
					// After printing the trace, the method returns "". That empty string then
					// serves as the token or descriptor.
					ex.printStackTrace();
				}
				return "";
			}


	}
}
