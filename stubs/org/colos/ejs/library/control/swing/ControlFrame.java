/* Stand-in for the simulation library, which no registry serves: a window of the view. */
package org.colos.ejs.library.control.swing;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean visible, waitForReset, resetDone, captured;

  public Object getObject() { return frame; }

  protected void set(String property, Object value) {
    switch (property) {
      case "title": frame.setTitle((String) value); break;
      case "layout": frame.getContentPane().setLayout(layout(frame.getContentPane(), value)); break;
      case "size": frame.setSize(size(value)); break;
      case "background": frame.getContentPane().setBackground((Color) value); break;
      case "exit": frame.setDefaultCloseOperation(bool(value) ? JFrame.EXIT_ON_CLOSE : JFrame.HIDE_ON_CLOSE); break;
      case "waitForReset": waitForReset = bool(value); show(); break;
      case "visible": visible = bool(value); show(); break;
    }
  }

  /** A window that waits for the reset is shown only once the simulation has reset. */
  protected void reset() {
    resetDone = true;
    show();
  }

  private void show() { frame.setVisible(visible && !captured && (resetDone || !waitForReset)); }

  /** Hands the window's content over to a host, and hides the window for good. */
  public Container capture() {
    captured = true;
    show();
    Container content = frame.getContentPane();
    frame.setContentPane(new JPanel());
    return content;
  }
}
