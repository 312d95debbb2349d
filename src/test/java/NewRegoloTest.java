/*
 * Runs the NewRegolo MIDlet inside MicroEmulator's headless host and checks its screens by
 * pressing commands the way a user would. Before each test, start() launches the MIDlet and waits
 * for its first screen. The fire and select helpers dispatch a command to whatever screen is
 * showing, then poll until a different Displayable takes its place. report and table chain these
 * helpers along fixed menu paths. lines flattens a List or Form into one pipe-joined string, so a
 * whole screen can be compared with a single assertEquals.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Drives NewRegolo in MicroEmulator's headless host, as a user's key presses would. */
public class NewRegoloTest {
  /**
   * Set by start() before every test, and read by current() and by each command dispatch, so no
   * helper works until start() has run.
   */
  private MIDlet midlet;

  @Before
  public void start() throws Exception {
    Headless.main(new String[] {"NewRegolo"});
    midlet = MIDletBridge.getCurrentMIDlet();
    // Confirms the headless host loaded the class named on its command line, not some other
    // MIDlet.
    assertEquals("NewRegolo", midlet.getClass().getName());
    // The MIDlet shows its first screen asynchronously, so this polls every 10 ms for up to 5 s;
    // if nothing appears, the loop just ends and the test fails at its first cast.
    long end = System.currentTimeMillis() + 5000;
    while (current() == null && System.currentTimeMillis() < end) Thread.sleep(10);
  }

  private Displayable current() {
    return Display.getDisplay(midlet).getCurrent();
  }

  /** Fires the screen's command with this label and waits for the next screen. */
  private Displayable fire(String label) throws Exception {
    Displayable d = current();
    // The screen's command list is read by reflection, with access checks turned off, and comes
    // back as a Vector of Command.
    Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
    getCommands.setAccessible(true);
    for (Object c : (Vector<?>) getCommands.invoke(d)) {
      // Only the first command whose label matches is fired, so duplicate labels cannot be told
      // apart here.
      if (((Command) c).getLabel().equals(label)) return fire((Command) c);
    }
    throw new AssertionError("no command " + label + " on " + d.getTitle());
  }

  private Displayable fire(Command c) throws Exception {
    Displayable d = current();
    // Delivers the command to the display's listener as if it had been pressed on screen d.
    MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(c, d);
    long end = System.currentTimeMillis() + 5000;
    while (current() == d && System.currentTimeMillis() < end) Thread.sleep(10);
    // Waiting on object identity means a command that leaves the same screen up fails here after
    // the 5 s timeout.
    assertNotSame("screen did not change after " + c.getLabel(), d, current());
    return current();
  }

  /** Highlights an entry of the shown list and presses select. */
  private Displayable select(int index) throws Exception {
    ((List) current()).setSelectedIndex(index, true);
    // setSelectedIndex only highlights the entry; the implicit select command is what makes the
    // List act on it.
    return fire(List.SELECT_COMMAND);
  }

  /**
   * The title comes first, then '|' plus label and text for each StringItem, with a null label
   * written as empty; images and text fields are skipped. Any screen that is not a List is cast to
   * Form, so an Alert would throw here.
   */
  private static String lines(Displayable d) {
    StringBuilder s = new StringBuilder(d.getTitle());
    if (d instanceof List) {
      List l = (List) d;
      for (int i = 0; i < l.size(); i++) s.append('|').append(l.getString(i));
    } else {
      Form f = (Form) d;
      for (int i = 0; i < f.size(); i++) {
        if (f.get(i) instanceof StringItem) {
          StringItem si = (StringItem) f.get(i);
          s.append('|').append(si.getLabel() == null ? "" : si.getLabel()).append(si.getText());
        }
      }
    }
    return s.toString();
  }

  /**
   * Walks Menu, then the category, exposure, structure and standard lists in that order; for
   * example report(4, 1, 0, 0) yields the UNI EN 206 screen checked below.
   */
  private Displayable report(int category, int exposure, int structure, int standard) throws Exception {
    fire("Menu");
    select(category);
    select(exposure);
    select(structure);
    return select(standard);
  }

  @Test
  public void aboutScreenShowsLogoAndMenuOpensCategories() throws Exception {
    Form about = (Form) current();
    assertEquals("New Regolo 1.0 by", about.getTitle());
    assertNotNull(((ImageItem) about.get(0)).getImage());
    assertEquals("Seleziona Categoria|Cicli gelo/disgelo|Attacco Chimico|Assenza Corrosione"
        + "|Cloruri no acqua di mare|Cloruri acqua di mare|Carbonatazione|Tabelle|Exit",
        lines(fire("Menu")));
  }

  @Test
  public void exposureClassReport() throws Exception {
    // Covers the same four lists, but presses each screen's named command (Next, Report, View)
    // after highlighting, instead of the select key.
    fire("Menu");
    select(0);
    ((List) current()).setSelectedIndex(3, true);
    assertEquals("Tipologia strutturale", fire("Next").getTitle());
    ((List) current()).setSelectedIndex(2, true);
    assertEquals("Selez. Normativa", fire("Report").getTitle());
    ((List) current()).setSelectedIndex(0, true);
    assertEquals("Report UNI EN 206|Rck (N/mm2): C30/37|Ricopr. mm: 40|A/C Max: 0,45|Cemento Kg: 340"
        + "|Classe Cons.: S4|Cono: 160-210|Utilizzo:"
        + "|- Strade e impalcati da ponte, esposti agli agenti antigelo"
        + "|- Superfici di cls contenente agenti antigelo esposte direttamente a nebbia e al gelo",
        lines(fire("View")));
  }

  @Test
  public void eachCategoryRuleUnderEachStandard() throws Exception {
    // XS2 under UNI EN 206 first, on the fresh MIDlet: no earlier report has set the examples
    assertEquals("Report UNI EN 206|Rck (N/mm2): C30/37|Ricopr. mm: 40|A/C Max: 0,55|Cemento Kg: 300"
        + "|Classe Cons.: S3|Cono: 100-150|Utilizzo:|- Parti di strutture marine",
        lines(report(4, 1, 0, 0)));
    // Each row holds category, exposure index, EN 206 strength, EN 206 cement, UNI 11104 strength
    // and UNI 11104 cement. An empty cement value means the line reads just "Cemento Kg: ".
    String[][] expected = {
      {"0", "3", "C30/37", "340", "C28/35", "360"},
      {"1", "1", "C30/37", "320", "C32/40", "340"},
      {"2", "0", "C30/37", "", "C12/15", ""},
      {"3", "1", "C35/45", "320", "C32/40", "340"},
      {"4", "1", "C30/37", "300", "C35/45", "360"},
      {"5", "2", "C30/37", "280", "C28/35", "320"},
    };
    for (String[] e : expected) {
      List en206 = (List) report(Integer.parseInt(e[0]), Integer.parseInt(e[1]), 0, 0);
      assertEquals("Report UNI EN 206", en206.getTitle());
      // The category index serves as the failure message, so a mismatch names its row.
      assertEquals(e[0], "Rck (N/mm2): " + e[2], en206.getString(0));
      assertEquals(e[0], "Cemento Kg: " + e[3], en206.getString(3));
      // Back returns to the standard list, so the same choices can be re-reported under index 1
      // without walking the whole menu again.
      assertEquals("Selez. Normativa", fire("Back").getTitle());
      List uni11104 = (List) select(1);
      assertEquals("Report UNI 11104", uni11104.getTitle());
      assertEquals(e[0], "Rck (N/mm2): " + e[4], uni11104.getString(0));
      assertEquals(e[0], "Cemento Kg: " + e[5], uni11104.getString(3));
    }
  }

  @Test
  public void structureTypeGivesConsistencyAndSlump() throws Exception {
    // The loop below needs a report screen already open, because each pass begins by backing out
    // of one.
    report(5, 0, 1, 1);
    // Rows are structure index, consistency class (report item 4) and slump range (report item 5).
    String[][] expected = {{"1", "S3", "100-150"}, {"3", "S4", "160-210"}, {"5", "S5", ">=220"}};
    for (String[] e : expected) {
      // The first Back leaves the report for the standard list; the second reaches the structure
      // list.
      fire("Back");
      assertEquals("Tipologia strutturale", fire("Back").getTitle());
      select(Integer.parseInt(e[0]));
      List r = (List) select(1);
      assertEquals("Classe Cons.: " + e[1], r.getString(4));
      assertEquals("Cono: " + e[2], r.getString(5));
    }
  }

  /**
   * Menu item 6 is Tabelle; the table list comes next, then a row is highlighted and Report is
   * pressed instead of select.
   */
  private Displayable table(int table, int row) throws Exception {
    fire("Menu");
    select(6);
    select(table);
    ((List) current()).setSelectedIndex(row, true);
    return fire("Report");
  }

  @Test
  public void strengthReductionByAddedWater() throws Exception {
    // Row 2 of the first table is the 30 lt/m3 water entry; Back must return to the water list.
    assertEquals("Maturazione Cls|Acqua:30 lt/m3|2gg-50%|7gg:-40%|28gg:-35%", lines(table(0, 2)));
    assertEquals("Selez. Acqua lt/m3", fire("Back").getTitle());
  }

  @Test
  public void strengthGrowthByTemperature() throws Exception {
    assertEquals("Maturazione CLS|Temp.:10 °C|2gg:40%|7gg:65%|28gg:85%", lines(table(1, 1)));
  }

  @Test
  public void curingDaysByClimate() throws Exception {
    assertEquals("Maturazione CLS|Umidità >=80%|          >5°  >10°  >15° "
        + "|Lento   3    3    2|Medio   3    3    2|Rapido  2    2    1", lines(table(2, 2)));
  }

  @Test
  public void aggregateCodeDescription() throws Exception {
    Form f = (Form) table(3, 6);
    assertEquals("Codici EN Aggregati", f.getTitle());
    // The code line carries a trailing newline, which the assertion keeps.
    assertEquals("EN 13383\n", ((StringItem) f.get(1)).getText());
    assertEquals("Aggregati per opere di protezione", ((StringItem) f.get(3)).getText());
  }

  /**
   * Fills the form's first two fields, wet weight then dry weight, and presses Report; the result
   * is either the result Form or an Alert.
   */
  private Displayable moisture(String wet, String dry) throws Exception {
    Form f = (Form) current();
    ((TextField) f.get(0)).setString(wet);
    ((TextField) f.get(1)).setString(dry);
    return fire("Report");
  }

  @Test
  public void moistureFromWetAndDryWeight() throws Exception {
    fire("Menu");
    select(6);
    assertEquals("Calcola Umidità", select(4).getTitle());
    Form f = (Form) moisture("120", "100");
    assertEquals("Calcolo Umidità", f.getTitle());
    // 120 wet and 100 dry fit (120 - 100) / 120 = 0.1666…, shown cut to one decimal as 16.6.
    assertEquals("16.6 %", ((StringItem) f.get(5)).getText());
    assertEquals("Calcola Umidità", fire("Back").getTitle());
  }

  @Test
  public void moistureAlertsOnEmptyZeroOrDryOverWet() throws Exception {
    fire("Menu");
    select(6);
    select(4);
    // The pairs are an empty dry weight, both weights zero, and dry heavier than wet; each must
    // raise the same alert.
    String[][] inputs = {{"120", ""}, {"0", "0"}, {"100", "101"}};
    for (String[] in : inputs) {
      Alert a = (Alert) moisture(in[0], in[1]);
      assertEquals("Controllare i valori inseriti", a.getString());
      // Dismissing the alert returns to the input form, so the next pass can reuse it.
      assertEquals("Calcola Umidità", fire(Alert.DISMISS_COMMAND).getTitle());
    }
  }

  @Test
  public void menuExitEndsTheMidlet() throws Exception {
    fire("Menu");
    ((List) current()).setSelectedIndex(7, true);
    // Exit is item 7. It is dispatched directly, not through fire, because fire's wait and
    // screen-change check assume the MIDlet is still running.
    MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(List.SELECT_COMMAND, current());
    // Once the MIDlet is destroyed, the bridge no longer reports it as current.
    assertTrue(MIDletBridge.getCurrentMIDlet() != midlet);
  }
}
