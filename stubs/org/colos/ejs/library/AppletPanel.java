/*
 * Stand-in for the web page's Java plug-in, the host that runs the program as an applet; none
 * exists on these machines. A Swing panel with the page's parameters, into which the program's
 * main window is captured.
 */
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.JPanel;

import org.colos.ejs.library.control.swing.ControlFrame;

public class AppletPanel extends JPanel {
  private final Map<String, String> parameters;

  public AppletPanel(Map<String, String> parameters) {
    super(new BorderLayout());
    this.parameters = parameters;
  }

  public String getParameter(String name) { return parameters.get(name); }

  /** Moves the content of the model's window of that name into this panel and hides the window. */
  public void captureWindow(Model model, String name) {
    add(((ControlFrame) model.simulation.getView().getElement(name)).capture(), BorderLayout.CENTER);
    revalidate();
  }
}
