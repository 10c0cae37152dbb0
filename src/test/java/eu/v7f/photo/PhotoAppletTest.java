/*
 * Tests that an initialised 200x200 PhotoApplet paints the served photo centred on black, then
 * only black once the page names no photo. Each check repaints into an offscreen image inside
 * waitFor, since loading may finish after init().
 */
package eu.v7f.photo;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class PhotoAppletTest
{
  @Test
  public void paintsThePhotoCentredOnBlackThenOnlyBlackWhenThePageHasNone() throws Exception
  {
    TestSite.servePhoto();
    PhotoApplet applet = new PhotoApplet();
    applet.setSize(200, 200);
    applet.init();
    BufferedImage shot = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    // the red 40x30 photo is drawn at (80,85)
    TestSite.waitFor(() ->
    {
      applet.paint(shot.getGraphics());
      // The mask keeps the top two bits of each channel, which tolerates JPEG colour drift: red
      // near 0xff0000 masks to 0xc00000. (81,86) lies inside the photo's span of 80..119 by
      // 85..114.
      return (shot.getRGB(81, 86) & 0xc0c0c0) == 0xc00000;
    });
    // x=79 is one pixel left of the photo.
    assertEquals(0, shot.getRGB(79, 100) & 0xffffff);
    assertEquals(0, shot.getRGB(199, 199) & 0xffffff);

    TestSite.files.put("/explore/interesting/7days/", "<p>no photo".getBytes());
    TestSite.waitFor(() ->
    {
      applet.paint(shot.getGraphics());
      return (shot.getRGB(100, 100) & 0xffffff) == 0;
    });
  }
}
