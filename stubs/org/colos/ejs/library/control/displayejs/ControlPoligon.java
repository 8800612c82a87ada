/* Stand-in for the simulation library, which no registry serves: a polygon through arrays of points. */
package org.colos.ejs.library.control.displayejs;

import java.awt.Color;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractivePoligon;

public class ControlPoligon extends ControlElement {
  private final InteractivePoligon poligon = new InteractivePoligon();

  public Object getObject() { return poligon; }

  protected void set(String property, Object value) {
    switch (property) {
      case "maxpoints": poligon.maxpoints = (int) number(value); break;
      case "x": poligon.x = (double[]) value; break;
      case "y": poligon.y = (double[]) value; break;
      case "closed": poligon.closed = bool(value); break;
      case "connected": poligon.connected = bool(value); break;
      case "color": poligon.color = (Color) value; break;
      case "visible": poligon.visible = bool(value); break;
    }
  }
}
