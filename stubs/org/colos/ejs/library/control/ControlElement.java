/*
 * Stand-in for the simulation library, which no registry serves: one named element of a view.
 * A property is either a constant or bound to a variable of the view's table.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;

import org.opensourcephysics.drawing2d.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public abstract class ControlElement {
  /** Properties whose value is text: only a value written %name% binds them. */
  private static final Set<String> TEXT = Set.of("title", "text", "format", "layout", "style", "elementposition",
      "orientation", "alignment", "position", "parent", "size", "action", "dragaction", "_ejs_SecondAction_");

  EjsControl control;
  /** True while the program, not the user, changes the element. */
  protected boolean busy;
  private final Map<String, String> bindings = new LinkedHashMap<>();
  private final Map<String, String> actions = new HashMap<>();
  private String position;

  /** The Swing or drawing object of this element. */
  public abstract Object getObject();

  /** Applies a constant or bound value to one property. */
  protected abstract void set(String property, Object value);

  /** The value the element holds for its variable, or null. */
  protected Object value() { return null; }

  /** Called when the simulation resets. */
  protected void reset() { }

  public ControlElement setProperty(String property, String value) {
    Object constant = TEXT.contains(property) ? value : constant(value);
    String variable = null;
    if (value.length() > 1 && value.startsWith("%") && value.endsWith("%")) variable = value.substring(1, value.length() - 1);
    else if (property.equals("variable") || constant == null || !TEXT.contains(property) && control.has(value)) variable = value;
    if (variable == null) {
      bindings.remove(property);
      apply(property, constant);
    }
    else {
      bindings.put(property, variable);
      if (control.has(variable)) apply(property, control.getObject(variable));
      else if (property.equals("variable") && value() != null) control.setValue(variable, value());
    }
    return this;
  }

  /** Takes the bound values from the table. */
  void update() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) {
      if (control.has(binding.getValue())) apply(binding.getKey(), control.getObject(binding.getValue()));
    }
  }

  private void apply(String property, Object value) {
    switch (property) {
      case "action": case "dragaction": case "_ejs_SecondAction_": actions.put(property, (String) value); return;
      case "position": position = (String) value; return;
      case "parent": addTo(control.getElement((String) value).getObject()); return;
      case "size":
        if (getObject() instanceof JComponent) {
          JComponent component = (JComponent) getObject();
          Dimension size = size(value), natural = component.getPreferredSize();
          component.setPreferredSize(new Dimension(size.width > 0 ? size.width : natural.width, size.height > 0 ? size.height : natural.height));
          return;
        }
    }
    busy = true;
    try { set(property, value); }
    finally { busy = false; }
  }

  private void addTo(Object parent) {
    if (parent instanceof DrawingPanel2D) { ((DrawingPanel2D) parent).addDrawable((Drawable) getObject()); return; }
    Container container = parent instanceof RootPaneContainer ? ((RootPaneContainer) parent).getContentPane() : (Container) parent;
    Object where = container.getLayout() instanceof BorderLayout && position != null
        ? Character.toUpperCase(position.charAt(0)) + position.substring(1) : null;
    container.add((Component) getObject(), where);
  }

  protected boolean bound(String property) { return bindings.containsKey(property); }

  /** Writes a value the user gave the element into the variable the property is bound to. */
  protected void write(String property, Object value) {
    if (bound(property)) control.setValue(bindings.get(property), value);
  }

  /** After a user change: the listeners of the properties' variables, then the action, then the second action. */
  protected void act(String action, String... properties) {
    if (!control.updatesSimulation()) return;
    for (String property : properties) if (bound(property)) control.runListeners(bindings.get(property));
    control.run(actions.get(action));
    control.run(actions.get("_ejs_SecondAction_"));
  }

  private static Object constant(String value) {
    if (value.equals("true") || value.equals("false")) return Boolean.valueOf(value);
    try { return Double.valueOf(value); }
    catch (NumberFormatException notNumber) {
      try { return Color.class.getField(value).get(null); }
      catch (ReflectiveOperationException notColour) { return null; }
    }
  }

  protected static double number(Object value) { return ((Number) value).doubleValue(); }

  protected static boolean bool(Object value) { return Boolean.TRUE.equals(value); }

  /** "width,height" */
  protected static Dimension size(Object value) {
    String[] size = ((String) value).split(",");
    return new Dimension(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
  }

  /** A constant of SwingConstants, such as CENTER or VERTICAL. */
  protected static int swing(Object keyword) {
    try { return SwingConstants.class.getField((String) keyword).getInt(null); }
    catch (ReflectiveOperationException e) { throw new IllegalArgumentException("unknown keyword " + keyword, e); }
  }

  /** "border", "border:h,v", "hbox", "vbox" or "grid:rows,columns,h,v". */
  protected static LayoutManager layout(Container container, Object spec) {
    String[] part = ((String) spec).split("[:,]");
    switch (part[0]) {
      case "hbox": return new BoxLayout(container, BoxLayout.X_AXIS);
      case "vbox": return new BoxLayout(container, BoxLayout.Y_AXIS);
      case "grid": return new GridLayout(Integer.parseInt(part[1]), Integer.parseInt(part[2]), Integer.parseInt(part[3]), Integer.parseInt(part[4]));
      default: return part.length > 2 ? new BorderLayout(Integer.parseInt(part[1]), Integer.parseInt(part[2])) : new BorderLayout();
    }
  }
}
