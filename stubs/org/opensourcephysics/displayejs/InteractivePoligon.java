/* Stand-in for the simulation library, which no registry serves: a polygon, filled and outlined when closed. */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractivePoligon implements Drawable {
  public double[] x = {}, y = {};
  public int maxpoints;
  public boolean closed, connected = true, visible = true;
  public Color color = Color.black;

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible || !connected) return;
    int n = Math.min(maxpoints, Math.min(x.length, y.length));
    int[] px = new int[n], py = new int[n];
    for (int i = 0; i < n; i++) {
      px[i] = panel.xToPix(x[i]);
      py[i] = panel.yToPix(y[i]);
    }
    g.setColor(color);
    if (!closed) {
      g.drawPolyline(px, py, n);
      return;
    }
    g.fillPolygon(px, py, n);
    g.setColor(color.darker());
    g.drawPolygon(px, py, n);
  }
}
