// Stand-in for the ad-config server that ConfigFetcher posts to; a small local server for runs and tests.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers POST /rest/adsnet/{uid} with the config file, on 127.0.0.1 only.
 * The file is read on every request, so it may be changed while running.
 */
public class AdConfigServer
{
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String PREFIX = "/rest/adsnet/";

	private final File configFile;
	private final HttpServer server;

	// what the last request carried
	private int requestCount;
	private String lastBody;
	private String lastToken;
	private String lastPath;

	/**
	 * Binds to 127.0.0.1:port (0 picks a free port). Call start() to serve.
	 */
	public AdConfigServer(int port, File configFile) throws IOException
	{
		this.configFile = configFile;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange ex) throws IOException
			{
				try
				{
					serve(ex);
				}
				finally
				{
					ex.close();
				}
			}
		});
	}

	public void start()
	{
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public synchronized int getRequestCount()
	{
		return requestCount;
	}

	/**
	 * Body of the last request, without the trailing blank line.
	 */
	public synchronized String getLastBody()
	{
		return lastBody;
	}

	/**
	 * x-auth-token header of the last request, or null.
	 */
	public synchronized String getLastToken()
	{
		return lastToken;
	}

	/**
	 * Path of the last request.
	 */
	public synchronized String getLastPath()
	{
		return lastPath;
	}

	private void serve(HttpExchange ex) throws IOException
	{
		String path = ex.getRequestURI().getPath();
		String body = readAll(ex.getRequestBody());
		// the client ends its JSON with "\n\n"
		body = body.replaceAll("\\s+$", "");
		String token = ex.getRequestHeaders().getFirst("x-auth-token");
		synchronized (this)
		{
			requestCount++;
			lastBody = body;
			lastToken = token;
			lastPath = path;
		}

		String uid = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
		if (!"POST".equals(ex.getRequestMethod()) || uid.length() == 0 || uid.indexOf('/') >= 0)
		{
			ex.sendResponseHeaders(404, -1);
			return;
		}
		if (token == null || token.trim().length() == 0)
		{
			ex.sendResponseHeaders(401, -1);
			return;
		}

		JSONObject request;
		JSONObject config;
		String configText;
		try
		{
			request = new JSONObject(body);
		}
		catch (JSONException e)
		{
			ex.sendResponseHeaders(400, -1);
			return;
		}
		try
		{
			configText = new String(Files.readAllBytes(configFile.toPath()), UTF8);
			config = new JSONObject(configText);
		}
		catch (IOException | JSONException e)
		{
			ex.sendResponseHeaders(500, -1);
			return;
		}

		// same config version as the client has: nothing new
		if (request.has("cver") && config.has("cver")
			&& request.optLong("cver", Long.MIN_VALUE) == config.optLong("cver", Long.MAX_VALUE))
		{
			ex.sendResponseHeaders(304, -1);
			return;
		}

		byte[] out = configText.getBytes(UTF8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static String readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1)
		{
			buf.write(b, 0, n);
		}
		return new String(buf.toByteArray(), UTF8);
	}

	/**
	 * Usage: AdConfigServer port configFile. Runs until killed.
	 */
	public static void main(String[] args) throws Exception
	{
		if (args.length < 2)
		{
			System.err.println("usage: AdConfigServer <port> <config.json>");
			System.exit(2);
		}
		File file = new File(args[1]);
		if (!file.isFile())
		{
			System.err.println("no such file: " + file);
			System.exit(2);
		}
		final AdConfigServer s = new AdConfigServer(Integer.parseInt(args[0]), file);
		s.start();
		Runtime.getRuntime().addShutdownHook(new Thread()
		{
			@Override
			public void run()
			{
				s.stop();
			}
		});
		System.out.println("ad config server on http://127.0.0.1:" + s.getPort() + PREFIX + "{uid}");
		// the server thread keeps the process alive
	}
}
