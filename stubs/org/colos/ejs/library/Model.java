/* Stand-in for the simulation library, which no registry serves: the base of a simulation's model. */
package org.colos.ejs.library;

public abstract class Model {
  /** Set by Simulation.setModel. */
  Simulation simulation;

  /** Puts every variable back to its start value. */
  public abstract void _resetModel();
}
