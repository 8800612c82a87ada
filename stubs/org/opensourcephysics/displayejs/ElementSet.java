/* Stand-in for the simulation library, which no registry serves: a set of arrows drawn as plain segments. */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ElementSet implements Drawable {
  public double[] x = {}, y = {}, sizex = {}, sizey = {};
  public Color color = Color.black;
  /** enabled: the start may be dragged; enabledSecondary: the end may. */
  public boolean visible = true, enabled, enabledSecondary;
  /** The arrow that the mouse holds, and whether by its end. */
  protected int grabbed;
  protected boolean secondary;

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    g.setColor(color);
    for (int i = 0; i < x.length; i++) {
      g.drawLine(panel.xToPix(x[i]), panel.yToPix(y[i]), panel.xToPix(x[i] + sizex[i]), panel.yToPix(y[i] + sizey[i]));
    }
  }

  /** Takes hold of an arrow whose draggable start or end lies at the pixel. */
  public boolean grab(DrawingPanel2D panel, int px, int py) {
    for (int i = 0; i < x.length; i++) {
      for (boolean end : new boolean[] { true, false }) {
        double ex = x[i] + (end ? sizex[i] : 0), ey = y[i] + (end ? sizey[i] : 0);
        if ((end ? enabledSecondary : enabled) && Math.abs(panel.xToPix(ex) - px) <= 4 && Math.abs(panel.yToPix(ey) - py) <= 4) {
          grabbed = i;
          secondary = end;
          return true;
        }
      }
    }
    return false;
  }

  /** The held point is dragged to world (x, y). */
  public void drag(double x, double y) { }
}
