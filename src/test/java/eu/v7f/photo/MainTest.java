/*
 * Tests that Main, run on a daemon thread, opens a new window showing the 40x30 photo that
 * TestSite serves: a 350x350 window without arguments, and an undecorated full-screen window with
 * one argument. start() notes the frames that already exist, so it picks only the window that
 * appeared after the run began.
 */
package eu.v7f.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

public class MainTest
{
  static Icon icon(Frame frame)
  {
    // Assumes the window is a JFrame whose first content-pane component is a JLabel; any other
    // layout fails with a ClassCastException.
    return ((JLabel) ((JFrame) frame).getContentPane().getComponent(0)).getIcon();
  }

  /** Runs Main as main() does and returns its window once it shows the photo. */
  static Frame start(String... args) throws Exception
  {
    TestSite.servePhoto();
    List<Frame> before = List.of(Frame.getFrames());
    Thread thread = new Thread(() -> new Main().run(args));
    // A daemon thread, so a run() that never returns cannot keep the test JVM alive.
    thread.setDaemon(true);
    thread.start();
    // A one-element array, because the lambda below may only capture effectively final locals.
    Frame[] shown = new Frame[1];
    TestSite.waitFor(() ->
    {
      for (Frame frame : Frame.getFrames())
        if (!before.contains(frame) && frame.isShowing() && icon(frame).getIconWidth() > 0)
          shown[0] = frame;
      return shown[0] != null;
    });
    // 30 is the height of the served photo, so the icon holds that photo at its own height.
    assertEquals(30, icon(shown[0]).getIconHeight());
    return shown[0];
  }

  @Test
  public void withoutArgumentShowsThePhotoInA350x350Window() throws Exception
  {
    assertEquals(new Dimension(350, 350), start().getSize());
  }

  @Test
  public void withArgumentShowsThePhotoFullScreen() throws Exception
  {
    Frame frame = start("x");
    assertTrue(frame.isUndecorated());
    assertSame(frame, GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getFullScreenWindow());
  }
}
