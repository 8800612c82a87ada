/* Stand-in for the simulation library, which no registry serves: what a simulation asks of its view. */
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  ControlElement getElement(String name);

  void reset();

  void update();

  /** Copies the named variable from the view into the model. */
  void read(String variable);
}
