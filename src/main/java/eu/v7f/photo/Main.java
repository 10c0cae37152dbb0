/*
 * Shows the first photo listed on Flickr's seven-day interesting page and fetches it again every
 * seven seconds. run builds a frame around a label whose icon gets each fetched image, then
 * repaints the frame. With any argument the frame goes full screen, undecorated and on top, and a
 * typed key or mouse movement ends the program.
 */
package eu.v7f.photo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class Main
{

  final String interestingUrl = "http://www.flickr.com/explore/interesting/7days/";
  final String exploreUrl = "http://www.flickr.com/explore";

  public void run(String args[])
  {
    JFrame frame = new JFrame();
    ImageIcon icon = new ImageIcon();
    JLabel label = new JLabel(icon);

    frame.getContentPane().add(label, BorderLayout.CENTER);
    frame.getContentPane().setBackground(Color.BLACK);
    frame.setSize(new Dimension(350, 350));
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setTitle("Flickr 7 Days Interesting");
    // With no arguments a normal window is shown, keeping the 350x350 set above.
    if (args.length == 0)
    {
      frame.setVisible(true);
    } else
    {
      // any argument switches to a full-screen mode that exits on key or mouse movement
      frame.addKeyListener(new KeyListener()
      {
        public void keyPressed(KeyEvent e)
        {
        }

        public void keyReleased(KeyEvent e)
        {
        }

        public void keyTyped(KeyEvent e)
        {
          System.exit(0);
        }
      });
      frame.addMouseMotionListener(new MouseMotionListener()
      {
        public void mouseDragged(MouseEvent e)
        {
        }

        public void mouseMoved(MouseEvent e)
        {
          System.exit(0);
        }
      });
      GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice dev = ge.getDefaultScreenDevice();

      // The decoration has to be removed while the frame is not yet displayable, so it comes
      // before setFullScreenWindow.
      frame.setUndecorated(true);
      frame.setAlwaysOnTop(true);
      dev.setFullScreenWindow(frame);
    }
    // This loop runs forever on the calling thread; the program ends only through System.exit in a
    // listener or the window's exit-on-close.
    while (true)
    {
      // If the fetch or repaint throws, the trace is printed and the loop starts the next fetch at
      // once, skipping the seven-second pause.
      try
      {
        icon.setImage(ReadUrl.getImage(interestingUrl, "<td class=\"Photo\">"));
        frame.repaint();
        Thread.sleep(7000);

      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }

  public static void main(String[] args)
  {
    new Main().run(args);
  }
}
