/*
 * An Apache HttpClient SSL socket factory that builds its sockets from a TLSv1.2 SSLContext
 * trusting the given keystore. It limits every SSLSocket it creates to TLSv1.2 and checks layered
 * sockets against the host name.
 */
package com.valdatro.handneartech.utils;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
	SSLContext sslContext;

	public TlsSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		sslContext = SSLContext.getInstance("TLSv1.2");
		TrustManagerFactory trustManagerFactory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(truststore);
		// With no key managers, no client certificate is offered, and a null random source means
		// the default one is used.
		sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
	}

	private Socket enforceTls12(Socket socket) {
		if (socket instanceof SSLSocket) {
			SSLSocket sslSocket = (SSLSocket) socket;
			String[] str = new String[] { "TLSv1.2" };
			// Restricting the enabled protocols stops the handshake from falling back to an older
			// version that the platform may enable by default.
			sslSocket.setEnabledProtocols(str);
			return sslSocket;
		}
		return socket;
	}

	@Override
	public Socket createSocket(Socket arg0, String arg1, int arg2, boolean arg3)
			throws IOException, UnknownHostException {
		Socket socket = enforceTls12(sslContext.getSocketFactory().createSocket(
				arg0, arg1, arg2, arg3));
		if (socket instanceof SSLSocket) {
			// Because this override replaces the inherited createSocket, the host name check is
			// made here with the inherited verifier, which throws on a mismatch.
			getHostnameVerifier().verify(arg1, (SSLSocket) socket);
		}
		return socket;
	}

	@Override
	public Socket createSocket() throws IOException {
		// Unconnected sockets get the same protocol restriction before the caller connects them.
		return enforceTls12(sslContext.getSocketFactory().createSocket());
	}

}
