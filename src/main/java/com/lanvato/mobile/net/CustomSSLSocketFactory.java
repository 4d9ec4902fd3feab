/*
 * Gives HttpClient TLS sockets from the platform's default factory. connectSocket creates or
 * reuses a socket, binds and connects it with the timeouts from the params, then verify runs the
 * handshake and the host name check before the socket is handed back. The four-argument
 * createSocket layers TLS over an already connected socket and checks it the same way.
 */
package com.lanvato.mobile.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The "https" socket factory of the application's HttpClient: TLS sockets from the platform's
 * default SSL context, with the handshake done at connect time and the certificate checked
 * against the host name.
 */
@SuppressWarnings("deprecation")
public final class CustomSSLSocketFactory implements LayeredSocketFactory {

	private final SSLSocketFactory mFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();

	public Socket createSocket() throws IOException {
		return mFactory.createSocket();
	}

	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort,
			HttpParams params) throws IOException {
		final SSLSocket sslSock = (SSLSocket) (sock != null ? sock : createSocket());
		// Binds only when a local address or a positive port is asked for; a negative port becomes
		// 0, which lets the system pick one.
		if (localAddress != null || localPort > 0) {
			sslSock.bind(new InetSocketAddress(localAddress, localPort < 0 ? 0 : localPort));
		}
		// As with java.net.Socket, a timeout of 0 from the params means waiting without limit.
		sslSock.connect(new InetSocketAddress(host, port), HttpConnectionParams.getConnectionTimeout(params));
		sslSock.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
		verify(sslSock, host);
		return sslSock;
	}

	public boolean isSecure(Socket sock) {
		return sock instanceof SSLSocket && !sock.isClosed();
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		final SSLSocket sslSock = (SSLSocket) mFactory.createSocket(socket, host, port, autoClose);
		verify(sslSock, host);
		return sslSock;
	}

	private static void verify(SSLSocket sock, String host) throws IOException {
		sock.startHandshake();
		if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sock.getSession())) {
			// Closed before throwing, so the rejected connection is not left open.
			sock.close();
			throw new SSLException("Certificate does not match host " + host);
		}
	}
}
