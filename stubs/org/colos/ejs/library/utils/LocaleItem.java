/* Stand-in for the simulation library, which no registry serves: a locale a simulation can be shown in. */
package org.colos.ejs.library.utils;

import java.util.Locale;

public class LocaleItem {
  private final Locale locale;

  public LocaleItem(Locale locale) { this.locale = locale; }

  /** From a name such as "zh_TW". */
  public static LocaleItem getLocaleItem(String name) {
    String[] part = name.split("_");
    return new LocaleItem(new Locale(part[0], part.length > 1 ? part[1] : ""));
  }

  public Locale getLocale() { return locale; }
}
