/*
 * Tests ReadUrl.getImage(url, marker) against pages that TestSite serves. It must load the first
 * JPEG img after the marker, even past 70000 filler bytes, and return null when the marker, an img
 * tag or a .jpg is missing.
 */
package eu.v7f.photo;

import static eu.v7f.photo.TestSite.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Image;

import org.junit.Test;

public class ReadUrlTest
{
  static final String MARKER = "<td class=\"Photo\">";

  @Test
  public void loadsTheFirstJpegAfterTheMarkerOnAPageLargerThanTheBuffer() throws Exception
  {
    TestSite.files.put("/other.jpg", TestSite.jpeg(10, 10));
    TestSite.files.put("/photo.jpg", TestSite.jpeg(40, 30));
    String other = "<img src=\"" + url("/other.jpg") + "\">";
    // The 10x10 image sits both before and after the marker, so a wrong pick shows up as a wrong
    // size instead of 40x30.
    String page = other + "x".repeat(70000) + MARKER + "<img src=\"" + url("/photo.jpg") + "\">" + other;
    TestSite.files.put("/big", page.getBytes());
    Image image = ReadUrl.getImage(url("/big"), MARKER);
    assertEquals(40, image.getWidth(null));
    assertEquals(30, image.getHeight(null));
  }

  @Test
  public void returnsNullWithoutMarkerImgTagOrJpeg() throws Exception
  {
    TestSite.files.put("/photo.jpg", TestSite.jpeg(40, 30));
    String photo = "<img src=\"" + url("/photo.jpg") + "\">";
    // The three pages are: an img with no marker; the marker with a bare URL outside any img tag;
    // and the marker with a .png img.
    for (String page : new String[] {photo, MARKER + "<p>" + url("/photo.jpg"), MARKER + photo.replace("jpg", "png")})
    {
      TestSite.files.put("/page", page.getBytes());
      assertNull(page, ReadUrl.getImage(url("/page"), MARKER));
    }
  }
}
