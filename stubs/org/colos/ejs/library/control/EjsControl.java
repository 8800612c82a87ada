/*
 * Stand-in for the simulation library, which no registry serves: a view's table of named values
 * and its named elements. A user change of an element is written into the table and then runs
 * the listeners of that variable, the element's action and its second action.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class EjsControl {
  /** target.method() or method("argument") */
  private static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"(.*)\")?\\)");

  private final Simulation simulation;
  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;

  public EjsControl(Simulation simulation, String name, Frame frame) {
    this.simulation = simulation;
  }

  public void initialize() { }

  /** Classes are loaded by the program's own class loader here. */
  public void setUserCodebase(URL codebase) { }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, name -> new ArrayList<>()).add(action);
  }

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  boolean updatesSimulation() { return updateSimulation; }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  // the table of values

  public void setValue(String name, Object value) { values.put(name, value); }

  boolean has(String name) { return values.containsKey(name); }

  public Object getObject(String name) { return values.get(name); }

  public Value getValue(String name) { return new Value(values.get(name)); }

  public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }

  public int getInt(String name) { return ((Number) values.get(name)).intValue(); }

  public String getString(String name) { return (String) values.get(name); }

  public boolean getBoolean(String name) { return Boolean.TRUE.equals(values.get(name)); }

  /** Filled by the view from its model. */
  public void propagateValues() { }

  /** The model's values into the table, the table into the elements, then the windows repaint. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) {
      element.update();
      if (element.getObject() instanceof Component) ((Component) element.getObject()).repaint();
    }
  }

  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /** A right-click menu on each drawing panel that opens the simulation's description pages. */
  public void addElementsMenuEntries() {
    JPopupMenu menu = new JPopupMenu();
    menu.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        menu.removeAll();
        for (JFrame page : simulation.getDescriptionPages()) {
          menu.add(page.getTitle()).addActionListener(action -> page.setVisible(true));
        }
      }
      public void popupMenuWillBecomeInvisible(PopupMenuEvent event) { }
      public void popupMenuCanceled(PopupMenuEvent event) { }
    });
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof DrawingPanel2D) ((JComponent) element.getObject()).setComponentPopupMenu(menu);
    }
  }

  void runListeners(String variable) {
    for (String action : listeners.getOrDefault(variable, List.of())) run(action);
  }

  void run(String action) {
    if (action == null) return;
    Matcher call = CALL.matcher(action.trim());
    if (!call.matches()) throw new IllegalArgumentException("not a method call: " + action);
    Object target = call.group(1) == null ? simulation : targets.get(call.group(1));
    try {
      if (call.group(3) == null) target.getClass().getMethod(call.group(2)).invoke(target);
      else target.getClass().getMethod(call.group(2), String.class).invoke(target, call.group(3));
    }
    catch (ReflectiveOperationException e) { throw new IllegalStateException(action, e); }
  }
}
