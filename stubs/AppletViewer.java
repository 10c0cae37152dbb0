// Stand-in for the applet host (a browser's Java plug-in or an applet viewer), which JDK 17 lacks.
// It does the host's part: creates the applet from its class name, sizes it, puts it in a window,
// calls init() and start() and shows the window; closing the window ends it.
// Start: java -cp target/classes stubs/AppletViewer.java <class> <width> <height>

import java.applet.Applet;
import java.awt.Dimension;

import javax.swing.JFrame;

public class AppletViewer
{
  @SuppressWarnings("removal")
  public static void main(String[] args) throws Exception
  {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    applet.setPreferredSize(new Dimension(Integer.parseInt(args[1]), Integer.parseInt(args[2])));
    JFrame frame = new JFrame(args[0]);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.add(applet);
    frame.pack();
    applet.init();
    applet.start();
    frame.setVisible(true);
  }
}
