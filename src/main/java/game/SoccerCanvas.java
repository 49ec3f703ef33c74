/*
 * Runs the game loop and holds all shared game state: entities, score, lives, level and the open
 * menu. A timer fires every 50 ms, and each frame reads keys, lets every entity think unless
 * paused, lets the menu think, and paints. Only after that does it apply the entities queued for
 * adding or removing. Entities find the canvas through the static instance, so only the most
 * recently constructed canvas is reachable that way. Opening a menu pauses the entities, and
 * closing it resumes them.
 */
package game;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class SoccerCanvas extends GameCanvas {

	private static SoccerCanvas instance;

	public static SoccerCanvas getInstance() {
		return instance;
	}	
	
	public static class SoccerTimerTask extends TimerTask {
		final SoccerCanvas soccerCanvas;
		public SoccerTimerTask(SoccerCanvas sc) {
			soccerCanvas = sc;
		}
		/**
		 * Once shutdown sets the flag, a run already queued skips its frame.
		 */
		public void run() {
			if(!soccerCanvas.shutdown)
				soccerCanvas.runFrame();
		}
	}
	private Font scoreFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	private SoccerGame game;
	private Timer timer;
	private boolean shutdown = false;
	private Image background;

	/**
	 * Entities are added or removed only through addEnts and removeEnts, which runFrame merges
	 * after its loops, so think and paint never see the list change mid-iteration.
	 */
	private Vector ents = new Vector();
	private Vector addEnts = new Vector();
	private Vector removeEnts = new Vector();

	private Player player;
	private Ball ball;
	private Goal goal;
	private Menu menu;

	private int level = 1;
	private int posX;
	private int posY;

	private long frame = 0;
	private long levelStartFrame = 0;
	private boolean paused = false;

	private int score = 0;
	private int goals = 0;
	private int lives = 0;
	private int posthits = 0;

	private Random rnd = new Random();

	private boolean fireJammed;
	
	public SoccerCanvas(SoccerGame sg) {
		super(true);
		instance = this;
		setFullScreenMode(true);

		game = sg;
		
		background = ImageBank.getImage("/bg.jpg");
		posX = (getWidth() - background.getWidth())/2;
		posY = (getHeight() - background.getHeight())/2;
		
		timer = new Timer();

		setMenu(new MainMenu(this));
	}

	public synchronized void addEnt(Entity e) {
		addEnts.addElement(e);
	}
	
	public synchronized void removeEnt(Entity e) {
		removeEnts.addElement(e);
		// Removing the current menu entity also clears it, which unpauses play.
		if(e.equals(menu)) {
			setMenu(null);
		}
	}
	
	public int getFieldMidX() {
		return getWidth()/2;
	}
	
	public int getFieldMidY() {
		return getHeight()/2;
	}
	
	public int getFieldSize() {
		// Field radius in pixels, three eighths of the background width; for example, 240 pixels
		// gives 90.
		return (int)(background.getWidth()*0.75/2);
	}
	
	public boolean isFireJammed() {
		return fireJammed;
	}
	
	public SoccerGame getGame() {
		return game;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public int getScore() {
		return score;
	}
	
	public Ball getBall() {
		return ball;
	}
	
	public Goal getGoal() {
		return goal;
	}
	
	public int getLevel() {
		return level;
	}
		
	public long getFrame() {
		return frame;
	}
	
	public long getLevelStartFrame() {
		return levelStartFrame;
	}
	
	public void pause(boolean pause) {
		paused = pause;
	}
	
	public Display getDisplay() {
		return Display.getDisplay(game);
	}

	public void setMenu(Menu m) {
		menu = m;
		if(menu == null) {
			pause(false);
		} else {
			pause(true);
		}
	}

	private void nextLevel() {
		level++;
		if(level > 99) {
			level = 99;
		}
		levelStartFrame = frame;
		player.updateSpeed();
	}
	
	public void newGame() {

		// Player, ball and goal are created only on the first game and reused afterwards. Their
		// order in ents makes the player think before the ball each frame.
		if(player == null) {
			player = new Player(this);
			ents.addElement(player);
			goal = new Goal(this);
			ball = new Ball(this);
			ents.addElement(ball);
			ents.addElement(goal);
		}
		lives = 3;
		
		// Starting at 0 lets nextLevel both raise the level to 1 and set the player's speeds and
		// banner frame.
		level = 0;
		score = 0;
		goals = 0;
		posthits = 0;
		nextLevel();
		goal.newGoal();
		ball.newBall();
		
	}

	public Font getScoreFont() {
		return scoreFont;
	}

	public void addScore(int points) {
		
		SoundBank.playSound("/goal");
		goal.stopMove();
		
		goals++;
		score += points;

		addEnt(new Anim(this, "goal", true, 4));
		
		// Goals needed per level: 2 at level 1, 3 at level 2, and 4 from level 3 on.
		int gpl = Math.min(1 + level, 4);
		if(goals % gpl == 0) {
			goals = 0;
			nextLevel();
		}
	}
	
	private boolean loseLife() {
		lives--;
		// With 3 lives, the third loss reaches 0 and shows game over instead of the miss sound and
		// animation.
		if(lives < 1) {
			addEnt(new GameOverAnim(this));
			return false;
		}
		return true;
	}
	
	public void addMiss() {
		goal.stopMove();
		if(loseLife()) {
			SoundBank.playSound("/boo");
			addEnt(new Anim(this, "miss", false, 1));
		}
	}
	
	public void addTimeOut() {
		goal.stopMove();
		if(loseLife()) {
			SoundBank.playSound("/boo");
			addEnt(new Anim(this, "time_up", false, 1));
		}
	}
	
	public void addPostHit() {
		SoundBank.playSound("/post");
		posthits++;
	}
	
	private void runFrame() {

		int state = getKeyStates();

		// Frames before Menu.getMenuFrame are ignored so a fire press that closed a menu does not
		// reopen the pause menu at once.
		if(menu == null && frame > Menu.getMenuFrame() && (state & GameCanvas.FIRE_PRESSED) != 0) {
			setMenu(new PauseMenu(this));
		}
		
		frame++;
		
		if(!paused) {
			for(int i = 0; i < ents.size(); i++) {
				((Entity) ents.elementAt(i)).think();
			}
		}
		
		if(menu != null) {
			menu.think();
		}
		
		paintCanvas();
		
		if(addEnts.size() > 0) {
			for(int i = 0; i < addEnts.size(); i++) {
				ents.addElement(addEnts.elementAt(i));
			}
			// The lists are replaced rather than cleared, and applying adds before removes lets an
			// entity be added and removed in the same frame.
			addEnts = new Vector();
		}
		
		if(removeEnts.size() > 0) {
			for(int i = 0; i < removeEnts.size(); i++) {
				ents.removeElement(removeEnts.elementAt(i));
			}
			removeEnts = new Vector();
		}

	}

	private void paintCanvas() {
		Graphics g = getGraphics();
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(background, posX, posY, Graphics.TOP | Graphics.LEFT);

		g.setFont(scoreFont);
		g.setColor(0xffffff);
		g.drawString("Score: " + score, posX + 10, posY + background.getHeight() - g.getFont().getHeight() - 5, 0);

		// The level banner shows from 25 to 60 frames after the level starts, about 1.25 to 3
		// seconds at 50 ms per frame.
		if(!paused && frame > levelStartFrame + 25 && frame < levelStartFrame + 60) {
			Image img = ImageBank.getImage("/level.png");
			int x = getWidth()/2 - img.getWidth();
			int y = getHeight()/2 - img.getHeight();
			g.drawImage(img, x, y, 0);
			x += img.getWidth() + 4;
			int l = level;
			if(l > 9) {
				// Level is capped at 99, so at most two digit images are drawn; level 23 draws
				// level_2 then level_3.
				int tens = l/10;
				l -= tens * 10;
				img = ImageBank.getImage("/level_" + tens + ".png");
				y = getHeight()/2 - img.getHeight();
				g.drawImage(img, x, y, 0);
				x += img.getWidth() + 2;
			}
			img = ImageBank.getImage("/level_" + l + ".png");
			y = getHeight()/2 - img.getHeight();
			g.drawImage(img, x, y, 0);
		}
		
		for(int i = 0; i < ents.size(); i++) {
			((Entity) ents.elementAt(i)).paint(g);
		}		
		
		if(lives > 0) {
			Image img = ImageBank.getImage("/ball/0.0.png");
			// One ball icon per remaining life, placed right to left from the field's bottom right
			// corner.
			for(int i = 1; i <= lives; i++) {
				g.drawImage(img, posX + background.getWidth() - (img.getWidth() + 4) * i, posY + background.getHeight() - img.getHeight() - 2, 0);
			}
		}
		
		if(menu != null) {
			menu.paint(g);
		}

		flushGraphics();
	}

	// device-specific key codes
	protected void keyReleased(int keyCode) {
		super.keyReleased(keyCode);
		switch(keyCode) {
			case -37:
			case -36:
				if(menu == null) {
					// Releasing the key resumes play only if no menu is open, since a menu keeps
					// play paused.
					if(paused) {
						pause(false);
					}
				}
				break;
		}
	}

	protected void keyPressed(int keyCode) {
		System.out.println(keyCode);
		super.keyPressed(keyCode);
		switch(keyCode) {
			case -37:
			case -36:
				if(menu == null) {
					pause(true);
				}
				break;
			case -8:
				shutdown();
				break;
		}
	}
	
	public void start() {
		// Starts at once and repeats every 50 ms until shutdown cancels the timer.
		timer.schedule(new SoccerTimerTask(this), 0, 50);
	}

	public void shutdown() {
		shutdown = true;
		timer.cancel();
		game.notifyDestroyed();
	}
	
	public double random() {
		return rnd.nextDouble();
	}

	public int getPosX() {
		return posX;
	}
	
	public int getPosY() {
		return posY;
	}
}
