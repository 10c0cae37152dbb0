/*
 * Runs one shared HttpServer, created on the first url() call, which answers each request path
 * from the files map. Tests put bytes into files, then fetch them through url(). servePhoto also
 * points the JVM's HTTP proxy at this server, so requests for other hosts are answered here by
 * path. waitFor polls a condition until it holds or time runs out.
 */
package eu.v7f.photo;

import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

/** The tests' photo site on localhost: serves the bytes put in files under their path. */
class TestSite
{
  /**
   * A concurrent map, because the server's threads read it while the tests write it.
   */
  static final Map<String, byte[]> files = new ConcurrentHashMap<>();
  private static HttpServer server;

  static String url(String path) throws IOException
  {
    if (server == null)
    {
      // Port 0 lets the system choose a free port, and backlog 0 takes the system default.
      server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
      server.createContext("/", exchange ->
      {
        // A missing path and a stored empty array both give a zero-length body, which is sent as
        // 404.
        byte[] body = files.getOrDefault(exchange.getRequestURI().getPath(), new byte[0]);
        exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
      });
      server.start();
    }
    return "http://localhost:" + server.getAddress().getPort() + path;
  }

  /** A red JPEG. */
  static byte[] jpeg(int width, int height) throws IOException
  {
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.RED);
    g.fillRect(0, 0, width, height);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "jpg", out);
    return out.toByteArray();
  }

  /** Serves a 40x30 photo on the program's own page, through the JVM's proxy settings. */
  static void servePhoto() throws IOException
  {
    files.put("/photo.jpg", jpeg(40, 30));
    files.put("/explore/interesting/7days/", ("<td class=\"Photo\"><img src=\"" + url("/photo.jpg") + "\">").getBytes());
    System.setProperty("http.proxyHost", "localhost");
    // server is non-null here, because the url() call above has created it.
    System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException
  {
    // The condition is checked before each sleep, so a condition that is already true returns at
    // once. Otherwise there are 150 tries at 100 ms each, about 15 seconds, before the test fails.
    for (int i = 0; !condition.getAsBoolean(); i++)
    {
      if (i == 150)
        fail("timed out");
      Thread.sleep(100);
    }
  }
}
