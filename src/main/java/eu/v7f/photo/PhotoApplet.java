/*
 * Applet that paints a Flickr photo centred on black, while a background thread fetches it again
 * every seven seconds until destroy is called.
 */
package eu.v7f.photo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JApplet;

public class PhotoApplet
  extends JApplet
{
  private Image img;
  // the fetching thread; destroy() clears it, which ends the loop
  private volatile Thread fetcher;

  public PhotoApplet()
  {
  }

  @Override
  public void paint(Graphics g)
  {
    g.setColor(Color.BLACK);
    g.fillRect(0, 0, getSize().width, getSize().height);
    // Centring uses the image's own size, so an image larger than the applet gets a negative
    // offset and is cropped evenly on both sides.
    if (img != null)
      g.drawImage(img, (getSize().width - img.getWidth(null)) / 2,
        (getSize().height - img.getHeight(null)) / 2, null);
  }

  @Override
  public void init()
  {
    super.init();
    (fetcher = new Thread(new Runnable()
    {
      public void run()
      {
        // Testing identity rather than non-null also stops a thread from an earlier init once a
        // newer thread replaces it.
        while (fetcher == Thread.currentThread())
          try
          {
            img = ReadUrl.getImage
              ("http://www.flickr.com/explore/interesting/7days/",
               "<td class=\"Photo\">");
            PhotoApplet.this.repaint();
            Thread.sleep(7000);
          }
          catch (InterruptedException ex)
          {
            ex.printStackTrace();
          }
      }
    })).start();
  }

  @Override
  public void destroy()
  {
    fetcher = null;
  }
}
