/*
 * Canvas holding an image reference; painting logs to standard error and draws a short diagonal.
 */
package eu.v7f.photo;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

public class ImageCanvas
  extends Canvas
{
  Image img;
  void setImage(Image img)
  {
    this.img = img;
  }
  @Override
  public void paint(Graphics g)
  {
    System.err.println("paint");
    g.drawLine(0,0,10,10);
  }
}
