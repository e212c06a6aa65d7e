/*
 * A JUnit rule that serves every file under stubs/portal from a local HTTP server for the length
 * of each test. It also gives tests helpers to launch MainActivity, wait for a portal page to be
 * shown, and change what is served. The static files map is shared with the server's handler
 * thread, so tests can put or remove entries mid-test. launch relies on shows, and shows relies on
 * waitFor.
 */
package com.quabetra.aichuangyi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** The tests' portal: serves stubs/portal on 127.0.0.1:80, where stubs/hosts sends portal.example;
 *  a file it lacks can't be fetched: the connection closes with no answer. */
final class Portal extends ExternalResource {
	static final String URL = "http://portal.example/";
	/**
	 * A concurrent map is used because the handler thread reads it while test code writes it. Keys
	 * are request paths such as "/default.aspx".
	 */
	static final Map<String, byte[]> files = new ConcurrentHashMap<>();
	private static HttpServer server;

	@Override
	protected void before() throws Exception {
		// stubs/portal must exist under the working directory, because listFiles returns null when
		// it does not.
		for (File file : new File("stubs/portal").listFiles()) {
			files.put("/" + file.getName(), Files.readAllBytes(file.toPath()));
		}
		// Port 80 has to be free at the start of every test, and after releases it with stop(0).
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			// Only the path is looked up, so query strings are ignored.
			byte[] body = files.get(exchange.getRequestURI().getPath());
			// For a missing file no headers are sent, so close ends the exchange with no response
			// at all.
			if (body != null) {
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	@Override
	protected void after() {
		server.stop(0);
		// Clearing the map undoes any put or remove before the next test reloads the files.
		files.clear();
	}

	static void put(String path, String text) {
		files.put(path, text.getBytes(StandardCharsets.UTF_8));
	}

	static String page(String name) {
		return new String(files.get("/" + name), StandardCharsets.UTF_8);
	}

	/** MainActivity as the host starts it, once the home page is shown. */
	static ActivityController<MainActivity> launch() {
		// setup takes the activity through create, start, resume and visible before waiting for
		// the home page.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		shows(controller.get(), "default.aspx");
		return controller;
	}

	static ShadowWebView.LoadDataWithBaseURL shows(MainActivity activity, String name) {
		ShadowWebView web = shadowOf(activity.webView);
		// The null check is needed until the first data load, and the base URL must equal URL plus
		// the page name, for example URL + "type.aspx".
		waitFor(() -> web.getLastLoadDataWithBaseURL() != null
				&& web.getLastLoadDataWithBaseURL().baseUrl.equals(URL + name));
		return web.getLastLoadDataWithBaseURL();
	}

	static void waitFor(BooleanSupplier condition) {
		// Allows 10 000 ms, after which the assertion fails with "timed out".
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Idling runs work posted to the main looper, for example by background fetches, and
			// yield lets those threads make progress.
			ShadowLooper.idleMainLooper();
			Thread.yield();
		}
		// A final idle runs work queued by the step that made the condition true.
		ShadowLooper.idleMainLooper();
	}
}
