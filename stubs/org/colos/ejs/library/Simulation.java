/*
 * Stand-in for the simulation library, which no registry serves: joins a model and its view.
 * Nothing here evolves in time, so nothing plays; reset, apply and updates do the work.
 */
package org.colos.ejs.library;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

public abstract class Simulation {
  protected VideoUtil videoUtil;
  private Model model;
  private View view;
  private LocaleItem localeItem = new LocaleItem(Locale.getDefault());
  private final List<Page> pages = new ArrayList<>();
  private final List<JFrame> descriptionPages = new ArrayList<>();

  private record Page(String title, int width, int height) { }

  public void setUnderEjs(boolean underEjs) { }

  public void setCodebase(URL codebase) { }

  public void setModel(Model model) {
    this.model = model;
    model.simulation = this;
  }

  public Model getModel() { return model; }

  public void setView(View view) { this.view = view; }

  public View getView() { return view; }

  public void setFPS(int framesPerSecond) { }

  public void setStepsPerDisplay(int steps) { }

  public void setAutoplay(boolean play) { }

  public boolean isPlaying() { return false; }

  public boolean isPaused() { return true; }

  /** The model's start values, the view's constant properties, then an update. */
  public void reset() {
    model._resetModel();
    view.reset();
    view.update();
  }

  /** Copies a variable the user changed in the view into the model. */
  public void apply(String variable) { view.read(variable); }

  public void updateAfterModelAction() { view.update(); }

  /**
   * A page of the description: an HTML resource beside the model class, named after it and the
   * page's position. The flag comes from the generated code; it has no use here.
   */
  public void addDescriptionPage(String title, int width, int height, boolean flag) {
    pages.add(new Page(title, width, height));
  }

  /** Makes a window, hidden until opened, for each description page. */
  public void recreateDescriptionPanel() {
    for (JFrame page : descriptionPages) page.dispose();
    descriptionPages.clear();
    for (Page page : pages) {
      String resource = model.getClass().getSimpleName() + "_page" + (descriptionPages.size() + 1) + ".html";
      JEditorPane html = new JEditorPane();
      html.setContentType("text/html");
      html.setEditable(false);
      try (InputStream in = model.getClass().getResourceAsStream(resource)) {
        html.read(in, null);
      }
      catch (IOException e) { throw new UncheckedIOException(resource, e); }
      JFrame window = new JFrame(page.title);
      window.add(new JScrollPane(html));
      window.setSize(page.width, page.height);
      descriptionPages.add(window);
    }
  }

  public List<JFrame> getDescriptionPages() { return descriptionPages; }

  /** Makes the item current and shows the view in it. The flag comes from the generated code; it has no use here. */
  public void setLocaleItem(LocaleItem item, boolean flag) {
    localeItem = item;
    setViewLocale();
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  /** Reapplies the view's locale-dependent properties. */
  protected void setViewLocale() { }
}
