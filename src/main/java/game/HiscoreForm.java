/*
 * Name entry screen for a new high score. It captures the score when built, prefills the last name
 * entered in this run and caps input at the table's character limit. On the command it saves the
 * entry, returns to the canvas, unpauses and shows the table.
 */
package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class HiscoreForm extends Form implements CommandListener {
	private static String lastName = "";
	private TextField textField;
	private SoccerCanvas canvas;
	private int score;

	public HiscoreForm(SoccerCanvas canvas) {
		super("New Highscore!");
		this.canvas = canvas;
		this.score = canvas.getScore();
		textField = new TextField("Name", lastName, HiscoreTable.getMaxChars(), TextField.NON_PREDICTIVE);
		append(textField);
		addCommand(new Command("Enter", Command.OK, 0));
		setCommandListener(this);
		SoundBank.playSound("/goal");
		canvas.pause(true);
	}

	public void commandAction(Command command, Displayable displayable) {
		String name = textField.getString();
		// Kept static so the next form opens with this name already filled in.
		lastName = name;
		HiscoreTable.addScore(name, score);
		Display.getDisplay(canvas.getGame()).setCurrent(canvas);
		canvas.pause(false);
		canvas.setMenu(new HiscoreTable(canvas));
	}
}
