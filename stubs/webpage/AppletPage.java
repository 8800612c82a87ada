/*
 * Stand-in for the web page that hosts the program as an applet, and so an example of it: the
 * applet panel with a "locale" parameter (the first argument, zh_TW when none is given), the model
 * made with that panel, and the panel shown in a window.
 */
package webpage;

import java.util.Map;

import javax.swing.JFrame;

import org.colos.ejs.library.AppletPanel;

import users.ntnu.fkh.opticsLensNMirror_pkg.opticsLensNMirror;

public class AppletPage {
  public static void main(String[] args) {
    AppletPanel applet = new AppletPanel(Map.of("locale", args.length > 0 ? args[0] : "zh_TW"));
    new opticsLensNMirror(applet);
    JFrame page = new JFrame("Applet page");
    page.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    page.add(applet);
    page.setSize(600, 375);
    page.setVisible(true);
  }
}
