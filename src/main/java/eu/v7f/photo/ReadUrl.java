/*
 * Downloads a web page, finds the first img tag after a marker string, and loads the .jpg address
 * found there as an image; any failure yields null.
 */
package eu.v7f.photo;

import java.awt.Image;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

public class ReadUrl
{
  String theurl;

  public ReadUrl()
  {
  }

  public static Image getImage(String theurl, String marker)
  {
    try
    {
      URL url = new URL(theurl);
      InputStream in = url.openStream();

      // read the whole page, doubling the buffer whenever it fills up
      byte buffer[] = new byte[65536];
      int i = 0, read;
      do
      {
        read = in.read(buffer, i, buffer.length - i);
        if (read != -1)
          i += read;

        // Growing as soon as the buffer is full keeps the next read's length above zero, since a
        // zero-length read would return 0 and loop forever; after 65536 bytes the buffer becomes
        // 131072.
        if (i == buffer.length)
        {
          byte grown[] = new byte[2 * buffer.length];
          System.arraycopy(buffer, 0, grown, 0, buffer.length);
          buffer = grown;
        }
      }
      while (read != -1);
      in.close();
      String str = new String(buffer);

      int ind = str.indexOf(marker);
      if (ind == -1)
      {
        System.err.println("No Photo");
        return null;
      }

      // the image address follows the first img tag after the marker
      ind = str.indexOf("img src=", ind);
      if (ind == -1)
      {
        return null;
      }
      // Adding 9 skips the 8 characters of img src= and the opening quote; the text up to the
      // first following .jpg is kept and the extension appended again.
      String sub = str.substring(ind + 9, str.indexOf(".jpg", ind)) + ".jpg";
      System.err.println("url:" + sub);

      URL imgurl = new URL(sub);

      return ImageIO.read(imgurl);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return null;
  }
}
