/*
 * A menu-driven MIDlet that takes the user from a concrete exposure category, through an exposure
 * class, a structural type and a standard, to a report of fixed mix values held as strings. A
 * second branch shows lookup tables and works out a moisture percentage from wet and dry weights.
 * Every screen sends its commands to commandAction, which decides what to do from the command and
 * from the screen that raised it. The view* methods rebuild screens on each visit, and the
 * selections live in those Lists and in idMenu and idTabelle. For this reason the switch* methods
 * only give meaningful values after the lists they read have been built and have a selection.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

/**
 * Serves as its own CommandListener. commandAction tells screens apart by comparing the
 * Displayable with the current list and form fields, so only the latest instance of each screen is
 * recognised.
 */
public class NewRegolo extends MIDlet implements CommandListener {
	private Display display;
	private Alert al;
	/**
	 * Logo for the about screen; it stays null if loading the resource throws.
	 */
	private Image im;
	private Ticker tk;
	private javax.microedition.lcdui.Form frmReport = null;
	private javax.microedition.lcdui.Form frmTabelle = null;
	private javax.microedition.lcdui.Form frmAbout = null;
	private javax.microedition.lcdui.Form frmUmidita = null;
	/**
	 * lsChoice is rebuilt by each of the six viewChoice methods, and lsTabChoice by four of the
	 * table pickers. Their selected index is read later, after the user has moved on to other
	 * screens.
	 */
	private javax.microedition.lcdui.List lsMenu = null,
			lsChoice = null,
			lsTipologia = null,
			lsTabelle = null,
			lsTabChoice = null,
			lsNorma = null,
			lsReport = null;
	/**
	 * Created once in the constructor and compared by reference in commandAction, so every screen
	 * must add these same instances.
	 */
	private javax.microedition.lcdui.Command cmdExit = null,
			cmdMenu = null,
			cmdNext = null,
			cmdBack = null,
			cmdReport = null,
			cmdView = null;
	private javax.microedition.lcdui.StringItem siText1,
			siText2,
			siText3,
			siText4,
			siText5;
	private javax.microedition.lcdui.Ticker tkMenu;
	/**
	 * Filled in on the moisture form and read back by viewReportTabelle5. Both are replaced each
	 * time viewTabelle5 runs.
	 */
	javax.microedition.lcdui.TextField tfSecco =  null,
			tfUmido =  null;
	/**
	 * idMenu holds 1 to 6 for the exposure categories and 7 for the tables branch. It chooses
	 * which switchSubChoice method runs and which class list Back rebuilds. idTabelle holds 1 to 5
	 * and chooses the table result or picker in the same way.
	 */
	private int idMenu,
			idTabelle;
	/**
	 * Report values shown by viewReport. strCons and strCono come from switchTipologia, the rest
	 * from the switchSubChoice methods. Values from an earlier run stay in place until they are
	 * overwritten.
	 */
	private java.lang.String strRck,
			strRic,
			strAC,
			strCem,
			strCons,
			strCono,
			strEsempi,
			strEsempi2;

	/**
	 * Shows the about form on every start or resume. The main menu is reached from there through
	 * the Menu command.
	 */
	public void startApp() {
	  display.setCurrent(frmAbout);
	}

	public void pauseApp() {
	}

	/**
	 * Holds nothing to release. commandAction calls it with false just before notifyDestroyed.
	 */
	public void destroyApp(boolean unconditional) {
	}

	/**
	 * Builds only the main menu, the shared commands and the about form. All other screens are
	 * created when first visited.
	 */
	public NewRegolo() {
		display = Display.getDisplay(this);

		// Item order matters: commandAction maps indexes 0 to 5 to idMenu 1 to 6, index 6 to the
		// tables branch, and index 7 to exit.
		lsMenu = new javax.microedition.lcdui.List("Seleziona Categoria",javax.microedition.lcdui.Choice.IMPLICIT);
		lsMenu.append("Cicli gelo/disgelo",null);
		lsMenu.append("Attacco Chimico",null);
		lsMenu.append("Assenza Corrosione",null);
		lsMenu.append("Cloruri no acqua di mare",null);
		lsMenu.append("Cloruri acqua di mare",null);
		lsMenu.append("Carbonatazione",null);
		lsMenu.append("Tabelle",null);
		lsMenu.append("Exit",null);

		// The ticker is attached only to the main menu.
		tkMenu = new javax.microedition.lcdui.Ticker("New Regolo by Acme Soft for Acme Impianti");

		cmdExit = new javax.microedition.lcdui.Command("Exit",javax.microedition.lcdui.Command.EXIT,1);
		cmdNext = new javax.microedition.lcdui.Command("Next",javax.microedition.lcdui.Command.SCREEN,1);
		// Menu and Back are both BACK-type commands; the listener tells them apart only by
		// reference.
		cmdMenu = new javax.microedition.lcdui.Command("Menu",javax.microedition.lcdui.Command.BACK,1);
		cmdBack = new javax.microedition.lcdui.Command("Back",javax.microedition.lcdui.Command.BACK,1);
		cmdReport = new javax.microedition.lcdui.Command("Report",javax.microedition.lcdui.Command.SCREEN,1);
		cmdView = new javax.microedition.lcdui.Command("View",javax.microedition.lcdui.Command.SCREEN,1);


		lsMenu.addCommand(cmdExit);
		lsMenu.addCommand(cmdNext);
		lsMenu.setTicker(tkMenu);
		lsMenu.setCommandListener(this);

		frmAbout =new javax.microedition.lcdui.Form("New Regolo 1.0 by");
		// The exception is caught and printed so construction goes on without a logo.
		try {
      im = Image.createImage("/res/logo.jpg");
    } catch (Exception e) {
      System.out.println( "File non trovato" );
    }

		frmAbout.append(new javax.microedition.lcdui.ImageItem(null,im,javax.microedition.lcdui.Item.LAYOUT_CENTER,null));
		frmAbout.addCommand(cmdMenu);
		frmAbout.addCommand(cmdExit);
		frmAbout.setCommandListener(this);
	}

	/**
	 * Each viewChoice method builds a new lsChoice for one category. Its item order must match the
	 * case order of the matching switchSubChoice method, which reads lsChoice's selected index.
	 */
	public void viewChoice1() {
		lsChoice = new javax.microedition.lcdui.List("Gelo-Disgelo",javax.microedition.lcdui.Choice.IMPLICIT);
		lsChoice.append("XF1 - Moderata saturazione - No antigelo",null);
		lsChoice.append("XF2 - Moderata saturazione - Si antigelo",null);
		lsChoice.append("XF3 - Elevata saturazione - No antigelo",null);
		lsChoice.append("XF4 - Elevata saturazione - Si antigelo",null);
		// Menu returns to lsMenu. Next or selecting an item leads to viewTipologia, because
		// commandAction matches d against lsChoice.
		lsChoice.addCommand(cmdMenu);
		lsChoice.addCommand(cmdNext);
		lsChoice.setCommandListener(this);
		display.setCurrent(lsChoice);
	}

	public void viewChoice2() {
		lsChoice = new javax.microedition.lcdui.List("Attacco Chimico",javax.microedition.lcdui.Choice.IMPLICIT);
		lsChoice.append("XA1 - Debolmente Aggressivo",null);
		lsChoice.append("XA2 - Moderatamente Aggressivo",null);
		lsChoice.append("XA3 - Fortemente Aggressivo",null);
		lsChoice.addCommand(cmdMenu);
		lsChoice.addCommand(cmdNext);
		lsChoice.setCommandListener(this);
		display.setCurrent(lsChoice);
	}

	/**
	 * One class only, so switchSubChoice3 never reads this list's selection.
	 */
	public void viewChoice3() {
		lsChoice = new javax.microedition.lcdui.List("Corrosione o Attacco",javax.microedition.lcdui.Choice.IMPLICIT);
		lsChoice.append("X0 - Cls privo di armatura o inserti metallici",null);
	  lsChoice.addCommand(cmdMenu);
		lsChoice.addCommand(cmdNext);
		lsChoice.setCommandListener(this);
		display.setCurrent(lsChoice);
	}

	public void viewChoice4() {
		lsChoice = new javax.microedition.lcdui.List("Cloruri - no acqua mare",javax.microedition.lcdui.Choice.IMPLICIT);
		lsChoice.append("XD1 - Umidità moderata",null);
		lsChoice.append("XD2 - Bagnato, raramente asciutto",null);
		lsChoice.append("XD3 - Ciclicamente bagnato ed asciutto",null);
		lsChoice.addCommand(cmdMenu);
		lsChoice.addCommand(cmdNext);
		lsChoice.setCommandListener(this);
		display.setCurrent(lsChoice);
	}

	public void viewChoice5() {
		lsChoice = new javax.microedition.lcdui.List("Cloruri - acqua mare",javax.microedition.lcdui.Choice.IMPLICIT);
		lsChoice.append("XS1 - Esposiz. a nebbia salina",null);
		lsChoice.append("XS2 - Permanentemente sommerso",null);
		lsChoice.append("XS3 - Esposizione onde o marea",null);
		lsChoice.addCommand(cmdMenu);
		lsChoice.addCommand(cmdNext);
		lsChoice.setCommandListener(this);
		display.setCurrent(lsChoice);
	}

	public void viewChoice6() {
		lsChoice = new javax.microedition.lcdui.List("Carbonatazione",javax.microedition.lcdui.Choice.IMPLICIT);
		lsChoice.append("XC1 - Asciutto o deb.bagnato",null);
		lsChoice.append("XC2 - Bagnato, raramente asciutto",null);
		lsChoice.append("XC3 - Umidità moderata",null);
		lsChoice.append("XC4 - Ciclicamente bagnato ed asciutto",null);
		lsChoice.addCommand(cmdMenu);
		lsChoice.addCommand(cmdNext);
		lsChoice.setCommandListener(this);
		display.setCurrent(lsChoice);
	}

	/**
	 * Indexes 0 to 5 are mapped to a consistency class by switchTipologia. Report or selecting an
	 * item runs switchTipologia and then viewNorma, and Back rebuilds the class list chosen by
	 * idMenu.
	 */
	public void viewTipologia() {
		lsTipologia = new javax.microedition.lcdui.List("Tipologia strutturale",javax.microedition.lcdui.Choice.IMPLICIT);
		lsTipologia.append("Fondazioni-Muri ",null);
		lsTipologia.append("Scale-Cop.inclinate",null);
		lsTipologia.append("Solai-Travi-Pilastri",null);
		lsTipologia.append("Pavimentazioni",null);
		lsTipologia.append("Strutture sottili",null);
		lsTipologia.append("Strutture armate",null);
		lsTipologia.addCommand(cmdBack);
		lsTipologia.addCommand(cmdReport);
		lsTipologia.setCommandListener(this);
		display.setCurrent(lsTipologia);
	}

	/**
	 * Indexes 0 to 4 become idTabelle 1 to 5 in commandAction. The first four open lsTabChoice
	 * pickers; the fifth opens the moisture form.
	 */
	public void viewTabelle() {
		lsTabelle = new javax.microedition.lcdui.List("Tabelle",javax.microedition.lcdui.Choice.IMPLICIT);
		lsTabelle.append("Riduzione RCK cls S3",null);
		lsTabelle.append("Sviluppo RCK temperatura",null);
		lsTabelle.append("Stagionatura",null);
		lsTabelle.append("Codici EN Aggregati",null);
	  lsTabelle.append("Calcola Umidità",null);

		lsTabelle.addCommand(cmdMenu);
		lsTabelle.addCommand(cmdNext);
		lsTabelle.setCommandListener(this);
		display.setCurrent(lsTabelle);
	}

  /**
   * Reads lsNorma and lsChoice, so it is only called after viewNorma has built lsNorma. Index 0 of
   * lsNorma selects the first set of values, and any other index selects the second. For example,
   * the third class under the first standard gives C30/37, 30, 0,50 and 320. An index outside 0 to
   * 3 leaves every field unchanged.
   */
  public void switchSubChoice1() {
    if (lsNorma.getSelectedIndex() == 0) {
     switch (lsChoice.getSelectedIndex()) {
        case 0:{
            // All values are display strings with comma decimals; nothing parses them.
            strRck = "C30/37"; strRic = "30"; strAC = "0,55";
            strCem = "300"; strEsempi = "Superfici verticali di cls esposte alla pioggia e al gelo";
            strEsempi2 = "";
          } break;
        case 1:{
            strRck = "C25/30"; strRic = "30"; strAC = "0,55";
            strCem = "300"; strEsempi= "Superfici verticali di strutture stradali esposte al gelo e nebbia";
            strEsempi2 = "";
          } break;
        case 2:{
           strRck = "C30/37"; strRic = "30"; strAC = "0,50";
           strCem = "320"; strEsempi = "Superfici orizzontali di cls esposte alla pioggia e al gelo";
           strEsempi2 = "";
         } break;
        case 3:{
            strRck = "C30/37"; strRic = "40"; strAC = "0,45";
            strCem = "340"; strEsempi = "Strade e impalcati da ponte, esposti agli agenti antigelo";
            strEsempi2 = "Superfici di cls contenente agenti antigelo esposte direttamente a nebbia e al gelo";
          } break;
     } //switch
    }
   else {
     switch (lsChoice.getSelectedIndex()) {
        case 0:{
            strRck = "C32/40"; strRic = "30"; strAC = "0,50";
            strCem = "320"; strEsempi = "Superfici verticali di cls esposte alla pioggia e al gelo";
            strEsempi2 = "";
          } break;
        case 1:{
            strRck = "C25/30"; strRic = "30"; strAC = "0,5";
            strCem = "340"; strEsempi= "Superfici verticali di strutture stradali esposte al gelo e nebbia";
            strEsempi2 = "";
          } break;
        case 2:{
           strRck = "C25/30"; strRic = "30"; strAC = "0,50";
           strCem = "340"; strEsempi = "Superfici orizzontali di cls esposte alla pioggia e al gelo";
           strEsempi2 = "";
         } break;
        case 3:{
            strRck = "C28/35"; strRic = "40"; strAC = "0,45";
            strCem = "360"; strEsempi = "Strade e impalcati da ponte, esposti agli agenti antigelo";
            strEsempi2 = "Superfici di cls contenente agenti antigelo esposte direttamente a nebbia e al gelo";
          } break;
     } //switch
   }//else
  }

  /**
   * Same two-level lookup as switchSubChoice1, over the three chemical-attack classes.
   */
  public void switchSubChoice2() {
     if (lsNorma.getSelectedIndex() == 0) {
       switch (lsChoice.getSelectedIndex()) {
        case 0:{
            strRck = "C30/37"; strRic = "30"; strAC = "0,55";
            strCem = "300"; strEsempi = "Strutture esposte in ambiente con attacco chimico debolmente aggressivo";
            strEsempi2 = "";
          } break;
        case 1:{
            strRck = "C30/37"; strRic = "30"; strAC = "0,50";
            strCem = "320"; strEsempi= "Strutture esposte in ambiente con attacco chimico moderatamente aggressivo";
            strEsempi2 = "";
          } break;
        case 2:{
           strRck = "C35/45"; strRic = "40"; strAC = "0,45";
           strCem = "360"; strEsempi = "Strutture esposte in ambiente con attacco chimico fortemente aggressivo";
           strEsempi2 = "";
             } break;
     } //switch
    }
   else {
     switch (lsChoice.getSelectedIndex()) {
        case 0:{
            strRck = "C28/35"; strRic = "30"; strAC = "0,55";
            strCem = "320"; strEsempi = "Strutture esposte in ambiente con attacco chimico debolmente aggressivo";
            strEsempi2 = "";
          } break;
        case 1:{
            strRck = "C32/40"; strRic = "30"; strAC = "0,50";
            strCem = "340"; strEsempi= "Strutture esposte in ambiente con attacco chimico moderatamente aggressivo";
            strEsempi2 = "";
          } break;
        case 2:{
           strRck = "C35/45"; strRic = "40"; strAC = "0,45";
            strCem = "360"; strEsempi = "Strutture esposte in ambiente con attacco chimico fortemente aggressivo";
           strEsempi2 = "";
         } break;
     } //switch

    } //else
  }

  /**
   * Only one class exists, so only lsNorma is read. strAC and strCem are set empty, which makes
   * their report lines show the label alone.
   */
  public void switchSubChoice3() {
    strEsempi = "Cls all'interno di edifici con umidità molto bassa";
    strEsempi2 = "";
    if (lsNorma.getSelectedIndex() == 0) {
      strRck = "C30/37"; strRic = "30"; strAC = ""; strCem = "";
      strEsempi = "Cls all'interno di edifici con umidità molto bassa";
      strEsempi2 = "";
      }
    else {
      strRck = "C12/15"; strRic = "30"; strAC = ""; strCem = "";
      strEsempi = "Cls all'interno di edifici con umidità molto bassa";
      strEsempi2 = "";
    } //else
  }

  /**
   * Two-level lookup over the three classes offered by viewChoice4. Cases 1 and 2 fill strEsempi2,
   * so the report shows two usage lines for them.
   */
  public void switchSubChoice4() {
     if (lsNorma.getSelectedIndex() == 0) {
       switch (lsChoice.getSelectedIndex()) {
        case 0:{
            strRck = "C30/37"; strRic = "40"; strAC = "0,50";
            strCem = "300"; strEsempi = "Superfici di cls esposte a nebbia salina";
            strEsempi2 = "";
          } break;
        case 1:{
            strRck = "C35/45"; strRic = "40"; strAC = "0,45";
            strCem = "320"; strEsempi= "Piscine";
            strEsempi2 = "Cls esposto ad acque industriali contenenti cloruri";
          } break;
        case 2:{
           strRck = "C35/45"; strRic = "40"; strAC = "0,45";
           strCem = "340"; strEsempi = "Parti di ponti esposte a spruzzi contenenti cloruri.";
           strEsempi2 = "Pavimentazioni";
             } break;
     } //switch
    }
   else {
     switch (lsChoice.getSelectedIndex()) {
        case 0:{
            strRck = "C28/35"; strRic = "40"; strAC = "0,55";
            strCem = "320"; strEsempi = "Superfici di cls esposte a nebbia salina";
            strEsempi2 = "";
          } break;
        case 1:{
            strRck = "C32/40"; strRic = "40"; strAC = "0,50";
            strCem = "340"; strEsempi= "Piscine";
            strEsempi2 = "Calcestruzzo esposto ad acque industriali contenenti cloruri";
          } break;
        case 2:{
           strRck = "C35/45"; strRic = "40"; strAC = "0,45";
           strCem = "360"; strEsempi = "Parti di ponti esposte a spruzzi contenenti cloruri.";
           strEsempi2 = "Pavimentazioni";
         } break;
     } //switch
    } //else
  }

  /**
   * Two-level lookup over the three classes offered by viewChoice5, keyed by lsNorma and then
   * lsChoice.
   */
  public void switchSubChoice5() {
      if (lsNorma.getSelectedIndex() == 0) {
        switch (lsChoice.getSelectedIndex()) {
         case 0:{
             strRck = "C30/37"; strRic = "40"; strAC = "0,55";
             strCem = "300"; strEsempi = "Strutture prossime oppure sulla costa";
             strEsempi2 = "";
           } break;
         case 1:{
             strRck = "C30/37"; strRic = "40"; strAC = "0,55"; strCem = "300";
             strEsempi = "Parti di strutture marine"; strEsempi2 = "";
           } break;
         case 2:{
            strRck = "C35/45"; strRic = "40"; strAC = "0,45";
            strCem = "320"; strEsempi = "Parti di strutture marine";
            strEsempi2 = "";
          } break;
      } //switch
     }
    else {
      switch (lsChoice.getSelectedIndex()) {
         case 0:{
             strRck = "C32/40"; strRic = "40"; strAC = "0,50";
             strCem = "340"; strEsempi = "Strutture prossime oppure sulla costa";
             strEsempi2 = "";
           } break;
         case 1:{
             strRck = "C35/45"; strRic = "40"; strAC = "0,45";
             strCem = "360"; strEsempi= "Parti di strutture marine";
             strEsempi2 = "";
           } break;
         case 2:{
            strRck = "C35/45"; strRic = "40"; strAC = "0,45";
            strCem = "360"; strEsempi = "Parti di strutture marine";
            strEsempi2 = "";
          } break;
      } //switch

    } //else
  }

  /**
   * Two-level lookup over the four classes offered by viewChoice6. Case 0 and case 2 each give two
   * usage lines.
   */
  public void switchSubChoice6() {
    if (lsNorma.getSelectedIndex() == 0) {
       switch (lsChoice.getSelectedIndex()) {
        case 0:{
            strRck = "C20/25"; strRic = "30"; strAC = "0,65";
            strCem = "260"; strEsempi = "Cls interno a edifici con bassa umidità relativa";
            strEsempi2 = "Cls costantemente sommerso in acqua";
          } break;
        case 1:{
            strRck = "C25/30"; strRic = "30"; strAC = "0,60";
            strCem = "280"; strEsempi= "Superfici di cls a contatto con acqua per lungo tempo";
            strEsempi2 = "";
          } break;
        case 2:{
           strRck = "C30/37"; strRic = "30"; strAC = "0,55";
           strCem = "280"; strEsempi = "Cls interno a edifici con umidità relativa dell'aria moderata o elevata";
           strEsempi2 = "Cls esposto all'esterno protetto dalla pioggia";
         } break;
        case 3:{
            strRck = "C30/37"; strRic = "30"; strAC = "0,50";
            strCem = "300"; strEsempi = "Superfici di cls a contatto con acqua, non nella classe XC2";
            strEsempi2 = "";
          } break;
       } //switch
    }
      else {
          switch (lsChoice.getSelectedIndex()) {
           case 0:{
               strRck = "C25/30"; strRic = "30"; strAC = "0,60";
               strCem = "300"; strEsempi = "Cls interno a edifici con bassa umidità relativa";
               strEsempi2 = "Cls costantemente sommerso in acqua";
             } break;
           case 1:{
               strRck = "C25/30"; strRic = "30"; strAC = "0,60";
               strCem = "300"; strEsempi= "Superfici di cls a contatto con acqua per lungo tempo";
               strEsempi2 = "";
             } break;
           case 2:{
              strRck = "C28/35"; strRic = "30"; strAC = "0,55";
              strCem = "320"; strEsempi = "Cls interno a edifici con umidità relativa dell'aria moderata o elevata";
              strEsempi2 = "Cls esposto all'esterno protetto dalla pioggia";
            } break;
           case 3:{
               strRck = "C32/40"; strRic = "30"; strAC = "0,50";
               strCem = "340"; strEsempi = "Superfici di cls a contatto con acqua, non nella classe XC2";
               strEsempi2 = "";
             } break;
          } //switch
      } //else

   }

  /**
   * Maps the lsTipologia index to a consistency class and a slump range; for example, index 5
   * gives S5 and >=220. It runs before viewNorma, so these values are ready when the report is
   * built.
   */
  public void switchTipologia() {
        switch (lsTipologia.getSelectedIndex()) {
         case 0:{ strCons = "S3"; strCono = "100-150"; } break;
         case 1:{ strCons = "S3"; strCono = "100-150"; } break;
         case 2:{ strCons = "S4"; strCono = "160-210"; } break;
         case 3:{ strCons = "S4"; strCono = "160-210"; } break;
         case 4:{ strCons = "S4"; strCono = "160-210"; } break;
         case 5:{ strCons = "S5"; strCono = ">=220"; } break;
        }
   }

	/**
	 * Builds a new report list each time. The title depends on lsNorma, and the lines are made
	 * from the shared string fields. An example line appears only when its string is non-empty:
	 * the fourth freeze-thaw class shows two usage lines, the first class shows one. Back from
	 * this screen falls through to the last branch of the Back handling and reopens viewNorma.
	 */
	public void viewReport() {
	   if (lsNorma.getSelectedIndex() == 0) {
       lsReport = new javax.microedition.lcdui.List("Report UNI EN 206",javax.microedition.lcdui.Choice.IMPLICIT);

     }
    else
      lsReport = new javax.microedition.lcdui.List("Report UNI 11104",javax.microedition.lcdui.Choice.IMPLICIT);

    // Each line is a label followed by the stored string as it stands, with no formatting or units
    // added.
    lsReport.append("Rck (N/mm2): " + strRck,null);
    lsReport.append("Ricopr. mm: " + strRic,null);
    lsReport.append("A/C Max: " + strAC,null);
    lsReport.append("Cemento Kg: " + strCem,null);
    lsReport.append("Classe Cons.: " + strCons,null);
    lsReport.append("Cono: " + strCono,null);
    lsReport.append("Utilizzo:",null);
    if (!strEsempi.equals("")) {lsReport.append("- " + strEsempi,null);}
    if (!strEsempi2.equals("")) {lsReport.append("- " + strEsempi2,null);}
	  lsReport.addCommand(cmdBack);
		lsReport.addCommand(cmdMenu);
    // A new Ticker is created on each call, and only the report list carries it.
    tk = new Ticker("Automazione e gestione impianti di betonaggio");
    lsReport.setTicker(tk);
		lsReport.setCommandListener(this);
		display.setCurrent(lsReport);
	}

  /**
   * Each table picker replaces lsTabChoice. The item index is read by the matching
   * viewReportTabelle method, and idTabelle set in commandAction decides which one runs.
   */
  public void viewTabelle1() {
    lsTabChoice = new javax.microedition.lcdui.List("Selez. Acqua lt/m3",javax.microedition.lcdui.Choice.IMPLICIT);
    lsTabChoice.append("10",null);
    lsTabChoice.append("20",null);
    lsTabChoice.append("30",null);
    lsTabChoice.append("40",null);

    lsTabChoice.addCommand(cmdBack);
    lsTabChoice.addCommand(cmdReport);
    lsTabChoice.setCommandListener(this);
		display.setCurrent(lsTabChoice);
  }

  /**
   * Temperature picker: indexes 0 to 3 match the cases of viewReportTabelle2.
   */
  public void viewTabelle2() {
    lsTabChoice = new javax.microedition.lcdui.List("Selez. Temp.°C",javax.microedition.lcdui.Choice.IMPLICIT);
    lsTabChoice.append("0",null);
    lsTabChoice.append("10",null);
    lsTabChoice.append("20",null);
    lsTabChoice.append("30",null);

    lsTabChoice.addCommand(cmdBack);
    lsTabChoice.addCommand(cmdReport);
    lsTabChoice.setCommandListener(this);
		display.setCurrent(lsTabChoice);
  }

  /**
   * Picker with three entries: indexes 0 to 2 match the cases of viewReportTabelle3.
   */
  public void viewTabelle3() {
    lsTabChoice = new javax.microedition.lcdui.List("Selez. Clima",javax.microedition.lcdui.Choice.IMPLICIT);
    lsTabChoice.append("Ombra",null);
    lsTabChoice.append("Sole-Vento medio",null);
    lsTabChoice.append("Sole-Vento forte",null);

    lsTabChoice.addCommand(cmdBack);
    lsTabChoice.addCommand(cmdReport);
    lsTabChoice.setCommandListener(this);
	 	display.setCurrent(lsTabChoice);
  }

  /**
   * Picker with eight codes: viewReportTabelle4 shows the selected item's own text together with a
   * description chosen by index.
   */
  public void viewTabelle4() {
    lsTabChoice = new javax.microedition.lcdui.List("Selez. Categoria",javax.microedition.lcdui.Choice.IMPLICIT);
    lsTabChoice.append("EN 12620",null);
    lsTabChoice.append("EN 13043",null);
    lsTabChoice.append("EN 13055-1",null);
    lsTabChoice.append("EN 13055-2",null);
    lsTabChoice.append("EN 13139",null);
    lsTabChoice.append("EN 13242",null);
    lsTabChoice.append("EN 13383",null);
    lsTabChoice.append("EN 13450",null);

    lsTabChoice.addCommand(cmdBack);
    lsTabChoice.addCommand(cmdReport);
    lsTabChoice.setCommandListener(this);
		display.setCurrent(lsTabChoice);
  }

  /**
   * A new form on each call, so earlier entries are cleared, including on Back from a result. Each
   * field takes up to 8 characters of NUMERIC input. The Report command runs viewReportTabelle5.
   */
  public void viewTabelle5() {

    frmUmidita = new javax.microedition.lcdui.Form("Calcola Umidità");
    tfUmido = new javax.microedition.lcdui.TextField("Peso Umido in gr:\n","",8,javax.microedition.lcdui.TextField.NUMERIC);
    tfSecco = new javax.microedition.lcdui.TextField("Peso Secco in gr.:\n","",8,javax.microedition.lcdui.TextField.NUMERIC);

    frmUmidita.append(tfUmido);
    frmUmidita.append(tfSecco);

    frmUmidita.addCommand(cmdBack);
    frmUmidita.addCommand(cmdReport);
    frmUmidita.setCommandListener(this);
		display.setCurrent(frmUmidita);
  }

 /**
  * Index 0 is the first standard, which selects the first value set in every switchSubChoice
  * method and the first report title. View or selecting an item runs the switchSubChoice method
  * for idMenu and then viewReport.
  */
 public void viewNorma() {
    lsNorma = new javax.microedition.lcdui.List("Selez. Normativa",javax.microedition.lcdui.Choice.IMPLICIT);
    lsNorma.append("UNI EN 206",null);
    lsNorma.append("UNI 11104",null);

    lsNorma.addCommand(cmdBack);
    lsNorma.addCommand(cmdView);
    lsNorma.setCommandListener(this);
		display.setCurrent(lsNorma);
  }

  /**
   * Maps the selected water amount to three percentages shown at 2, 7 and 28 days. For example,
   * index 1 gives 20 lt/m3 with -35%, -30% and -25%. Any other index leaves every item empty.
   */
  public void viewReportTabelle1() {
    String str1 = "",str2 = "",str3 = "",str4 = "";
   switch (lsTabChoice.getSelectedIndex()) {
        case 0:{
          str1 = "-20%"; str2 = "-15%"; str3 = "-10%"; str4 = "10 lt/m3";
        } break;
        case 1:{
          str1 = "-35%"; str2 = "-30%"; str3 = "-25%"; str4 = "20 lt/m3";
        } break;
        case 2:{
          str1 = "-50%"; str2 = "-40%"; str3 = "-35%"; str4 = "30 lt/m3";
        } break;
        case 3:{
           str1 = "-55%"; str2 = "-45%"; str3 = "-40%"; str4 = "40 lt/m3";
        } break;
      default:  break;
   }
    StringItem sih2o = new StringItem("Acqua:",str4);
    StringItem si2gg = new StringItem("2gg",str1);
    StringItem si7gg = new StringItem("7gg:",str2);
    StringItem si28gg = new StringItem("28gg:",str3);

    frmTabelle = new javax.microedition.lcdui.Form("Maturazione Cls");
    frmTabelle.append(sih2o);
    frmTabelle.append(si2gg);
    frmTabelle.append(si7gg);
    frmTabelle.append(si28gg);
    frmTabelle.addCommand(cmdBack);
    frmTabelle.addCommand(cmdMenu);
    frmTabelle.setCommandListener(this);
    display.setCurrent(frmTabelle);
  }

  /**
   * Same layout as viewReportTabelle1, keyed by temperature. For example, index 2 gives 20 °C with
   * 50%, 75% and 100%.
   */
  public void viewReportTabelle2() {
    String str1 = "",str2 = "",str3 = "",str4 = "";
   switch (lsTabChoice.getSelectedIndex()) {
        case 0:{
          str1 = "15%"; str2 = "35%"; str3 = "50%"; str4 = "0 °C";
        } break;
        case 1:{
          str1 = "40%"; str2 = "65%"; str3 = "85%"; str4 = "10 °C";
        } break;
        case 2:{
          str1 = "50%"; str2 = "75%"; str3 = "100%"; str4 = "20 °C";
        } break;
        case 3:{
          str1 = "55%"; str2 = "80%"; str3 = "100%"; str4 = "30 °C";
        } break;
      default:  break;
   }
    StringItem siTemp = new StringItem("Temp.:",str4);
    StringItem si2gg = new StringItem("2gg:",str1);
    StringItem si7gg = new StringItem("7gg:",str2);
    StringItem si28gg = new StringItem("28gg:",str3);

    frmTabelle = new javax.microedition.lcdui.Form("Maturazione CLS");
    frmTabelle.append(siTemp);
    frmTabelle.append(si2gg);
    frmTabelle.append(si7gg);
    frmTabelle.append(si28gg);
    frmTabelle.addCommand(cmdBack);
    frmTabelle.addCommand(cmdMenu);
    frmTabelle.setCommandListener(this);
    display.setCurrent(frmTabelle);
  }

  /**
   * Each row string holds three space-aligned values that sit under the three temperature headings
   * of siTemp. Rows are Lento, Medio and Rapido, and the humidity label comes from the selected
   * climate.
   */
  public void viewReportTabelle3() {
    String str1 = "",str2 = "",str3 = "",str4 = "",str5 = "";
   switch (lsTabChoice.getSelectedIndex()) {
        case 0:{
          str1 = "<50%"; str3 = "10    8    5"; str4 = " 8    6    5"; str5 = " 4    3    2";
        } break;
        case 1:{
          str1 = ">=50%"; str3 = " 8    5    4"; str4 = " 6    4    3"; str5 = " 4    3    2";
        } break;
        case 2:{
          str1 = ">=80%"; str3 = " 3    3    2"; str4 = " 3    3    2"; str5 = " 2    2    1";
        } break;
      default:  break;
   }
    StringItem siUmid = new StringItem("Umidità ",str1);
    // Header row only: the label carries the column headings, and its text is empty.
    StringItem siTemp = new StringItem("          >5°  >10°  >15° ","");
    StringItem siLento = new StringItem("Lento  ",str3);
    StringItem siMedio = new StringItem("Medio  ",str4);
    StringItem siRapido = new StringItem("Rapido ",str5);

    frmTabelle = new javax.microedition.lcdui.Form("Maturazione CLS");
    frmTabelle.append(siUmid);
    frmTabelle.append(siTemp);
    frmTabelle.append(siLento);
    frmTabelle.append(siMedio);
    frmTabelle.append(siRapido);
    frmTabelle.addCommand(cmdBack);
    frmTabelle.addCommand(cmdMenu);
    frmTabelle.setCommandListener(this);
    display.setCurrent(frmTabelle);
  }


  /**
   * The code shown is the picker's own item text at the selected index, so the two lists must stay
   * in the same order as these cases.
   */
  public void viewReportTabelle4() {
    String str1 = "";
   switch (lsTabChoice.getSelectedIndex()) {
        case 0:{
          str1 = "Aggregati per calcestruzzi";
        } break;
        case 1:{
          str1 = "Aggregati per miscele bituminose";
        } break;
        case 2:{
          str1 = "Aggregati leggeri per calcestruzzo e malta";
        } break;
        case 3:{
           str1 = "Aggregati leggeri per miscele bituminose";
        } break;
        case 4:{
          str1 = "Aggregati per malte";
        } break;
        case 5:{
          str1 = "Aggregati per opere ingegneria civile";
        } break;
        case 6:{
          str1 = "Aggregati per opere di protezione";
        } break;
        case 7:{
           str1 = "Aggregati per massicciate per ferrovie";
        } break;
      default:
        break;
   }

   frmTabelle = new javax.microedition.lcdui.Form("Codici EN Aggregati");
   frmTabelle.append("Codice:\n");
   frmTabelle.append(lsTabChoice.getString(lsTabChoice.getSelectedIndex()) +"\n");
   frmTabelle.append("Descrizione:\n");
   frmTabelle.append(str1);
   frmTabelle.addCommand(cmdBack);
   frmTabelle.addCommand(cmdMenu);
   frmTabelle.setCommandListener(this);
   display.setCurrent(frmTabelle);
  }

 /**
  * Validates both weights, then shows the moisture percentage relative to the wet weight, worked
  * out in integer arithmetic to one truncated decimal.
  */
 public void viewReportTabelle5() {
    int umido = 0;
    int secco = 0;
    int perc = 0;
    int decim = 0;
    Alert al = new Alert ("Supervisore",
      "Controllare i valori inseriti", null, AlertType.ERROR);
    // FOREVER keeps the alert up until the user dismisses it. setCurrent(al, frmUmidita) then
    // returns to the form with the entries still in place.
    al.setTimeout(Alert.FOREVER);

   if ( tfSecco.getString().equals("") || tfUmido.getString().equals("")) {
     display.setCurrent(al, frmUmidita);
    }
   else {
    // Parsing happens only after the empty check, so an empty field never reaches parseInt.
    secco = Integer.parseInt(tfSecco.getString());
    umido = Integer.parseInt(tfUmido.getString());

    // A zero wet weight would divide by zero below. A dry weight above the wet weight would give a
    // negative percentage.
    if ((secco == 0) || (umido == 0) || (secco > umido)) {
      display.setCurrent(al, frmUmidita);}
    else {
    // integer percentage and its first decimal digit
    perc = ((umido-secco)*100)/umido;
    // The remainder of the percentage division, times 10 and divided by umido, gives the truncated
    // first decimal. For example, umido 300 and secco 250 give 5000/300 = 16, then
    // (5000-4800)*10/300 = 6, which displays as 16.6 %.
    decim = (((((umido-secco)*100) - (umido*perc))) * 10)/umido;

    frmTabelle = new javax.microedition.lcdui.Form("Calcolo Umidità");

    frmTabelle.append("Peso Umido:\n");
    frmTabelle.append(tfUmido.getString() + " gr\n");
    frmTabelle.append("Peso Secco:\n");
    frmTabelle.append(tfSecco.getString() + " gr\n");
    frmTabelle.append("Perc Umidità:\n");
    frmTabelle.append(String.valueOf(perc) + "." +String.valueOf(decim) + " %");

    frmTabelle.addCommand(cmdBack);
    frmTabelle.addCommand(cmdMenu);
    frmTabelle.setCommandListener(this);
    display.setCurrent(frmTabelle); }

   } //else

  }

	/**
	 * Checks, in order: Exit, Menu, Next or list selection, Report, View, then Back. Within each
	 * command the source screen decides the next step.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == cmdExit) {
			this.destroyApp(false);
			this.notifyDestroyed();
		} else
		if (c == cmdMenu) {
			display.setCurrent(lsMenu); }
		else
		if ((c == cmdNext) || ( c == javax.microedition.lcdui.List.SELECT_COMMAND)) {
			if (d == lsMenu) {
				switch (lsMenu.getSelectedIndex()) {
				  // idMenu is recorded before leaving the menu, because later screens use it to
				  // pick the value table and the Back target.
				  case 0 : idMenu = 1; viewChoice1(); break;
					case 1 : idMenu = 2; viewChoice2(); break;
					case 2 : idMenu = 3; viewChoice3(); break;
					case 3 : idMenu = 4; viewChoice4(); break;
					case 4 : idMenu = 5; viewChoice5(); break;
					case 5 : idMenu = 6; viewChoice6(); break;
					case 6 : idMenu = 7; viewTabelle(); break;
					case 7 : this.destroyApp(false); this.notifyDestroyed(); break;
				} }//lsMenu
			else
				if (d == lsChoice) {
				  // Any class leads to the tipologia list; the class index is read from lsChoice
				  // only when the report is built.
				  viewTipologia(); } //lsChoice
				else
					if (d == lsTabelle) {
						switch (lsTabelle.getSelectedIndex()) {
							case 0 : idTabelle=1; viewTabelle1(); break;
						  case 1 : idTabelle=2; viewTabelle2(); break;
							case 2 : idTabelle=3; viewTabelle3(); break;
							case 3 : idTabelle=4; viewTabelle4(); break;
							case 4 : idTabelle=5; viewTabelle5(); break;
						}
					}//lsTabelle
					else
 					  if (d == lsTipologia) {
 					       // The consistency values are fixed here; the standard is still unknown
 					       // until the user chooses from lsNorma.
 					       switchTipologia();
                 viewNorma();  }
  				  else
 					   if (d == frmUmidita) {
 					      viewReportTabelle5();
 					}
 					else
 					   if (d == lsTabChoice ){
 					     // lsTabChoice serves four tables, and idTabelle decides which report
 					     // interprets its index. Table 5 uses frmUmidita instead.
 					     switch (idTabelle) {
 					       case 1: { viewReportTabelle1(); } break;
 					       case 2: { viewReportTabelle2(); } break;
 					       case 3: {  viewReportTabelle3();}  break;
 					       case 4: { viewReportTabelle4(); } break;
 					     }
 					   }
 						     else
 					          { switch (idMenu) {
            				  case 1: {switchSubChoice1(); } break; //gelo-disgelo
          				    case 2: {switchSubChoice2(); } break; //attaccochimico
          					  case 3: {switchSubChoice3(); } break; //assenza di corrosione
          					  case 4: {switchSubChoice4(); } break; //cloruri no acqua
          					  case 5: { switchSubChoice5(); } break;  //cloruri acqua
          					  case 6: { switchSubChoice6(); } break;//carbonatazione
          				  }//switch
 					            viewReport();
          			}
		}//if cmdNext
  else
    if (c == cmdReport) {
        // Report does the same as selecting on these screens; on any other screen it does nothing.
        if (d == lsTipologia) {
             switchTipologia(); viewNorma(); }
       else if (d == frmUmidita) { viewReportTabelle5(); }
       else if (d == lsTabChoice) { switch (idTabelle) {
         case 1: { viewReportTabelle1(); } break;
         case 2: { viewReportTabelle2(); } break;
         case 3: { viewReportTabelle3(); } break;
         case 4: { viewReportTabelle4(); } break;
       }
       }
    }
  else
    if (c == cmdView) {
          // Only lsNorma carries View. It recomputes the report values from the current lsNorma
          // and lsChoice selections.
          switch (idMenu) {
					    case 1: {switchSubChoice1(); } break; //gelo-disgelo
						  case 2: {switchSubChoice2(); } break; //attaccochimico
						  case 3: {switchSubChoice3(); } break; //assenza di corrosione
						  case 4: {switchSubChoice4(); } break; //cloruri no acqua
						  case 5: { switchSubChoice5(); } break;  //cloruri acqua
						  case 6: { switchSubChoice6(); } break;//carbonatazione
          }//switch
            viewReport();
        }
	else
	 if (c == cmdBack) {
		// Rebuilds a new class list for the current category, so the screen no longer matches the
		// earlier lsChoice instance.
		if (d == lsTipologia) {
		  switch (idMenu) {
			  case 1 : viewChoice1(); break; //gel-disgel
				case 2 : viewChoice2(); break; //attacc. chim.
				case 3 : viewChoice3(); break; //corrosione
				case 4 : viewChoice4(); break; //cloruri no acqua
				case 5 : viewChoice5(); break; //cloruri acqua
				case 6 : viewChoice6(); break; //carbonatazione

       }
		  } else
		    if ((d == lsTabChoice) || (d == frmUmidita)) { viewTabelle(); }
		  else
			  if (d == frmTabelle) {
		      // Going back from a result reopens its picker; case 5 reopens an empty moisture
		      // form.
		      switch (idTabelle) {
			      case 1 : viewTabelle1(); break;
				    case 2 : viewTabelle2(); break;
				    case 3 : viewTabelle3(); break;
						case 4 : viewTabelle4(); break;
						case 5 : viewTabelle5(); break;
					}
				} else if (d == lsNorma)
				         viewTipologia();
				   else
				       viewNorma();

	} //cmdBack
}//commandAction
}
