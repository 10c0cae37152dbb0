// Stand-in for the photo site, which these machines can't reach: a small HTTP server on localhost.
// A path ending in .jpg gets that file of the folder; any other path gets a page of the folder's
// .jpg files, newest first, each in a <td class="Photo"> cell. The program reaches it through the
// JVM's proxy settings. Start: java stubs/PhotoSite.java <port> <folder>

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import com.sun.net.httpserver.HttpServer;

public class PhotoSite
{
  public static void main(String[] args) throws Exception
  {
    File folder = new File(args[1]);
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
    server.createContext("/", exchange ->
    {
      String path = exchange.getRequestURI().getPath();
      byte[] body = new byte[0];
      if (path.endsWith(".jpg"))
      {
        File photo = new File(folder, new File(path).getName());
        if (photo.isFile())
          body = Files.readAllBytes(photo.toPath());
      }
      else
      {
        File[] photos = folder.listFiles((dir, name) -> name.endsWith(".jpg"));
        Arrays.sort(photos, Comparator.comparingLong(File::lastModified).reversed());
        String page = "<table><tr>\n";
        for (File photo : photos)
          page += "<td class=\"Photo\"><img src=\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/"
            + photo.getName() + "\"></td>\n";
        body = (page + "</tr></table>\n").getBytes();
      }
      exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
  }
}
