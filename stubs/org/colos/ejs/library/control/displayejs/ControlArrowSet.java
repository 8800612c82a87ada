/*
 * Stand-in for the simulation library, which no registry serves: a set of arrows whose start or
 * end the user may drag; the drag writes the bound positions or sizes back.
 */
package org.colos.ejs.library.control.displayejs;

import java.awt.Color;
import java.util.Arrays;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;

public class ControlArrowSet extends ControlElement {
  private final ElementSet set = new ElementSet() {
    public void drag(double x, double y) {
      if (secondary) {
        move("sizex", sizex, grabbed, x - this.x[grabbed]);
        move("sizey", sizey, grabbed, y - this.y[grabbed]);
      }
      else {
        move("x", this.x, grabbed, x);
        move("y", this.y, grabbed, y);
      }
      act("dragaction", "x", "y", "sizex", "sizey");
    }
  };

  public Object getObject() { return set; }

  /** Only a bound property moves; a constant one keeps its value. */
  private void move(String property, double[] values, int i, double value) {
    if (!bound(property)) return;
    values[i] = value;
    write(property, values.clone());
  }

  protected void set(String property, Object value) {
    int n = set.x.length;
    switch (property) {
      case "elementnumber":
        n = (int) number(value);
        set.x = Arrays.copyOf(set.x, n);
        set.y = Arrays.copyOf(set.y, n);
        set.sizex = Arrays.copyOf(set.sizex, n);
        set.sizey = Arrays.copyOf(set.sizey, n);
        break;
      case "x": set.x = values(value, n); break;
      case "y": set.y = values(value, n); break;
      case "sizex": set.sizex = values(value, n); break;
      case "sizey": set.sizey = values(value, n); break;
      case "color": set.color = (Color) value; break;
      case "visible": set.visible = bool(value); break;
      case "enabled": set.enabled = bool(value); break;
      case "enabledSecondary": set.enabledSecondary = bool(value); break;
    }
  }

  /** An array, or a constant for every element. */
  private static double[] values(Object value, int n) {
    if (value instanceof double[]) return Arrays.copyOf((double[]) value, n);
    double[] values = new double[n];
    Arrays.fill(values, number(value));
    return values;
  }
}
