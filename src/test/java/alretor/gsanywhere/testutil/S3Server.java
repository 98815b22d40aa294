package alretor.gsanywhere.testutil;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

import alretor.gsanywhere.client.s3design.S3Settings;

/**
 * Tests' access to the local S3 stand-in (stubs/s3server/s3server.sh, npm s3rver): its URL, bucket
 * and keys; start() starts it through the script when it is not up. Env S3SERVER_PORT / S3SERVER_BUCKET.
 */
public final class S3Server {
	public static final int PORT = Integer.parseInt(env("S3SERVER_PORT", "4568"));
	public static final String BUCKET = env("S3SERVER_BUCKET", "testbucket");
	/** Access key and secret the server accepts */
	public static final String KEY = "S3RVER", SECRET = "S3RVER";

	private S3Server() {}

	private static String env(String name, String def) {
		String v = System.getenv(name);
		return v == null || v.isEmpty() ? def : v;
	}

	/** Path-style URL of the bucket: http://127.0.0.1:PORT/BUCKET */
	public static String url() {
		return "http://127.0.0.1:" + PORT + "/" + BUCKET;
	}

	private static boolean up() {
		try (Socket s = new Socket("127.0.0.1", PORT)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Starts the server with the script when it does not answer; fails the test when it still does not. */
	public static synchronized void start() {
		if (up()) return;
		script("start", PORT);
		if (!up()) throw new AssertionError("local S3 server did not start");
	}

	/** Runs the script ("start" or "stop") for a server on the given port, e.g. a second one that a test takes down */
	public static void script(String command, int port) {
		try {
			ProcessBuilder p = new ProcessBuilder("sh", new File("stubs/s3server/s3server.sh").getAbsolutePath(), command).inheritIO();
			p.environment().put("S3SERVER_PORT", String.valueOf(port));
			p.environment().put("S3SERVER_BUCKET", BUCKET);
			if (p.start().waitFor() != 0) throw new AssertionError("s3server.sh " + command + " failed on port " + port);
		} catch (InterruptedException | java.io.IOException e) {
			throw new AssertionError("s3server.sh " + command, e);
		}
	}

	/** Alias settings for the server as a user would enter them (virtual host off, no forced https) */
	public static S3Settings settings() {
		S3Settings s = new S3Settings();
		s.setStorageUrlIfValid(url());
		s.setBucket(BUCKET);
		s.setAccessKey(KEY);
		s.setSecretKey(SECRET);
		s.setVirtualHostStyle("false");
		s.setForceSsl("false");
		return s;
	}

	/** A fresh key prefix ("t123.../") so tests don't see each other's objects */
	public static String newPrefix() {
		return "t" + System.nanoTime() + "/";
	}

	/** Unsigned request on a key of the bucket (or a full URL); returns the HTTP status */
	public static int request(String method, String keyOrUrl, byte[] body) throws Exception {
		String u = keyOrUrl.startsWith("http") ? keyOrUrl : url() + "/" + keyOrUrl;
		HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection();
		c.setRequestMethod(method);
		if (body != null) {
			c.setDoOutput(true);
			try (OutputStream o = c.getOutputStream()) {
				o.write(body);
			}
		}
		int code = c.getResponseCode();
		c.disconnect();
		return code;
	}

	/** Puts an object (key without leading slash; a key ending in "/" is a folder) */
	public static void put(String key, String text) throws Exception {
		int code = request("PUT", key, text.getBytes("UTF-8"));
		if (code != 200) throw new IllegalStateException("PUT " + key + ": " + code);
	}
}
