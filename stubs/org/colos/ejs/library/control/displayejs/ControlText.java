/* Stand-in for the simulation library, which no registry serves: a text placed at a point. */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveText;

public class ControlText extends ControlElement {
  private final InteractiveText text = new InteractiveText();

  public Object getObject() { return text; }

  protected void set(String property, Object value) {
    switch (property) {
      case "x": text.x = number(value); break;
      case "y": text.y = number(value); break;
      case "text": text.text = (String) value; break;
      case "elementposition": text.position = (String) value; break;
    }
  }
}
