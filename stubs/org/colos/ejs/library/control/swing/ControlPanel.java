/* Stand-in for the simulation library, which no registry serves: a panel that holds other elements. */
package org.colos.ejs.library.control.swing;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  public Object getObject() { return panel; }

  protected void set(String property, Object value) {
    if (property.equals("layout")) panel.setLayout(layout(panel, value));
  }
}
