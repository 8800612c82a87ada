/* Stand-in for the simulation library, which no registry serves: a label. */
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  public Object getObject() { return label; }

  protected void set(String property, Object value) {
    switch (property) {
      case "text": label.setText((String) value); break;
      case "alignment": label.setHorizontalAlignment(swing(value)); break;
    }
  }
}
