/* Stand-in for the simulation library, which no registry serves: a text placed at a point. */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveText implements Drawable {
  public double x, y;
  public String text = "";
  /** The part of the text that lies at the point: CENTER, or a compass word such as SOUTH_WEST, its lower left corner. */
  public String position = "CENTER";

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (text == null) return;
    FontMetrics metrics = g.getFontMetrics();
    int px = panel.xToPix(x), py = panel.yToPix(y), width = metrics.stringWidth(text);
    px += position.contains("WEST") ? 0 : position.contains("EAST") ? -width : -width / 2;
    py += position.startsWith("SOUTH") ? -metrics.getDescent() : position.startsWith("NORTH") ? metrics.getAscent() : (metrics.getAscent() - metrics.getDescent()) / 2;
    g.setColor(Color.black);
    g.drawString(text, px, py);
  }
}
