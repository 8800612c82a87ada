/* Stand-in for the simulation library, which no registry serves: a button that runs its action. */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> act("action"));
  }

  public Object getObject() { return button; }

  protected void set(String property, Object value) {
    if (property.equals("text")) button.setText((String) value);
  }
}
