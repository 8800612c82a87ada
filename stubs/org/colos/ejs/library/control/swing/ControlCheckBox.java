/* Stand-in for the simulation library, which no registry serves: a check box for a boolean variable. */
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(event -> {
      write("variable", box.isSelected());
      act("action", "variable");
    });
  }

  public Object getObject() { return box; }

  protected Object value() { return box.isSelected(); }

  protected void set(String property, Object value) {
    switch (property) {
      case "variable": box.setSelected(bool(value)); break;
      case "text": box.setText((String) value); break;
    }
  }
}
