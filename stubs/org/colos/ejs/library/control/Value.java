/* Stand-in for the simulation library, which no registry serves: a value read from a view's table. */
package org.colos.ejs.library.control;

public class Value {
  private final Object object;

  public Value(Object object) { this.object = object; }

  public Object getObject() { return object; }
}
